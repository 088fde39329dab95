/*
 * Base SQL dialect over a JDBC Connection. It opens the connection, runs statements, and turns
 * FieldDef and QueryRecord metadata into quoted names, clauses and DDL, passing table and key text
 * to TableDdl and index text to FieldStatements. Failures do not throw. Each SQLException is
 * stored through setError in errorCode and errorMessage, and the method returns false or -1. A
 * dialect overrides what differs for its base, such as mapErrorCode, getTypeName or the capability
 * flags.
 */
package fr.pcsoft.wdjava.database.hf.formatter;

import fr.pcsoft.wdjava.database.hf.DialectInterface;
import fr.pcsoft.wdjava.database.hf.FieldDef;
import fr.pcsoft.wdjava.database.hf.FieldStatements;
import fr.pcsoft.wdjava.database.hf.QueryRecord;
import fr.pcsoft.wdjava.database.hf.ddl.TableDdl;
import fr.pcsoft.wdjava.database.hf.requete.parsing.DialectQueryParser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Dialecte SQL d'une base JDBC : la connexion, la dernière erreur, et le SQL commun aux bases ;
 * chaque dialecte redéfinit ce qui lui est propre.
 */
public abstract class JdbcBaseDialect implements DialectInterface {

	/**
	 * Null until connect succeeds. execute, wrap and getRowCount all use it.
	 */
	protected Connection connection = null;

	/**
	 * Code de la dernière erreur (celui de mapErrorCode).
	 */
	protected int errorCode = 0;

	/**
	 * Message of the last error. Neither field is reset on success, so it can belong to an earlier
	 * call.
	 */
	protected String errorMessage = "";

	/**
	 * Ouvre la connexion ; la base donnée devient le catalogue courant.
	 */
	public boolean connect(String source, String user, String password, String database, String options) {
		try {
			// If this fails, connection keeps its previous value and the error is recorded.
			connection = DriverManager.getConnection(source, user, password);
			if (database != null && !database.equals("")) {
				// A null or empty database name keeps the driver's default catalog.
				connection.setCatalog(database);
			}
			return true;
		} catch (SQLException e) {
			setError(e);
			return false;
		}
	}

