package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Peinture d'un remplissage ou d'un trait : une couleur ou une référence.
 */
interface SvgPaint
{
	/**
	 * Peinture qui ne peint rien.
	 */
	SvgPaint NONE = new SvgPaint()
	{
	};
}
