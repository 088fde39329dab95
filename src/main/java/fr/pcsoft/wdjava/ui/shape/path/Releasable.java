/*
 * Contract for objects handed back once their user is done; SvgTokenizer's release clears its
 * taken flag.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Objet rendu quand on n'en a plus besoin.
 */
interface Releasable
{
	void release();
}
