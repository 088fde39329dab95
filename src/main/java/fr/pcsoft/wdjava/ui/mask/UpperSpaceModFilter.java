/*
 * Mask filter that uppercases the typed text. When a typed digit or space completes a group of
 * four non-space characters, it appends a space and moves the caret past it.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class UpperSpaceModFilter implements MaskFilter {

	final PatternMask owner;

	UpperSpaceModFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Ajout d'espace apres chaque groupe de 4 caractères (hors espaces), jusqu'a 41.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		String newText = text.toUpperCase();
		if(newText.length() == 1)
		{
			char c = newText.charAt(0);
			if(Character.isDigit(c) || c == ' ')
			{
				String s = field.getTexteAffiche();
				String s2 = StringUtils.replace(s, " ", "");
				// Only the lengths 3, 7, ... up to 39 qualify; with "ABC" shown, typing "1" yields
				// "1 " and a caret at 5.
				if(s2.length() % 4 == 3)
				if(s2.length() < 42)
				{
					newText += " ";
					PatternMask.SELECTION_RANGE[0] = s.length() + 2;
					PatternMask.SELECTION_RANGE[1] = PatternMask.SELECTION_RANGE[0];
				}
			}
		}
		return newText;
	}
}
