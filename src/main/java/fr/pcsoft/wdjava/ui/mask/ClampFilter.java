/*
 * Cuts text to the owner PatternMask's maximum length. With a maximum of 5, "123456" becomes
 * "12345"; a maximum of -1 or 0 leaves the text whole.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class ClampFilter implements MaskFilter {

	final PatternMask owner;

	ClampFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Coupe le texte a la longueur maximale du masque.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		int max = owner.getMaxLength();
		if(max > 0 && text.length() > max)
			text = text.substring(0, max);
		return text;
	}
}
