/*
 * Decrypts buffers with AES in CBC mode through the standard Java Cipher. The key and the data are
 * read either as a buffer's raw bytes or as a string encoded with the WDBuffer ANSI charset.
 */
package fr.pcsoft.wdjava.api;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

public class WDAPICrypt
{
	private static final int TAILLE_IV = 16;

	/**
	 * The standard decryption of a buffer: a 16-byte initialisation vector, then the data in
	 * AES-128 CBC with PKCS5 padding (algorithm 1), with the key's bytes. Data that does not
	 * decrypt gives an empty buffer.
	 */
	public static WDObjet decrypteStandard(WDObjet donnees, WDObjet cle, int algorithme)
	{
		byte[] chiffre = octets(donnees);
		// Sixteen bytes or fewer hold at most the IV and no cipher block, so an empty buffer is
		// returned without calling the cipher.
		if (chiffre.length <= TAILLE_IV)
		{
			return new WDBuffer();
		}
		try
		{
			Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
			aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(octets(cle), "AES"), new IvParameterSpec(Arrays.copyOf(chiffre, TAILLE_IV)));
			// Cipher text starts at offset 16: for 48 bytes in, the first 16 become the IV and the
			// last 32 are decrypted.
			return new WDBuffer(aes.doFinal(chiffre, TAILLE_IV, chiffre.length - TAILLE_IV));
		}
		catch (GeneralSecurityException e)
		{
			return new WDBuffer();
		}
	}

	private static byte[] octets(WDObjet valeur)
	{
		// getValeur unwraps an indirection first, so a control or attribute that holds a buffer
		// still yields the buffer's raw bytes.
		WDObjet v = valeur.getValeur();
		return v instanceof WDBuffer ? ((WDBuffer) v).getDonnees() : v.getString().getBytes(WDBuffer.ANSI);
	}
}
