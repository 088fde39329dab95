/*
 * Shows a caption in a plain TextView and treats the caption and the value as one. setLibelle and
 * the PROP_LIBELLE property both go to the value path of WDChampTexte, so whichever is set last is
 * what is shown and read back.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChampTexte;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * A label: its caption is its value.
 */
public class WDLibelle extends WDChampTexte
{
	@Override
	protected View creerVueChamp(Context contexte)
	{
		return new TextView(contexte);
	}

	@Override
	public void setLibelle(String libelle)
	{
		setValeur(libelle);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Only PROP_LIBELLE is renamed to PROP_VALEUR. Every other property reaches WDChampTexte
		// unchanged.
		super.setProp(propriete == EWDPropriete.PROP_LIBELLE ? EWDPropriete.PROP_VALEUR : propriete, valeur);
	}

	public void setStyleLibelle(int couleur, int couleurFond, WDPolice police, int ombre, int bordure, int couleurOmbre)
	{
		setStyleTexte(couleur, police);
	}
}
