/*
 * Resolves a named element through WDHF_Contexte.findItem when the kind is 6; every other kind
 * returns null.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

/**
 * Accès à un élément par son nom.
 */
public class WDIndirection
{
	/**
	 * L'élément de ce nom et de ce genre (6 : une rubrique), ou null.
	 */
	public static Object get(String nom, int genre)
	{
		return genre == 6 ? WDHF_Contexte.getInstance().findItem(nom) : null;
	}
}
