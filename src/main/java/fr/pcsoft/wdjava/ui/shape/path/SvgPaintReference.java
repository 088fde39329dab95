/*
 * Paint that points to another element by id and keeps a fallback paint. Both fields are fixed at
 * construction.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Peinture définie par un autre élément du document, avec sa peinture de repli.
 */
final class SvgPaintReference implements SvgPaint
{
	private final String id;
	private final SvgPaint fallback;

	SvgPaintReference( String id, SvgPaint fallback)
	{
		this.id = id;
		this.fallback = fallback;
	}
}
