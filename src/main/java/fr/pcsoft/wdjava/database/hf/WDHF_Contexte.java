/*
 * A singleton registry that QueryRecord fills from its constructor. Files and views live in
 * separate maps keyed by normalizeName, so a later registration under the same normalized name
 * replaces the earlier one.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.HashMap;

import fr.pcsoft.wdjava.core.utils.StringUtils;

/**
 * Les fichiers de données et les vues connus, retrouvés par leur nom (sans casse ni accent).
 */
public class WDHF_Contexte {

	private static final WDHF_Contexte instance = new WDHF_Contexte();

	private final HashMap<String, QueryRecord> tables = new HashMap<String, QueryRecord>();
	private final HashMap<String, QueryRecord> vues = new HashMap<String, QueryRecord>();

	public static WDHF_Contexte getInstance() {
		return instance;
	}

	void ajouter(QueryRecord fichier, boolean vue) {
		(vue ? vues : tables).put(StringUtils.normalizeName(fichier.getName()), fichier);
	}

	public QueryRecord findTable(String nom) {
		return tables.get(StringUtils.normalizeName(nom));
	}

	public QueryRecord findView(String nom) {
		return vues.get(StringUtils.normalizeName(nom));
	}

	/**
	 * Le fichier de ce nom, ou la vue de ce nom si bVues.
	 */
	public QueryRecord findFile(String nom, boolean bVues) {
		QueryRecord fichier = findTable(nom);
		// Files take precedence: a view is looked up only when no file has the name and bVues is
		// set.
		return fichier == null && bVues ? findView(nom) : fichier;
	}

	/**
	 * La rubrique de ce nom dans le premier fichier qui en a une, ou null.
	 */
	public RecordItem findItem(String nom) {
		// Only files are searched, not views. When several files have the item, HashMap iteration
		// order decides which one is first.
		for (QueryRecord fichier : tables.values()) {
			RecordItem rubrique = fichier.getItem(nom);
			if (rubrique != null) {
				return rubrique;
			}
		}
		return null;
	}
}
