/*
 * Exception that carries an integer error code, reported through getErrorCode. Only the (message,
 * code) constructor sets it, so every other constructor leaves it at 0. getCode is not overridden
 * and stays 0.
 */
package fr.pcsoft.wdjava.core.exception;

/**
 * <p>
 * Exception portant un code d'erreur.
 * </p>
 * 
 */
public class CodedException extends ExceptionBase {
    
	private int m_code = 0;
    
	public CodedException() {
        super("");
    }
    
	public CodedException(String message) {
        super(message);
    }
    
	public CodedException(String msg, int code) {
        super(msg);
        this.m_code = code;
    }
    
	public CodedException(String message, String detail) {
        super(message, detail);
    }
    
	@Override
	public int getErrorCode() {
        return m_code;
    }
    
}
