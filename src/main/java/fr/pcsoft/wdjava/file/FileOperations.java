/*
 * Copies one file onto another in blocks, through streams opened on the paths that FileUtils
 * builds. Any I/O failure becomes a WDFileException named after the destination.
 */
package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import fr.pcsoft.wdjava.core.utils.StreamUtils;

public class FileOperations
{
	/**
	 * Copie un fichier par blocs de tailleTampon octets (8192 si 0). Sans ecraser, une destination
	 * existante est une erreur ; avec conserverDate, la copie garde la date de l'original.
	 */
	public static void copy(String source, String destination, int tailleTampon, boolean ecraser, boolean conserverDate) throws WDFileException
	{
		File fichierSource = FileUtils.getFile(source);
		File fichierDestination = FileUtils.getFile(destination);
		// The check comes before any stream opens, so a refused copy leaves the existing
		// destination untouched.
		if (!ecraser && fichierDestination.exists())
		{
			throw new WDFileException(destination);
		}
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = new FileInputStream(fichierSource);
			out = new FileOutputStream(fichierDestination);
			// A size of zero or less falls back to 8192 bytes; a size of 4096 copies in 4096-byte
			// blocks.
			byte[] tampon = new byte[tailleTampon > 0 ? tailleTampon : 8192];
			int lus;
			// read returns -1 only at the end of the source, so the last short block is written
			// with its own count.
			while ((lus = in.read(tampon)) >= 0)
			{
				out.write(tampon, 0, lus);
			}
		}
		catch (IOException e)
		{
			throw new WDFileException(destination, e.getMessage());
		}
		finally
		{
			// Both streams are closed even after a failure; out is still null if opening the
			// source threw.
			StreamUtils.closeQuietly(in);
			StreamUtils.closeQuietly(out);
		}
		// Reached only after a full copy, since every failure above throws first.
		if (conserverDate)
		{
			fichierDestination.setLastModified(fichierSource.lastModified());
		}
	}
}
