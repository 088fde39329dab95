/*
 * Holds one value of a repeated zone's row and pushes it into a property of a control.
 * WDZoneRepetee calls appliquer on each attribute, in order, whenever it draws or selects a row.
 * appliquer both stores the value, which getValeur and getString return later, and sets the
 * associated control's property. That property is PROP_VALEUR unless setProprieteAssocie chose
 * another.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An attribute of a repeated zone: a value of each row, carried into a property of a control of
 * the row. Read, it gives the value of the row last shown or selected.
 */
public class WDAttributZR extends WDObjet
{
	/**
	 * Null until setChampAssocie is called; until then appliquer only stores the value.
	 */
	private WDChamp champAssocie = null;
	private EWDPropriete proprieteAssociee = EWDPropriete.PROP_VALEUR;
	/**
	 * Starts as an empty string, so getString works before any row has been applied.
	 */
	private WDObjet valeur = new WDChaineU("");

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void setNom(String nom)
	{
	}

	public void setChampAssocie(WDChamp champ)
	{
		champAssocie = champ;
	}

	public void setProprieteAssocie(EWDPropriete propriete)
	{
		proprieteAssociee = propriete;
	}

	/**
	 * Takes a row's value and shows it in the associated control.
	 */
	void appliquer(WDObjet valeurLigne)
	{
		valeur = valeurLigne;
		if (champAssocie != null)
		{
			champAssocie.setProp(proprieteAssociee, valeurLigne);
		}
	}

	@Override
	public WDObjet getValeur()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return valeur.getString();
	}

	@Override
	public void setValeur(String valeur)
	{
		// Changes only the stored value: the associated control is not updated, and the next
		// appliquer overwrites it.
		this.valeur = new WDChaineU(valeur);
	}
}
