/*
 * Keeps a template and the text typed into it in step. setMask and setText rebuild the text from
 * the template, so its length always equals the template's. replace overwrites in place and moves
 * the cursor just past what it wrote.
 */
package fr.pcsoft.wdjava.ui.mask;

/**
 * Texte d'un masque de saisie : le gabarit (les cases vides valent DateTimeMask.EMPTY_CHAR,
 * les autres caractères sont fixes) et le texte saisi dedans.
 */
class MaskBuffer
{
	private String mask = "";
	private StringBuffer text = new StringBuffer();
	private int cursor = 0;

	public void setMask(String mask)
	{
		this.mask = mask;
		text = new StringBuffer(mask);
		cursor = 0;
	}

	/**
	 * Remplit les cases vides du gabarit, dans l'ordre, avec les caractères donnés.
	 */
	public void setText(String value)
	{
		text = new StringBuffer(mask);
		int j = 0;
		// Example with the template EE/EE, where E is the empty char: the value "1203" gives
		// "12/03". Extra characters are dropped, and missing ones leave E in place.
		for (int i = 0; i < text.length() && j < value.length(); i++)
		{
			if (mask.charAt(i) == DateTimeMask.EMPTY_CHAR)
			{
				text.setCharAt(i, value.charAt(j++));
			}
		}
		cursor = 0;
	}

	public String getText()
	{
		return text.toString();
	}

	/**
	 * Remplace count caractères à partir de start par value (en écrasant), les caractères
	 * effacés reprennent celui du gabarit.
	 */
	public void replace(int start, int count, String value)
	{
		// Example on "12/03": replace(0, 2, "9") writes '9' at 0, restores the template character
		// at 1 and sets the cursor to 1. Fixed template characters are overwritten too if the
		// value reaches them.
		int end = Math.min(text.length(), start + Math.max(count, value.length()));
		for (int i = start; i < end; i++)
		{
			text.setCharAt(i, i - start < value.length() ? value.charAt(i - start) : mask.charAt(i));
		}
		cursor = Math.min(start + value.length(), text.length());
	}

	/**
	 * Position qui suit le dernier remplacement.
	 */
	public int getCursor()
	{
		return cursor;
	}

	public void release()
	{
		// After release, every other method fails on the null fields until setMask is called
		// again.
		mask = null;
		text = null;
	}
}
