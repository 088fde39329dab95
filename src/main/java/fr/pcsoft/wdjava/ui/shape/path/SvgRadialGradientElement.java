package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Dégradé radial.
 */
final class SvgRadialGradientElement extends SvgGradientElement
{
}
