/*
 * Replaces a missing (null) parameter with an empty WDChaineU; a given one passes through
 * unchanged whatever its rank, local flag or type.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDParametre
{
	/**
	 * A procedure's parameter as the procedure sees it: a missing one is empty.
	 */
	public static WDObjet traiterParametre(WDObjet parametre, int rang, boolean local, int type)
	{
		return parametre != null ? parametre : new WDChaineU("");
	}
}
