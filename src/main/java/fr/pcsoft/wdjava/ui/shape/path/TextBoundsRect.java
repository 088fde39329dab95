package fr.pcsoft.wdjava.ui.shape.path;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rectangle englobant les contours d'un texte écrit morceau par morceau.
 */
class TextBoundsRect extends RectF implements TextSink
{
	/**
	 * Texte auxquelles on veut connaitre les contours.
	 */
	final TextLayout textLayout;
	/**
	 * Variable pour stocker les contours géométrique d'un texte.
	 */
	private Rect textBounds = new Rect();
	/**
	 * Variable pour stocker les contours d'un morceau du texte
	 */
	private RectF charBounds = new RectF();
	/**
	 * Variable pour stocker la position ou doit être écrit le texte.
	 */
	private float cursorX, cursorY;

	/**
	 * Construit une instance.
	 * @param textLayout Texte auxquelles on veut connaitre les contours.
	 * @param cursorX position ou doit être écrit le texte.
	 * @param cursorY position ou doit être écrit le texte.
	 */
	public TextBoundsRect( TextLayout textLayout, float cursorX, float cursorY)
	{
		this.textLayout = textLayout;
		this.cursorX = cursorX;
		this.cursorY = cursorY;
	}
	
	/**
	 * Retourne la position du curseur sur l'axe des abscisses.
	 */
	public final float getCursorX()
	{
		return cursorX;
	}
	
	@Override
	public void addText( String t)
	{
		if( textLayout.state.options.computeBounds)
		{
			textLayout.state.paint.getTextBounds( t, 0, t.length(), textBounds);
			charBounds.set( textBounds);
			charBounds.offset( cursorX, cursorY);
			union( charBounds);
		}
		cursorX += textLayout.state.paint.measureText( t);
	}
}
