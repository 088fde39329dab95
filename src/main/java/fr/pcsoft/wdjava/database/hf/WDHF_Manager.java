/*
 * Keeps saved file positions in a static map, each under the next number, counting from 0. Both
 * methods are synchronized on the class.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.HashMap;

/**
 * Les positions sauvées des fichiers, reconnues par un numéro.
 */
public class WDHF_Manager {

	private static final HashMap<Integer, Object[]> positions = new HashMap<Integer, Object[]>();
	private static int dernierNumero = -1;

	static synchronized int savePosition(QueryRecord fichier, Object position) {
		dernierNumero++;
		positions.put(dernierNumero, new Object[]{fichier, position});
		return dernierNumero;
	}

	/**
	 * Replace le fichier à la position sauvée et libère la sauvegarde.
	 */
	public static synchronized void restorePosition(int numero, int options) {
		Object[] sauvegarde = positions.remove(numero);
		// A number that is unknown or was already restored is ignored, because remove then returns
		// null.
		if (sauvegarde != null) {
			((QueryRecord) sauvegarde[0]).setPosition(sauvegarde[1]);
		}
	}
}
