/*
 * Length units. SvgTokenizer matches two-letter names after a number and maps '%' to percent.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Unités de mesure des longueurs.
 */
enum SvgLengthUnit
{
	px,
	em,
	ex,
	in,
	cm,
	mm,
	pt,
	pc,
	percent
}
