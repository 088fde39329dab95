/*
 * A calendar date kept as three plain ints, with the month counted from 1 to 12 while Calendar
 * counts from 0. The text getters zero-pad each part, and day and month names come from the
 * default locale's DateFormatSymbols.
 */
package fr.pcsoft.wdjava.core.types;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Une date : année, mois (1 à 12) et jour. Sa chaîne est AAAAMMJJ.
 */
public class WDDate
{
	private int annee;
	private int mois;
	private int jour;

	/**
	 * La date du jour.
	 */
	public WDDate()
	{
		Calendar calendar = Calendar.getInstance();
		annee = calendar.get(Calendar.YEAR);
		// Calendar months run from 0 to 11, hence the + 1.
		mois = calendar.get(Calendar.MONTH) + 1;
		jour = calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * La date d'une chaîne AAAAMMJJ ; une date qui n'existe pas est refusée.
	 */
	public WDDate(String valeur)
	{
		annee = Integer.parseInt(valeur.substring(0, 4));
		mois = Integer.parseInt(valeur.substring(4, 6));
		jour = Integer.parseInt(valeur.substring(6, 8));
		// Rejects a month outside 1 to 12, or a day past the month's last day. For example, day 31
		// of month 04 fails because getActualMaximum gives 30 for that month.
		if (valeur.length() != 8 || mois < 1 || mois > 12 || jour < 1 || jour > getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH))
		{
			throw new IllegalArgumentException(valeur);
		}
	}

	public void setYear(int annee)
	{
		// The setters store their value as given. getCalendar clamps the day only when a day name
		// is asked for.
		this.annee = annee;
	}

	public void setMonth(int mois)
	{
		this.mois = mois;
	}

	public void setDay(int jour)
	{
		this.jour = jour;
	}

	public String getYearText()
	{
		return String.format("%04d", annee);
	}

	public String getMonthText()
	{
		return String.format("%02d", mois);
	}

	public String getDayText()
	{
		return String.format("%02d", jour);
	}

	public String getString()
	{
		return getYearText() + getMonthText() + getDayText();
	}

	public String getDayName()
	{
		// getWeekdays is indexed by Calendar's DAY_OF_WEEK, which is 1 for Sunday, so no shift is
		// needed.
		return new DateFormatSymbols().getWeekdays()[getCalendar().get(Calendar.DAY_OF_WEEK)];
	}

	public String getShortDayName()
	{
		return new DateFormatSymbols().getShortWeekdays()[getCalendar().get(Calendar.DAY_OF_WEEK)];
	}

	public String getMonthName()
	{
		// The months array is indexed from 0, hence mois - 1.
		return new DateFormatSymbols().getMonths()[mois - 1];
	}

	public String getShortMonthName()
	{
		return new DateFormatSymbols().getShortMonths()[mois - 1];
	}

	private Calendar getCalendar()
	{
		Calendar calendar = Calendar.getInstance();
		// clear drops the time of day and other fields, so only the date set below counts.
		calendar.clear();
		calendar.set(annee, mois - 1, 1);
		// The day is set after the month so it can be clamped to the month's length: day 31 with
		// month 2 gives the 28th or 29th.
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(jour, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return calendar;
	}
}
