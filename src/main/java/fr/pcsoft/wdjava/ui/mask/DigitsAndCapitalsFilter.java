/*
 * Drops every character that is not an ASCII digit or capital letter. "ab-12CD" gives "12CD", and
 * accented capitals are dropped as well.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DigitsAndCapitalsFilter implements MaskFilter {

	final PatternMask owner;

	DigitsAndCapitalsFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Ne garde que les chiffres et les lettres majuscules.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		StringBuffer stringbuffer = new StringBuffer(text.length());
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z'))
				stringbuffer.append(c);
		}
		return stringbuffer.toString();
	}
}
