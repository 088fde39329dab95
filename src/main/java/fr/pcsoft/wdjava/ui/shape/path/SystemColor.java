/*
 * Wraps a colour resolved by the platform's Color.parseColor and keeps only its RGB bits.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import android.graphics.Color;

/**
 * Couleur désignée par un mot-clé, telle que la plateforme la connaît.
 */
final class SystemColor
{
	private final int color;

	private SystemColor( int color)
	{
		this.color = color;
	}

	/**
	 * Retourne la couleur du nom donné, null si le nom n'en désigne aucune.
	 */
	static SystemColor getSystemColorByName( String name)
	{
		try
		{
			// Masking with 0xFFFFFF drops alpha, so "#80FF0000" gives 0xFF0000.
			return new SystemColor( Color.parseColor( name) & 0xFFFFFF);
		}
		catch( IllegalArgumentException e)
		{
			// parseColor throws IllegalArgumentException for unknown names and malformed strings;
			// both map to null.
			return null;
		}
	}

	/**
	 * Retourne la couleur en RGB.
	 */
	int getColor()
	{
		return color;
	}
}
