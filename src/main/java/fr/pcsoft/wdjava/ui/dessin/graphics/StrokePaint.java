/*
 * An anti-aliased Paint that only outlines shapes. setWidth sets the stroke width from an int,
 * where 0 draws a one-pixel hairline.
 */
package fr.pcsoft.wdjava.ui.dessin.graphics;

import android.graphics.Paint;

/**
 * Pinceau de tracé des lignes (couleur ARGB et épaisseur en pixels).
 */
public class StrokePaint extends Paint {

	public StrokePaint() {
		super(Paint.ANTI_ALIAS_FLAG);
		setStyle(Paint.Style.STROKE);
	}

	public void setWidth(int largeur) {
		setStrokeWidth(largeur);
	}
}
