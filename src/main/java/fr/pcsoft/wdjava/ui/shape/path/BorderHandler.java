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
	
	PathArgument leftHandler;
	PathArgument rightHandler;
	PathArgument topHandler;
	PathArgument bottomHandler;
	PathArgument outerHandler;
	PathArgument innerHandler;
	
	/**
	 * Décode une chaîne chiffrée.
	 */
	private static String decode( char[] chars)
	{
		int length = chars.length;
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
	public void setHandler( PathAttribute attr, PathArgument value) throws PathException
	{
		switch( StyleMaps.attributeMap[attr.ordinal()])
		{
		case 1:
			rightHandler = value;
			break;
		case 5:
			leftHandler = value;
			if( value.floatValue() < 0)
			{
				throw new PathException( MESSAGES[2]);
			}
			break;
		case 6:
			bottomHandler = value;
			if( value.floatValue() < 0)
			{
				throw new PathException( MESSAGES[1]);
			}
			break;
		case 7:
			topHandler = value;
			if( value.floatValue() < 0)
			{
				throw new PathException( MESSAGES[0]);
			}
			break;
		case 8:
			outerHandler = value;
			if( value.floatValue() < 0)
			{
				throw new PathException( MESSAGES[0]);
			}
			break;
		case 2:
			innerHandler = value;
			break;
		default:
			DebugLog.log( MESSAGES[3] + attr.name());
			break;
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		if( rightHandler != null)
		{
			rightHandler.release();
			rightHandler = null;
		}
		
		if( innerHandler != null)
		{
			innerHandler.release();
			innerHandler = null;
		}
		
		if( leftHandler != null)
		{
			leftHandler.release();
			leftHandler = null;
		}
		
		if( bottomHandler != null)
		{
			bottomHandler.release();
			bottomHandler = null;
		}
		
		if( topHandler != null)
		{
			topHandler.release();
			topHandler = null;
		}
		
		if( outerHandler != null)
		{
			outerHandler.release();
			outerHandler = null;
		}
	}
}
