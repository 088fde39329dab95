package fr.pcsoft.wdjava.core.types;

/**
 * An Ansi string; this runtime keeps it in Unicode like WDChaineU.
 */
public class WDChaine extends WDChaineU
{
}
