/*
 * Converts strings for resources and SQL. File names become resource names, digit strings become
 * numbers with fallback values, and compact dates and times get dashes and colons. Codes become
 * labels from MessageBundle. Every method is static and depends only on its argument.
 */
package fr.pcsoft.wdjava.core;

import java.util.Locale;

import fr.pcsoft.wdjava.core.utils.StringUtils;

public class ResourceNames
{
	/**
	 * The Android resource name of a file name: its base name without extension, lower case,
	 * with letters and digits only.
	 */
	public static final String toResourceName(String fileName)
	{
		// Backslashes become slashes first, so Windows paths lose their folders too: "dir\My
		// Photo.JPG" is cut to "My Photo", and the later steps turn the space into "_".
		String name = fileName.replace('\\', '/');
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		// The test is dot > 0 rather than dot >= 0, so ".hidden" keeps its whole name instead of
		// becoming empty.
		if (dot > 0)
		{
			name = name.substring(0, dot);
		}
		// Every character left outside a to z, 0 to 9 and underscore becomes "_".
		return StringUtils.normalize(name).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
	}

	/**
	 * A font weight written in digits (400, 700...); -1 when the text is not a whole number.
	 */
	public static final int parseWeight(String weight)
	{
		try
		{
			return Integer.parseInt(weight.trim());
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	/**
	 * A date AAAAMMJJ written AAAA-MM-JJ.
	 */
	public static final String toSqlDate(String value)
	{
		// Shorter input comes back unchanged; characters after the eighth are dropped, so
		// "12345678" gives "1234-56-78".
		if (value.length() < 8)
		{
			return value;
		}
		return value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6, 8);
	}

	/**
	 * A time HHMMSS written HH:MM:SS.
	 */
	public static final String toSqlTime(String value)
	{
		if (value.length() < 6)
		{
			return value;
		}
		return value.substring(0, 2) + ":" + value.substring(2, 4) + ":" + value.substring(4, 6);
	}

	/**
	 * A date and time AAAAMMJJHHMMSS written AAAA-MM-JJ HH:MM:SS.
	 */
	public static final String toSqlDateTime(String value)
	{
		// Longer input is split at character 8 and cut at 14: "12345678901234" gives "1234-56-78
		// 90:12:34".
		if (value.length() < 14)
		{
			return value;
		}
		return toSqlDate(value.substring(0, 8)) + " " + toSqlTime(value.substring(8, 14));
	}

	/**
	 * The bytes of a string, one per character.
	 */
	public static final byte[] toBytes(String s)
	{
		// ISO-8859-1 maps each char up to 0xFF to a single byte; other chars become "?".
		return s.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/**
	 * A whole number written in digits; 0 when the text is not one.
	 */
	public static final int toInt(String s)
	{
		try
		{
			// Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2" or a number out of
			// int range gives 0.
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * The label of an error code.
	 */
	public static final String getLabel(int code)
	{
		return fr.pcsoft.wdjava.core.ressources.messages.MessageBundle.getLabel(String.valueOf(code));
	}
}
