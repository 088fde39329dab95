/*
 * Enum of recognised SVG attribute and style names with a static map from normalised name to
 * constant. getAttributeByName folds hyphens and case so parsed names reach a constant, falling
 * back to unknown.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Attributs et propriétés de style reconnus par le parseur.
 */
enum EPathAttribute implements PathAttribute
{
	id, fill, opacity, stroke, strokeOpacity, strokeWidth, strokeLineCap, strokeLineJoin, strokeMiterLimit,
	strokeDashArray, strokeDashOffset, fillOpacity, stopColor, font, fontFamily, fontSize, fontStyle, fontWeight,
	textAnchor, display, visibility, floodColor, stopOpacity, style, gradientTransform, transform, points,
	/**
	 * This constant is keyed by "href" rather than "xlinkhref", so the name "href" resolves to it.
	 */
	xlinkHref( "href"), offset, pathLength, gradientUnits, spreadMethod, x, y, dx, dy, width, height, rx, ry, r,
	cx, cy, fx, fy, x1, y1, x2, y2, viewBox, d, preserveAspectRatio, filter, mask,
	/**
	 * Attribut non reconnu.
	 */
	unknown;

	private static final Map<String, EPathAttribute> byName = new HashMap<>();

	static
	{
		for( EPathAttribute a : values())
		{
			// Keys are lowercase without hyphens. The static block runs after every constant
			// exists, so values() is complete.
			byName.put( a.localName != null ? a.localName : a.name().toLowerCase( Locale.ROOT), a);
		}
	}

	/**
	 * Nom local de l'attribut quand il ne se déduit pas du nom de la valeur.
	 */
	private final String localName;

	EPathAttribute()
	{
		this( null);
	}

	EPathAttribute( String localName)
	{
		this.localName = localName;
	}

	/**
	 * Retourne l'attribut d'un nom (stroke-width donne strokeWidth), unknown s'il n'est pas reconnu.
	 */
	static EPathAttribute getAttributeByName( String name)
	{
		// "stroke-width" and "strokeWidth" both become "strokewidth". A prefixed name like
		// "xlink:href" keeps its colon and gives unknown.
		EPathAttribute a = byName.get( name.replace( "-", "").toLowerCase( Locale.ROOT));
		return a != null ? a : unknown;
	}
}
