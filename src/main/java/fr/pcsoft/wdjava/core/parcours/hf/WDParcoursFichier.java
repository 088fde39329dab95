/*
 * Walks a data file through the cursor from WDFichierHF.parcourir, which is opened when the loop
 * is created. Each step loads the cursor's row into the file's current record, and the loop
 * variable is the file itself. finParcours closes the cursor.
 */
package fr.pcsoft.wdjava.core.parcours.hf;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.database.cursor.CursorHelper;
import fr.pcsoft.wdjava.database.hf.WDFichierHF;

/**
 * FOR EACH record of a data file, in the order of its key: each record in turn is the file's
 * current record.
 */
public class WDParcoursFichier implements IWDParcours
{
	private final WDFichierHF fichier;
	private final Cursor curseur;

	private WDParcoursFichier(WDFichierHF fichier)
	{
		this.fichier = fichier;
		this.curseur = fichier.parcourir();
	}

	public static IWDParcours pourTout(WDFichierHF fichier, String rubrique, boolean avecVerrou)
	{
		return new WDParcoursFichier(fichier);
	}

	@Override
	public boolean testParcours()
	{
		// The && short-circuits: once the cursor is past its last row, the record is not touched,
		// so the file keeps the last row it read.
		return curseur.moveToNext() && fichier.lireEnregistrement(curseur);
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return fichier;
	}

	@Override
	public void finParcours()
	{
		CursorHelper.closeCursor(curseur);
	}
}
