/*
 * A time of day kept as separate int fields plus a free AM/PM label. The text getters zero-pad
 * each field, so 9:05:07 with 42 ms gives "090507042".
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Une heure : heures, minutes, secondes, millièmes et la marque AM/PM de l'affichage sur 12 heures.
 * Sa chaîne est HHMMSSmmm. Minuit par défaut.
 */
public class WDHeure
{
	private int heure = 0;
	private int minute = 0;
	private int seconde = 0;
	private int milliseconde = 0;
	private String amPm = "";

	public WDHeure()
	{
	}

	/**
	 * L'heure d'une chaîne HMMSS ou HHMMSS (secondes et minutes lues depuis la fin) ; une heure qui
	 * n'existe pas est refusée.
	 */
	public WDHeure(String valeur)
	{
		int n = valeur.length();
		// The last four characters are the minutes and seconds, and everything before them is the
		// hour. So "93015" and "093015" both give 9, 30 and 15, and milliseconds stay 0.
		heure = Integer.parseInt(valeur.substring(0, n - 4));
		minute = Integer.parseInt(valeur.substring(n - 4, n - 2));
		seconde = Integer.parseInt(valeur.substring(n - 2));
		if (heure > 23 || minute > 59 || seconde > 59)
		{
			throw new IllegalArgumentException(valeur);
		}
	}

	public void setHour(int heure)
	{
		this.heure = heure;
	}

	public void setMinute(int minute)
	{
		this.minute = minute;
	}

	public void setSecond(int seconde)
	{
		this.seconde = seconde;
	}

	public void setMillisecond(int milliseconde)
	{
		this.milliseconde = milliseconde;
	}

	public void setAmPm(String amPm)
	{
		// The label is stored apart from heure and is not part of getString.
		this.amPm = amPm;
	}

	public String getAmPm()
	{
		return amPm;
	}

	public String getHourText()
	{
		return String.format("%02d", heure);
	}

	public String getMinuteText()
	{
		return String.format("%02d", minute);
	}

	public String getSecondText()
	{
		return String.format("%02d", seconde);
	}

	public String getMillisecondText()
	{
		// Milliseconds take three digits, so getString is nine characters long while every field
		// is within range.
		return String.format("%03d", milliseconde);
	}

	public String getString()
	{
		return getHourText() + getMinuteText() + getSecondText() + getMillisecondText();
	}
}
