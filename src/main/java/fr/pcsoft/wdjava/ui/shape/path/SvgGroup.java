/*
 * Child-list contract for text groups. TextParent meets it through the methods of
 * SvgContainerElement.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import java.util.List;

/**
 * Élément dont les enfants sont des morceaux de texte et des éléments.
 */
interface SvgGroup
{
	AbstractText getLastChild();

	void addChild( AbstractText child);

	int getChildCount();

	List<AbstractText> getChildren();
}
