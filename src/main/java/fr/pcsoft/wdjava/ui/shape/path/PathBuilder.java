package fr.pcsoft.wdjava.ui.shape.path;

import android.graphics.Path;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class PathBuilder extends PathListener
{
	/**
	 * Commandes de déplacements
	 */
	public static final char MOVE_TO = 'M',
			MOVE_REL = 'm';
	
	/**
	 * commandes de tracés.
	 */
	public static final char LINE_TO = 'L',LINE_REL = 'l',H_TO = 'H',H_REL = 'h',V_TO = 'V',V_REL = 'v';
						
	/**
	 * Commande de tracé d'une courbe quadratique
	 */
	public static final char QUAD_TO = 'Q',QUAD_REL = 'q', SMOOTH_QUAD_TO = 'T',SMOOTH_QUAD_REL = 't';
	
	/**
	 * Commande de tracé d'une courbe cubique
	 */
	public static final char CUBIC_TO = 'C',CUBIC_REL = 'c',SMOOTH_CUBIC_TO = 'S',SMOOTH_CUBIC_REL = 's';
	
	/**
	 * Commandes de fermeture du tracé.
	 */
	public static final char CLOSE_PATH = 'Z',CLOSE_REL = 'z';
	
	/**
	 * Commande de tracé d'un arc
	 */
	public static final char ARC_TO = 'A',ARC_REL = 'a';
	
	private static final String[] MESSAGES = 
	{
			decode( toChars( "")),
			decode( toChars( ""))
	};
	
	/**
	 * Variable pour stocker le résultat de la lecture des commandes de déplacement.
	 */
	private Path path = null;
	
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
				key = 104;
				break;
			case 1:
				key = 112;
				break;
			case 2:
				key = 5;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 7;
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
			chars[0] ^= 7;
		}
		return chars;
	}
	
	@Override
	public void setValue( PathAttribute a, float v) throws PathException
	{
		if( PathAttribute.pathLength != a)
		{
			DebugLog.log( MESSAGES[0] + a.name());
		}
		else if( v < 0)
		{
			throw new PathException( MESSAGES[1]);
		}
	}
	
	@Override
	public void setPath( PathAttribute a, Path v) throws PathException
	{
		if( a == PathAttribute.d)
		{
			path = v;
		}
		else
		{
			DebugLog.log( MESSAGES[0] + a.name());
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		path = null;
	}

	/**
	 * Retourne le résultat de la lecture des commandes de déplacement.
	 */
	public final Path getPath()
	{
		return path;
	}
}
