/*
 * Passes trace messages unchanged to DebugLog.logMessage.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class WDAPITrace
{
	public static void trace(String message)
	{
		DebugLog.logMessage(message);
	}
}
