/*
 * Formats the current date and time as a 17-character string of digits. Locale.ROOT keeps ASCII
 * digits whatever the device locale, and the fixed width makes the strings sort as text in time
 * order.
 */
package fr.pcsoft.wdjava.api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIDate
{
	/**
	 * The system date and time to the millisecond, digits only (YYYYMMDDHHMMSSmmm).
	 */
	public static WDObjet dateHeureSys()
	{
		return new WDChaineU(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(new Date()));
	}
}
