/*
 * Maps an integer type code to an algorithm name from a decoded string table, then hashes the
 * input with either a keyed HMAC transform or a plain digest transform. One transform is cached in
 * a static field and reused while the next call asks for the same kind and algorithm; otherwise a
 * new one replaces it. Unknown codes and unavailable algorithms surface as CryptoError.
 */
package fr.pcsoft.wdjava.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

public class CipherDispatch {
	private static final String[] strings = {
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer(""))
	};

	// Cached transform, reused while its kind and algorithm match the request
	private static CryptoTransform activeCipher = null;

	/**
	 * Codes 0 and 0x10–0x13 select a digest, and 0x100 and 0x110–0x113 select an HMAC.
	 * Synchronized because every call reads and replaces the shared activeCipher.
	 */
	public static synchronized byte[] process(byte[] in, int cipherType, byte[] key) throws CryptoError {
		String algorithm = null;
		boolean isHmac = true;
		switch (cipherType) {
			case 0 : algorithm = strings[0]; isHmac = false;break;
			case 0x10 : algorithm = strings[2]; isHmac = false;break;
			case 0x11 : algorithm = strings[6]; isHmac = false;break;
			case 0x12 : algorithm = strings[8]; isHmac = false ;break;
			case 0x13 : algorithm = strings[5]; isHmac = false;break;
			case 0x100 : algorithm = strings[11]; isHmac = true;break;
			case 0x110 : algorithm = strings[1]; isHmac = true;break;
			case 0x111 : algorithm = strings[4]; isHmac = true;break;
			case 0x112 : algorithm = strings[7]; isHmac = true;break;
			case 0x113 : algorithm = strings[10]; isHmac = true;break;
			default :
				throw new CryptoError(MessageBundle.formatNoArgs(strings[12]));
		}
		if (isHmac) {
			try {
				// Two calls with code 0x110 and different keys reuse one HmacTransform and only
				// call setKey. A different HMAC algorithm, or a cached digest, leads to a new
				// instance.
				if (activeCipher != null && activeCipher instanceof HmacTransform
						&& activeCipher.getAlgorithm().equals(algorithm)) {
					((HmacTransform)activeCipher).setKey(key);
				}else {
					try {
						activeCipher = new HmacTransform(algorithm,key);
					}catch (NoSuchAlgorithmException e) {
						// The error message is formatted with a system property value read at
						// failure time.
						throw new CryptoError(MessageBundle.formatMessage(strings[3],System.getProperty(strings[9])));
					}
				}
			}catch (InvalidKeyException e) {
				throw new CryptoError(e.getMessage());
			}
		}else {
			try {
				// Digests take no key, so a matching cached DigestTransform is returned untouched.
				if (activeCipher == null || !(activeCipher instanceof DigestTransform) || !activeCipher.getAlgorithm().equals(algorithm)) {
					activeCipher = new DigestTransform(algorithm);
				}
			} catch (NoSuchAlgorithmException e) {
				throw new CryptoError(MessageBundle.formatNoArgs(strings[12]));
			}
		}
		return activeCipher.process(in);
	}

	/**
	 * XORs each char with one of five values picked by i % 5, so chars 0 and 5 share a value; the
	 * result is interned.
	 */
	private static String decodeString(char[] buffer) {
		for (int i = 0, len = buffer.length; len > i; i++) {
			int k = 0;
			switch (i % 5) {
				case 0 :
					k = 0x4f;
					break;
				case 1 :
					k = 0x42;
					break;
				case 2 :
					k = 0x19;
					break;
				case 3 :
					k = 0x1e;
					break;
				default :
					k = 0x54;
			}
			buffer[i] = (char)(buffer[i] ^ k);
		}
		return (new String(buffer)).intern();
	}

	static private char[] toCharBuffer(String str) {
		char[] buffer = str.toCharArray();
		if (buffer.length < 2) {
			buffer[0] ^= 0x54;
		}
		return buffer;
	}
}
