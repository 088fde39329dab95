/*
 * An image control whose value is a path. Setting the path loads the image through
 * WDFenetre.chargerImage, from a file or a project resource, into an ImageView that is scaled to
 * fit and centred. Before the view exists the path is only stored, and creerVue loads it later
 * through appliquerStyle.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * An image control: its value is the path of the image it shows.
 */
public class WDChampImage extends WDChamp
{
	/**
	 * Empty means no image: chargerImage returns null and the view is cleared.
	 */
	private String image = "";

	@Override
	protected View creerVueChamp(Context contexte)
	{
		ImageView vueImage = new ImageView(contexte);
		// FIT_CENTER keeps the image's proportions inside the control's rectangle.
		vueImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return vueImage;
	}

	@Override
	protected void appliquerStyle()
	{
		((ImageView) vue).setImageDrawable(WDFenetre.chargerImage(image));
	}

	@Override
	public String getString()
	{
		return image;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(image);
	}

	@Override
	public void setValeur(String valeur)
	{
		// null becomes empty, so getString and getValeur never carry null.
		image = valeur == null ? "" : valeur;
		if (vue != null)
		{
			appliquerStyle();
		}
	}

	public void setTransparence(int transparence)
	{
	}

	public void setParamImage(int mode, int position, boolean lissage, int opacite)
	{
	}

	public void setSymetrie(int symetrie)
	{
	}

	public void setZoneClicage(boolean zone)
	{
	}

	public void setPCodeMultitouch(boolean multitouch)
	{
	}

	public void setChargementEnTacheDeFond(boolean tacheDeFond)
	{
	}

	public void setOrientationExif(boolean exif)
	{
	}

	public void setParamAnimation(int type, int sens, boolean boucle, int duree, boolean debut, boolean fin)
	{
	}

	public void setAnimationInitiale(boolean animation)
	{
	}
}
