/*
 * Immutable length holding a float and its SvgLengthUnit. floatValue and getValue return the same
 * number.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Longueur lue : une valeur et son unité.
 */
final class PathArgument implements Releasable
{
	private final float value;
	private final SvgLengthUnit unit;

	PathArgument( float value, SvgLengthUnit unit)
	{
		this.value = value;
		this.unit = unit;
	}

	final float floatValue()
	{
		return value;
	}

	final float getValue()
	{
		return value;
	}

	@Override
	public void release()
	{
		// nothing is pooled
	}
}
