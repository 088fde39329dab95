package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Élément racine d'un document SVG.
 */
final class SvgRootElement extends SvgContainerElement
{
}
