/*
 * Collects the six length arguments x, y, width, height, rx and ry as setLength callbacks arrive.
 * Each attribute is routed through StyleMaps.attributeMap to its field, and a negative width,
 * height or radius raises a PathException. reset releases and clears every held argument so the
 * handler can be reused.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class BorderHandler extends PathListener
{
	private static final String[] MESSAGES=
	{
			decode( toChars( "")),
			decode( toChars( "")),
			decode( toChars( "")),
			decode( toChars( ""))
	};
	
	PathArgument width;
	PathArgument x;
	PathArgument rx;
	PathArgument height;
	PathArgument ry;
	PathArgument y;
	
	/**
	 * Décode une chaîne chiffrée.
	 */
	private static String decode( char[] chars)
	{
		int length = chars.length;
		// Each char is XORed in place with a five-entry key picked by i % 5; for example index 7
		// gives 7 % 5 = 2, so key 89. XOR with the same key restores the input, and intern()
		// shares the result with equal strings.
		for( int i = 0; i < length; i++)
		{
			int key;
			switch( i % 5)
			{
			case 0:
				key = 20;
				break;
			case 1:
				key = 40;
				break;
			case 2:
				key = 89;
				break;
			case 3:
				key = 14;
				break;
			default:
				key = 118;
				break;
			}
			chars[i] = (char)( key ^ chars[i]);
		}
		return new String( chars).intern();
	}
	
	/**
	 * Prépare une chaîne chiffrée pour le décodage.
	 */
	private static char[] toChars( String s)
	{
		char[] chars = s.toCharArray();
		if( chars.length < 2)
		{
			chars[0] ^= 0x76;
		}
		return chars;
	}
	
	@Override
	public void setLength( PathAttribute attr, PathArgument value) throws PathException
	{
		switch( StyleMaps.attributeMap[attr.ordinal()])
		{
		case 1:
			x = value;
			break;
		// The field is assigned before the sign check, so a rejected negative value is still held
		// until reset releases it.
		case 5:
			width = value;
			if( value.floatValue() < 0)
			{
				throw new PathException( MESSAGES[2]);
			}
			break;
		case 6:
			height = value;
			if( value.floatValue() < 0)
			{
				throw new PathException( MESSAGES[1]);
			}
			break;
		case 7:
			rx = value;
			if( value.floatValue() < 0)
			{
				throw new PathException( MESSAGES[0]);
			}
			break;
		case 8:
			ry = value;
			if( value.floatValue() < 0)
			{
				throw new PathException( MESSAGES[0]);
			}
			break;
		case 2:
			y = value;
			break;
		// Attributes outside the mapped cases are only logged, never rejected.
		default:
			DebugLog.log( MESSAGES[3] + attr.name());
			break;
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		if( x != null)
		{
			x.release();
			x = null;
		}
		
		if( y != null)
		{
			y.release();
			y = null;
		}
		
		if( width != null)
		{
			width.release();
			width = null;
		}
		
		if( height != null)
		{
			height.release();
			height = null;
		}
		
		if( rx != null)
		{
			rx.release();
			rx = null;
		}
		
		if( ry != null)
		{
			ry.release();
			ry = null;
		}
	}
}
