/*
 * An unchecked exception, so callers need not declare it.
 */
package fr.pcsoft.wdjava.core.erreur;

/**
 * Erreur du langage : elle interrompt le traitement en cours.
 */
public class WDException extends RuntimeException {

	public WDException(String message) {
		super(message);
	}
}
