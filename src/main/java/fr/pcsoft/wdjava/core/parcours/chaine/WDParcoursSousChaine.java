/*
 * Splits the source string once, when the loop is created, and hands out one piece per
 * testParcours call by writing it into the caller's loop variable.
 */
package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * FOR EACH substring of a string, cut at a separator: the loop variable takes each piece.
 */
public class WDParcoursSousChaine implements IWDParcours
{
	private final WDObjet variable;
	private final String[] morceaux;
	private int position = -1;

	private WDParcoursSousChaine(WDObjet variable, String source, String separateur)
	{
		this.variable = variable;
		// The separator is quoted so it matches literally, and limit -1 keeps empty pieces: "a;;b"
		// split at ";" gives "a", "", "b". An empty source gives no pieces at all, not one empty
		// piece.
		this.morceaux = source.isEmpty() ? new String[0] : source.split(java.util.regex.Pattern.quote(separateur), -1);
	}

	public static IWDParcours pourTout(WDObjet variable, WDObjet position, WDObjet compteur, WDObjet source, String separateur, int options)
	{
		return new WDParcoursSousChaine(variable, source.getString(), separateur);
	}

	@Override
	public boolean testParcours()
	{
		// position starts at -1, so the first call lands on piece 0.
		if (++position < morceaux.length)
		{
			variable.setValeur(morceaux[position]);
			return true;
		}
		return false;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return variable;
	}

	@Override
	public void finParcours()
	{
	}
}
