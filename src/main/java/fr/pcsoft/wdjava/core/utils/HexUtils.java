/*
 * Parses base-16 text into a long, and throws NumberFormatException when the text is not hex.
 */
package fr.pcsoft.wdjava.core.utils;

public class HexUtils {

	/**
	 * La valeur de chiffres hexadécimaux.
	 */
	public static long parseHex(String chiffres) {
		return Long.parseLong(chiffres, 16);
	}
}
