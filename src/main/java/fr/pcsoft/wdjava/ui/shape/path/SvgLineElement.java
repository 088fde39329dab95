package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Segment.
 */
final class SvgLineElement extends SvgTransformableElement
{
}
