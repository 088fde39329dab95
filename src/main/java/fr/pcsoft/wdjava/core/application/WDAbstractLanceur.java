/*
 * Registers itself as the current activity before init and run, so code they call can reach an
 * activity and context. finish then ends the launcher, leaving the window that run started.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: it initialises the project, then runs it (which opens the first window)
 * and leaves the screen to that window.
 */
public abstract class WDAbstractLanceur extends Activity
{
	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WDAppManager.setActiviteEnCours(this);
		init();
		run();
		finish();
	}
}
