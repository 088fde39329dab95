/*
 * Crypto module exception built from a message, optionally with an extra data string for
 * ExceptionBase.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.exception.ExceptionBase;

/**
 * BASE : Exception du module Crypto.<br>
 */
public class CryptoError extends ExceptionBase {
	public CryptoError (String msg) {
		super(msg);
	}
	
	public CryptoError(String msg,String data) {
		super(msg,data);
	}
}
