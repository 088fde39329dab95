/*
 * A 32-bit integer value. Nonzero reads as true, its string is the decimal form, and it reports
 * itself as numeric.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDEntier4 extends WDObjet
{
	private int valeur;

	public WDEntier4()
	{
		this(0);
	}

	public WDEntier4(int valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public int getInt()
	{
		return valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != 0;
	}

	@Override
	public String getString()
	{
		return String.valueOf(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Other objects convert through their own getInt, and null gives 0.
		this.valeur = valeur == null ? 0 : valeur.getInt();
	}

	@Override
	public void setValeur(String valeur)
	{
		// A string is converted through WDChaineU's getInt.
		this.valeur = new WDChaineU(valeur).getInt();
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}
}
