/*
 * Holds an Android Bitmap for drawing code. When built with no argument, getBitmap returns null.
 */
package fr.pcsoft.wdjava.ui.dessin;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An image in memory.
 */
public class WDImage extends WDObjet
{
	private Bitmap bitmap = null;

	public WDImage()
	{
	}

	public WDImage(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}
}
