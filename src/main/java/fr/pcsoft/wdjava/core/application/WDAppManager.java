/*
 * Holds the current activity and its application context in static fields that setActiviteEnCours
 * fills together. Every other getter reads the context, so calling one before the first activity
 * has registered throws NullPointerException.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

/**
 * The application as the runtime sees it: its context, its directories and the activity on screen.
 */
public class WDAppManager
{
	private static Context contexte = null;
	private static Activity activiteEnCours = null;

	public static void setActiviteEnCours(Activity activite)
	{
		activiteEnCours = activite;
		// Because the application context is kept, the directory and resource getters do not
		// depend on which activity is current.
		contexte = activite.getApplicationContext();
	}

	public static Activity getActiviteEnCours()
	{
		return activiteEnCours;
	}

	public static Context getContext()
	{
		return contexte;
	}

	public static Resources getResources()
	{
		return contexte.getResources();
	}

	public static AssetManager getAssetManager()
	{
		return contexte.getAssets();
	}

	public static File getDefaultDirectory()
	{
		return contexte.getFilesDir();
	}

	public static File getCacheDirectory()
	{
		return contexte.getCacheDir();
	}

	public static File getBaseDirectory()
	{
		// The parent of the files directory is the application's private data folder.
		return contexte.getFilesDir().getParentFile();
	}
}
