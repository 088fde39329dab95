/*
 * Closes streams without surfacing IOException. A null stream is ignored, and close is the same as
 * closeQuietly.
 */
package fr.pcsoft.wdjava.core.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils
{
	public static final void closeQuietly(Closeable c)
	{
		if (c != null)
		{
			try
			{
				c.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Closes a stream, ignoring a failure to close it.
	 */
	public static final void close(Closeable c)
	{
		closeQuietly(c);
	}
}
