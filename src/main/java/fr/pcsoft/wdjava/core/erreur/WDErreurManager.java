/*
 * raiseError stops processing by throwing a WDException. reportError only writes the message to
 * the error log, with no throwable attached.
 */
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class WDErreurManager {

	/**
	 * Déclenche une erreur : le traitement en cours s'arrête.
	 */
	public static void raiseError(String message) {
		throw new WDException(message);
	}

	/**
	 * Signale une erreur sans interrompre le traitement.
	 */
	public static void reportError(String message) {
		DebugLog.logError(message, null);
	}
}
