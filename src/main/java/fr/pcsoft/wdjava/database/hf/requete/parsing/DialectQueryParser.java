/*
 * Implements the empty QueryParser interface; its constructor takes a base's JDBC dialect and
 * keeps nothing of it.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect;

/**
 * Analyseur des requêtes dans le dialecte SQL d'une base.
 */
public class DialectQueryParser implements QueryParser {

	public DialectQueryParser(JdbcBaseDialect dialect) {
	}
}
