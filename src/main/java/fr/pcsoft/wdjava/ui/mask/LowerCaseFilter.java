/*
 * Mask filter that lowercases the typed text by the default locale's rules; null passes through
 * unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class LowerCaseFilter implements MaskFilter {

	final PatternMask owner;

	LowerCaseFilter(PatternMask parent)
	{
		owner = parent;
	}

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		return text != null ? text.toLowerCase() : text;
	}
}
