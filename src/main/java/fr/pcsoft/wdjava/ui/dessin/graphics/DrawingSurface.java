/*
 * Gives the drawing code in this package its canvas. LineDrawer reaches the canvas through the
 * package-private getCanvas.
 */
package fr.pcsoft.wdjava.ui.dessin.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Surface de dessin : un canevas et l'image dans laquelle il dessine.
 */
public class DrawingSurface {

	private final Canvas canvas;

	public DrawingSurface(Canvas canvas, Bitmap bitmap) {
		this.canvas = canvas;
	}

	Canvas getCanvas() {
		return canvas;
	}
}
