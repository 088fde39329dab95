package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Reprise d'un autre élément du document.
 */
final class SvgUseElement extends SvgTransformableElement
{
}
