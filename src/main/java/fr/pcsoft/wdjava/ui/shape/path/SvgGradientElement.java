/*
 * Gradient container that also keeps a gradient transform matrix, set apart from any element
 * transform.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import android.graphics.Matrix;

/**
 * Dégradé : ses arrêts de couleur et sa transformation.
 */
abstract class SvgGradientElement extends SvgContainerElement
{
	private Matrix gradientTransform;

	final void setGradientTransform( Matrix m)
	{
		gradientTransform = m;
	}
}
