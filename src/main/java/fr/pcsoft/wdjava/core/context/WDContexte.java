/*
 * Finds the running window from the activity WDAppManager holds as current, by asking a WDActivite
 * for its window.
 */
package fr.pcsoft.wdjava.core.context;

import android.app.Activity;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Who runs the code: the window on screen (whose activity is current) runs its own code.
 */
public class WDContexte
{
	public static WDFenetre getMaFenetre()
	{
		Activity activite = WDAppManager.getActiviteEnCours();
		// Any other activity, such as the launcher, or no activity at all, gives null, so callers
		// such as ferme need a window's activity to be current.
		return activite instanceof WDActivite ? ((WDActivite) activite).getFenetreActivite() : null;
	}

	public static WDObjet getMoiMeme()
	{
		return getMaFenetre();
	}
}
