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
		String name = fileName.replace('\\', '/');
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		if (dot > 0)
		{
			name = name.substring(0, dot);
		}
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
}
