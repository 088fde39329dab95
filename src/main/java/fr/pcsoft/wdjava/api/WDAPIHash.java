/*
 * Hashes strings with MessageDigest, picking the algorithm by its index in a table.
 */
package fr.pcsoft.wdjava.api;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

public class WDAPIHash
{
	/** The hash algorithms by their number: 0 is the 128-bit MD5. */
	private static final String[] ALGORITHMES = {"MD5"};

	/**
	 * The hash of the string's Ansi bytes.
	 */
	public static WDObjet hashChaine(int algorithme, WDObjet chaine)
	{
		try
		{
			// An index outside the table throws ArrayIndexOutOfBoundsException; an algorithm the
			// platform does not provide becomes an IllegalStateException.
			MessageDigest hash = MessageDigest.getInstance(ALGORITHMES[algorithme]);
			// The digest is returned as raw bytes in a buffer, 16 bytes for index 0, not as hex
			// text.
			return new WDBuffer(hash.digest(chaine.getString().getBytes(WDBuffer.ANSI)));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
