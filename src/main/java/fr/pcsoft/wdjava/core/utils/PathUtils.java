/*
 * Resolves the app's data directory from the application context that WDAppManager holds.
 */
package fr.pcsoft.wdjava.core.utils;

import java.io.File;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public class PathUtils
{
	/**
	 * The application's own directory (the parent of its files directory).
	 */
	public static final File getAppDirectory()
	{
		return WDAppManager.getContext().getFilesDir().getParentFile();
	}
}
