/*
 * String helpers for the runtime. Most return null or empty input unchanged, and comparisons,
 * names and substitutions build on normalize for accents and on replace for literal text.
 */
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
		// NFD splits "é" into "e" plus a combining mark, and \p{M} deletes every such mark.
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/**
	 * A name compared with neither case nor accents.
	 */
	public static final String normalizeName(String s)
	{
		// Lower-cases with Locale.ROOT so the result does not depend on the device language.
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
		// Goes from the highest index down so that %1 does not eat the start of %10: with ten
		// values, %10 is replaced before %1.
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
				// Every other character is quoted, so a dot in the mask matches only a dot.
				// Without wholeString, the pattern may match inside a longer string.
				regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
			}
		}
		return regex.append(wholeString ? "$" : "").toString();
	}

	/**
	 * Replaces every match of a regular expression ($1... name its groups).
	 */
	public static final String substitute(String s, String regex, String replacement)
	{
		if (isEmpty(s))
		{
			return s;
		}
		// replaceAll reads regex as a Java pattern, and reads $ or \ in the replacement as group
		// references or escapes.
		return s.replaceAll(regex, replacement);
	}

	/**
	 * The check digit (Luhn) that completes the digits of a string.
	 */
	public static final String computeSuffix(String s)
	{
		int sum = 0;
		// The rightmost digit is doubled first because the result will follow it. Non-digits are
		// skipped and do not toggle the doubling. For example, "7992739871" sums to 67, which
		// gives 3.
		boolean doubled = true;
		for (int i = s.length() - 1; i >= 0; i--)
		{
			char c = s.charAt(i);
			if (c < '0' || c > '9')
			{
				continue;
			}
			int digit = c - '0';
			if (doubled)
			{
				digit *= 2;
				if (digit > 9)
				{
					digit -= 9;
				}
			}
			sum += digit;
			doubled = !doubled;
		}
		// The outer % 10 turns a sum that is already a multiple of 10 into 0 instead of 10.
		return String.valueOf((10 - sum % 10) % 10);
	}

	/**
	 * First letter upper case, the others lower case.
	 */
	public static final String toDisplayCase(String s)
	{
		if (isEmpty(s))
		{
			return s;
		}
		return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
	}

	/**
	 * Appends the padding on the right until the string has the given length.
	 */
	public static final String padToLength(String s, int length, String padding)
	{
		if (isEmpty(padding))
		{
			return s;
		}
		StringBuilder result = new StringBuilder(s);
		while (result.length() < length)
		{
			result.append(padding);
		}
		// The padding is appended whole and then cut: "ab" padded to 5 with "xy" becomes "abxyxy",
		// then "abxyx". A string that is already longer is returned whole.
		return result.substring(0, Math.max(s.length(), length));
	}

	/**
	 * Replaces %1, %2... of a template with the given values.
	 */
	public static final String replaceParams(String template, String[] params)
	{
		return format(template, params);
	}

	/**
	 * Compares two strings: option 4 ignores the case, option 16 the accents.
	 */
	public static final int compare(String s1, String s2, int options)
	{
		String a = s1 == null ? "" : s1;
		String b = s2 == null ? "" : s2;
		// Accents are removed before the case rule applies, so with options 20 "Été" and "ete"
		// compare equal.
		if ((options & 16) != 0)
		{
			a = normalize(a);
			b = normalize(b);
		}
		return (options & 4) != 0 ? a.compareToIgnoreCase(b) : a.compareTo(b);
	}

	/**
	 * Bytes encoded in Base64.
	 */
	public static final byte[] encode(byte[] data)
	{
		// NO_WRAP writes no line breaks into the output.
		return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
	}

	/**
	 * Bytes decoded from Base64.
	 */
	public static final byte[] decode(byte[] data)
	{
		return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
	}
}
