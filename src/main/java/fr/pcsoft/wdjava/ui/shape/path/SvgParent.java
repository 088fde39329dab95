/*
 * Upward link of the tree; getParent returns null at SvgDocument, the top.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Nœud du document SVG, rattaché à son conteneur.
 */
interface SvgParent
{
	SvgParent getParent();
}
