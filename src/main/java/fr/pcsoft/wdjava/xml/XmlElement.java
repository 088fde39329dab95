package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.ExceptionBase;

/**
 * Exception XML.
 */
public class XmlElement extends ExceptionBase {


	/**
	 * Constructeur de la classe
	 * 
	 * @param _sMessage message
	 */
	public XmlElement( final String _sMessage ) {
		// Despite its name, this is an exception: the message goes unchanged to ExceptionBase.
		super(_sMessage);
	}

	
	/**
	 * Constructeur de la classe
	 * 
	 * @param _sMessage message
	 * @param _sDetail information de détail sur l'exception
	 */
	public XmlElement( final String _sMessage, final String _sDetail ) {
		// Detail goes to ExceptionBase alongside the message.
		super(_sMessage, _sDetail);
	}

}
