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
}
