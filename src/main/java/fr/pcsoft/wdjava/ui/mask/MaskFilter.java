/*
 * Each PatternMask mode plugs filters of this kind in as its transformer or post-processor.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Filtre d'un masque de saisie : transforme le texte saisi à la position donnée du champ.
 */
interface MaskFilter
{
	String applyFilter(String text, int pos, EditField field);
}
