/*
 * Holds a reference to another object. setValeur unwraps its argument with getValeur, so assigning
 * one WDInstance to another makes both hold the same object, and null empties the instance.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A variable that holds an object; assigning it another instance or object makes it hold that one.
 */
public class WDInstance extends WDObjet
{
	private WDObjet objet;

	public WDInstance(WDObjet objet)
	{
		this.objet = objet;
	}

	@Override
	public WDObjet getValeur()
	{
		return objet;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		objet = valeur == null ? null : valeur.getValeur();
	}
}
