/*
 * Implements a JDBC dialect whose type name, URL prefixes, query fragments and dialect name all
 * come from the quoteFormat table, which is built once at class load. DDL text, name quoting, key
 * specs and value conversion are handed to static TableDdl helpers. The two metadata queries build
 * their SQL from table entries plus the record and field SQL names and run it on the inherited
 * connection. They report failures through the inherited errorCode and errorMessage fields instead
 * of throwing. connect rewrites the host and schema text before delegating to the base class.
 */
package fr.pcsoft.wdjava.database.hf.formatter;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.DialectInterface;
import fr.pcsoft.wdjava.database.hf.FieldDef;
import fr.pcsoft.wdjava.database.hf.QueryRecord;
import fr.pcsoft.wdjava.database.hf.ddl.TableDdl;

import java.sql.SQLException;
import java.sql.Statement;

public class JdbcGenericDialect extends JdbcBaseDialect implements
		DialectInterface {

	/**
	 * Fragment table indexed by the bracketed comments that follow each slot; every slot is
	 * produced by the two decode helpers during class initialisation, so the table is fixed and
	 * shared by all instances.
	 */
	private static final String quoteFormat[] = { decode(decode("")),
			// [0]
			decode(decode("")),
			// [1]
			decode(decode("")),
			// [2]
			decode(decode("")),
			// [3]
			decode(decode("")),
			// [4]
			decode(decode("")),
			// [5]
			decode(decode("")),
			// [6]
			decode(decode("")),
			// [7]
			decode(decode("")),
			// [8]
			decode(decode("")),
			// [9]
			decode(decode("")),
			// [10]
			decode(decode("")),
			// [11]
	};

	/**
	 * Rebuilds text in place by XOR-ing each char with one of five key values chosen by its
	 * position modulo 5. The result is interned, so equal entries share one String instance.
	 */
	static private String decode(char[] data_p) {
		for (int i = 0, len = data_p.length; len > i; i++)
			data_p[i] = (char) ((int) data_p[i] ^ (68 * (((i % 5) == 0) ? 1 : 0)
					+ 69 * (((i % 5) == 1) ? 1 : 0) + 50 * (((i % 5) == 2) ? 1
					: 0) + 65 * (((i % 5) == 3) ? 1 : 0) + 45 * (((i % 5) == 4) ? 1
					: 0)));
		return (new String(data_p)).intern();
	}

	/**
	 * Turns the stored string into a char array for the other decode; a one-char input first has
	 * its only char XOR-ed with 45.
	 */
	static private char[] decode(String data) {
		char[] data_l = data.toCharArray();
		if (data_l.length < 2)
			data_l[0] ^= 45;

		return data_l;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect#mapErrorCode(
	 * java.sql.SQLException)
	 */
	@Override
	protected int mapErrorCode(SQLException sqlEx) {
		// Classifies the failure by its message text, not the driver code; lowercasing makes the
		// match case-insensitive. A message starting with entry 6 maps to 70018, one containing
		// entry 5 anywhere maps to 1, and everything else maps to 99. The prefix test runs first,
		// so a message matching both yields 70018.
		String msg = sqlEx.getMessage().toLowerCase();
		if (msg.startsWith(quoteFormat[6]))
			return 70018;
		else if (msg.indexOf(quoteFormat[5]) >= 0)
			return 1;
		else
			return 99;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.DialectInterface#convertValue(java.lang
	 * .Object, int)
	 */
	@Override
	public Object convertValue(Object value, int columntype) {
		return TableDdl.convertValue(value, columntype);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.pcsoft.wdjava.database.hf.DialectInterface#getTypeName(int)
	 */
	@Override
	public String getTypeName(int columnType) {
		String result = null;
		// Column types 42 and 44 share entry 1 as their type name; every other type falls back to
		// the base class mapping.
		switch (columnType) {
		case 42:
		case 44:
			result = quoteFormat[1];
			break;

		default:
			result = super.getTypeName(columnType);
			break;
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect#quoteName(java.
	 * lang.String)
	 */
	@Override
	public String quoteName(String name) {
		return TableDdl.prefixName(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.DialectInterface#buildTableSpec(java.lang
	 * .String, java.lang.String, java.lang.String, java.lang.String, int)
	 */
	@Override
	public String buildTableSpec(String dbname, String tablename,
			String keyname, String suffix, int len) {
		return TableDdl.buildKey(dbname, tablename, keyname, suffix, len);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.DialectInterface#buildIndexSpec(java.lang
	 * .String, java.lang.String, java.lang.String, java.lang.String, long,
	 * long, java.lang.String, boolean)
	 */
	@Override
	public String buildIndexSpec(String dbname, String tablename,
			String fieldname, String keyname, long first, long last,
			String suffix, boolean descending) {
		return TableDdl.buildRangeKey(dbname, tablename, fieldname, keyname,
				first, last, suffix, descending);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.DialectInterface#supportsAutoIncrement(
	 * fr.pcsoft.wdjava.database.hf.QueryRecord,
	 * fr.pcsoft.wdjava.database.hf.FieldDef)
	 */
	@Override
	public boolean supportsAutoIncrement(QueryRecord rs, FieldDef fd) {
		// Runs a query made of entries 9, 7 and 8 around the field and record SQL names, then asks
		// the result metadata whether the first column auto-increments. Any SQLException is stored
		// in errorCode and errorMessage, and false is returned. The statement is closed in
		// finally; a close failure overwrites those fields but does not change the result.
		java.sql.Statement stmt = null;
		boolean result = false;
		try {
			StringBuffer sqlBuffer = new StringBuffer();
			sqlBuffer.append(quoteFormat[9]).append(
					fd.getSqlName(true, this)).append(quoteFormat[7]).append(
					rs.getSqlName(true, this)).append(quoteFormat[8]);
			stmt = connection.createStatement();
			stmt.executeQuery(sqlBuffer.toString());

			java.sql.ResultSetMetaData meta = stmt.getResultSet().getMetaData();
			result = meta.isAutoIncrement(1); // index for column not name
		} catch (SQLException ex) {
			errorCode = ex.getErrorCode();
			errorMessage = ex.getLocalizedMessage();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ex) {
					errorCode = ex.getErrorCode();
					errorMessage = ex.getLocalizedMessage();
				}
			}
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect#connect(java.
	 * lang.String, java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public boolean connect(String hostName, String userName, String password,
			String schemaName, String parameters) {
		// Processing of hostname when it's empty (no hostname defined)
		String localHostname = hostName;
		String localSchemaName = schemaName;
		// An empty host means the schema names the target. An empty schema becomes the application
		// name plus entry 3, and a schema without a dot gets entry 3 appended; the host then
		// becomes entry 2 plus that schema. For example, schema sales has no dot, so it becomes
		// sales plus entry 3. hostName and schemaName must be non-null because equals is called on
		// them.
		if (localHostname.equals("")) {
			if (schemaName.equals(""))
				localSchemaName = WDProjet.getInstance().getNomApplication()
						+ quoteFormat[3];
			if (localSchemaName.indexOf('.') == -1)
				localSchemaName = localSchemaName + quoteFormat[3];
			localHostname = quoteFormat[2] + localSchemaName;
		} else {
			// A host that already starts with entry 4 (compared in lower case) is passed through
			// unchanged with the original schema; any other host is prefixed with entry 2.
			if (localHostname.toLowerCase().startsWith(quoteFormat[4])) {
				localSchemaName = schemaName;
				localHostname = hostName;
			} else
				localHostname = quoteFormat[2] + localHostname;
		}
		return super.connect(localHostname, userName, password,
				localSchemaName, parameters);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect#buildColumnSql(
	 * fr.pcsoft.wdjava.database.hf.QueryRecord,
	 * fr.pcsoft.wdjava.database.hf.FieldDef)
	 */
	@Override
	public String buildColumnSql(QueryRecord rs, FieldDef col) {
		return TableDdl.describeColumn(rs, col);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect#buildCreateStatements
	 * (fr.pcsoft.wdjava.database.hf.QueryRecord)
	 */
	@Override
	public String[] buildCreateStatements(QueryRecord fileDesc) {
		return TableDdl.describeTable(fileDesc);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect#getRowCount(
	 * fr.pcsoft.wdjava.database.hf.QueryRecord,
	 * fr.pcsoft.wdjava.database.hf.FieldDef)
	 */
	@Override
	public long getRowCount(QueryRecord rs, FieldDef key) {
		// Starts at -1 so a failed query reports -1. A query that returns no row reports 0;
		// otherwise the count is the first column of the first row.
		long nResult_l = -1;
		java.sql.Statement stmt = null;
		try {
			StringBuffer sqlBuffer = new StringBuffer();
			sqlBuffer.append(quoteFormat[11]).append(
					key.getSqlName(true, this)).append(quoteFormat[10])
					.append(rs.getSqlName(true, this));
			stmt = connection.createStatement();
			stmt.executeQuery(sqlBuffer.toString());

			if (stmt.getResultSet().next())
				nResult_l = stmt.getResultSet().getLong(1);
			else
				nResult_l = 0;
		} catch (SQLException ex) {
			errorCode = ex.getErrorCode();
			errorMessage = ex.getLocalizedMessage();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ex) {
					errorCode = ex.getErrorCode();
					errorMessage = ex.getLocalizedMessage();
					// Returning from finally overrides nResult_l, so a close failure reports -1
					// even after a successful count.
					return -1;
				}
			}
		}

		return nResult_l;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.pcsoft.wdjava.database.hf.DialectInterface#getDialectName()
	 */
	@Override
	public String getDialectName() {
		return quoteFormat[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.pcsoft.wdjava.database.hf.DialectInterface#supportsLimit()
	 */
	@Override
	public boolean supportsLimit() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.pcsoft.wdjava.database.hf.DialectInterface#getMaxNameLength()
	 */
	@Override
	public int getMaxNameLength() {
		return 0;
	}

	@Override
	public boolean supportsForeignKeys() {
		return false;
	}

	@Override
	public boolean hasCompositeKey() {
		return false;
	}
}
