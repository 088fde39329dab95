/*
 * Keeps the four coordinate arguments x1, y1, x2 and y2 passed to setLength, each chosen through
 * StyleMaps.attributeMap cases 12 to 15, with no range check on their values. reset releases and
 * nulls each one that is held.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class FillHandler extends PathListener
{
	private static final String MESSAGE = decode( toChars( ""));
	
	PathArgument x1;
	PathArgument y2;
	PathArgument y1;
	PathArgument x2;

	/**
	 * Décode une chaîne chiffrée.
	 */
	private static String decode( char[] chars)
	{
		int length = chars.length;
		// Same in-place five-key XOR as elsewhere, with keys 122, 91, 63, 80 and 63; indexes 2, 4,
		// 7 and 9 all use 63.
		for( int i = 0; i < length; i++)
		{
			int key;
			switch( i % 5)
			{
				case 0:
					key = 122;
					break;
				case 1:
					key = 91;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 80;
					break;
				default:
					key = 63;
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
			chars[0] ^= 0x3f;
		}
		return chars;
	}

	@Override
	public void setLength( PathAttribute a, PathArgument v) throws PathException
	{
		switch( StyleMaps.attributeMap[a.ordinal()])
		{
			case 13:
				y1 = v;
				break;
			case 14:
				x2 = v;
				break;
			case 15:
				y2 = v;
				break;
			case 12:
				x1 = v;
				break;
			// An unmapped attribute is logged with its name and otherwise ignored.
			default:
				DebugLog.log( MESSAGE + a.name());
				break;
		}
	}
	
	@Override
	public void reset()
	{
		// The parent state is reset first, then each held argument is released before its field is
		// cleared.
		super.reset();
		
		if( x1 != null)
		{
			x1.release();
			x1 = null;
		}
		
		if( y1 != null)
		{
			y1.release();
			y1 = null;
		}
		
		if( x2 != null)
		{
			x2.release();
			x2 = null;
		}
		
		if( y2 != null)
		{
			y2.release();
			y2 = null;
		}
	}
}
