package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Définitions réutilisées par d'autres éléments.
 */
final class SvgDefsElement extends SvgContainerElement
{
}
