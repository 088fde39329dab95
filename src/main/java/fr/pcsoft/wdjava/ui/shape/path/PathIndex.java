package fr.pcsoft.wdjava.ui.shape.path;

final class PathIndex implements Releasable
{
	int value = 0;
	
	private PathIndex( int i)
	{
		value = i;
	}
	
	public static final PathIndex of( int i)
	{
		return ((i == 0) ? ZERO : new PathIndex( i));
	}

	@Override
	public void release()
	{
	}
	
	final int getValue()
	{
		return value;
	}
	
}
