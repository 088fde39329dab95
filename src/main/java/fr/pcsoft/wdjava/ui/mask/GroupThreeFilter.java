/*
 * Mask filter that inserts a space before every character whose index is a positive multiple of 3,
 * so "1234567" becomes "123 456 7".
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class GroupThreeFilter implements MaskFilter {

	final PatternMask owner;

	GroupThreeFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Ajout espace par tranche de 3.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		int len = text.length();
		// len + 2 is only the starting capacity; the buffer grows for longer text.
		StringBuffer stringbuffer = new StringBuffer(len + 2);
		int i3 = 0; // Bloc par 3.
		for(int i = 0; i < len; i++)
		{
			char c = text.charAt(i);
			if(i3 > 0 && i3 % 3 == 0)
				stringbuffer.append(' ');
			stringbuffer.append(c);
			i3++;
		}

		return stringbuffer.toString();
	}
}
