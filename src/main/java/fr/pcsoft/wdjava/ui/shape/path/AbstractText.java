package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Nœud enfant d'un élément : un élément ou un morceau de texte.
 */
abstract class AbstractText implements SvgParent
{
}
