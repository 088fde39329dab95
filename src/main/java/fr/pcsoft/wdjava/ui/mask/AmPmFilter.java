/*
 * Upper-cases an AM/PM marker and completes a lone A or P. For example, "10:30 p" gives "10:30
 * PM", while "am" becomes "AM" and gets no extra M.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class AmPmFilter implements MaskFilter {

	final PatternMask owner;

	AmPmFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Marque AM/PM en majuscules, completee par 'M' si seul 'A' ou 'P' est saisi.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		String newText = text.toUpperCase();
		if(newText.endsWith("A") || newText.endsWith("P"))
			newText += "M";
		return newText;
	}
}
