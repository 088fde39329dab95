/*
 * Wraps a string's text in a new WDBuffer and leaves the conversion to the buffer's setValeur.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIChaine
{
	/**
	 * The string's Ansi bytes.
	 */
	public static WDObjet UnicodeVersAnsi(WDChaineU chaine)
	{
		WDBuffer buffer = new WDBuffer();
		buffer.setValeur(chaine.getString());
		return buffer;
	}
}
