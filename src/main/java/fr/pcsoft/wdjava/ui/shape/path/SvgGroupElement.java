package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Groupe d'éléments.
 */
final class SvgGroupElement extends SvgContainerElement
{
}
