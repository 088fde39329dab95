/*
 * Mask filter that uppercases the typed text by the default locale's rules; null passes through
 * unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class UpperCaseFilter implements MaskFilter {

	final PatternMask owner;

	UpperCaseFilter(PatternMask parent)
	{
		owner = parent;
	}

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		return text != null ? text.toUpperCase() : text;
	}
}
