/*
 * Wraps an int index; of(0) always returns the shared ZERO instance, other values a new object,
 * and release does nothing.
 */
package fr.pcsoft.wdjava.ui.shape.path;

final class PathIndex implements Releasable, SvgPaint
{
	static final PathIndex ZERO = new PathIndex( 0);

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
