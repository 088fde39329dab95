/*
 * One shared instance, ref, stands for every unallocated variable; the private constructor allows
 * no other.
 */
package fr.pcsoft.wdjava.core;

/**
 * A variable that is declared and not yet allocated.
 */
public final class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}
}
