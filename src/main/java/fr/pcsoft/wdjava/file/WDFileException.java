/*
 * Exception for file operations, built from a message and an optional detail, both handed to
 * ExceptionBase.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.ExceptionBase;

public class WDFileException extends ExceptionBase
{
	public WDFileException(String message)
	{
		super(message);
	}

	public WDFileException(String message, String detail)
	{
		super(message, detail);
	}
}
