/*
 * Builds an ACTION_SEND intent that carries the file as a stream URI, then shows the system
 * chooser from the activity WDAppManager holds as current.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;

public class WDAPIDiversSTD
{
	/**
	 * Offers to share a file: a chooser of the applications that take a JPEG image.
	 */
	public static void lancePartage(WDObjet type, WDObjet fichier)
	{
		Intent envoi = new Intent(Intent.ACTION_SEND);
		envoi.setType("image/jpeg");
		envoi.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fichier.getString())));
		Activity activite = WDAppManager.getActiviteEnCours();
		// A null title leaves the chooser with its default title.
		activite.startActivity(Intent.createChooser(envoi, null));
	}
}
