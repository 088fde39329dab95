package fr.pcsoft.wdjava.core.application;

/**
 * Le projet en cours d'exécution.
 */
public abstract class WDProjet
{
	private static WDProjet instance = null;

	private String nomProjet = "";

	public WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	public String getNomApplication()
	{
		return nomProjet;
	}
}
