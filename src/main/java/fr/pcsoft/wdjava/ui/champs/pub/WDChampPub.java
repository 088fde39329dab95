/*
 * Reserves the place of an ad banner and converts the banner height from the given units into
 * pixels of the current screen.
 */
package fr.pcsoft.wdjava.ui.champs.pub;


import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * The place of an ad banner: an empty view that the banner takes over.
 */
public class WDChampPub extends WDChamp
{
	/**
	 * The banner's height in pixels on this screen.
	 */
	protected int calculerTailleBanniere(int largeur, int hauteur)
	{
		// For example, height 50 at density 2.0 gives 100, and at density 1.5 gives 75, rounded to
		// the nearest pixel.
		return Math.round(hauteur * fenetre.getActivite().getResources().getDisplayMetrics().density);
	}
}
