/*
 * Converts a size in an Android unit to whole pixels, using the system display metrics.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {

	/**
	 * Convertit en pixels une taille exprimée dans une unité Android (TypedValue.COMPLEX_UNIT_xxx).
	 */
	public static int toPixels(int valeur, int unite) {
		// Rounds to nearest: 3dp at density 1.5 is 4.5, which gives 5.
		return Math.round(TypedValue.applyDimension(unite, valeur, Resources.getSystem().getDisplayMetrics()));
	}
}
