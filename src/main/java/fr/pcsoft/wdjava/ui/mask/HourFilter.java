/*
 * Pads a one-digit hour with a zero: "9:30" becomes "09:30". "19:30" and text without ':' stay
 * unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class HourFilter implements MaskFilter {

	final PatternMask owner;

	HourFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Complete par un '0' une heure saisie sur un seul chiffre (avant le premier ':').

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		if(text.indexOf(':') == 1)
			text = "0" + text;
		return text;
	}
}