	/**
	 * Exécute une requête, les valeurs passées en paramètres.
	 */
	public boolean execute(String query, Object[] params) {
		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement(query);
			// JDBC parameters are numbered from 1, so params[0] fills the first ?. A null params
			// array binds nothing.
			for (int i = 0; params != null && i < params.length; i++) {
				statement.setObject(i + 1, params[i]);
			}
			statement.execute();
			return true;
		} catch (SQLException e) {
			setError(e);
			return false;
		} finally {
			// Closes the statement on both paths. A failure to close is recorded but does not
			// change the value returned.
			close(statement);
		}
	}

	/**
	 * Exécute une requête en limitant le résultat à size lignes (toutes si size vaut 0).
	 */
	public boolean wrap(String query, int size) {
		Statement statement = null;
		try {
			statement = connection.createStatement();
			if (size > 0) {
				// setMaxRows caps the rows a result may return. A size of 0 or less leaves the
				// result unlimited.
				statement.setMaxRows(size);
			}
			statement.execute(query);
			return true;
		} catch (SQLException e) {
			setError(e);
			return false;
		} finally {
			close(statement);
		}
	}

	private void setError(SQLException e) {
		// The code goes through mapErrorCode so a dialect can translate driver codes. The base
		// keeps the driver's own code.
		errorCode = mapErrorCode(e);
		errorMessage = e.getLocalizedMessage();
	}

	private void close(Statement statement) {
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException e) {
				setError(e);
			}
		}
	}

	/**
	 * Le code d'une erreur : celui du pilote.
	 */
	protected int mapErrorCode(SQLException sqlEx) {
		return sqlEx.getErrorCode();
	}

	protected Object readValue(FieldDef fieldDef, ResultSet resultSet, int columnIndex) throws SQLException {
		return resultSet.getObject(columnIndex);
	}

	/**
	 * Le nom SQL d'un type de rubrique : la base n'en nomme aucun, chaque dialecte nomme les siens.
	 */
	public String getTypeName(int type) {
		return null;
	}

	/**
	 * Le caractère qui entoure les noms dans la base connectée (le guillemet SQL sinon).
	 */
	public String getQuoteString() {
		try {
			if (connection != null) {
				// JDBC reports a space when the base does not support quoting. trim turns that
				// into an empty string, and names are then left bare.
				return connection.getMetaData().getIdentifierQuoteString().trim();
			}
		} catch (SQLException e) {
			setError(e);
		}
		// With no connection, or when reading metadata fails, the standard double quote is used.
		return "\"";
	}

	public String quoteName(String name) {
		String quote = getQuoteString();
		// Calls getQuoteString every time, so the quote follows the current connection. With no
		// connection, Client becomes "Client".
		return quote + name + quote;
	}

	public String buildColumnAlias(String expression, String alias) {
		// price*2 with alias Total gives price*2 AS "Total" when the quote is a double quote.
		return expression + " AS " + quoteName(alias);
	}

	public String buildTableSpec(String dbname, String tablename, String keyname, String suffix, int len) {
		// The key, range, conversion and table-description builders below hand their arguments
		// straight to TableDdl.
		return TableDdl.buildKey(dbname, tablename, keyname, suffix, len);
	}

	public String buildIndexSpec(String dbname, String tablename, String fieldname, String keyname, long first, long last, String suffix, boolean descending) {
		return TableDdl.buildRangeKey(dbname, tablename, fieldname, keyname, first, last, suffix, descending);
	}

	public Object convertValue(Object value, int columntype) {
		return TableDdl.convertValue(value, columntype);
	}

	/**
	 * Une valeur écrite en SQL (valeur par défaut d'une colonne).
	 */
	public String formatValue(FieldDef fieldDef, Object value, int options) {
		if (value == null) {
			// Numbers are written bare and booleans as 1 or 0. Anything else goes through
			// convertValue for the item's type and is quoted with each ' doubled, so O'Neil
			// becomes 'O''Neil'.
			return "NULL";
		}
		if (value instanceof Number) {
			return value.toString();
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? "1" : "0";
		}
		return "'" + convertValue(value, fieldDef.getType()).toString().replace("'", "''") + "'";
	}

	public String buildColumnSql(QueryRecord queryRecord, FieldDef fieldDef) {
		return TableDdl.describeColumn(queryRecord, fieldDef);
	}

	public String[] buildCreateStatements(QueryRecord queryRecord) {
		return TableDdl.describeTable(queryRecord);
	}

	/**
	 * L'ordre que la rubrique ajoute à la création de sa table, ou null.
	 */
	public String buildFieldExtraSql(QueryRecord queryRecord, FieldDef fieldDef) {
		// Returns null when the item needs no extra statement, so callers can skip it.
		return fieldDef.hasExtraStatement() ? FieldStatements.buildStatement(queryRecord, fieldDef) : null;
	}

	public boolean supportsAutoIncrement(QueryRecord queryRecord, FieldDef fieldDef) {
		return false;
	}

	/**
	 * Le nombre de lignes de la table, -1 en cas d'erreur.
	 */
	public long getRowCount(QueryRecord queryRecord, FieldDef fieldDef) {
		long count = -1;
		Statement statement = null;
		try {
			statement = connection.createStatement();
			// The table name is quoted by this dialect.
			ResultSet resultSet = statement.executeQuery("SELECT COUNT(*) FROM " + queryRecord.getSqlName(true, this));
			// An empty result counts as 0, and -1 stays only when a SQLException occurs. Closing
			// the statement in finally also closes its ResultSet.
			count = resultSet.next() ? resultSet.getLong(1) : 0;
		} catch (SQLException e) {
			setError(e);
		} finally {
			close(statement);
		}
		return count;
	}

	/**
	 * Empty in the base dialect; getLabel reuses it.
	 */
	public String getDialectName() {
		return "";
	}

	public String getLabel() {
		return getDialectName();
	}

	public QueryParser createParser() {
		// Each call returns a new parser bound to this dialect.
		return new DialectQueryParser(this);
	}

	/**
	 * Base answers: no LIMIT and no auto-increment, while foreign keys and composite keys are
	 * reported as supported.
	 */
	public boolean supportsLimit() {
		return false;
	}

	public boolean supportsForeignKeys() {
		return true;
	}

	public boolean hasCompositeKey() {
		return true;
	}

	/**
	 * La longueur maximale d'un nom, 0 si la base n'en fixe pas.
	 */
	public int getMaxNameLength() {
		return 0;
	}

	public Object getDefaultValue() {
		return null;
	}

	public boolean isSupported() {
		return true;
	}

	public int getRank() {
		return 0;
	}

	/**
	 * Les colonnes de la table, séparées par des virgules.
	 */
	public String describeRecord(QueryRecord queryRecord) {
		StringBuilder description = new StringBuilder();
		// Composite keys are already left out by getColumns. Each name is quoted by this dialect,
		// for example "Code", "Nom".
		for (String columnName : queryRecord.getColumns().keySet()) {
			if (description.length() > 0) {
				description.append(", ");
			}
			description.append(quoteName(columnName));
		}
		return description.toString();
	}

	public String describeField(String mappedField) {
		return quoteName(mappedField);
	}

	/**
	 * Une condition sur une colonne ; strValue est l'opérande tel qu'écrit (un paramètre ?).
	 */
	public String buildClause(String nameField, String alias, String operator, String strValue, int counter) {
		// Alias c, name Code, operator = and ? give c."Code" = ?. A null or empty alias leaves the
		// column unqualified.
		return qualify(alias, nameField) + " " + operator + " " + strValue;
	}

	/**
	 * Une condition d'intervalle sur une colonne.
	 */
	public String buildRange(String nameFrom, String nameTo, String aliasFrom, String aliasTo, long valFrom, long valTo, String strTo, boolean isStr) {
		// A range from 10 to 20 on Code with no alias gives "Code" BETWEEN 10 AND 20, both bounds
		// included.
		return qualify(aliasFrom, nameFrom) + " BETWEEN " + valFrom + " AND " + valTo;
	}

	private String qualify(String alias, String name) {
		return (alias == null || alias.equals("") ? "" : alias + ".") + quoteName(name);
	}

	/**
	 * Une colonne doit être renseignée si elle refuse null et n'a pas de valeur par défaut.
	 */
	public boolean isRequired(QueryRecord queryRecord, FieldDef cfg) {
		// An item that refuses null but has a default is not required, and neither is any item
		// that accepts null.
		return cfg.isNotNull() && cfg.getDefaultValue() == null;
	}

	public String getColumnAlias(QueryRecord queryRecord, FieldDef cfg) {
		// The alias is the item's bare name, with no quoting.
		return cfg.getName();
	}

	public String[] getKeyNames(QueryRecord queryRecord) {
		ArrayList<String> names = new ArrayList<String>();
		for (FieldDef field : queryRecord.getFields().values()) {
			// Collects plain keys and primary keys alike, in field order.
			if (field.isKey() || field.isPrimaryKey()) {
				names.add(field.getName());
			}
		}
		return names.toArray(new String[names.size()]);
	}

	public long getColumnSize(QueryRecord queryRecord, FieldDef cfg) {
		// The size comes straight from the item, widened to long.
		return cfg.getSize();
	}
}
