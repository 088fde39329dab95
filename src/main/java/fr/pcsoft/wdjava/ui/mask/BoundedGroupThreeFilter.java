/*
 * Mask filter that groups the typed text by threes, inserting spaces only before the characters at
 * index 3, 6 and 9; the len + 3 capacity fits that maximum.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class BoundedGroupThreeFilter implements MaskFilter {

	final PatternMask owner;

	BoundedGroupThreeFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Ajout espace par tranche de 3, au plus 3 espaces.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		int len = text.length();
		StringBuffer stringbuffer = new StringBuffer(len + 3);
		int bloc3 = 0; // Bloc par 3.
		for(int i = 0; i < len; i++)
		{
			char c = text.charAt(i);
			// Example: "1234567890123" becomes "123 456 789 0123", since index 12 exceeds 9.
			if(bloc3 > 0 && bloc3 % 3 == 0 && bloc3 <= 9)
				stringbuffer.append(' ');
			stringbuffer.append(c);
			bloc3++;
		}

		return stringbuffer.toString();
	}
}
