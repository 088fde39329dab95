/*
 * Common state of parsed elements: a back-link to the parent, an id, a style created lazily, and a
 * map of attribute values keyed by attribute. Every set*Attribute method here stores its value
 * under the key and replaces any earlier one. TextParent overrides the length setter to collect
 * values instead.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.EnumMap;
import java.util.Map;

/**
 * Élément du document : son parent, son identifiant, son style et les valeurs de ses attributs.
 */
abstract class SvgElementBase extends AbstractText
{
	/**
	 * Package-visible so that SvgDocument.addElement can set it directly.
	 */
	SvgParent parent;
	private String id;
	private SvgStyleSink style;
	/**
	 * Values have mixed types (String, boxed Float, PathArgument, RectF, Path, or lists in
	 * TextParent), so readers must cast according to the attribute.
	 */
	final Map<EPathAttribute, Object> attributes = new EnumMap<>( EPathAttribute.class);

	@Override
	public SvgParent getParent()
	{
		return parent;
	}

	final void setId( String id)
	{
		this.id = id;
	}

	/**
	 * Retourne le style de l'élément, créé au premier appel.
	 */
	final SvgStyleSink getStyle()
	{
		if( style == null)
		{
			style = new SvgStyleSink();
		}
		return style;
	}

	void setAttribute( EPathAttribute a, String value)
	{
		attributes.put( a, value);
	}

	/**
	 * Declared to throw PathException so overrides may reject a value; this version never throws.
	 */
	void setFloatAttribute( EPathAttribute a, float value) throws PathException
	{
		attributes.put( a, value);
	}

	void setLengthAttribute( EPathAttribute a, PathArgument value) throws PathException
	{
		attributes.put( a, value);
	}

	void setRectAttribute( EPathAttribute a, RectF value)
	{
		attributes.put( a, value);
	}

	void setPathAttribute( EPathAttribute a, Path value) throws PathException
	{
		attributes.put( a, value);
	}
}
