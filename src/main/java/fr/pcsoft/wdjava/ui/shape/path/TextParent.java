/*
 * Text element. ParentAware children get a back-link to it as they are added, and each length
 * attribute builds up a list instead of being replaced. Repeated x values, for example, give a
 * list of PathArguments.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import java.util.ArrayList;
import java.util.List;

/**
 * Élément texte : ses enfants sont des morceaux de texte et des éléments ;
 * ses attributs de position peuvent être des listes de longueurs.
 */
final class TextParent extends SvgContainerElement implements SvgGroup
{
	@Override
	public void addChild( AbstractText child)
	{
		super.addChild( child);
		// The base class already added the child; this only sets the child's own parent link.
		if( child instanceof ParentAware)
		{
			((ParentAware) child).setParent( this);
		}
	}

	@Override
	@SuppressWarnings( "unchecked")
	void setLengthAttribute( EPathAttribute a, PathArgument value)
	{
		// If another setter stored a non-list value under the same key, this cast throws
		// ClassCastException.
		List<PathArgument> values = (List<PathArgument>) attributes.get( a);
		if( values == null)
		{
			values = new ArrayList<>();
			attributes.put( a, values);
		}
		values.add( value);
	}
}
