/*
 * Opens and closes windows as Android activities. ouvreFille queues a window's parameters in a
 * static map and starts the window's nested activity class, which later claims them with
 * prendreParametres. ferme and fenOrientation act on the current window and the current activity.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.HashMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIFenetre
{
	/** The parameters of the windows being opened, until their activity takes them. */
	private static final HashMap<WDFenetre, WDObjet[]> parametresEnAttente = new HashMap<WDFenetre, WDObjet[]>();

	public static void ouvreFille(WDFenetre fenetre)
	{
		ouvreFille(fenetre, new WDObjet[0]);
	}

	/**
	 * Starts the window's activity, which opens the window with these parameters.
	 */
	public static void ouvreFille(WDFenetre fenetre, WDObjet[] parametres)
	{
		// Parameters are stored before the activity starts, so they are already waiting when it
		// asks; opening the same window again before then replaces the earlier parameters.
		parametresEnAttente.put(fenetre, parametres);
		Activity activite = WDAppManager.getActiviteEnCours();
		try
		{
			// The activity class is looked up as the window's class name plus
			// "$WDActiviteFenetre"; a window without that nested class throws
			// IllegalStateException.
			activite.startActivity(new Intent(activite, Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre")));
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static WDObjet[] prendreParametres(WDFenetre fenetre)
	{
		// Removal means each queued array is handed out only once: a second call, or a call for a
		// window never opened, returns null.
		return parametresEnAttente.remove(fenetre);
	}

	/**
	 * Closes the current window.
	 */
	public static void ferme()
	{
		WDContexte.getMaFenetre().fermer();
	}

	/**
	 * 1 in portrait, 2 in landscape.
	 */
	public static WDObjet fenOrientation()
	{
		int orientation = WDAppManager.getActiviteEnCours().getResources().getConfiguration().orientation;
		// Any value other than landscape, including undefined, reads as portrait (1).
		return new WDEntier4(orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1);
	}
}
