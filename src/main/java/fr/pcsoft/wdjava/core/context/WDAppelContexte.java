/*
 * Gives each thread its own call context, which the ThreadLocal creates on first use. State
 * questions are answered from which thread is asking.
 */
package fr.pcsoft.wdjava.core.context;

import android.os.Looper;

import fr.pcsoft.wdjava.ui.UIComponent;

/**
 * Contexte d'un appel : le thread qui l'exécute.
 */
public class WDAppelContexte {

	private static final ThreadLocal<WDAppelContexte> contextes = new ThreadLocal<WDAppelContexte>() {
		@Override
		protected WDAppelContexte initialValue() {
			return new WDAppelContexte();
		}
	};

	public static WDAppelContexte getContexte() {
		return contextes.get();
	}

	/**
	 * Indique si l'appel en cours est dans l'état donné pour le composant.
	 * L'état 16 : l'appel s'exécute hors du thread de l'interface.
	 */
	public boolean hasState(int etat, UIComponent composant) {
		// Only bit 16 can ever be set: off the main looper, hasState(16, c) is true, and on it
		// false. Any other bit always tests false.
		int etats = Looper.myLooper() == Looper.getMainLooper() ? 0 : 16;
		return (etats & etat) != 0;
	}
}
