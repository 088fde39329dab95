/*
 * A boolean value, written as "1" or "0" when read as a string.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBooleen extends WDObjet
{
	private boolean valeur;

	public WDBooleen()
	{
		this(false);
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Any other object converts through its own getBoolean, and null gives false.
		this.valeur = valeur != null && valeur.getBoolean();
	}

	@Override
	public void setValeur(String valeur)
	{
		// A string is converted through WDChaineU's getBoolean.
		this.valeur = new WDChaineU(valeur).getBoolean();
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur;
	}
}
