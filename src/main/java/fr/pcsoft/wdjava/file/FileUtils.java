/*
 * Turns paths written with backslashes into forward-slash paths and File objects.
 */
package fr.pcsoft.wdjava.file;

import java.io.File;

public class FileUtils
{
	public static final File toFile(String path)
	{
		return new File(normalizePath(path));
	}

	public static final String normalizePath(String path)
	{
		return path.replace('\\', '/');
	}

	/**
	 * A part of a path: 12 is the file name with its extension.
	 */
	public static final String extractPathPart(String path, int part)
	{
		String p = normalizePath(path);
		// For part 12 the text after the last slash is kept, so "a\b\c.txt" gives "c.txt"; with no
		// slash, lastIndexOf gives -1 and the whole path is kept.
		return part == 12 ? p.substring(p.lastIndexOf('/') + 1) : p;
	}

	public static final File getFile(String path)
	{
		return toFile(path);
	}
}
