/*
 * Lets a typed minus through only at position 0 of a field that is not already negative. For
 * example, "-" at 0 on "12" is kept; at position 2, or on "-12", it becomes empty. Longer inputs
 * pass unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class NegateFilter implements MaskFilter {

	final PatternMask owner;

	NegateFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Un '-' n'est accepte qu'en debut de champ, et une seule fois.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		if(text.equals("-"))
		{
			String s = field.getTexteAffiche();
			if(pos != 0 || s.startsWith("-"))
				text = "";
		}
		return text;
	}
}
