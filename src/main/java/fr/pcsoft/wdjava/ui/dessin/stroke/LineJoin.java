/*
 * Lists the three shapes where two stroke segments meet.
 */
package fr.pcsoft.wdjava.ui.dessin.stroke;

/**
 * Forme des jointures d'un trait.
 */
public enum LineJoin
{
	MITER,
	ROUND,
	BEVEL
}
