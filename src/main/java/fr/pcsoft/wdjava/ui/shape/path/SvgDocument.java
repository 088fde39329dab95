/*
 * Holds the parsed tree's root and its text. addElement links each element upward and files it
 * under a container, or makes it the root when its parent is not a container.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Document SVG lu : son élément racine et son texte.
 */
public final class SvgDocument implements SvgParent
{
	private SvgElementBase root;
	private String text;

	@Override
	public SvgParent getParent()
	{
		// The document tops the parent chain, so walks up getParent end here.
		return null;
	}

	final SvgElementBase getRoot()
	{
		return root;
	}

	final void setText( String s)
	{
		text = s;
	}

	final void appendText( String s)
	{
		// The first piece replaces null instead of being joined to it, which would prefix "null".
		text = text != null ? text + s : s;
	}

	/**
	 * Rattache un élément à son parent : le conteneur qui le reçoit, ou le document dont il devient la racine.
	 */
	final void addElement( SvgParent parent, SvgElementBase element)
	{
		element.parent = parent;
		if( parent instanceof SvgContainerElement)
		{
			((SvgContainerElement) parent).addChild( element);
		}
		else if( root == null)
		{
			root = element;
		}
	}
}
