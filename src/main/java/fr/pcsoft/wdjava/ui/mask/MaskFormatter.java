/*
 * Lets an edit field hand each change to a mask handler. format processes the typed or deleted
 * text, then the field reads getSelectionStart and getSelectionEnd to place its selection.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Gestionnaire d'un masque de saisie sur un champ de saisie.
 */
public interface MaskFormatter
{
	/**
	 * Traite le texte saisi qui remplace replacedChars caractères à partir de offset.
	 */
	String format(EditField champ, String newInput, int offset, int replacedChars, MaskFormatter maskFormatter);

	/**
	 * deleting switches from typed-input handling to deletion handling. In PatternMask, format
	 * calls this method with both flags false.
	 */
	String formatWithFlags(EditField champ, String newInput, int offset, int replacedChars, boolean deleting, boolean valeurEntier, MaskFormatter maskFormatter);

	void setMask(String mask);

	boolean isEmptyValue();

	/**
	 * Sélection à donner au champ après le traitement de la saisie.
	 */
	int getSelectionStart();

	int getSelectionEnd();

	void release();
}
