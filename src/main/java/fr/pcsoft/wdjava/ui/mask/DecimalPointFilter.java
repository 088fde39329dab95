package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DecimalPointFilter implements MaskFilter {

	final PatternMask owner;

	DecimalPointFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Ignore la saisie d'un point si le champ se termine deja
	// par un point et que le curseur est en fin de champ.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		if(text.length() == 1)
		{
			char c = text.charAt(0);
			if(Character.isDigit(c) || c == '.')
			{
				String s = field.getTexteAffiche();
				int len = s.length();
				if(c == '.' && len > 0 && s.charAt(len - 1) == '.' &&
					field.getDebutSelection() == field.getFinSelection() &&
					field.getFinSelection() == len)
					text = "";
			}
		}
		return text;
	}
}
