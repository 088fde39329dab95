/*
 * Builds a JCE Cipher from three int choices by joining algorithm, mode and padding names from a
 * decoded string table into one transformation string. The key is cut or zero-filled to the fixed
 * length of the chosen algorithm. In modes other than ECB, encrypt prepends the IV the cipher
 * generated to its output, and decrypt splits the first block off as the IV. Every failure is
 * rethrown as CryptoError with a message from the table and, where present, the underlying
 * exception text.
 */
package fr.pcsoft.wdjava.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

/**
 * This is the main class for choosing a Cipher from the available algorithms.
 *
 */
public class CipherFactory {

	/** Constant for AES algorithm type. */
	public static final int ALGO_AES = 1;

	/** Constant for DES algorithm type. */
	public static final int ALGO_DES = 2;

	/** Constant for Triple DES algorithm type. */
	public static final int ALGO_TRIPLE_DES = 3;

	/** Constant for CBC mode. */
	public static final int MODE_CBC = 2;

	/** Constant for ECB mode. */
	public static final int MODE_ECB = 1;

	/** Constant for the cipher's standard padding mode. */
	public static final int PADDING_STANDARD = 1;

	/** Constant for zero padding mode. */
	public static final int PADDING_ZERO = 2;

	/** Encoded string table. */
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
		decodeString(toCharBuffer("")),
		decodeString(toCharBuffer(""))
	};

	/**
	 * Shared by createCipher and buildSecretKey, so the cipher and the key spec always name the
	 * same algorithm. Unknown constants throw rather than return null.
	 */
	private static final String getAlgorithmName(int algo) throws CryptoError {
		String algorithm = null;
		switch (algo) {
			case ALGO_AES:
				algorithm = strings[0];
				break;
			case ALGO_DES:
				algorithm = strings[1];
				break;
			case ALGO_TRIPLE_DES:
				algorithm = strings[3];
				break;
			default:
				throw new CryptoError(MessageBundle.formatNoArgs(strings[2]));
		}
		return algorithm;
	}

	/**
	 * Produces "name/mode/padding" in the order Cipher.getInstance parses it. A bad mode or
	 * padding throws before any provider lookup.
	 */
	private static final Cipher createCipher(int algoType, int mode, int paddingType)
    		throws CryptoError
    {
    	try {
    		StringBuilder algorithm = new StringBuilder();
    		algorithm.append(getAlgorithmName(algoType)).append('/');
    		switch (mode) {
				case MODE_ECB:
					algorithm.append(strings[5]);
					break;
				case MODE_CBC:
					algorithm.append(strings[6]);
					break;
				default:
					throw new CryptoError(MessageBundle.formatNoArgs(strings[4]));
    		}

    		algorithm.append('/');
    		switch (paddingType) {
				case PADDING_STANDARD:
					algorithm.append(strings[7]);
					break;
				case PADDING_ZERO:
					algorithm.append(strings[8]);
					break;
				default:
					throw new CryptoError(MessageBundle.formatNoArgs(strings[9]));
    		}

    		return Cipher.getInstance(algorithm.toString());

    	} catch (NoSuchAlgorithmException ex) {
    		throw new CryptoError(MessageBundle.formatNoArgs(strings[2]), ex.getMessage());
    	} catch (NoSuchPaddingException ex) {
    		throw new CryptoError(MessageBundle.formatNoArgs(strings[9]), ex.getMessage());
    	}
    }

    /**
     * Key length is forced to getKeyLength(algo): an AES key of 5 bytes becomes 16 bytes with 11
     * trailing zeros, and a 30-byte triple DES key keeps only its first 24 bytes. A key already of
     * the right length is used as is.
     */
    private static final SecretKey buildSecretKey(byte[] secretKey, int algo)
    		throws CryptoError
    {
    	int lKeyMax = getKeyLength(algo);
    	int lKeyLen = secretKey.length;
    
    	if (lKeyLen != lKeyMax) {
    		byte[] tabBuffer = new byte[lKeyMax];
    		System.arraycopy(secretKey, 0, tabBuffer, 0, Math.min(lKeyMax, lKeyLen));
    		secretKey = tabBuffer;	
    	}
    
    	return new SecretKeySpec(secretKey, getAlgorithmName(algo));
    }

    public static final byte[] encrypt(byte[] clearData, byte[] secretKey, int algoType,
            int mode, int paddingType)
        throws CryptoError
    {
    	Cipher cipher = createCipher(algoType, mode, paddingType);
    	try {
    		// No IV is passed, so in CBC mode the cipher generates one; it is read back after
    		// doFinal.
    		cipher.init(Cipher.ENCRYPT_MODE, buildSecretKey(secretKey, algoType));
    
    		// Pads the data with zero bytes to a whole number of blocks: with a 16-byte block, 20
    		// bytes give ceil(20/16) = 2 blocks, so 32 bytes with 12 zeros. Lengths already a
    		// multiple, including 0, are left alone. The block size is read after init.
    		if (paddingType == PADDING_ZERO) {
	    		int lBlockSize = cipher.getBlockSize();
	    		int lDataLen = clearData.length;
	    		if (lDataLen % lBlockSize != 0) {
	    			int lDataLenExp = lBlockSize * (int) (Math.ceil(((double) lDataLen) / lBlockSize));
	    			byte[] tabBuffer = new byte[lDataLenExp];
	    			System.arraycopy(clearData, 0, tabBuffer, 0, lDataLen);
	    			clearData = tabBuffer;
	    		}
    		}
    		
    		byte[] lData = cipher.doFinal(clearData);
    
    		byte[] iv = cipher.getIV();
    		// The IV fills the first block of the result so decrypt can recover it. ECB output
    		// carries no IV.
    		if (iv != null && mode != MODE_ECB) {
    			// Return the IV to prepend to the encrypted data
    			byte[] result = new byte[lData.length + iv.length];
    			System.arraycopy(iv, 0, result, 0, iv.length);
    			System.arraycopy(lData, 0, result, iv.length, lData.length);
    			return result;
    		}
    
    		return lData;
    	} catch (InvalidKeyException ex) {
    		throw new CryptoError(MessageBundle.formatNoArgs(strings[11]), ex.getMessage());
    	} catch (Exception ex) {
    		throw new CryptoError(MessageBundle.formatNoArgs(strings[13]), ex.getMessage());
    	}
    }

    /**
     * Lengths are in bytes: 16 for AES (128 bits), 8 for DES and 24 for triple DES.
     */
    private static final int getKeyLength(int algo)
    		throws CryptoError
    {
    	switch (algo) {
	    	case ALGO_AES:
	    		return 16;
			case ALGO_DES:
				return 8;
			case ALGO_TRIPLE_DES:
				return 24;
			default:
				throw new CryptoError(MessageBundle.formatNoArgs(strings[2]));
    	}
    }

    public static final byte[] decrypt(byte[] encryptedData, byte[] secretKey, int algoType,
            int mode, int paddingType)
        throws CryptoError
    {
    	Cipher cipher = createCipher(algoType, mode, paddingType);
    	try {
    		// Expects the layout written by encrypt: one block of IV, then the ciphertext.
    		if (mode != MODE_ECB) {
    			int blockSize = cipher.getBlockSize();
    			// Input must exceed one block. With a 16-byte block, 16 bytes are rejected, and 32
    			// bytes split into a 16-byte IV and 16 bytes of ciphertext.
    			if (blockSize >= encryptedData.length) {
    				throw new CryptoError(MessageBundle.formatNoArgs(strings[12]));
    			}
    			byte[] lIV = new byte[blockSize];
    			byte[] lData = new byte[encryptedData.length - blockSize];
    			// Extract the IV from the beginning of the data
    			System.arraycopy(encryptedData, 0, lIV, 0, blockSize);
    			System.arraycopy(encryptedData, blockSize, lData, 0, lData.length);
    			IvParameterSpec ivSpec = new IvParameterSpec(lIV);
    			cipher.init(Cipher.DECRYPT_MODE, buildSecretKey(secretKey, algoType), ivSpec);
    			encryptedData = lData;
    		} else {
    			// ECB needs no IV, so the whole input is ciphertext.
    			cipher.init(Cipher.DECRYPT_MODE, buildSecretKey(secretKey, algoType));
    		}
    		return cipher.doFinal(encryptedData);
    	} catch (InvalidKeyException ex) {
    		throw new CryptoError(MessageBundle.formatNoArgs(strings[11]), ex.getMessage());
    	} catch (Exception ex) {
    		// Decryption failures other than key errors, such as bad padding or wrong length,
    		// share one message.
    		throw new CryptoError(MessageBundle.formatNoArgs(strings[10]), ex.getMessage());
    	}
    }

	/**
	 * Same scheme as elsewhere: each char is XORed with a value chosen by its index mod 5, and the
	 * result is interned.
	 */
	private static String decodeString(char[] buffer) {
		for (int i = 0, len = buffer.length; len > i; i++) {
			int k = 0;
			switch (i % 5) {
				case 0 :
					k = 0x44;
					break;
				case 1 :
					k = 0x27;
					break;
				case 2 :
					k = 0x5b;
					break;
				case 3 :
					k = 0x51;
					break;
				default :
					k = 0x10;
			}
			buffer[i] = (char)(buffer[i] ^ k);
		}
		return (new String(buffer)).intern();
	}

	static private char[] toCharBuffer(String str) {
		char[] buffer = str.toCharArray();
		if (buffer.length < 2) {
			buffer[0] ^= 0x10;
		}
		return buffer;
	}
}
