/*
 * Mask filter that uppercases the first character of text inserted at position 0.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class PrefixFilter implements MaskFilter {

	final PatternMask owner;

	PrefixFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Premiere lettre du champ en majuscule.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		// "abc" at pos 0 gives "Abc"; empty text, or any other position, comes back unchanged.
		if(pos == 0 && text.length() > 0)
			text = Character.toUpperCase(text.charAt(0)) + text.substring(1);
		return text;
	}
}
