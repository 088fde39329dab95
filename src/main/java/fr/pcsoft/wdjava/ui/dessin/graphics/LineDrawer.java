/*
 * Draws lines on a DrawingSurface's canvas. When built with scaling on, it first converts each
 * coordinate through DensityUtils in SP units.
 */
package fr.pcsoft.wdjava.ui.dessin.graphics;

import android.util.TypedValue;

import fr.pcsoft.wdjava.ui.utils.DensityUtils;

/**
 * Trace des lignes sur une surface ; les coordonnées sont mises à l'échelle de l'écran si demandé.
 */
public class LineDrawer {

	private final DrawingSurface surface;
	private final boolean mettreAEchelle;

	public LineDrawer(DrawingSurface surface, boolean mettreAEchelle) {
		this.surface = surface;
		this.mettreAEchelle = mettreAEchelle;
	}

	/**
	 * Une taille en pixels de la surface (même unité que la taille des motifs).
	 */
	public int scale(int valeur) {
		// With scaling off the value passes through, so callers supply pixels directly. Only
		// coordinates go through here, never the paint's stroke width.
		return mettreAEchelle ? DensityUtils.toPixels(valeur, TypedValue.COMPLEX_UNIT_SP) : valeur;
	}

	public void drawLine(int x1, int y1, int x2, int y2, StrokePaint pinceau) {
		surface.getCanvas().drawLine(scale(x1), scale(y1), scale(x2), scale(y2), pinceau);
	}
}
