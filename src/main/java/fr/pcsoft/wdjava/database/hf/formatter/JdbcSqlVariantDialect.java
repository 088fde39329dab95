/*
 * Builds SQL text for a JDBC dialect by hand from the quoteFormat fragment table.
 * buildCreateStatements walks the record's fields and calls buildColumnSql for each plain column.
 * It collects key clauses in a second buffer that is appended after the column list. Names are
 * prefixed by quoteName, and table and index specs are concatenated from the same table. The two
 * metadata queries run on the inherited connection and record failures in errorCode and
 * errorMessage rather than throwing, and mapErrorCode translates driver failures by their numeric
 * code.
 */
package fr.pcsoft.wdjava.database.hf.formatter;

import fr.pcsoft.wdjava.database.hf.DialectInterface;
import fr.pcsoft.wdjava.database.hf.FieldDef;
import fr.pcsoft.wdjava.database.hf.QueryRecord;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

public class JdbcSqlVariantDialect extends JdbcBaseDialect implements
		DialectInterface {

	/**
	 * Fragment table indexed by the bracketed comments, built once at class load by the decode
	 * pair and read by every method below.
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
			decode(decode("")),
			// [12]
			decode(decode("")),
			// [13]
			decode(decode("")),
			// [14]
			decode(decode("")),
			// [15]
			decode(decode("")),
			// [16]
			decode(decode("")),
			// [17]
			decode(decode("")),
			// [18]
			decode(decode("")),
			// [19]
			decode(decode("")),
			// [20]
			decode(decode("")),
			// [21]
			decode(decode("")),
			// [22]
			decode(decode("")),
			// [23]
			decode(decode("")),
			// [24]
			decode(decode("")),
			// [25]
			decode(decode("")),
			// [26]
			decode(decode("")),
			// [27]
			decode(decode("")),
			// [28]
			decode(decode("")),
			// [29]
			decode(decode("")),
			// [30]
			decode(decode("")),
			// [31]
			decode(decode("")),
			// [32]
			decode(decode("")),
			// [33]
			decode(decode("")),
			// [34]
			decode(decode("")),
			// [35]
			decode(decode("")),
			// [36]
			decode(decode("")),
			// [37]
			decode(decode("")),
			// [38]
	};

	/**
	 * Uses the same position-based XOR pass as the other dialect but with its own five key values;
	 * the text is interned.
	 */
	static private String decode(char[] data_p) {
		for (int i = 0, len = data_p.length; len > i; i++)
			data_p[i] = (char) ((int) data_p[i] ^ (82 * (((i % 5) == 0) ? 1 : 0) + 114
					* (((i % 5) == 1) ? 1 : 0) + 102 * (((i % 5) == 2) ? 1 : 0)
					+ 3 * (((i % 5) == 3) ? 1 : 0) + 10 * (((i % 5) == 4) ? 1
					: 0)));
		return (new String(data_p)).intern();
	}

	/**
	 * A one-char input has its char XOR-ed with 10 before the main pass.
	 */
	static private char[] decode(String data) {
		char[] data_l = data.toCharArray();
		if (data_l.length < 2)
			data_l[0] ^= 10;

		return data_l;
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
		// Every quoted name is entry 34 followed by the name exactly as given; nothing inside the
		// name is escaped.
		return quoteFormat[34] + name;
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
		StringBuffer result = new StringBuffer("");
		result.append(quoteFormat[25]).append(dbname).append(quoteFormat[27])
				.append(tablename).append(keyname).append(suffix);
		// A len of -1 or below omits the size part, while 0 and above append entry 24 and the
		// number; for example, len 8 ends the spec with entry 24 then 8.
		if (len > -1)
			result.append(quoteFormat[24]).append(len);
		return result.toString();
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
			String suffix, boolean desc) {
		StringBuffer result = new StringBuffer("");
		// Joins the db, table, field and key names, then the two bounds separated by entries 24
		// and 26; for example, bounds 1 and 10 end the spec with entry 24, 1, entry 26, 10.
		result.append(quoteFormat[25]).append(dbname).append(quoteFormat[27])
				.append(tablename).append(fieldname).append(keyname)
				.append(quoteFormat[24]).append(first).append(quoteFormat[26])
				.append(last);
		return result.toString();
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
		// Same probe as the generic dialect, built from entries 35, 27 and 36. It returns false
		// and records the error on any SQLException, and a close failure only updates the error
		// fields.
		java.sql.Statement stmt = null;
		boolean result = false;
		try {
			StringBuffer sqlBuffer = new StringBuffer();
			sqlBuffer.append(quoteFormat[35]).append(
					fd.getSqlName(true, this)).append(quoteFormat[27]).append(
					rs.getSqlName(true, this)).append(quoteFormat[36]);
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
	 * @see fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect#wrap(java.
	 * lang.String, int)
	 */
	@Override
	public boolean wrap(String source, int size) {
		// A positive size is appended to the source after entry 24 before delegating; a size of 0
		// or below leaves the source untouched, and size itself is passed on unchanged.
		if (size > 0)
			source = source + quoteFormat[24] + size;
		return super.wrap(source, size);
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
		StringBuffer s_l = new StringBuffer("");
		s_l.append(col.getSqlName(true, this)).append(" ");

		boolean doDefault_l = true;

		// Picks the type fragment from the column type, and several types share one (4 and 37, 5
		// and 35, 17 and 41, 29 and 40). Type 28, and types 2 and 39 up to 256, add the column
		// size after entry 7. Unlisted types get only the name and a space.
		switch (col.getType()) {
		case 3:
			s_l.append(quoteFormat[13]);
			break;

		case 4:
			s_l.append(quoteFormat[21]);
			break;

		case 26:
			s_l.append(quoteFormat[15]);
			break;

		case 6:
			s_l.append(quoteFormat[5]);
			break;

		case 7:
			s_l.append(quoteFormat[12]);
			break;

		case 5:
			s_l.append(quoteFormat[2]);
			break;

		case 28:
			s_l.append(quoteFormat[7]).append(col.getSize())
					.append("");
			break;

		case 25:
			s_l.append(quoteFormat[14]);
			break;

		case 12:
			s_l.append(quoteFormat[10]);
			break;

		case 37:
			s_l.append(quoteFormat[21]);
			break;

		case 27:
			s_l.append(quoteFormat[20]);
			break;

		case 14:
			s_l.append(quoteFormat[16]);
			break;

		case 17:
			s_l.append(quoteFormat[17]);
			break;

		case 36:
			s_l.append(quoteFormat[3]);
			break;

		case 30:
			s_l.append(quoteFormat[6]);
			break;

		case 11:
			s_l.append(quoteFormat[22]);
			break;

		case 2:
		case 39:
			int size_l = col.getSize();
			// Above 256, entry 4 replaces the sized form and the default clause is dropped;
			// exactly 256 still takes the sized form.
			if (size_l > 256) {
				s_l.append(quoteFormat[4]);
				doDefault_l = false;
			} else
				s_l.append(quoteFormat[7]).append(size_l)
						.append("");
			break;

		case 34:
			s_l.append(quoteFormat[8]);
			break;

		case 29:
		case 40:
			s_l.append(quoteFormat[11]);
			break;

		case 38:
			s_l.append(quoteFormat[18]);
			doDefault_l = false;
			break;

		case 41:
			s_l.append(quoteFormat[17]);
			break;

		case 35:
			s_l.append(quoteFormat[2]);
			break;

		case 9:
			s_l.append(quoteFormat[0]);
			break;

		case 24:
			s_l.append(quoteFormat[9]);
			doDefault_l = false;
			break;
		}

		// A default is written only when the type allows it. When it is suppressed, the else
		// branch runs instead, so a type 38 column with a default and isNotNull gets entry 1 and
		// no default.
		if (col.getDefaultValue() != null && doDefault_l) {
			// The column has a default value.
			s_l.append(quoteFormat[19]).append(
					formatValue(col, col.getDefaultValue(), 0));
		} else {
			// The column must not contain null values.
			if (col.isNotNull())
				s_l.append(quoteFormat[1]);
		}

		return s_l.toString();
	}

	@Override
	public String[] buildCreateStatements(QueryRecord rs) {
		FieldDef col = null;
		// The statement opens with entry 30 and the record's SQL name; columns follow in the order
		// the fields map iterates.
		StringBuffer qbuf_l = new StringBuffer(quoteFormat[30]);

		qbuf_l.append(rs.getSqlName(true, this)).append("");

		StringBuffer keyBuf_l = new StringBuffer();

		// Set once the first primary key has been written
		boolean primaryFound_l = false;

		// Creates the query to instantiate the table.
		for (Iterator itr_l = rs.getFields().values().iterator(); itr_l
				.hasNext();) {
			col = (FieldDef) itr_l.next();
			// Composite fields produce no column, only a key clause; each plain column is followed
			// by entry 26.
			if (!col.isComposite()) {
				qbuf_l.append(buildColumnSql(rs, col));
				qbuf_l.append(quoteFormat[26]);
			}

			// The first primary key opens with entry 32, and later ones use entry 29. A unique key
			// takes entry 32 only when no such clause was written yet and the record has no
			// primary key at all. Key types 1 and 2 use entries 29 and 31.
			if (col.isPrimaryKey()) {
				if (!primaryFound_l) {
					primaryFound_l = true;
					keyBuf_l.append(quoteFormat[32]);
				} else {
					keyBuf_l.append(quoteFormat[29]);
				}
			} else if (col.isUniqueKey()) {
				if (!primaryFound_l && !rs.hasPrimaryKey()) {
					primaryFound_l = true;
					keyBuf_l.append(quoteFormat[32]);
				} else
					keyBuf_l.append(quoteFormat[29]);
			} else if (col.getKeyType() == 1) {
				keyBuf_l.append(quoteFormat[29]);
			} else if (col.getKeyType() == 2) {
				keyBuf_l.append(quoteFormat[31]);
			}

			// Special case for composite indexes: list their components
			if (col.isComposite()) {
				// Lists the component names separated by entry 26; continue then skips the
				// per-column key name below.
				keyBuf_l.append(col.getSqlName(true, this)).append("");
				int id_l = 0;
				for (Iterator compItr_l = col.getComponents().keySet().iterator(); compItr_l
						.hasNext();) {
					if (id_l > 0)
						keyBuf_l.append(quoteFormat[26]);
					keyBuf_l.append((String) compItr_l.next());
					id_l++;
				}
				keyBuf_l.append("");
				continue;
			}

			// Key columns add their SQL name, and types 2 and 39 above 256 also add their size and
			// entry 28; for example, size 300 appends 300 then entry 28.
			if (col.isKey() || col.isPrimaryKey()) {
				keyBuf_l.append("").append(col.getSqlName(true, this));
				switch (col.getType()) {
				case 2:
				case 39:
					if (col.getSize() > 256)
						keyBuf_l.append("").append(col.getSize()).append(
								quoteFormat[28]);
					else
						keyBuf_l.append("");
					break;

				default:
					keyBuf_l.append("");
					break;
				}
			}

		} // end of table columns

		String query_l = qbuf_l.toString().trim();
		// If the trimmed column list ends with a comma, that one comma is removed before the
		// trimmed key clauses are appended.
		if (query_l.lastIndexOf(',') == (query_l.length() - 1))
			query_l = query_l.substring(0, query_l.length() - 1);

		query_l = query_l + keyBuf_l.toString().trim();

		// The whole table definition is returned as a single statement.
		return new String[] { query_l + "" };
	}

	@Override
	public long getRowCount(QueryRecord rs, FieldDef col) {
		// Starts at -1 for a failed query. The query is built from entries 38 and 37 around the
		// column and record names; no row gives 0, otherwise the first column of the first row is
		// returned.
		long nResult_l = -1;
		Statement stmt = null;
		try {
			StringBuffer sqlBuffer = new StringBuffer();
			sqlBuffer.append(quoteFormat[38]).append(
					col.getSqlName(true, this)).append(quoteFormat[37])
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
					// Returning from finally discards any count, so a close failure always reports
					// -1.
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
		return quoteFormat[33];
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
	 * @see
	 * fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect#mapErrorCode(
	 * java.sql.SQLException)
	 */
	@Override
	protected int mapErrorCode(SQLException sqlEx) {
		// Maps the driver error code to an HF error code
		int result = 99;
		// Maps the numeric driver code: 1146 becomes 70018, 1054 becomes 3, 1062 becomes 1, and
		// any other code keeps the initial 99.
		switch (sqlEx.getErrorCode()) {
		case 1146:
			result = 70018;
			break;

		case 1054:
			result = 3;
			break;

		case 1062:
			result = 1;
			break;
		}
		return result;
	}

	public String getSchemaName() {
		// Returns the fixed entry 23 whatever the connection or project.
		return quoteFormat[23];
	}
}
