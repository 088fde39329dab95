/*
 * Holds the single build type that ApplicationSettings.getSetting takes.
 */
package fr.pcsoft.wdjava.core.application;

public enum BuildType
{
	BUILD
}
