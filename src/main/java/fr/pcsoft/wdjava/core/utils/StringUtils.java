package fr.pcsoft.wdjava.core.utils;

import java.text.Normalizer;
import java.util.Locale;

public class StringUtils
{
	public static final boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static final boolean isNullOrEmpty(String s)
	{
		return isEmpty(s);
	}

	/**
	 * Removes the accents of a string (é gives e).
	 */
	public static final String normalize(String s)
	{
		if (isEmpty(s))
		{
			return s;
		}
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/**
	 * A name compared with neither case nor accents.
	 */
	public static final String normalizeName(String s)
	{
		return s == null ? "" : normalize(s).toLowerCase(Locale.ROOT);
	}

	/**
	 * Replaces every occurrence of a literal; an empty one leaves the string as it is.
	 */
	public static final String replace(String s, String from, String to)
	{
		if (isEmpty(s) || isEmpty(from))
		{
			return s;
		}
		return s.replace(from, to == null ? "" : to);
	}

	/**
	 * Replaces %1, %2... with the given values.
	 */
	public static final String format(String pattern, String[] values)
	{
		String result = pattern == null ? "" : pattern;
		for (int i = values.length; i >= 1; i--)
		{
			result = replace(result, "%" + i, values[i - 1]);
		}
		return result;
	}

	/**
	 * A mask with * and ? as a regular expression.
	 */
	public static final String wildcardToRegex(String mask, boolean wholeString)
	{
		StringBuilder regex = new StringBuilder(wholeString ? "^" : "");
		for (char c : mask.toCharArray())
		{
			if (c == '*')
			{
				regex.append(".*");
			}
			else if (c == '?')
			{
				regex.append('.');
			}
			else
			{
				regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
			}
		}
		return regex.append(wholeString ? "$" : "").toString();
	}
}
