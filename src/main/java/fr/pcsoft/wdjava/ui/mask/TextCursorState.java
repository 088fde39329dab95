package fr.pcsoft.wdjava.ui.mask;

class TextCursorState
{

	final DateTimeMask owner;
	private int cursor;
	private int length;
	private int limit;

	public TextCursorState(DateTimeMask datetimemask, String s, int i, int length, int limit)
	{
		owner = datetimemask;
		cursor = 0;
		this.length = 15;
		this.limit = 0;
		int initialCursor = cursor;
		this.length = length;
		this.limit = limit;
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
}
