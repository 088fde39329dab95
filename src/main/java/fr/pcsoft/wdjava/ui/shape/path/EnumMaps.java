/*
 * Builds three int tables once, at class load, each indexed by enum ordinal. They turn LineJoin,
 * LineCap and SvgLengthUnit constants into small case numbers for switch statements.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

/**
 * Conteneur des tables de correspondance entre les valeurs des énumérations et les cas des aiguillages.
 */
class EnumMaps
{
	/**
	 * Table de correspondance des jointures de trait.
	 */
	static final int[] joinMap;
	/**
	 * Table de correspondance des extrémités de trait.
	 */
	static final int[] capMap;
	
	/**
	 * Table de correspondance des unités de mesure des longueurs.
	 */
	static final int[] unitMap;
	
	static
	{
		// The table is sized from values() at run time, so every ordinal of the loaded enum has a
		// slot, defaulting to 0.
		joinMap = new int[LineJoin.values().length];
		// Each assignment has its own try. A constant missing at run time raises NoSuchFieldError
		// for that entry alone, which leaves its slot at 0 while the other entries are still
		// filled.
		try
		{
			joinMap[LineJoin.MITER.ordinal()] = 1;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			joinMap[LineJoin.ROUND.ordinal()] = 2;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			joinMap[LineJoin.BEVEL.ordinal()] = 3;
		}
		catch( NoSuchFieldError ex)
		{
		}
		
		capMap = new int[LineCap.values().length];
		try
		{
			capMap[LineCap.BUTT.ordinal()] = 1;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			capMap[LineCap.ROUNDED.ordinal()] = 2;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			capMap[LineCap.SQUARE.ordinal()] = 3;
		}
		catch( NoSuchFieldError ex)
		{
		}
		
		// Units get 1 to 9 in the order listed, px being 1 and percent 9; any unit not listed
		// keeps 0.
		unitMap = new int[SvgLengthUnit.values().length];
		try
		{
			unitMap[SvgLengthUnit.px.ordinal()] = 1;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			unitMap[SvgLengthUnit.em.ordinal()] = 2;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			unitMap[SvgLengthUnit.ex.ordinal()] = 3;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			unitMap[SvgLengthUnit.in.ordinal()] = 4;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			unitMap[SvgLengthUnit.cm.ordinal()] = 5;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			unitMap[SvgLengthUnit.mm.ordinal()] = 6;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			unitMap[SvgLengthUnit.pt.ordinal()] = 7;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			unitMap[SvgLengthUnit.pc.ordinal()] = 8;
		}
		catch( NoSuchFieldError e)
		{
		}
		try
		{
			unitMap[SvgLengthUnit.percent.ordinal()] = 9;
		}
		catch( NoSuchFieldError e)
		{
		}
	}
}
