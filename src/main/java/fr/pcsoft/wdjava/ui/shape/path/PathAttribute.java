/*
 * Constants alias EPathAttribute values, and the enum meets name and ordinal through its built-in
 * methods.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Attribut tel que le reçoivent les écouteurs de chemin (les valeurs de EPathAttribute).
 */
interface PathAttribute
{
	PathAttribute d = EPathAttribute.d;
	PathAttribute pathLength = EPathAttribute.pathLength;
	PathAttribute points = EPathAttribute.points;

	String name();

	int ordinal();
}
