/*
 * A text control that holds its value in a String until its view exists, then in the TextView
 * itself. appliquerStyle copies the text, font, colour, alignment and ellipsis onto the view.
 * Subclasses must build a TextView, since every access casts vue to one.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * A control that shows a text: its value, in its font, colour and alignment.
 */
public abstract class WDChampTexte extends WDChamp
{
	private String texte = "";
	private WDPolice police = null;
	/**
	 * -1 leaves the TextView's default colour, because couleur() returns null for it.
	 */
	private int couleurTexte = -1;
	private int cadrageHorizontal = 0;
	private int cadrageVertical = 0;
	private boolean ellipse = false;

	@Override
	public String getString()
	{
		// Once the view exists its text is read back, so an edit made in the view is seen.
		return vue != null ? ((TextView) vue).getText().toString() : texte;
	}

	@Override
	public void setValeur(String valeur)
	{
		// null becomes the empty string, so getString never returns null before the view exists.
		texte = valeur == null ? "" : valeur;
		if (vue != null)
		{
			((TextView) vue).setText(texte);
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return propriete == EWDPropriete.PROP_LIBELLE ? new WDChaineU(getString()) : super.getProp(propriete);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(getString());
	}

	@Override
	protected void appliquerStyle()
	{
		TextView texteVue = (TextView) vue;
		texteVue.setText(texte);
		if (police != null)
		{
			police.appliquer(texteVue);
		}
		Integer couleur = couleur(couleurTexte);
		if (couleur != null)
		{
			texteVue.setTextColor(couleur);
		}
		// 1 centres and 2 aligns right or bottom; any other value aligns left or top, so
		// horizontal 1 with vertical 2 gives CENTER_HORIZONTAL|BOTTOM.
		int horizontal = cadrageHorizontal == 1 ? Gravity.CENTER_HORIZONTAL : cadrageHorizontal == 2 ? Gravity.RIGHT : Gravity.LEFT;
		int vertical = cadrageVertical == 1 ? Gravity.CENTER_VERTICAL : cadrageVertical == 2 ? Gravity.BOTTOM : Gravity.TOP;
		texteVue.setGravity(horizontal | vertical);
		if (ellipse)
		{
			texteVue.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	protected void setStyleTexte(int couleur, WDPolice police)
	{
		this.couleurTexte = couleur;
		this.police = police;
		// Before the view exists only the values are kept, and creerVue applies them later.
		if (vue != null)
		{
			appliquerStyle();
		}
	}

	public void setCadrageHorizontal(int cadrage)
	{
		// Takes effect at the next appliquerStyle, not at once.
		cadrageHorizontal = cadrage;
	}

	public void setCadrageVertical(int cadrage)
	{
		cadrageVertical = cadrage;
	}

	public void setEllipse(int ellipse)
	{
		this.ellipse = ellipse != 0;
	}

	public void setTypeSaisie(int type)
	{
	}

	public void setMasqueSaisie(WDChaineU masque)
	{
	}
}
