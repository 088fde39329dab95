package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Arrêt de couleur d'un dégradé.
 */
final class SvgStopElement extends SvgElementBase
{
}
