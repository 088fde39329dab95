/*
 * Appends floats to an array that doubles when full. Math.max(1, ...) lets a list created with
 * capacity 0 grow to 1 on the first add.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.Arrays;

/**
 * A list of floats that grows as values are added.
 */
public class FloatArray
{
	private float[] values;
	private int size = 0;

	public FloatArray(int capacity)
	{
		values = new float[capacity];
	}

	public final void add(float value)
	{
		if (size == values.length)
		{
			values = Arrays.copyOf(values, Math.max(1, size * 2));
		}
		values[size++] = value;
	}
}
