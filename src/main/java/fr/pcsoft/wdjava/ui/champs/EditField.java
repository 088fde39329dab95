/*
 * Declares what an input mask needs of an edit field: its shown text, its selection bounds and a
 * way to set its internal value.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie vu par les masques de saisie.
 */
public interface EditField
{
	/**
	 * Texte affiché dans le champ.
	 */
	String getTexteAffiche();

	int getDebutSelection();

	int getFinSelection();

	/**
	 * Donne au champ sa valeur interne, sans toucher au texte affiché.
	 */
	void modifValeurInterne(String valeur);
}
