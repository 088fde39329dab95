/*
 * Pads a one-digit month between the first two slashes: "05/3/" becomes "05/03/". Nothing changes
 * unless the second slash sits exactly two characters after the first.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class MonthFilter implements MaskFilter {

	final PatternMask owner;

	MonthFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Complete par un '0' un mois saisi sur un seul chiffre (entre les deux premiers '/').

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		int first = text.indexOf('/');
		if(first >= 0 && text.indexOf('/', first + 1) == first + 2)
			text = text.substring(0, first + 1) + "0" + text.substring(first + 1);
		return text;
	}
}
