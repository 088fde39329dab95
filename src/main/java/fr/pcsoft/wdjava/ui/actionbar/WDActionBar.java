/*
 * Records the action bar's settings, of which only the left button's visibility and the background
 * colour are kept. appliquer then copies them onto Android's ActionBar when the window opens.
 */
package fr.pcsoft.wdjava.ui.actionbar;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * The window's action bar, shown as its activity's own: the left button closes the window.
 */
public class WDActionBar extends WDChamp
{
	private boolean boutonGauche = false;
	/**
	 * -1 means no colour, so appliquer leaves the bar's own background in place.
	 */
	private int couleurFond = -1;

	public void setParamBoutonGauche(boolean visible, int type, String image, String libelle)
	{
		boutonGauche = visible;
	}

	public void setParamBoutonDroit(boolean visible, int type, String image, String libelle)
	{
	}

	public void setStyleActionBar(int couleurTexte, int couleurFond, boolean ombre)
	{
		this.couleurFond = couleurFond;
	}

	public void setImageFond(String image)
	{
	}

	public void appliquer(ActionBar barre)
	{
		barre.show();
		// The up arrow shows only when the left button is visible; its click reaches
		// WDFenetre.selectionMenu as android.R.id.home, which closes the window.
		barre.setDisplayHomeAsUpEnabled(boutonGauche);
		Integer fond = couleur(couleurFond);
		if (fond != null)
		{
			barre.setBackgroundDrawable(new ColorDrawable(fond));
		}
	}
}
