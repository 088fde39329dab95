package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Chemin de découpe.
 */
final class SvgClipPathElement extends SvgContainerElement
{
}
