package fr.pcsoft.wdjava.core.application;

/**
 * Le projet.
 */
public abstract class WDProjet
{
	private static WDProjet instance = null;

	public WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	/**
	 * Masque des dates du projet.
	 */
	public String getFormatMasqueDate()
	{
		return "JJ/MM/AAAA";
	}

	/**
	 * Masque des heures du projet.
	 */
	public String getFormatMasqueHeure()
	{
		return "HH:mm";
	}
}
