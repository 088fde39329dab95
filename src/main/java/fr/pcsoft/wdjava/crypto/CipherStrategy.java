/*
 * Contract for the cipher variants: encrypt and decrypt byte arrays, plus file forms taking a
 * source and a destination file.
 */
package fr.pcsoft.wdjava.crypto;

import java.io.File;

abstract class CipherStrategy {

	public abstract void decryptFile(File objetPhysiqueSrc,File objetPhysiqueDst) throws Exception;

	public abstract byte[] encrypt(byte[] buffer) throws Exception;

	public abstract void encryptFile(File objetPhysiqueSrc,File objetPhysiqueDst) throws Exception;

	public abstract byte[] decrypt(byte[] buffer) throws Exception;

}
