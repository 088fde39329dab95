/*
 * Keeps an element's children in insertion order in one list. addChild appends; the getters read
 * the last child, the count or the list itself.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import java.util.ArrayList;
import java.util.List;

/**
 * Élément qui contient d'autres nœuds.
 */
abstract class SvgContainerElement extends SvgTransformableElement
{
	private final List<AbstractText> children = new ArrayList<>();

	public void addChild( AbstractText child)
	{
		children.add( child);
	}

	public final AbstractText getLastChild()
	{
		// Gives null when there are no children.
		return children.isEmpty() ? null : children.get( children.size() - 1);
	}

	public final int getChildCount()
	{
		return children.size();
	}

	public final List<AbstractText> getChildren()
	{
		// Returns the live list, so changes made by callers show in this element.
		return children;
	}
}
