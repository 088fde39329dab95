package fr.pcsoft.wdjava.ui.shape.path;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.utils.FloatArray;

/**
 * Classe de convertion de la liste de points obtenus lors de la lecture d'un fichier XML.
 */
class PointsHandler extends PathListener
{
	private static final String MESSAGE = decode( toChars( ""));
	/**
	 * Variable pour stocker la liste de points du polygone.
	 */
	FloatArray points = new FloatArray( 8);
	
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
				key = 9;
				break;
			case 1:
				key = 4;
				break;
			case 2:
				key = 28;
				break;
			case 3:
				key = 49;
				break;
			default:
				key = 112;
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
			chars[0] ^= 0x70;
		}
		return chars;
	}
	
	@Override
	public void setValue( PathAttribute a, float v) throws PathException
	{
		if( a == PathAttribute.points)
		{
			points.add( v);
		}
		else
		{
			DebugLog.log( MESSAGE + a.name());
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		points = null; // on libère la liste d'éléments.
	}
	
}
