/*
 * Implemented by nodes that must be told, through setParent, which TextParent contains them.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Nœud qui connaît l'élément texte qui le contient.
 */
interface ParentAware
{
	void setParent( TextParent p);
}
