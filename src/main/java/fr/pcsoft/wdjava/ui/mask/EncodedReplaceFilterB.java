/*
 * Mask filter that rewrites the typed text with StringUtils.substitute, passing strings[1] and
 * then strings[0]. Both strings are built once at class load by toKey and decrypt.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class EncodedReplaceFilterB implements MaskFilter {
	private static final String[] strings = new String[] {
		decrypt(toKey("")), decrypt(toKey(""))};

	final PatternMask owner;


	EncodedReplaceFilterB(PatternMask parent)
	{
		owner = parent;
	}

	/**
	 * XORs each char in place with a key picked by index mod 5, then interns the result; for
	 * example, index 7 uses 7 % 5 = 2, so key 94.
	 */
	private static String decrypt(char ac[])
	{
		for(int i = 0; ac.length > i; i++)
		{
			char cyrpt = ac[i];

			int j;
			switch(i % 5)
			{
			case 0: // '\0'
				j = 40;
				break;

			case 1: // '\001'
				j = 102;
				break;

			case 2: // '\002'
				j = 94;
				break;

			case 3: // '\003'
				j = 95;
				break;

			default:
				j = 32;
				break;
			}

			cyrpt = (char)(cyrpt ^ j);
			ac[i] = cyrpt;
		}
		return (new String(ac)).intern();
	}

	private static char[] toKey(String s)
	{
		char ac[] = s.toCharArray();
		if(ac.length < 2)
			ac[0] ^= ' ';
		return ac;
	}

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		return StringUtils.substitute(text, strings[1], strings[0]);
	}
}
