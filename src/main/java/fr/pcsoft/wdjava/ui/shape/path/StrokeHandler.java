/*
 * Collects four length arguments, cx, cy, rx and ry, from setLength through StyleMaps.attributeMap
 * cases 7 to 10. A negative radius raises a PathException. reset releases and clears each one for
 * reuse.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class StrokeHandler extends PathListener
{
	private static final String[] MESSAGES = 
	{
			decode( toChars( "")),
			decode( toChars( ""))
	};
	
	PathArgument rx;
	PathArgument cy;
	PathArgument ry;
	PathArgument cx;
	
	/**
	 * Décode une chaîne chiffrée.
	 */
	private static String decode( char[] chars)
	{
		// Five-key XOR as in the other handlers, with keys 71, 58, 36, 127 and 18; index 8 gives 8
		// % 5 = 3, so key 127.
		int length = chars.length;
		for( int i = 0; i < length; i++)
		{
			int key;
			switch( i % 5)
			{
			case 0:
				key = 71;
				break;
			case 1:
				key = 58;
				break;
			case 2:
				key = 36;
				break;
			case 3:
				key = 127;
				break;
			default:
				key = 18;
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
			chars[0] ^= 0x12;
		}
		return chars;
	}
	
	@Override
	public void setLength( PathAttribute a, PathArgument v) throws PathException
	{
		switch( StyleMaps.attributeMap[a.ordinal()])
		{
		// Cases 7 and 8 are the same radius entries BorderHandler checks; the radius is stored
		// before the sign test, so a thrown negative value stays held until reset.
		case 7:
			rx = v;
			if( v.floatValue() < 0)
			{
				throw new PathException( MESSAGES[1]);
			}
			break;
		case 9:
			cx = v;
		break;
		case 8:
			ry = v;
			if( v.floatValue() < 0)
			{
				throw new PathException( MESSAGES[1]);
			}
		break;
		case 10:
			cy = v;
			break;
		// Other attributes are logged by name and not stored.
		default:
			DebugLog.log( MESSAGES[0] + a.name());
			break;
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		
		if( cx != null)
		{
			cx.release();
			cx = null;
		}
		
		if( cy != null)
		{
			cy.release();
			cy = null;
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
