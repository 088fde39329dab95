package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DotAppendFilter implements MaskFilter {

	final PatternMask owner;

	DotAppendFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Ajout automatique d'un '.' apres un chiffre saisi en fin de texte
	// a la suite d'un autre chiffre, tant que le texte fait moins de 13 caracteres.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		if(text.length() == 1)
		{
			String s = field.getTexteAffiche();
			if(field.getDebutSelection() == field.getFinSelection() &&
				pos >= 1 && pos == s.length() &&
				Character.isDigit(s.charAt(pos - 1)) &&
				Character.isDigit(text.charAt(0)))
			{
				if(s.length() + 1 < 14)
				{
					text += ".";
					PatternMask.SELECTION_RANGE[0] = field.getDebutSelection() + 2;
					PatternMask.SELECTION_RANGE[1] = PatternMask.SELECTION_RANGE[0];
				}
			}
		}
		return text;
	}
}
