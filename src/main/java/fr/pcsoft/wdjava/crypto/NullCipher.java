/*
 * Cipher strategy with no encryption: encrypt and decrypt only apply StringUtils.encode and
 * decode, and the file methods do nothing, leaving the destination untouched.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.io.File;

class NullCipher extends CipherStrategy {
	@Override
	public void decryptFile(File objetPhysiqueSrc, File objetPhysiqueDst)
			throws Exception {
	}

	@Override
	public byte[] encrypt(byte[] buffer) throws Exception {
		return StringUtils.encode(buffer);
	}

	@Override
	public void encryptFile(File objetPhysiqueSrc, File objetPhysiqueDst)
			throws Exception {
	}

	@Override
	public byte[] decrypt(byte[] buffer) throws Exception {
		return StringUtils.decode(buffer);
	}
}
