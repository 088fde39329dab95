package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Rectangle.
 */
final class SvgRectElement extends SvgTransformableElement
{
}
