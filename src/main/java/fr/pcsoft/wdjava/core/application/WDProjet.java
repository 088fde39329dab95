/*
 * Base class of the generated project class. Constructing it sets the static instance.
 * initialiserProjet resets the database list, then calls declarerRessources, initCollections and
 * initProjet in that order, and lancerProjet opens the first window. Windows are kept by name in
 * insertion order. Associated files go to ResourceCache with their destinations resolved, and each
 * font is registered at most once by a project object.
 */
package fr.pcsoft.wdjava.core.application;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.ResourceCache;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The project: its windows, its global variables, its associated files and fonts. The generated
 * project class declares them; initialiserProjet and lancerProjet run them.
 */
public abstract class WDProjet
{
	/**
	 * Prefixes at the start of an associated file's destination: the first is replaced by the
	 * files directory, and the second marks a database path.
	 */
	private static final String REP_FICHIERS = "##FILES##";
	private static final String REP_BDD = "##BDD##";

	/**
	 * Set by the constructor, so getInstance returns the last project constructed; it is null
	 * until one exists.
	 */
	private static WDProjet instance = null;

	private final LinkedHashMap<String, WDFenetre> fenetres = new LinkedHashMap<String, WDFenetre>();
	private final HashMap<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
	private String[] nomsCollectionsProcedures = new String[0];
	private String nomProjet = "";
	private final ArrayList<File> basesDeDonnees = new ArrayList<File>();
	/**
	 * Name and file pairs that this project object has already passed to ResourceCache.
	 */
	private final HashSet<String> policesEnregistrees = new HashSet<String>();

	public WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	public void setLangueProjet(int[] langues, int[] alphabets, int langueDefaut, boolean multilangue)
	{
		// A single language: nothing to choose.
	}

	public void setNomAnalyseProjet(String nom)
	{
		// The analysis is the shipped database itself.
	}

	public void setModeGestionFichier(boolean automatique)
	{
		// Data files are always opened when first used.
	}

	public void setCreationAutomatiqueFichierDonnees(boolean automatique)
	{
		// The data files ship with the application.
	}

	public void setNomCollectionProcedure(String[] noms)
	{
		// The array is kept as given; WDCollProc.appelProcedureWL searches these names in this
		// order.
		nomsCollectionsProcedures = noms;
	}

	public String[] getNomsCollectionsProcedures()
	{
		return nomsCollectionsProcedures;
	}

	public void ajouterFenetre(String nom, WDFenetre fenetre)
	{
		// A second window under the same name replaces the first but keeps the first one's
		// position in the order.
		fenetres.put(nom, fenetre);
	}

	public WDFenetre getFenetre(String nom)
	{
		// An unknown name gives null, which WDCollProcAndroid.getView turns into a null view.
		return fenetres.get(nom);
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		variablesGlobales.put(nom, variable);
	}

	/**
	 * The project's date mask.
	 */
	public String getFormatMasqueDate()
	{
		return "JJ/MM/AAAA";
	}

	/**
	 * The project's time mask.
	 */
	public String getFormatMasqueHeure()
	{
		return "HH:mm";
	}

	public String getNomApplication()
	{
		return nomProjet;
	}

	/**
	 * Registers the resources, initialises the procedure collections, then runs the project's
	 * initialisation code.
	 */
	public void initialiserProjet(String nom, String type, String[] methodes)
	{
		nomProjet = nom;
		// Clearing first means that initialising again does not list each database twice when
		// declarerRessources registers them once more.
		basesDeDonnees.clear();
		// Resources are declared first, so files and databases are already registered before any
		// collection or project code runs.
		declarerRessources();
		initCollections();
		initProjet();
	}

	public void lancerProjet()
	{
		// Opens the window from getPremiereFenetre with no parameters.
		WDAPIFenetre.ouvreFille(getPremiereFenetre());
	}

	/**
	 * An associated file: known by its name, and copied where its destination says (the files or
	 * the database directory) when it is not there yet.
	 */
	protected void ajouterFichierAssocie(String nom, int idRessource, String destination)
	{
		// For "##FILES##/data.txt" the destination becomes the files directory path followed by
		// "/data.txt": the prefix is removed and the separator kept.
		if (destination.startsWith(REP_FICHIERS))
		{
			destination = WDAppManager.getDefaultDirectory().getPath() + destination.substring(REP_FICHIERS.length());
		}
		else if (destination.startsWith(REP_BDD))
		{
			// The +1 also skips the character after the prefix, so "##BDD##/x.db" asks
			// getDatabasePath for "x.db", and that file is recorded as a database.
			File bdd = WDAppManager.getContext().getDatabasePath(destination.substring(REP_BDD.length() + 1));
			basesDeDonnees.add(bdd);
			destination = bdd.getPath();
		}
		// Any other destination is registered unchanged.
		ResourceCache.registerResource(nom, idRessource, destination);
	}

	/**
	 * The databases among the associated files: the data files of the project.
	 */
	public ArrayList<File> getBasesDeDonnees()
	{
		// The live list is returned, so callers see later additions and can change it.
		return basesDeDonnees;
	}

	/**
	 * A font the project ships: registered once in the process, however often the project is
	 * initialised.
	 */
	protected void ajouterPolicePerso(String nom, String fichier)
	{
		// HashSet.add returns false for a pair already seen, which skips the second registration.
		if (policesEnregistrees.add(nom + "\n" + fichier))
		{
			ResourceCache.registerTypefacePath(nom, fichier);
		}
	}

	protected abstract WDFenetre getPremiereFenetre();

	public abstract void initProjet();

	protected abstract void declarerRessources();

	public abstract void initCollections();

	public abstract String getVersionApplication();

	public abstract String getNomSociete();

	public abstract String getNomAPK();

	public abstract int getIdNomApplication();

	public abstract boolean isModeAnsi();

	public abstract boolean isUniteAffichageLogique();

	public abstract boolean isAffectationTableauParCopie();

	public abstract boolean isAssistanceAutoHFActive();

	public abstract String getPackageRacine();

	public abstract int getIdIconeApplication();

	public abstract String getIdentifiantAdMob();

	public abstract int getInfoPlateforme(EWDInfoPlateforme info);

	public abstract boolean isActiveThemeMaterialDesign();

	public abstract String getAdresseEmail();

	public abstract boolean isIgnoreErreurCertificatHTTPS();
}
