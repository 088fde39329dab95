/*
 * Cursor over one attribute string. Each read scans from position and advances past what it
 * accepts, and it signals absence with NaN, null or Integer.MIN_VALUE without moving. Only
 * skipComma, readCommand, readOptionalFloat and readIdentifier skip blanks; all other reads expect
 * the cursor already on the token. setInput rewinds and marks the instance taken, and release
 * frees it, so one instance can serve successive strings.
 */
package fr.pcsoft.wdjava.ui.shape.path;

/**
 * Lecteur des valeurs d'attributs : nombres, drapeaux, longueurs, noms et commandes de tracé.<br>
 * Il est pris dès qu'on lui donne un texte et redevient libre quand on le rend.
 */
final class SvgTokenizer implements Releasable
{
	/**
	 * Valeur retournée quand aucun entier n'a pu être lu.
	 */
	private static final int NO_VALUE = Integer.MIN_VALUE;

	private String input;
	/**
	 * Cached input length; every bounds check compares against it.
	 */
	private int length;
	private int position;
	/**
	 * Set by setInput and cleared by release; the reads never test it.
	 */
	private boolean taken;

	SvgTokenizer( String s)
	{
		setInput( s);
	}

	final void setInput( String s)
	{
		input = s;
		// A null string throws NullPointerException here.
		length = s.length();
		position = 0;
		taken = true;
	}

	/**
	 * Indique si le lecteur est pris (donné et pas encore rendu).
	 */
	final boolean isTaken()
	{
		return taken;
	}

	@Override
	public void release()
	{
		taken = false;
	}

	final boolean isAtEnd()
	{
		return position >= length;
	}

	private static boolean isWsp( char c)
	{
		// Only space, tab, LF and CR count; form feed and other Unicode blanks stop skipping.
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}

	private boolean isDigitAt( int i)
	{
		return i < length && input.charAt( i) >= '0' && input.charAt( i) <= '9';
	}

	final void skipWsp()
	{
		while( position < length && isWsp( input.charAt( position)))
		{
			++position;
		}
	}

	/**
	 * Saute les blancs et une éventuelle virgule ; indique si une virgule a été lue.
	 */
	final boolean skipComma()
	{
		skipWsp();
		if( consumeChar( ','))
		{
			skipWsp();
			return true;
		}
		return false;
	}

	final boolean consumeChar( char c)
	{
		if( position < length && input.charAt( position) == c)
		{
			++position;
			return true;
		}
		return false;
	}

	/**
	 * Indique si le caractère suivant est une lettre (une commande de tracé).
	 */
	final boolean isCommandNext()
	{
		// Any Unicode letter counts, including 'e' and 'E'.
		return position < length && Character.isLetter( input.charAt( position));
	}

	/**
	 * Lit la commande suivante ; -1 en fin de texte.
	 */
	final int readCommand()
	{
		skipWsp();
		// Returns the char widened to int, so -1 can mark the end. The command is consumed.
		return position < length ? input.charAt( position++) : -1;
	}

	/**
	 * Lit un nombre (signe, partie entière, décimales, exposant) ; NaN s'il n'y en a pas.
	 */
	final float readFloat()
	{
		// Scans on a local index and sets position only on success, so a failed read consumes
		// nothing.
		int i = position;
		if( i < length && (input.charAt( i) == '+' || input.charAt( i) == '-'))
		{
			++i;
		}
		int start = i;
		while( isDigitAt( i))
		{
			++i;
		}
		// Digits may stand on either side of the point: "5.", ".5" and "5.5" all parse, while a
		// lone "." or sign does not.
		boolean digits = i > start;
		if( i < length && input.charAt( i) == '.')
		{
			start = ++i;
			while( isDigitAt( i))
			{
				++i;
			}
			digits |= i > start;
		}
		if( !digits)
		{
			return Float.NaN;
		}
		// The exponent is taken only if digits follow. With "2e" or "2e+" the e stays unread and 2
		// is returned.
		if( i < length && (input.charAt( i) == 'e' || input.charAt( i) == 'E'))
		{
			int e = i + 1;
			if( e < length && (input.charAt( e) == '+' || input.charAt( e) == '-'))
			{
				++e;
			}
			if( isDigitAt( e))
			{
				while( isDigitAt( e))
				{
					++e;
				}
				i = e;
			}
		}
		// Parses exactly the accepted span, sign included: "-1.5e2,3" gives -150 and stops at the
		// comma, and "1.2.3" gives 1.2 with ".3" left for the next read.
		float value = Float.parseFloat( input.substring( position, i));
		position = i;
		return value;
	}

