/*
 * Maps each length attribute's ordinal to a small case number for the listeners' switches.
 * Attributes not set here keep 0, the array default.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Table de correspondance entre les attributs de longueur et les cas des aiguillages des écouteurs.
 */
class StyleMaps
{
	/**
	 * Sized by the enum's value count, so every ordinal indexes safely and adding a constant needs
	 * no resize.
	 */
	static final int[] attributeMap = new int[EPathAttribute.values().length];

	static
	{
		attributeMap[EPathAttribute.x.ordinal()] = 1;
		attributeMap[EPathAttribute.y.ordinal()] = 2;
		attributeMap[EPathAttribute.width.ordinal()] = 5;
		attributeMap[EPathAttribute.height.ordinal()] = 6;
		attributeMap[EPathAttribute.rx.ordinal()] = 7;
		attributeMap[EPathAttribute.ry.ordinal()] = 8;
		attributeMap[EPathAttribute.cx.ordinal()] = 9;
		attributeMap[EPathAttribute.cy.ordinal()] = 10;
		attributeMap[EPathAttribute.x1.ordinal()] = 12;
		attributeMap[EPathAttribute.y1.ordinal()] = 13;
		attributeMap[EPathAttribute.x2.ordinal()] = 14;
		attributeMap[EPathAttribute.y2.ordinal()] = 15;
	}
}
