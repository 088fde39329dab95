package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.file.FileOperations;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;

import java.io.File;
import java.io.IOException;

/**
 * Classe de support du chiffrement des fichiers.
 *
 *
 */
public class FileCrypto {
	public static final int MODE_PLAIN = 0;
	public static final int MODE_SECRET = 1;
	public static final int MODE_SALTED = 2;
	private static final String defaultKey;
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
			decodeString(toCharBuffer(""))
	};



	/**
	 * Méthode permettant de créer l'objet d'inversion.
	 *
	 * @param mode
	 * @param secret
	 * @return l'objet d'inversion ou <code>null</code> si le secret est vide
	 */
	private static CipherStrategy createTransform(int mode, String secret) {
		CipherStrategy encryption =null;
		switch (mode) {
			case MODE_PLAIN :
				encryption = new NullCipher();
				break;
			case MODE_SALTED :
				if (!secret.equals("")) {
					encryption = new PbeCipher(secret);
				}
				break;
			default :
				if (!secret.equals("")) {
					encryption = new SecretKeyCipher(secret);
				}
		}
		return encryption;
	}

	private static void checkArgs(String secret, int algo) throws CryptoError {
		if (secret.equals("") && algo != MODE_PLAIN)  {
			throw new CryptoError(MessageBundle.formatNoArgs(strings[1]));
		}
		if (algo < MODE_PLAIN || algo > MODE_SALTED) {
			throw new CryptoError(MessageBundle.formatNoArgs(strings[2]));
		}
	}


	/**
	 * Mathode qui chiffre le fichier spécifié
	 *
	 * @param fichierSource le chemin du fichier source.
	 * @param fichierDest le chemin du fichier.
	 * @param secret le mot de passe utilisée
	 * @param algo l'algorithme utilisée.
	 * @throws CryptoError
	 * @throws WDFileException
	 */
	public static void encryptFile(String fichierSource, String fichierDest, String secret, int algo)
			throws CryptoError, WDFileException {
		checkArgs(secret,algo);
		File sourceFile = FileUtils.getFile(fichierSource);
		if (!sourceFile.exists()) {
			throw new WDFileException(MessageBundle.formatMessage(strings[6],fichierSource), MessageBundle.formatNoArgs(strings[5]));
		}
		if (algo == MODE_PLAIN) {
			FileOperations.copy(fichierSource, fichierDest, 0, true, false);

		}else {
			File file = FileUtils.getFile(fichierDest);
			String detail = "";

			try {
				CipherStrategy encryption = createTransform(algo, secret);
				if (encryption!=null) {
					encryption.encryptFile(sourceFile,file);
				}

			} catch (Exception e) {
				if (e instanceof IOException) {
					detail = MessageBundle.formatNoArgs(strings[7]);
				}
				throw new CryptoError(MessageBundle.formatNoArgs(strings[9]), detail);
			}

		}
	}


	/**
	 * Fonction de décryptage d'un tableau d'octets.
	 *
	 * @param octets le tableau d'octets chiffré.
	 * @return un tableau d'octets représentant le tableau d'octets déchiffré.
	 */
	public static byte[] decryptBytes(byte[] octets) {
		if (octets.length != 0) {

			PbeCipher chiffreur = new PbeCipher(defaultKey);
			try {
				// déchiffrement de données
				octets = chiffreur.decrypt(octets);
			} catch (Exception e) {
				DebugLog.logError(strings[0], e);
				octets = new byte[ 0 ];
			}
		}
		return octets;
	}


	/**
	 * Fonction de décryptage d'un tableau d'octets avec spécification du mot de passe et de l'algorithme de chiffrement.
	 *
	 * @param octets le tableau d'octets chiffré.
	 * @param secret le mot de passe.
	 * @param algo l'algorithme de chiffrement.
	 * @return un tableau d'octets représentant le tableau d'octets déchiffré.
	 * @throws CryptoError
	 */
	public static byte[] decryptBytesWith(byte[] octets, String secret, int algo) throws CryptoError
    {
		checkArgs(secret,algo);
		if (octets.length != 0) {
			CipherStrategy encryption = createTransform(algo, secret);
			if (encryption == null) {
				octets = new byte[ 0 ];
			}else {
				try {
					octets = encryption.decrypt(octets);
				} catch (Exception e) {
					throw new CryptoError(MessageBundle.formatNoArgs(strings[3]));
				}
			}
		}
		return octets;
	}



	public static void decryptFile(String fichierSource, String fichierDest, String secret, int algo)
			throws CryptoError, WDFileException {
		checkArgs(secret,algo);
		File sourceFile = FileUtils.getFile(fichierSource);
		if (!sourceFile.exists()) {
			throw new WDFileException(MessageBundle.formatMessage(strings[6],fichierSource), MessageBundle.formatNoArgs(strings[5]));
		}
		if (algo == MODE_PLAIN) {
			FileOperations.copy(fichierSource, fichierDest, 0, true, false);
		}else {
			File file = FileUtils.getFile(fichierDest);
			String detail = "";
			try {
				CipherStrategy encryption = createTransform(algo, secret);
				if (encryption!=null) {
					encryption.decryptFile(sourceFile,file);
				}
			} catch (Exception e) {
				if (e instanceof IOException) {
					detail = MessageBundle.formatNoArgs(strings[7]);
				}
				throw new CryptoError(MessageBundle.formatNoArgs(strings[4]), detail);
			}
		}
	}

	public static byte[] encryptBytes(byte[] octets) {
		if (octets.length != 0) {
			PbeCipher chiffreur = new PbeCipher(defaultKey);
			try {
				// chiffrement de données
				octets = chiffreur.encrypt(octets);
			} catch (Exception e) {
				DebugLog.logError(strings[8], e);
				octets = new byte[ 0 ];
			}
		}
		return octets;
	}


	public static byte[] encryptBytesWith(byte[] octets, String secret, int algo) throws CryptoError {
		checkArgs(secret,algo);
		if (octets.length != 0) {
			CipherStrategy encryption = createTransform(algo, secret);
			if (encryption == null) {
				octets = new byte[ 0 ];
			}else {
				try {
					octets = encryption.encrypt(octets);
				} catch (Exception e) {
					throw new CryptoError(e.getMessage());
				}
			}
		}
		return octets;
	}

	static {
		defaultKey = decodeString(toCharBuffer(""));
	}

	private static String decodeString(char[] buffer) {
		for (int i = 0, len = buffer.length; len > i; i++) {
			int k = 0;
			switch (i % 5) {
				case 0 :
					k = 0x71;
					break;
				case 1 :
					k = 0xb;
					break;
				case 2 :
					k = 0x4d;
					break;
				case 3 :
					k = 0x42;
					break;
				default :
					k = 0x42;
			}
			buffer[i] = (char)(buffer[i] ^ k);
		}
		return (new String(buffer)).intern();
	}

	static private char[] toCharBuffer(String str) {
		char[] buffer = str.toCharArray();
		if (buffer.length < 2) {
			buffer[0] ^= 0x42;
		}
		return buffer;
	}
}
