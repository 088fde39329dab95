/*
 * Turns a compact digit string into a short date, or a short date and time, formatted for the
 * default locale.
 */
package fr.pcsoft.wdjava.ui.mask;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Valeur affichée sans masque : la date (AAAAMMJJ), suivie ou non de l'heure (HHMMSSmmm),
 * au format court de la langue du système.
 */
class DateTimeValue
{
	public String format(String value)
	{
		// Anything shorter than 8 characters gives an empty string. A non-digit inside a field
		// that is read throws NumberFormatException.
		if (value.length() < 8)
		{
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes every field first, so the current time and milliseconds never leak into
		// the result.
		calendar.clear();
		// Calendar months start at 0, hence the minus one: MM of 03 becomes month index 2.
		calendar.set(Integer.parseInt(value.substring(0, 4)), Integer.parseInt(value.substring(4, 6)) - 1,
			Integer.parseInt(value.substring(6, 8)));
		// Values of 8 to 13 characters give the date alone. Characters after the seconds are never
		// read.
		if (value.length() < 14)
		{
			return DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
		}
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(value.substring(8, 10)));
		calendar.set(Calendar.MINUTE, Integer.parseInt(value.substring(10, 12)));
		calendar.set(Calendar.SECOND, Integer.parseInt(value.substring(12, 14)));
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(calendar.getTime());
	}
}