	/**
	 * Lit un nombre précédé d'une éventuelle virgule ; NaN, sans rien consommer, s'il n'y en a pas.
	 */
	final float readOptionalFloat()
	{
		// Saves position so that a missing number also undoes the comma and the blanks skipped
		// before it.
		int start = position;
		skipComma();
		float value = readFloat();
		if( Float.isNaN( value))
		{
			position = start;
		}
		return value;
	}

	/**
	 * Lit un drapeau (0 ou 1) ; Integer.MIN_VALUE s'il n'y en a pas.
	 */
	final int readFlag()
	{
		// Reads a single character with no blank skipping, so "10" yields 1 and then 0 on two
		// calls.
		if( consumeChar( '0'))
		{
			return 0;
		}
		if( consumeChar( '1'))
		{
			return 1;
		}
		return NO_VALUE;
	}

	/**
	 * Lit un entier signé ; Integer.MIN_VALUE s'il n'y en a pas.
	 */
	final int readInt()
	{
		int i = position;
		if( i < length && (input.charAt( i) == '+' || input.charAt( i) == '-'))
		{
			++i;
		}
		int start = i;
		while( isDigitAt( i))
		{
			++i;
		}
		if( i == start)
		{
			return NO_VALUE;
		}
		// Values beyond the int range, such as 3000000000, make parseInt throw
		// NumberFormatException.
		int value = Integer.parseInt( input.substring( position, i));
		position = i;
		return value;
	}

	/**
	 * Lit une longueur : un nombre suivi d'une éventuelle unité (px par défaut) ; null s'il n'y a pas de nombre.
	 */
	final PathArgument readLength()
	{
		float value = readFloat();
		if( Float.isNaN( value))
		{
			return null;
		}
		// '%' is tested first because percent has no two-letter suffix.
		if( consumeChar( '%'))
		{
			return new PathArgument( value, SvgLengthUnit.percent);
		}
		// Needs two characters left: in "5m" the m stays unread and px is assumed.
		if( position + 2 <= length)
		{
			String name = input.substring( position, position + 2);
			// The match is case-sensitive, so "5PX" gives px with "PX" left unread.
			for( SvgLengthUnit unit : SvgLengthUnit.values())
			{
				if( unit.name().equals( name))
				{
					position += 2;
					return new PathArgument( value, unit);
				}
			}
		}
		return new PathArgument( value, SvgLengthUnit.px);
	}

	/**
	 * Lit les caractères jusqu'au caractère donné ou à un blanc ; null s'il n'y en a aucun.
	 */
	final String readUntil( char terminator)
	{
		int start = position;
		// Stops before the terminator or a blank without consuming it: "abc)" with ')' gives "abc"
		// and leaves position on ')'.
		while( position < length && input.charAt( position) != terminator && !isWsp( input.charAt( position)))
		{
			++position;
		}
		return position > start ? input.substring( start, position) : null;
	}

	/**
	 * Lit un nom entre apostrophes ou guillemets et le retourne sans eux ; null s'il n'y en a pas.
	 */
	final String readName()
	{
		if( position >= length)
		{
			return null;
		}
		char quote = input.charAt( position);
		if( quote != '\'' && quote != '"')
		{
			return null;
		}
		// No escapes are handled, so the first matching quote ends the name. An unclosed quote
		// gives null and consumes nothing.
		int end = input.indexOf( quote, position + 1);
		if( end < 0)
		{
			return null;
		}
		String name = input.substring( position + 1, end);
		position = end + 1;
		return name;
	}

	/**
	 * Lit le nom d'une fonction et sa parenthèse ouvrante ; null, sans rien consommer, s'il n'y en a pas.
	 */
	final String readIdentifier()
	{
		int start = position;
		while( position < length && Character.isLetter( input.charAt( position)))
		{
			++position;
		}
		int end = position;
		// Blanks may separate the name from '(': "url (" gives "url" with the cursor past the
		// parenthesis.
		skipWsp();
		if( end > start && consumeChar( '('))
		{
			return input.substring( start, end);
		}
		// The rewind also undoes the blanks skipped when no '(' follows.
		position = start;
		return null;
	}

	/**
	 * Retourne le reste du texte et le consomme.
	 */
	final String readRemaining()
	{
		// At the end this gives an empty string, never null.
		String rest = input.substring( position);
		position = length;
		return rest;
	}
}
