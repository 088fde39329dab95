/*
 * Mask filter that rewrites the text as groups of four characters separated by single spaces.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class RangeFilter implements MaskFilter {

	final PatternMask owner;

	RangeFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Regroupe le texte par tranche de 4 caracteres separees par un espace.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		// Stripping existing spaces first makes reformatting stable, so already grouped text comes
		// out the same.
		String s = StringUtils.replace(text, " ", "");
		StringBuffer stringbuffer = new StringBuffer(s.length() + s.length() / 4);
		for(int i = 0; i < s.length(); i++)
		{
			// A space precedes every fourth index after the first: "123456789" gives "1234 5678
			// 9".
			if(i > 0 && i % 4 == 0)
				stringbuffer.append(' ');
			stringbuffer.append(s.charAt(i));
		}
		return stringbuffer.toString();
	}
}
