/*
 * Bundles the state of text being laid out: a Paint and options, with computeBounds as the only
 * option.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import android.graphics.Paint;

/**
 * Texte en cours d'écriture et l'état de dessin qu'il utilise.
 */
class TextLayout
{
	State state;

	static class State
	{
		Paint paint;
		Options options;
	}

	static class Options
	{
		boolean computeBounds;
	}
}
