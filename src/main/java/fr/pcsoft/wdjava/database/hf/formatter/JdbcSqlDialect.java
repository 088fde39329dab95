/*
 * Generates SQL text for one database dialect over JDBC and runs a few statements on the inherited
 * connection. Most keywords and templates come from a constant table built at class load through
 * two decode passes, so each builder joins fixed table entries with names, values and sizes from
 * the caller. Table creation calls the per-column builder once per included field and collects
 * extra per-field statements after the main one. Connecting defers to the base dialect and then
 * tries to lower the transaction isolation level.
 */
package fr.pcsoft.wdjava.database.hf.formatter;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.DialectInterface;
import fr.pcsoft.wdjava.database.hf.FieldDef;
import fr.pcsoft.wdjava.database.hf.QueryRecord;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public class JdbcSqlDialect extends JdbcBaseDialect implements DialectInterface {
   /**
    * Template that quoteName fills with the unquoted name as its first parameter and the name as
    * given as its second.
    */
   private static final String QUOTE_TEMPLATE = (decode(decode("")));
   /**
    * Fragments and message patterns that the methods below pick by fixed index, so entries must
    * keep their order; adding or moving one shifts what every later index means.
    */
   private static final String[] STRINGS = {
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode("")),
         decode(decode(""))
   };

   /**
    * Wraps a value between a prefix and a suffix chosen by type code, so type 14 yields entry 11,
    * then the value, then entry 13. Any code other than 11, 14 or 34 returns an empty string, not
    * the bare value.
    */
   public static String wrapLiteral(String value, int type) {
      StringBuffer literal = new StringBuffer();
      switch (type) {
         case 11:
            literal.append(STRINGS[10]).append(value).append(STRINGS[12]);
            break;
         case 14:
            literal.append(STRINGS[11]).append(value).append(STRINGS[13]);
            break;
         case 34:
            literal.append(STRINGS[9]).append(value).append(STRINGS[14]);
            break;
      }
      return literal.toString();
   }

   // XOR each character with a five-value repeating key
   private static String decode(char[] chars) {
      // Works in place, so the caller's array is changed. Since XOR is its own inverse, a second
      // pass with the same keys restores the input; for example 'A' (65) at index 0 becomes 65 ^
      // 10 = 75, which is 'K'.
      int length = chars.length;
      for (int index = 0; length > index; index++) {
         char current = chars[index];
         int key;
         switch (index % 5) {
            case 0:
               key = 10;
               break;
            case 1:
               key = 25;
               break;
            case 2:
               key = 70;
               break;
            case 3:
               key = 20;
               break;
            default:
               key = 27;
               break;
         }
         chars[index] = (char) (current ^ key);
      }
      // Interning lets equal decoded constants share one String instance.
      return new String(chars).intern();
   }

   /**
    * Only an array shorter than two characters is altered, by XORing its first character with 27;
    * longer text passes through as its characters unchanged.
    */
   private static char[] decode(String text) {
      char[] charArray = text.toCharArray();
      if (charArray.length < 2) {
         charArray[0] = (char) (charArray[0] ^ 27);
      }
      return charArray;
   }

   /**
    * Reads every column as a timestamp, whatever the field definition says.
    */
   @Override
   protected Object readValue(FieldDef fieldDef, ResultSet resultSet, int columnIndex) throws SQLException {
      return resultSet.getTimestamp(columnIndex);
   }

   /**
    * Type codes 50 and 51 share one name, and 54 and 55 share another; every other code gets the
    * base dialect's name.
    */
   @Override
   public String getTypeName(int type) {
      switch (type) {
         case 50:
         case 51:
            return STRINGS[7];
         case 54:
         case 55:
            return STRINGS[8];
         default:
            return super.getTypeName(type);
      }
   }

   /**
    * Strips one character from each end when the name starts and ends with the quote string, which
    * assumes a one-character quote. The length check stops a name that is just the quote from
    * reaching substring(1, 0). For a quote of " and the name "A", the first parameter becomes A.
    */
   @Override
   public String quoteName(String name) {
      String quote = getQuoteString();
      String unquotedName = name;
      if (quote != null && !quote.equals("") && name.startsWith(quote) && name.endsWith(quote) && name.length() > 1) {
         unquotedName = name.substring(1, name.length() - 1);
      }
      return StringUtils.replaceParams(QUOTE_TEMPLATE, new String[]{unquotedName, name});
   }

   /**
    * Puts the alias on both sides of the expression, each time framed by fixed fragments.
    */
   @Override
   public String buildColumnAlias(String expression, String alias) {
      return new StringBuffer(STRINGS[21]).append(alias).append(STRINGS[20]).append(expression).append(STRINGS[19]).append(alias).append(STRINGS[22]).toString();
   }

   /**
    * A count of zero or more is written after one prefix, while -1 or below selects a different
    * prefix with no number. The remaining parts are appended with no separator added, so callers
    * must supply their own spacing.
    */
   @Override
   public String buildTableSpec(String tableName, String columns, String options, String suffix, int count) {
      StringBuffer sql = new StringBuffer("");
      if (count > -1) {
         sql.append(STRINGS[4]).append(count);
      } else {
         sql.append(STRINGS[5]);
      }
      sql.append(tableName).append(STRINGS[6]).append(columns).append(options).append(suffix);
      return sql.toString();
   }

   /**
    * Builds a spec only when start is zero, passing the count narrowed to int; any other start
    * gives an empty string.
    */
   @Override
   public String buildIndexSpec(String tableName, String columns, String options, String suffix, long start, long count, String extra, boolean descending) {
      if (start == 0) {
         return buildTableSpec(tableName, columns, options, suffix, (int) count);
      }
      return "";
   }

   /**
    * Reports that no field can be auto-incremented under this dialect.
    */
   @Override
   public boolean supportsAutoIncrement(QueryRecord queryRecord, FieldDef fieldDef) {
      return false;
   }

   /**
    * The isolation change is attempted only after the base connect succeeds and only when the
    * driver reports read-uncommitted support. A failure there is reported through the error
    * manager as two formatted messages joined by a newline, yet the method still returns true.
    */
   @Override
   public boolean connect(String source, String user, String password, String database, String options) {
      boolean connected = super.connect(source, user, password, database, options);
      if (connected) {
         try {
            if (connection != null && connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
               connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            }
         } catch (SQLException e) {
            WDErreurManager.reportError(MessageBundle.formatMessage(STRINGS[1], source, database) + "\n" + MessageBundle.formatMessage(STRINGS[0], database, String.valueOf(e.getErrorCode()), e.getMessage()));
         }
      }
      return connected;
   }

   /**
    * Passes the query and parameters straight to the base dialect.
    */
   @Override
   public boolean execute(String query, Object[] params) {
      return super.execute(query, params);
   }

   /**
    * Emits the quoted field name, a space and a type fragment. Types 2, 39 and 28 also append the
    * field size. An unknown type adds no fragment, leaving just the name. The default is appended
    * only when present and not ignored, and the closing constraint fragment only for fields that
    * are neither nullable nor keys.
    */
   @Override
   public String buildColumnSql(QueryRecord queryRecord, FieldDef fieldDef) {
      StringBuffer sql = new StringBuffer("");
      sql.append(fieldDef.getName(true, this)).append(" ");
      switch (fieldDef.getType()) {
         case 2:
         case 39:
            sql.append(STRINGS[35]).append(fieldDef.getSize()).append("");
            break;
         case 3:
         case 9:
            sql.append(STRINGS[25]);
            break;
         case 4:
            sql.append(STRINGS[27]);
            break;
         case 5:
         case 26:
            sql.append(STRINGS[32]);
            break;
         case 6:
            sql.append(STRINGS[40]);
            break;
         case 7:
         case 41:
            sql.append(STRINGS[39]);
            break;
         case 11:
         case 14:
         case 34:
            sql.append(STRINGS[26]);
            break;
         case 12:
            sql.append(STRINGS[23]);
            break;
         case 17:
            sql.append(STRINGS[38]);
            break;
         case 24:
            sql.append(STRINGS[36]);
            break;
         case 25:
         case 27:
         case 35:
            sql.append(STRINGS[34]);
            break;
         case 28:
            sql.append(STRINGS[29]).append(fieldDef.getSize()).append("");
            break;
         case 29:
         case 40:
            sql.append(STRINGS[33]);
            break;
         case 30:
            sql.append(STRINGS[30]);
            break;
         case 36:
            sql.append(STRINGS[31]);
            break;
         case 37:
            sql.append(STRINGS[37]);
            break;
         case 38:
            sql.append(STRINGS[41]);
            break;
      }
      if (fieldDef.getDefaultValue() != null && !fieldDef.isDefaultIgnored()) {
         sql.append(STRINGS[24]).append(formatValue(fieldDef, fieldDef.getDefaultValue(), 0));
      }
      if (!fieldDef.isNullable() && !fieldDef.isKey()) {
         sql.append(STRINGS[28]);
      }
      return sql.toString();
   }

   /**
    * Builds one creation statement from the table name and the included columns, each followed by
    * separator entry 2. Extra statements are gathered for every field, excluded ones included.
    */
   @Override
   public String[] buildCreateStatements(QueryRecord queryRecord) {
      int index = 0;
      ArrayList statementList = new ArrayList();
      StringBuffer sql = new StringBuffer(STRINGS[3]);
      sql.append(queryRecord.getName(true, this)).append("");
      for (FieldDef fieldDef : queryRecord.getFields().values()) {
         if (!fieldDef.isExcluded()) {
            sql.append(buildColumnSql(queryRecord, fieldDef));
            sql.append(STRINGS[2]);
         }
         String extraSql = buildFieldExtraSql(queryRecord, fieldDef);
         if (extraSql != null && !extraSql.equals("")) {
            statementList.add(extraSql);
         }
      }
      String trimmed = sql.toString().trim();
      // drop a trailing comma left by the column loop
      statementList.add(0, ((trimmed.lastIndexOf(',') == trimmed.length() - 1 ? trimmed.substring(0, trimmed.length() - 1) : trimmed) + ""));
      statementList.trimToSize();
      String[] statements = new String[statementList.size()];
      Iterator it = statementList.iterator();
      while (it.hasNext()) {
         statements[index] = (String) it.next();
         index++;
      }
      return statements;
   }

   /**
    * Reads the first column of the first row as the count, and 0 when no row comes back. An
    * SQLException stores its code and message and leaves the count at -1.
    */
   @Override
   public long getRowCount(QueryRecord queryRecord, FieldDef fieldDef) {
      long result = -1;
      long count = result;
      Statement statement = null;
      try {
         StringBuffer sql = new StringBuffer();
         sql.append(STRINGS[15]).append(fieldDef.getName(true, this)).append(STRINGS[16]).append(queryRecord.getName(true, this));
         statement = connection.createStatement();
         statement.executeQuery(sql.toString());
         count = statement.getResultSet().next() ? statement.getResultSet().getLong(1) : 0L;
      } catch (SQLException e) {
         errorCode = e.getErrorCode();
         errorMessage = e.getLocalizedMessage();
      } finally {
         if (statement != null) {
            try {
               statement.close();
            } catch (SQLException e) {
               // a failed close discards the count and any pending exception
               errorCode = e.getErrorCode();
               errorMessage = e.getLocalizedMessage();
               return result;
            }
         }
      }
      return count;
   }

   /**
    * Name comes from the shared table, like every other fixed string here.
    */
   @Override
   public String getDialectName() {
      return STRINGS[18];
   }

   /**
    * Each call returns a new parser bound to this dialect.
    */
   @Override
   public fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser createParser() {
      return new fr.pcsoft.wdjava.database.hf.requete.parsing.DialectQueryParser(this);
   }

   /**
    * Reports that LIMIT-style row limiting is not used by this dialect.
    */
   @Override
   public boolean supportsLimit() {
      return false;
   }

   /**
    * Returns 0 as this dialect's name length limit.
    */
   @Override
   public int getMaxNameLength() {
      return 0;
   }

   /**
    * Returns null as this dialect's default value.
    */
   @Override
   public Object getDefaultValue() {
      return null;
   }

   /**
    * Reports that composite keys are not supported here.
    */
   @Override
   public boolean hasCompositeKey() {
      return false;
   }

   public String getSchemaName() {
      return STRINGS[17];
   }
}
