/*
 * Reads single typed values from the current row of an Android Cursor by column name, and closes
 * cursors. Each reader resolves the name with getColumnIndex, which returns -1 for an unknown
 * column. In that case the reader logs one shared message and returns a default (0, "" or false)
 * instead of throwing.
 */
package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Help to manage SQLite Cursor
 *
 */
public class CursorHelper
{
  /**
   * Built once at class load and logged by every reader, so the log does not show which column was
   * missing.
   */
  private static final String missingColumnError = prepareKey(decode(""));

  /**
   * precondition : c != null
   */
  public static final long readLong(final Cursor c, final String columnName)
  {
    final int columnIndex = c.getColumnIndex(columnName);
    long result = 0;
    // A missing column returns 0, which callers cannot tell apart from a stored zero.
    if (columnIndex < 0)
    {
      DebugLog.log(missingColumnError);
    }
    else
    {
      result = c.getLong(columnIndex);
    }
    return result;
  }

  /**
   * Accepts null and already-closed cursors, so cleanup code can call it unconditionally.
   */
  public static final void closeCursor(final Cursor c)
  {
    if (null != c && !c.isClosed())
    {
      c.close();
    }
  }

  /**
   * precondition : c != null
   */
  public static final String readString(final Cursor c, final String columnName)
  {
    final int columnIndex = c.getColumnIndex(columnName);
    String result = "";
    if (columnIndex < 0)
    {
      DebugLog.log(missingColumnError);
    }
    else
    {
      result = c.getString(columnIndex);
    }
    return result;
  }

  /**
   * precondition : c != null
   */
  public static final boolean readBoolean(final Cursor c, final String columnName)
  {
    boolean result = false;

    final int columnIndex = c.getColumnIndex(columnName);
    if (columnIndex < 0)
    {
      DebugLog.log(missingColumnError);
    }
    else
    {
      // Any nonzero integer reads as true, for example 2 or -1; only 0 gives false.
      result = (0 != c.getInt(columnIndex));
    }
    return result;
  }

  /**
   * precondition : c != null
   */
  public static final int readInt(final Cursor c, final String columnName)
  {
    int result = 0;

    final int columnIndex = c.getColumnIndex(columnName);
    if (columnIndex < 0)
    {
      DebugLog.log(missingColumnError);
    }
    else
    {
      result = c.getInt(columnIndex);
    }
    return result;
  }

  /**
   * Same in-place XOR scheme, by index mod 5, but with its own five values; the result is
   * interned.
   */
  private static String prepareKey(final char[] buffer)
  {
    int s = buffer.length;
    for (int i = 0; s > i; ++i)
    {
      buffer[i] ^= ((i % 5) == 0) ? '\u0049'
          : (((i % 5) == 1) ? '\f'
              : (((i % 5) == 2) ? '\u006F'
                  : (((i % 5) == 3) ? '\u0045' : '\u0072')));
    }
    return (new String(buffer).intern());
  }

  /**
   * Only an input of exactly one character is altered before prepareKey runs.
   */
  private static char[] decode(final String encoded)
  {
    final char[] bytes = encoded.toCharArray();
    if (bytes.length == 1)
    {
      bytes[0] ^= 0x72;
    }
    return bytes;
  }
}
