package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Cercle.
 */
final class SvgCircleElement extends SvgTransformableElement
{
}
