/*
 * Base class of every language value. Subclasses override getString and the String form of
 * setValeur, and the booleans, integers, operators and properties are all derived from those two.
 * A subclass that overrides only those two therefore gets working conversions.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * A value of the language. Each type keeps its value in its own form and converts it on reading;
 * the operators read both sides as strings unless a type knows better.
 */
public abstract class WDObjet
{
	public String getString()
	{
		return "";
	}

	public boolean getBoolean()
	{
		String s = getString().trim();
		// Empty, "0" and "false" in any case read as false, while "no" or "0.0" read as true.
		return !s.isEmpty() && !s.equals("0") && !s.equalsIgnoreCase("false");
	}

	public int getInt()
	{
		try
		{
			// Parsing as a double accepts "3.9" and truncates toward zero to 3, and "-3.9" gives
			// -3. Text that is not a number gives 0, and values beyond int range clamp to its
			// limits.
			return (int) Double.parseDouble(getString().trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * The value itself: an indirection (an attribute, a control) gives the value it holds.
	 */
	public WDObjet getValeur()
	{
		return this;
	}

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	public void setValeur(WDObjet valeur)
	{
		// A null value is stored as an empty string.
		setValeur(valeur == null ? "" : valeur.getString());
	}

	/**
	 * The base class stores nothing, so every setValeur overload does nothing unless a subclass
	 * overrides this one.
	 */
	public void setValeur(String valeur)
	{
	}

	public void setValeur(int valeur)
	{
		setValeur(String.valueOf(valeur));
	}

	public void setValeur(boolean valeur)
	{
		// Booleans are stored as "1" or "0", which getBoolean reads back as the same value.
		setValeur(valeur ? "1" : "0");
	}

	public WDObjet getProp(EWDPropriete propriete)
	{
		// Only PROP_VALEUR is known here: any other property reads as an empty string, and setProp
		// ignores it.
		return propriete == EWDPropriete.PROP_VALEUR ? getValeur() : new WDChaineU("");
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_VALEUR)
		{
			setValeur(valeur);
		}
	}

	public WDObjet opPlus(String s)
	{
		return new WDChaineU(getString() + s);
	}

	public WDObjet opPlus(WDObjet o)
	{
		return opPlus(o == null ? "" : o.getString());
	}

	public boolean opEgal(String s)
	{
		return getString().equals(s);
	}

	public boolean opEgal(boolean b)
	{
		return getBoolean() == b;
	}

	public boolean opDiff(String s)
	{
		return !opEgal(s);
	}

	public boolean opSupEgal(int n)
	{
		return getInt() >= n;
	}

	public void opInc()
	{
		// Goes through the string form, so "2.7" becomes 3 and "abc" becomes 1.
		setValeur(getInt() + 1);
	}

	@Override
	public String toString()
	{
		return getString();
	}

	/**
	 * The element at an index: a simple value has none.
	 */
	public WDObjet get(int indice)
	{
		return null;
	}

	public boolean isValeurNull()
	{
		return false;
	}

	public boolean isNumerique()
	{
		return false;
	}

	/**
	 * An object of the application's code (a window, a control): false for a value.
	 */
	public boolean isObjetAPCode()
	{
		return false;
	}
}
