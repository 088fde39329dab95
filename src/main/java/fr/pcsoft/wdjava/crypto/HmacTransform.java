/*
 * Computes HMAC codes with javax.crypto.Mac. The public constructor looks up the Mac for the given
 * algorithm, then keys it through setKey, so process can afterwards be called repeatedly on new
 * data. The message text used when the key is empty is built once at class load by toChars
 * followed by unscramble.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * BASE : Objet de transformation au format Hmac<br>
 */
class HmacTransform extends CryptoTransform {
	// ---------------------------------------------------------------------
	// ---------------------------------------------------------------------
	// STATIC
	// ---------------------------------------------------------------------
	// ---------------------------------------------------------------------
	private static final String messageKey = unscramble(toChars(""));

	/**
	 * Changes the given array in place, XORing each char with a key that cycles with the index
	 * modulo 5, then interns the resulting string. For example, index 7 gives 7 % 5 = 2, so key
	 * 102.
	 */
	private static String unscramble( char [] data) {
		char key;
		for(int i=0,size=data.length;size>i;i++) {
			switch(i%5) {
			case 0:
				key = 87;
				break;
			case 1:
				key = 77;
				break;
			case 2:
				key = 102;
				break;
			case 3:
				key = 107;
				break;
			default:
				key = 60;
				break;
			}
			data[i] = (char)(data[i]^key);
		}
		return new String(data).intern();
	}

	/**
	 * An input shorter than two chars has its first char XORed with 60 before unscramble processes
	 * it.
	 */
	private static char[] toChars(String s) {
		char[] res = s.toCharArray();
		if(res.length<2) {
			res[0] ^= 60;
		}
		return res;
	}

	// ---------------------------------------------------------------------
	// ---------------------------------------------------------------------
	// OBJET
	// ---------------------------------------------------------------------
	// ---------------------------------------------------------------------
	private Mac mac = null;
	/**
	 * Last key passed to setKey, kept so that setting an identical key again does not reinitialize
	 * the Mac.
	 */
	private byte[] key = null;

	/**
	 * Constructeur privé.<br>
	 * @param algorithm
	 * @throws NoSuchAlgorithmException
	 */
	private HmacTransform(String algorithm) throws NoSuchAlgorithmException {
		super(algorithm);
		mac = Mac.getInstance(algorithm);
	}
	
	/**
	 * Constructeur.<br>
	 * @param algorithm
	 * @param key
	 */
	public HmacTransform(String algorithm,byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
		this(algorithm);
		setKey(key);
	}

	@Override
	public byte[] process(byte[] data) {
		// Clears any partial input, so each call returns the code of data alone.
		mac.reset();
		return mac.doFinal(data);
	}

	public void setKey(byte[] key) throws InvalidKeyException {
		// on ne réinitialise pas le Mac si la clé n'a pas changé
		if (key == null || this.key == null || !Arrays.equals(key, this.key)) {
			// A null or empty key is reported through the error manager here, because
			// SecretKeySpec would otherwise reject it with an IllegalArgumentException.
			if (key==null || key.length==0) {
				WDErreurManager.raiseError(MessageBundle.formatNoArgs(messageKey));
			}
			this.key = key;
			// The key spec is labelled with the Mac's algorithm name, and init replaces any
			// previous key.
			mac.init(new SecretKeySpec(key,getAlgorithm()));
		}
	}

}
