/*
 * Mask filter that appends ':' after each completed digit pair typed at the end of the field and
 * stores the new caret in the shared PatternMask.SELECTION_RANGE.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class SecondTransformFilter implements MaskFilter {

	final PatternMask owner;

	SecondTransformFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Ajout automatique d'un ':' apres chaque groupe de 2 chiffres saisi en fin de texte,
	// tant que le texte fait moins de 11 caracteres.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		if(text.length() == 1 && Character.isDigit(text.charAt(0)))
		{
			String s = field.getTexteAffiche();
			// Displayed lengths 1, 4 and 7 match: after "1", typing 2 gives "12:". At length 10
			// the limit stops the colon.
			if(field.getDebutSelection() == field.getFinSelection() &&
				pos == s.length() && (s.length() + 1) % 3 == 2 &&
				s.length() + 1 < 11)
			{
				text += ":";
				// The caret moves past the digit and the colon, and equal bounds mean an empty
				// selection.
				PatternMask.SELECTION_RANGE[0] = field.getDebutSelection() + 2;
				PatternMask.SELECTION_RANGE[1] = PatternMask.SELECTION_RANGE[0];
			}
		}
		return text;
	}
}
