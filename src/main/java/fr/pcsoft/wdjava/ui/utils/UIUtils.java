/*
 * Posts work to the main looper's queue, so it runs later on the UI thread even when called from
 * that thread.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.os.Handler;
import android.os.Looper;

public class UIUtils {

	/**
	 * Exécute le traitement plus tard, sur le thread de l'interface.
	 */
	public static void invokeLater(Runnable traitement) {
		new Handler(Looper.getMainLooper()).post(traitement);
	}
}
