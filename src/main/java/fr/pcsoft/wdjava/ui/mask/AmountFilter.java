/*
 * Turns a decimal comma into a point and pads a single decimal digit to two. "12,5" gives "12.50";
 * "12,50" and "5," only have the comma replaced.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class AmountFilter implements MaskFilter {

	final PatternMask owner;

	AmountFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Virgule decimale remplacee par un point, centimes completes a 2 chiffres.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		String s = StringUtils.replace(text, ",", ".");
		int dot = s.indexOf('.');
		if(dot >= 0 && dot == s.length() - 2)
			s += "0";
		return s;
	}
}
