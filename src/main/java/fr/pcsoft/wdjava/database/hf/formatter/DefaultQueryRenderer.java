/*
 * Implements DialectInterface on top of JdbcBaseDialect, but only a few operations produce text: a
 * terminator, a label, a column list built from a QueryRecord and a numbered clause fragment. The
 * other operations return null, 0 or false, and isSupported reports false. The constant fragments
 * are rebuilt into tokens at class load by decode and then prepareKey, and buildClause, getLabel
 * and getTerminator index into that array.
 */
package fr.pcsoft.wdjava.database.hf.formatter;

import fr.pcsoft.wdjava.database.hf.DialectInterface;
import fr.pcsoft.wdjava.database.hf.FieldDef;
import fr.pcsoft.wdjava.database.hf.QueryRecord;

public class DefaultQueryRenderer extends JdbcBaseDialect implements DialectInterface
{

	/**
	 * Indexes 0 to 3 are the pieces of buildClause, 4 is the label and 5 is the terminator.
	 */
	private final static String[] tokens = new String[]{
	                                                   prepareKey(decode("")),
	                                                   prepareKey(decode("")),
	                                                   prepareKey(decode("")),
	                                                   prepareKey(decode("")),
	                                                   prepareKey(decode("")),
	                                                   prepareKey(decode(""))};

	/**
	 * XORs each char in place with one of five values chosen by index mod 5; XOR reverses itself,
	 * and the result is interned.
	 */
	private static String prepareKey(final char[] buffer)
    {
      int s = buffer.length;
      for (int i = 0; s > i; ++i)
      {
        buffer[i] ^= ((i % 5) == 0) ? '\u005F'
            : (((i % 5) == 1) ? '\u0076'
                : (((i % 5) == 2) ? '\u004F'
                    : (((i % 5) == 3) ? (char) 0x16 : '\u0043')));
      }
      return (new String(buffer).intern());
    }

    /**
     * A one-character input gets an extra XOR on its only char; longer input is returned
     * unchanged.
     */
    private static char[] decode(final String encoded)
    {
      final char[] bytes = encoded.toCharArray();
      if (bytes.length < 2)
      {
        bytes[0] ^= 0x43;
      }
      return bytes;
    }

	public String getTerminator()
	{
		return tokens[5];
	}

	@Override
	public String describeRecord(final QueryRecord queryRecord)
	{
		// The output begins with a single space even when the record has no columns, so an empty
		// record yields " ".
		StringBuffer description = new StringBuffer(" ");

		int nbColumns = 0;
		// Column order follows the iteration order of the map returned by getColumns().
		for (String columnName : queryRecord.getColumns().keySet())
		{
			// The separator is added only from the second column on, so nothing comes before the
			// first column or after the last.
			if (nbColumns > 0)
			{
				description.append("");
			}
			description.append("").append(columnName).append(
					"");

			nbColumns++;
		}

		return description.toString();
	}

	/**
	 * Returns null for every field, whatever is passed in.
	 */
	@Override
	public String describeField(final String mappedField)
	{
		return null;
	}

	/**
	 * Joins, in fixed order, tokens[1], the field name, tokens[2], the alias, the operator, the
	 * value, tokens[3], the counter and tokens[0]. Alias, operator and value are appended with
	 * nothing between them, and a counter of 3 becomes the text "3".
	 */
	@Override
	public String buildClause(final String nameField,
	                             final String alias,
	                             final String operator,
	                             final String strValue,
	                             final int counter)
    {
      StringBuffer where = new StringBuffer("");

      where.append(tokens[1]).append(nameField).append(tokens[2])
          .append(alias).append(operator).append(strValue).append(tokens[3])
          .append(counter).append(tokens[0]);

      return where.toString();
    }

	/**
	 * Ignores all of its arguments and returns null.
	 */
	@Override
	public String buildRange(final String nameFrom,
	                            final String nameTo,
	                            final String aliasFrom,
	                            final String aliasTo,
	                            final long valFrom,
	                            final long valTo,
	                            final String strTo,
	                            final boolean isStr)
	{
		return null;
	}

	@Override
	public boolean isRequired(final QueryRecord queryRecord, final FieldDef cfg)
	{
		return false;
	}

	@Override
	public String getColumnAlias(final QueryRecord queryRecord, final FieldDef cfg)
	{
		return null;
	}

	@Override
	public String[] getKeyNames(final QueryRecord queryRecord)
	{
		return null;
	}

	@Override
	public long getColumnSize(final QueryRecord queryRecord, final FieldDef cfg)
	{
		return 0;
	}

	@Override
	public String getLabel()
	{
		return tokens[4];
	}

	/**
	 * Reports this dialect as unavailable; getRank below gives it rank 0.
	 */
	@Override
	public boolean isSupported()
    {
      return false;
    }

    @Override
    public int getRank()
    {
      return 0;
    }

}
