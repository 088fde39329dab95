/*
 * Assigns one value to every member in turn; get returns a member by its position.
 */
package fr.pcsoft.wdjava.core;

/**
 * Several variables assigned at once.
 */
public class WDTuple<T extends WDObjet> extends WDObjet
{
	private final T[] membres;

	@SafeVarargs
	public WDTuple(T... membres)
	{
		// The array is kept as given, so later changes to it show in the tuple.
		this.membres = membres;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		for (T membre : membres)
		{
			membre.setValeur(valeur);
		}
	}

	@Override
	public WDObjet get(int indice)
	{
		return membres[indice];
	}
}
