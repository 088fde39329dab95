/*
 * Plain holder of the style properties the parser reads. Each setter overwrites one field without
 * checking it, and elements create an instance lazily in getStyle. Fields never set keep Java
 * defaults: 0 for numbers, false for the two flags, null for objects.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

import java.util.List;

/**
 * Propriétés de style d'un élément, telles que le parseur les lit.
 */
final class SvgStyleSink
{
	/**
	 * Fill, stroke, stop colour and flood colour all take SvgPaint, so each may also be
	 * SvgPaint.NONE or a SvgPaintReference.
	 */
	private SvgPaint fill;
	private float opacity;
	private SvgPaint stroke;
	private float strokeOpacity;
	private PathArgument strokeWidth;
	private LineCap strokeLineCap;
	private LineJoin strokeLineJoin;
	private float strokeMiterLimit;
	/**
	 * The array given is stored as is, so later changes to it show here.
	 */
	private PathArgument[] strokeDashArray;
	private PathArgument strokeDashOffset;
	private float fillOpacity;
	private SvgPaint stopColor;
	/**
	 * The list is stored as given, not copied.
	 */
	private List<String> fontFamily;
	private PathArgument fontSize;
	private int fontStyle;
	private int fontWeight;
	private int textAnchor;
	private boolean display;
	private boolean visibility;
	private SvgPaint floodColor;
	private float stopOpacity;

	final void setFill( SvgPaint v)
	{
		fill = v;
	}

	final void setOpacity( float v)
	{
		opacity = v;
	}

	final void setStroke( SvgPaint v)
	{
		stroke = v;
	}

	final void setStrokeOpacity( float v)
	{
		strokeOpacity = v;
	}

	final void setStrokeWidth( PathArgument v)
	{
		strokeWidth = v;
	}

	final void setStrokeLineCap( LineCap v)
	{
		strokeLineCap = v;
	}

	final void setStrokeLineJoin( LineJoin v)
	{
		strokeLineJoin = v;
	}

	final void setStrokeMiterLimit( float v)
	{
		strokeMiterLimit = v;
	}

	final void setStrokeDashArray( PathArgument[] v)
	{
		strokeDashArray = v;
	}

	final void setStrokeDashOffset( PathArgument v)
	{
		strokeDashOffset = v;
	}

	final void setFillOpacity( float v)
	{
		fillOpacity = v;
	}

	final void setStopColor( SvgPaint v)
	{
		stopColor = v;
	}

	/**
	 * Propriétés de la forme abrégée de la police.
	 */
	final void setFont( List<String> family, int style, PathArgument size, int weight)
	{
		fontFamily = family;
		fontStyle = style;
		fontSize = size;
		fontWeight = weight;
	}

	/**
	 * Changes the family only. A setFont call made after it overwrites the family again.
	 */
	final void setFontFamily( List<String> v)
	{
		fontFamily = v;
	}

	final void setFontSize( PathArgument v)
	{
		fontSize = v;
	}

	final void setFontStyle( int v)
	{
		fontStyle = v;
	}

	final void setFontWeight( int v)
	{
		fontWeight = v;
	}

	final void setTextAnchor( int v)
	{
		textAnchor = v;
	}

	/**
	 * display and visibility read false until set, just like a value explicitly set to false.
	 */
	final void setDisplay( boolean v)
	{
		display = v;
	}

	final void setVisibility( boolean v)
	{
		visibility = v;
	}

	final void setFloodColor( SvgPaint v)
	{
		floodColor = v;
	}

	final void setStopOpacity( float v)
	{
		stopOpacity = v;
	}
}
