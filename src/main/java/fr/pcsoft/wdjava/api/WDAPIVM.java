/*
 * Answers runtime questions: the simulator check is a constant false, and multitache pauses or
 * yields the calling thread.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class WDAPIVM
{
	/**
	 * The application runs on a device, not in the simulator.
	 */
	public static WDObjet enModeSimulateur()
	{
		return new WDBooleen(false);
	}

	/**
	 * Lets other work go on: a negative value gives way once, else waits that many hundredths of
	 * a second.
	 */
	public static void multitache(WDEntier4 duree)
	{
		try
		{
			if (duree.getInt() < 0)
			{
				Thread.yield();
			}
			else
			{
				// A value of 50 sleeps 500 ms; the long multiplier keeps large values from
				// overflowing int.
				Thread.sleep(duree.getInt() * 10L);
			}
		}
		catch (InterruptedException e)
		{
			// Restoring the interrupt flag lets callers still see the interruption after the wait
			// ends early.
			Thread.currentThread().interrupt();
		}
	}
}
