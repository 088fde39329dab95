/*
 * Pads a one-digit day with a zero: "5/03" becomes "05/03". "15/03" and text without '/' stay
 * unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DayFilter implements MaskFilter {

	final PatternMask owner;

	DayFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Complete par un '0' un jour saisi sur un seul chiffre (avant le premier '/').

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		if(text.indexOf('/') == 1)
			text = "0" + text;
		return text;
	}
}
