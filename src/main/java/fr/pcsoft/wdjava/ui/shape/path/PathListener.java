/*
 * Element base whose final typed setters forward each attribute to public hooks. setLength,
 * setValue and setPath ignore the value unless a subclass overrides them, and any PathException
 * they throw propagates to the caller.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import android.graphics.Path;

/**
 * Élément dont les attributs sont transmis aux méthodes que ses sous-classes redéfinissent.
 */
abstract class PathListener extends SvgTransformableElement
{
	/**
	 * Final, so subclasses can only react through the hooks. The EPathAttribute is passed on under
	 * its PathAttribute interface.
	 */
	@Override
	final void setLengthAttribute( EPathAttribute a, PathArgument value) throws PathException
	{
		setLength( a, value);
	}

	@Override
	final void setFloatAttribute( EPathAttribute a, float value) throws PathException
	{
		setValue( a, value);
	}

	/**
	 * An android.graphics.Path value reaches setPath as is, and the element keeps no copy of it
	 * here.
	 */
	@Override
	final void setPathAttribute( EPathAttribute a, Path value) throws PathException
	{
		setPath( a, value);
	}

	/**
	 * Reçoit un attribut de longueur ; ignoré par défaut.
	 */
	public void setLength( PathAttribute a, PathArgument value) throws PathException
	{
	}

	/**
	 * Reçoit un attribut numérique ; ignoré par défaut.
	 */
	public void setValue( PathAttribute a, float value) throws PathException
	{
	}

	/**
	 * Reçoit un tracé ; ignoré par défaut.
	 */
	public void setPath( PathAttribute a, Path value) throws PathException
	{
	}

	/**
	 * Libère ce que l'écouteur retient ; rien à ce niveau.
	 */
	public void reset()
	{
	}
}
