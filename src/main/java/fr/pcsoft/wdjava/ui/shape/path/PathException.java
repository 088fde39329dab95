package fr.pcsoft.wdjava.ui.shape.path;

import org.xml.sax.SAXException;

/**
 * Classe utilisée pour être informé des erreurs de définition des informations sur les chemins.
 */
public final class PathException extends SAXException
{
	public PathException( String message)
	{
		super(message);
	}
}
