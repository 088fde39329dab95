/*
 * Every lookup returns the default passed in, whatever the build type or the name.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Settings of the application by build type. A deployed application carries none of its own, so
 * each one gives its default value.
 */
public class ApplicationSettings
{
	public static String getSetting(BuildType type, String name, String defaultValue)
	{
		return defaultValue;
	}
}
