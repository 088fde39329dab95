/*
 * Maps a data file name to a table in one of the project's SQLite databases, found on first use by
 * a name compared without case or accents. There is one shared instance per normalized name. Every
 * item access goes through ouvrir, which also loads the column list and the key. The current
 * record is a map from column to value: lireEnregistrement fills it from a cursor row, and
 * getRubriqueSansCasseNiAccent reads it back.
 */
package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.cursor.CursorHelper;

/**
 * A data file: a table of one of the project's databases, and its current record.
 */
public class WDFichierHF extends WDObjet implements HFFile
{
	/**
	 * Holds one instance per normalized name for the life of the process. Entries are only ever
	 * added.
	 */
	private static final HashMap<String, WDFichierHF> fichiers = new HashMap<String, WDFichierHF>();

	private final String nom;
	private SQLiteDatabase base = null;
	private String table = null;
	private String[] colonnes = new String[0];
	private String cle = null;
	/**
	 * Keys are the column names spelled as the table spells them, not as the caller asked.
	 */
	private final HashMap<String, WDObjet> enregistrement = new HashMap<String, WDObjet>();

	private WDFichierHF(String nom)
	{
		this.nom = nom;
	}

	/**
	 * The data file of that name, case and accents ignored.
	 */
	public static WDFichierHF getFichier(String nom)
	{
		String cleNom = StringUtils.normalizeName(nom);
		WDFichierHF fichier = fichiers.get(cleNom);
		if (fichier == null)
		{
			fichier = new WDFichierHF(nom);
			fichiers.put(cleNom, fichier);
		}
		return fichier;
	}

	/**
	 * Opens the database that holds the table, on first use.
	 */
	private void ouvrir()
	{
		// The cached database is reused only while it is still open and still listed among the
		// project's databases. Otherwise every database is searched again.
		if (base != null && base.isOpen() && WDProjet.getInstance().getBasesDeDonnees().contains(new File(base.getPath())))
		{
			return;
		}
		for (File fichierBase : WDProjet.getInstance().getBasesDeDonnees())
		{
			SQLiteDatabase candidate = SQLiteDatabase.openDatabase(fichierBase.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			Cursor tables = candidate.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
			try
			{
				while (tables.moveToNext())
				{
					String nomTable = CursorHelper.readString(tables, "name");
					// There is no break here: if several tables match once normalized, the last
					// one listed wins.
					if (StringUtils.normalizeName(nomTable).equals(StringUtils.normalizeName(nom)))
					{
						base = candidate;
						table = nomTable;
					}
				}
			}
			finally
			{
				CursorHelper.closeCursor(tables);
			}
			// Only the database that holds the table stays open. The others are closed before the
			// next one is tried, and the call throws when none of them match.
			if (base == candidate)
			{
				lireStructure();
				return;
			}
			candidate.close();
		}
		throw new IllegalStateException("Fichier de données inconnu : " + nom);
	}

	private void lireStructure()
	{
		// table_info gives one row per column in declaration order. Every row whose pk flag reads
		// as true sets cle, so with several key columns cle ends on the last one.
		Cursor infos = base.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
		try
		{
			// Sized from getCount so that the loop index fills the array exactly.
			colonnes = new String[infos.getCount()];
			for (int i = 0; infos.moveToNext(); i++)
			{
				colonnes[i] = CursorHelper.readString(infos, "name");
				if (CursorHelper.readBoolean(infos, "pk"))
				{
					cle = colonnes[i];
				}
			}
		}
		finally
		{
			CursorHelper.closeCursor(infos);
		}
	}

	/**
	 * The column of an item of this file, case and accents ignored.
	 */
	private String colonne(String rubrique)
	{
		// Calls ouvrir first, so asking for an item is enough to open the file.
		ouvrir();
		for (String colonne : colonnes)
		{
			if (StringUtils.normalizeName(colonne).equals(StringUtils.normalizeName(rubrique)))
			{
				return colonne;
			}
		}
		throw new IllegalArgumentException("Rubrique inconnue : " + nom + "." + rubrique);
	}

	/**
	 * The records of the file in the order of its key.
	 */
	public Cursor parcourir()
	{
		ouvrir();
		// With no primary key, rows come in rowid order. The caller owns the cursor and must close
		// it, as WDParcoursFichier.finParcours does.
		return base.rawQuery("SELECT * FROM \"" + table + "\" ORDER BY " + (cle != null ? "\"" + cle + "\"" : "rowid"), null);
	}

	/**
	 * Reads the first record whose item equals the value; found, it becomes the current record,
	 * else there is none and the items are empty.
	 */
	public boolean lireRecherchePremier(String rubrique, WDObjet valeur)
	{
		String colonne = colonne(rubrique);
		// colonne runs first, so an unknown item throws before anything is cleared. After that the
		// record is emptied, so a null value or a miss leaves every item reading as empty.
		enregistrement.clear();
		if (valeur == null)
		{
			return false;
		}
		// The value goes in as a bound parameter through getString, and LIMIT 1 keeps only the
		// first row in that column's order.
		Cursor resultat = base.rawQuery("SELECT * FROM \"" + table + "\" WHERE \"" + colonne + "\" = ? ORDER BY \"" + colonne + "\" LIMIT 1", new String[] {valeur.getString()});
		try
		{
			return resultat.moveToFirst() && lireEnregistrement(resultat);
		}
		finally
		{
			CursorHelper.closeCursor(resultat);
		}
	}

	/**
	 * The cursor's row becomes the current record.
	 */
	public boolean lireEnregistrement(Cursor c)
	{
		enregistrement.clear();
		// Only the columns that lireStructure read are copied. The cursor must contain each of
		// them, as a SELECT * on the same table does.
		for (String colonne : colonnes)
		{
			int index = c.getColumnIndex(colonne);
			WDObjet valeur;
			// Blobs stay bytes in a WDBuffer. Integers become decimal text, so 42 is stored as
			// "42", NULL becomes the empty string, and every other type is read as a string.
			switch (c.getType(index))
			{
				case Cursor.FIELD_TYPE_BLOB:
					valeur = new WDBuffer(c.getBlob(index));
					break;
				case Cursor.FIELD_TYPE_INTEGER:
					valeur = new WDChaineU(String.valueOf(CursorHelper.readLong(c, colonne)));
					break;
				case Cursor.FIELD_TYPE_NULL:
					valeur = new WDChaineU("");
					break;
				default:
					valeur = new WDChaineU(CursorHelper.readString(c, colonne));
			}
			enregistrement.put(colonne, valeur);
		}
		// Always true, which lets callers chain it after a cursor move with &&.
		return true;
	}

	/**
	 * An item of the file: its value in the current record, empty when there is none.
	 */
	public WDObjet getRubriqueSansCasseNiAccent(String rubrique)
	{
		// An unknown item throws from colonne. A known column with no current record reads as an
		// empty string.
		WDObjet valeur = enregistrement.get(colonne(rubrique));
		return valeur != null ? valeur : new WDChaineU("");
	}

	@Override
	public String getString()
	{
		// The file's string is the name as first passed to getFichier.
		return nom;
	}
}
