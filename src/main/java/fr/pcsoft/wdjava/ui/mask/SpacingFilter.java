/*
 * Mask filter that drops a typed single space when the displayed character before the insertion
 * point is already a space.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class SpacingFilter implements MaskFilter {

	final PatternMask owner;

	SpacingFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Ignore un espace saisi juste apres un autre espace.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		if(text.equals(" "))
		{
			String s = field.getTexteAffiche();
			// pos is bounded before charAt, so a caret at 0 or past the end never reads out of
			// range.
			if(pos > 0 && pos <= s.length() && s.charAt(pos - 1) == ' ')
				text = "";
		}
		return text;
	}
}
