/*
 * Sends the runtime's messages to the Android log under one tag, at the level the method picks:
 * debug, info, warning or error. check and assertTrue write a warning only when their condition is
 * false.
 */
package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

public class DebugLog
{
	private static final String TAG = "WDJava";

	public static final void log(String message)
	{
		Log.d(TAG, message);
	}

	public static final void logMessage(String message)
	{
		Log.i(TAG, message);
	}

	public static final void logException(String message, Throwable e)
	{
		Log.w(TAG, message, e);
	}

	/**
	 * Logs the message when the condition does not hold.
	 */
	public static final void check(boolean condition, String message)
	{
		if (!condition)
		{
			Log.w(TAG, message);
		}
	}

	public static final void logError(String message, Throwable e)
	{
		Log.e(TAG, message, e);
	}

	/**
	 * Logs the message when the condition does not hold.
	 */
	public static final void assertTrue(boolean condition, String message)
	{
		// Behaves exactly like check: nothing is thrown, and a false condition only logs a
		// warning.
		check(condition, message);
	}
}
