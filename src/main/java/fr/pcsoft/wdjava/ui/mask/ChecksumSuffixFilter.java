/*
 * Mask filter for one typed digit when the display holds 7 or 12 characters. It appends
 * StringUtils.computeSuffix of the display plus that digit and records the new selection in the
 * shared PatternMask.SELECTION_RANGE.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ChecksumSuffixFilter implements MaskFilter {

	final PatternMask owner;

	ChecksumSuffixFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Sur saisie d'un chiffre apres 7 ou 12 caracteres,
	// complete avec le suffixe calcule sur le texte.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		if(text.length() == 1)
		{
			char c = text.charAt(0);
			if(Character.isDigit(c))
			{
				String s = field.getTexteAffiche();
				// The '/' and ':' bounds limit c to ASCII 0-9, which Character.isDigit alone does
				// not.
				if(s.length() == 7 && c > '/' && c < ':')
				{
					text += StringUtils.computeSuffix(s + text);
					PatternMask.SELECTION_RANGE[0] = 8;
					PatternMask.SELECTION_RANGE[1] = 9;
				}
				else if(s.length() == 12 && c > '/' && c < ':')
				{
					text += StringUtils.computeSuffix(s + text);
					PatternMask.SELECTION_RANGE[0] = 13;
					PatternMask.SELECTION_RANGE[1] = 14;
				}
			}
		}
		return text;
	}
}
