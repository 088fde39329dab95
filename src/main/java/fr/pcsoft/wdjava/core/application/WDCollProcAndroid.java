/*
 * Gives procedure collections the current activity, the application context and a control's view,
 * all reached through WDAppManager and the project's windows.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A collection of procedures with Android code: the activity and the views of the windows.
 */
public abstract class WDCollProcAndroid extends WDCollProc
{
	protected static Activity getActiviteEnCours()
	{
		return WDAppManager.getActiviteEnCours();
	}

	protected static Context getContexteApplication()
	{
		return WDAppManager.getContext();
	}

	/**
	 * The view of a control named "<window>.<control>", or null when there is none.
	 */
	protected static View getView(String nomComplet)
	{
		// The name must contain a dot and is split at the first one, so "FEN_A.BTN_OK" looks up
		// window FEN_A and then its control BTN_OK.
		int point = nomComplet.indexOf('.');
		WDFenetre fenetre = WDProjet.getInstance().getFenetre(nomComplet.substring(0, point));
		// A missing window or control gives null rather than an exception.
		WDChamp champ = fenetre == null ? null : fenetre.getChamp(nomComplet.substring(point + 1));
		return champ == null ? null : champ.getVue();
	}
}
