/*
 * Holds one shared settings object, created when the class loads; getProjectPath always returns
 * null, as for a deployed application.
 */
package fr.pcsoft.wdjava.project.settings;

import fr.pcsoft.wdjava.core.exception.SourceException;

/**
 * The project's settings; a deployed application has no project path.
 */
public class ProjectSettings
{
	private static final ProjectSettings instance = new ProjectSettings();

	public static ProjectSettings getInstance()
	{
		return instance;
	}

	public String getProjectPath() throws SourceException
	{
		return null;
	}
}
