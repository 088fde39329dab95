/*
 * Builds a control's frame either from colours, radii and thickness or from an image; both
 * overloads return a new empty WDCadre.
 */
package fr.pcsoft.wdjava.ui.cadre;

public class WDCadreFactory
{
	public static WDCadre creerCadre_GEN(int type, int couleur, int couleurFond, int couleurBordure, int rayonX, int rayonY, int epaisseur, int style)
	{
		return new WDCadre();
	}

	public static WDCadre creerCadre_GEN(String image, int[] decoupage, int[] marges, int couleur, int mode, int style)
	{
		return new WDCadre();
	}
}
