package fr.pcsoft.wdjava.ui.shape.path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class StrokeHandler extends PathListener
{
	private static final String[] MESSAGES = 
	{
			decode( toChars( "")),
			decode( toChars( ""))
	};
	
	PathArgument primaryHandler;
	PathArgument tertiaryHandler;
	PathArgument secondaryHandler;
	PathArgument quaternaryHandler;
	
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
	public void setHandler( PathAttribute a, PathArgument v) throws PathException
	{
		switch( StyleMaps.attributeMap[a.ordinal()])
		{
		case 7:
			primaryHandler = v;
			if( v.floatValue() < 0)
			{
				throw new PathException( MESSAGES[1]);
			}
			break;
		case 9:
			quaternaryHandler = v;
		break;
		case 8:
			secondaryHandler = v;
			if( v.floatValue() < 0)
			{
				throw new PathException( MESSAGES[1]);
			}
		break;
		case 10:
			tertiaryHandler = v;
			break;
		default:
			DebugLog.log( MESSAGES[0] + a.name());
			break;
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		
		if( quaternaryHandler != null)
		{
			quaternaryHandler.release();
			quaternaryHandler = null;
		}
		
		if( tertiaryHandler != null)
		{
			tertiaryHandler.release();
			tertiaryHandler = null;
		}
		
		if( primaryHandler != null)
		{
			primaryHandler.release();
			primaryHandler = null;
		}
		
		if( secondaryHandler != null)
		{
			secondaryHandler.release();
			secondaryHandler = null;
		}
	}
}
