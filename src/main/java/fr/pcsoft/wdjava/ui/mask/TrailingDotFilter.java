/*
 * Mask filter that drops a single trailing '.' from the inserted text.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class TrailingDotFilter implements MaskFilter {

	final PatternMask owner;

	TrailingDotFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Retire le '.' laisse en fin de texte par la saisie des groupes de chiffres.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		// Only one dot is removed: "1.2." gives "1.2", and "1.." gives "1.".
		if(text.endsWith("."))
			text = text.substring(0, text.length() - 1);
		return text;
	}
}
