package fr.pcsoft.wdjava.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * BASE : Objet de transformation au format Digest<br>
 */
class DigestTransform extends CryptoTransform {

	private MessageDigest digest = null;

	/**
	 * Constructeur.<br>
	 * @param algorithm
	 * @throws NoSuchAlgorithmException
	 */
	public DigestTransform(String algorithm) throws NoSuchAlgorithmException {
		super(algorithm);
		digest = MessageDigest.getInstance(algorithm);
	}

	@Override
	public byte[] process(byte[] data) {
		digest.reset();
		return digest.digest(data);
	}

}
