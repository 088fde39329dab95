/*
 * Receives text in pieces, one addText call per piece.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Destinataire d'un texte écrit morceau par morceau.
 */
interface TextSink
{
	void addText( String t);
}
