/*
 * Holds cursor, length, limit, type and position values for a DateTimeMask; all are read through
 * getters, and only cursor and position can be set.
 */
package fr.pcsoft.wdjava.ui.mask;

class TextCursorState
{

	final DateTimeMask owner;
	private int cursor;
	private int length;
	private int limit;
	private int type;
	private int position;

	public TextCursorState(DateTimeMask mask, String s, int i, int type, int length)
	{
		owner = mask;
		cursor = 0;
		// The length argument replaces this 15, so the stored length is always the caller's value;
		// limit stays 0.
		this.length = 15;
		this.limit = 0;
		this.type = type;
		this.length = length;
	}

	public int getLength()
	{
		return length;
	}

	public void setCursor(int i)
	{
		cursor = i;
	}

	public int getLimit()
	{
		return limit;
	}

	public int getCursor()
	{
		return cursor;
	}

	public int getType()
	{
		return type;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int i)
	{
		position = i;
	}
}
