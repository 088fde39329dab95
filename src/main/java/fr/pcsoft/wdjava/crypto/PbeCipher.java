/*
 * Password-based encryption. Every operation derives a fresh key from the stored password and the
 * fixed salt and iteration count through a SecretKeyFactory. It then builds a Cipher named after
 * that key's algorithm and initializes it with the same salt and count. Byte-array results pass
 * through StringUtils.encode, and decrypt undoes this with StringUtils.decode before deciphering,
 * so decrypt expects encrypt's output. The file methods stream raw cipher bytes with no encoding
 * step, so the byte and file formats are not interchangeable.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

class PbeCipher extends CipherStrategy {

	/**
	 * Both the key derivation and the cipher parameters use this count and the salt below, so data
	 * can only be decrypted with the same values it was encrypted with.
	 */
	private static final int iterationCount = 19;
	private static final byte [] salt = new byte[]{
		};

	/**
	 * Name passed to SecretKeyFactory.getInstance, produced once at class load by toChars followed
	 * by unscramble.
	 */
	private static final String keyFactoryAlgorithm=unscramble(toChars(""));

	/**
	 * The same in-place XOR as the other strategies, but with this class's five-key cycle. For
	 * example, index 3 gives 3 % 5 = 3, so key 3.
	 */
	private static String unscramble( char [] data) {
		char key;
		for(int i=0,size=data.length;size>i;i++) {
			switch(i%5) {
			case 0:
				key = 103;
				break;
			case 1:
				key = 63;
				break;
			case 2:
				key = 50;
				break;
			case 3:
				key = 3;
				break;
			default:
				key = 81;
				break;
			}
			data[i] = (char)(data[i]^key);
		}
		return new String(data).intern();
	}

	/**
	 * An input shorter than two chars has its first char XORed with 81 before unscramble processes
	 * it.
	 */
	private static char[] toChars(String s) {
		char[] res = s.toCharArray();
		if(res.length<2) {
			res[0] ^= 81;
		}
		return res;
	}

	/**
	 * Kept as a string and turned into a fresh char array for each key derivation.
	 */
	private final String password;

	PbeCipher(String password) {
		this.password=password;
	}

	@Override
	public void decryptFile(File objetPhysiqueSrc, File objetPhysiqueDst)
			throws Exception {
		// The key is rebuilt on every call, so no derived key or Cipher state is shared between
		// calls.
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
		SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
		SecretKey secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
		// The Cipher is looked up by the derived key's algorithm name, which keeps the cipher in
		// step with the key factory.
		Cipher cipher = Cipher.getInstance(secretKey.getAlgorithm());
		PBEParameterSpec parameterSpec = new PBEParameterSpec(salt,iterationCount);
		cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);

		FileOutputStream fileOutputStream = null;
		InputStream cipherInputStream = null;
		try {
			// Opened before the destination, so the finally block still closes it, and the source
			// file it wraps, if the destination cannot be created.
			cipherInputStream = new CipherInputStream(new FileInputStream(objetPhysiqueSrc), cipher);
			fileOutputStream = new FileOutputStream(objetPhysiqueDst);
			byte[] buffer = new byte[1024];
			int bytesRead;
			// Copies decrypted bytes in 1024-byte chunks until read returns -1 at end of stream.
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
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
		SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
		SecretKey secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
		Cipher cipher = Cipher.getInstance(secretKey.getAlgorithm());
		PBEParameterSpec parameterSpec = new PBEParameterSpec(salt,iterationCount);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);
		byte [] result = cipher.doFinal(buffer);

		// Cipher output is arbitrary bytes, so it is encoded before being returned, and decrypt
		// expects this encoded form.
		return StringUtils.encode(result);
	}

	@Override
	public void encryptFile(File objetPhysiqueSrc, File objetPhysiqueDst)
			throws Exception {
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
		SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
		SecretKey secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
		Cipher cipher = Cipher.getInstance(secretKey.getAlgorithm());
		PBEParameterSpec parameterSpec = new PBEParameterSpec(salt,iterationCount);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);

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
				// Closing the CipherOutputStream writes the cipher's final block and closes the
				// wrapped destination file; without it the output would be incomplete.
				cipherOutputStream.close();
			}
		}
	}

	@Override
	public byte[] decrypt(byte[] buffer) throws Exception {
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
		SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
		SecretKey secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
		// Decoding must happen before doFinal, because encrypt returned encoded bytes rather than
		// raw ciphertext.
		buffer = StringUtils.decode(buffer);
		Cipher cipher = Cipher.getInstance(secretKey.getAlgorithm());
		PBEParameterSpec parameterSpec = new PBEParameterSpec(salt,iterationCount);
		cipher.init( Cipher.DECRYPT_MODE, secretKey, parameterSpec);
		return cipher.doFinal(buffer);
	}
}
