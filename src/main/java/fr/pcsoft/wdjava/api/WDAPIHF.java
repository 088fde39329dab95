/*
 * Gives the language search calls over HF data files: a file is found by its name through
 * WDFichierHF, and its first matching record is read.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.database.hf.WDFichierHF;

public class WDAPIHF
{
	public static WDFichierHF getFichierSansCasseNiAccent(String nom)
	{
		return WDFichierHF.getFichier(nom);
	}

	/**
	 * An item named for a search: its name, which the file resolves without case nor accents.
	 */
	public static String getRubriqueSansCasseNiAccent(String nom)
	{
		return nom;
	}

	public static WDObjet hLitRecherchePremier(WDFichierHF fichier, String rubrique, WDObjet valeur)
	{
		// Wraps lireRecherchePremier's boolean result in a WDBooleen for the language.
		return new WDBooleen(fichier.lireRecherchePremier(rubrique, valeur));
	}
}
