/*
 * Mask filter that turns a lone typed '+' into an empty insertion. Other text, such as "+1",
 * passes through unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class SignFilter implements MaskFilter {

	final PatternMask owner;

	SignFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Le signe '+' est implicite : sa saisie est ignoree.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		return text.equals("+") ? "" : text;
	}
}
