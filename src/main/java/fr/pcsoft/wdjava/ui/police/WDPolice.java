/*
 * Font description that fixes name, size and style at construction. appliquer resolves a Typeface
 * and sets it and the size on a TextView.
 */
package fr.pcsoft.wdjava.ui.police;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.ressources.ResourceCache;

/**
 * A font of the style: its name (a font the project ships, else a system family), its size in
 * points (negative in the style) and its style (1 bold, 2 italic).
 */
public class WDPolice
{
	private final String nom;
	private final float taille;
	private final int style;

	public WDPolice(String nom, double taille, int style)
	{
		this.nom = nom;
		// The absolute value is kept, so a style size of -12 gives 12, applied in sp.
		this.taille = (float) Math.abs(taille);
		// Only the bold and italic bits survive: 7 becomes 3, that is BOLD_ITALIC.
		this.style = style & (Typeface.BOLD | Typeface.ITALIC);
	}

	public void appliquer(TextView vue)
	{
		Typeface police = ResourceCache.getTypeface(nom, style);
		// A ResourceCache font is preferred, otherwise the family is created by name. Passing
		// style again lets the TextView synthesize bold or italic.
		vue.setTypeface(police != null ? police : Typeface.create(nom, style), style);
		vue.setTextSize(TypedValue.COMPLEX_UNIT_SP, taille);
	}
}
