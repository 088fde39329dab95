/*
 * Symmetric encryption keyed directly by a string. Each call builds a SecretKeySpec from the bytes
 * of keyString under cipherAlgorithm, plus a Cipher for that same name, with no salt or extra
 * parameters. Byte-array results go through StringUtils.encode, and decrypt undoes this with
 * StringUtils.decode first. The file methods copy raw cipher bytes in 1024-byte chunks, so the
 * byte and file formats differ.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

class SecretKeyCipher extends CipherStrategy {
	private static final String cipherAlgorithm=unscramble(toChars(""));

	/**
	 * XORs each char in place with a key chosen by the index modulo 5, then interns the result.
	 * For example, index 5 gives 5 % 5 = 0, so key 88.
	 */
	private static String unscramble( char [] data) {
		char key;
		for(int i=0,size=data.length;size>i;i++) {
			switch(i%5) {
			case 0:
				key = 88;
				break;
			case 1:
				key = 90;
				break;
			case 2:
				key = 76;
				break;
			case 3:
				key = 18;
				break;
			default:
				key = 70;
				break;
			}
			data[i] = (char)(data[i]^key);
		}
		return new String(data).intern();
	}

	/**
	 * An input shorter than two chars has its first char XORed with 70 before unscramble processes
	 * it.
	 */
	private static char[] toChars(String s) {
		char[] res = s.toCharArray();
		if(res.length<2) {
			res[0] ^= 70;
		}
		return res;
	}
	 
	private final String keyString;

	/**
	 * A null key throws NullPointerException at length(). A 20-char key such as
	 * ABCDEFGHIJKLMNOPQRST is cut to ABCDEFGHIJKLMNOP, so keys that differ only after the
	 * sixteenth char behave identically.
	 */
	SecretKeyCipher(String key) {
		// la clé est limitée à 16 caractères
		keyString = key.length() > 16 ? key.substring(0, 16) : key;
	}

	@Override
	public void decryptFile(File objetPhysiqueSrc, File objetPhysiqueDst)
			throws Exception {
		// The same algorithm name labels the key and selects the Cipher, so the two cannot
		// disagree.
		SecretKeySpec secretKeySpec = new SecretKeySpec(ResourceNames.toBytes(keyString), cipherAlgorithm);
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

		FileOutputStream fileOutputStream = null;
		InputStream cipherInputStream = null;
		try {
			// Opened before the destination, so the finally block closes it, and the wrapped
			// source file, even if the destination cannot be created.
			cipherInputStream = new CipherInputStream(new FileInputStream(objetPhysiqueSrc), cipher);
			fileOutputStream = new FileOutputStream(objetPhysiqueDst);
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = cipherInputStream.read(buffer)) >= 0) {
				fileOutputStream.write(buffer, 0, bytesRead);
			}
		} finally {
			if (cipherInputStream != null) {
				cipherInputStream.close();
			}
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
	}

	@Override
	public byte[] encrypt(byte[] buffer) throws Exception {
		SecretKeySpec secretKeySpec = new SecretKeySpec(ResourceNames.toBytes(keyString), cipherAlgorithm);
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
		byte [] result = cipher.doFinal(buffer);

		// Encoded so that the result matches what decrypt decodes.
		return StringUtils.encode(result);
	}

	@Override
	public void encryptFile(File objetPhysiqueSrc, File objetPhysiqueDst)
			throws Exception {
		SecretKeySpec secretKeySpec = new SecretKeySpec(ResourceNames.toBytes(keyString), cipherAlgorithm);
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

		InputStream fileInputStream = null;
		OutputStream cipherOutputStream = null;

		try {
			fileInputStream = new FileInputStream(objetPhysiqueSrc);
			cipherOutputStream = new CipherOutputStream(new FileOutputStream(objetPhysiqueDst), cipher);
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = fileInputStream.read(buffer)) >= 0) {
				cipherOutputStream.write(buffer, 0, bytesRead);
			}
		} finally {
			if (fileInputStream != null) {
				fileInputStream.close();
			}
			if (cipherOutputStream != null) {
				// Closing writes the cipher's last block and closes the wrapped destination file.
				cipherOutputStream.close();
			}
		}
	}

	@Override
	public byte[] decrypt(byte[] buffer) throws Exception {
		SecretKeySpec secretKeySpec = new SecretKeySpec(ResourceNames.toBytes(keyString), cipherAlgorithm);

		// Reverses the encoding applied by encrypt before the raw ciphertext is deciphered.
		buffer = StringUtils.decode(buffer);
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init( Cipher.DECRYPT_MODE, secretKeySpec);
		return cipher.doFinal(buffer);
	}
}
