/*
 * Builds the Android view of a multi-line text entry: a borderless EditText that accepts text over
 * several lines. Text colour and font go through setStyleTexte, as they do for the other
 * WDChampTexte controls.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChampTexte;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * A multi-line edit control.
 */
public class WDChampSaisieMultiLigne extends WDChampTexte
{
	@Override
	protected View creerVueChamp(Context contexte)
	{
		EditText saisie = new EditText(contexte);
		// The multi-line flag lets the keyboard offer a new-line key. setSingleLine(false) keeps
		// the view from being forced back to one line, which some input types would otherwise do.
		saisie.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		saisie.setSingleLine(false);
		// Drops the platform's default EditText background drawable, so nothing is drawn behind
		// the text by the view itself.
		saisie.setBackground(null);
		return saisie;
	}

	public void setStyleSaisie(int couleur, WDPolice police)
	{
		setStyleTexte(couleur, police);
	}

	public void setTaille(int taille)
	{
	}

	public void setMotDePasse(boolean motDePasse)
	{
	}

	public void setIndication(String indication)
	{
	}

	public void setEffacementAutomatique(boolean effacement)
	{
	}

	public void setFinSaisieAutomatique(boolean fin)
	{
	}

	public void setSelectionEnAffichage(boolean selection)
	{
	}

	public void setClavierEnSaisie(boolean clavier)
	{
	}

	public void setMasqueAffichage(WDChaineU masque)
	{
	}

	public void setParamBtnActionClavier(int action, String libelle)
	{
	}

	public void setRetraitGauche(int retrait)
	{
	}

	public void setMiseABlancSiZero(boolean miseABlanc)
	{
	}

	public void setVerifieOrthographe(boolean verifie)
	{
	}

	public void setBoutonSuppression(int bouton)
	{
	}

	public void setCadreInterne(WDCadre cadre)
	{
	}
}
