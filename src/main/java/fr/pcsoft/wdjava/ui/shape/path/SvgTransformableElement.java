/*
 * Adds one transform matrix to elements that accept a transform. setTransform replaces it with the
 * matrix as given.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import android.graphics.Matrix;

/**
 * Élément qui accepte une transformation.
 */
abstract class SvgTransformableElement extends SvgElementBase
{
	private Matrix transform;

	final void setTransform( Matrix m)
	{
		transform = m;
	}
}
