/*
 * Bridges an Android activity's life cycle to the window it shows. Creation opens the window with
 * its parameters, and menu creation, menu selection and configuration changes are all handed to
 * the window. The app manager is told which activity is current on creation and again on each
 * resume.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The activity that shows a window.
 */
public abstract class WDActivite extends Activity
{
	protected abstract WDFenetre getFenetre();

	public WDFenetre getFenetreActivite()
	{
		return getFenetre();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WDAppManager.setActiviteEnCours(this);
		// The window's parameters are read before ouvrir resets the window and builds its views.
		getFenetre().ouvrir(this, WDAPIFenetre.prendreParametres(getFenetre()));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		WDAppManager.setActiviteEnCours(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getFenetre().creerMenu(menu);
		// Always true, so the menu is shown even when the window adds no options.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Items the window does not handle fall back to the Activity's default handling.
		return getFenetre().selectionMenu(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration nouvelleConfiguration)
	{
		super.onConfigurationChanged(nouvelleConfiguration);
		// The window applies a new layout only if a different one now fits best.
		getFenetre().changerAgencement();
	}
}
