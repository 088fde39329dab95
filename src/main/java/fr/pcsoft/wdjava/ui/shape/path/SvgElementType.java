/*
 * Element tags the parser knows, each flagged as a container or not. Lookup is by exact,
 * case-sensitive constant name and falls back to unknown.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Éléments reconnus par le parseur ; un conteneur devient le parent des éléments qu'il contient.
 */
enum SvgElementType
{
	svg( true),
	g( true),
	text( true),
	defs( true),
	clipPath( true),
	radialGradient( true),
	rect( false),
	circle( false),
	line( false),
	use( false),
	path( false),
	stop( false),
	fill( false),
	border( false),
	stroke( false),
	points( false),
	finalPoints( false),
	metadata( false),
	/**
	 * Élément non reconnu.
	 */
	unknown( false);

	private final boolean container;

	SvgElementType( boolean container)
	{
		this.container = container;
	}

	/**
	 * Retourne l'élément d'un nom, unknown s'il n'est pas reconnu.
	 */
	static SvgElementType getElementByName( String name)
	{
		// Linear scan. A null name equals no constant, and neither does another casing: "Rect"
		// gives unknown.
		for( SvgElementType t : values())
		{
			if( t.name().equals( name))
			{
				return t;
			}
		}
		return unknown;
	}

	final boolean isContainer()
	{
		return container;
	}
}
