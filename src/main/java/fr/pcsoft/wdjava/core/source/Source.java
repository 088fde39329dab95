package fr.pcsoft.wdjava.core.source;

/**
 * Where an error comes from.
 */
public interface Source
{
}
