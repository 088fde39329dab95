/*
 * Builds the CREATE INDEX text that JdbcBaseDialect.buildFieldExtraSql adds for a key item.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * Les ordres SQL qu'une rubrique ajoute à la création de sa table.
 */
public class FieldStatements {

	/**
	 * L'index d'une clef (unique si la clef l'est) sur sa table.
	 */
	public static String buildStatement(QueryRecord table, FieldDef rubrique) {
		StringBuilder colonnes = new StringBuilder();
		// A composite key lists its components comma-separated, in the order of its map. Any other
		// key indexes only its own quoted name.
		if (rubrique.isComposite()) {
			for (FieldDef composante : rubrique.getComponents().values()) {
				if (colonnes.length() > 0) {
					colonnes.append(", ");
				}
				colonnes.append(composante.formatName(true, table.getFormatter()));
			}
		} else {
			colonnes.append(rubrique.formatName(true, table.getFormatter()));
		}
		// The index name is the table and item names joined by _ before quoting: item Code of
		// table Client gives Client_Code. UNIQUE is added when isUniqueKey is true.
		return new StringBuilder("CREATE ").append(rubrique.isUniqueKey() ? "UNIQUE " : "")
				.append("INDEX ").append(table.getFormatter().quoteName(table.getName() + "_" + rubrique.getName()))
				.append(" ON ").append(table.formatName(true, table.getFormatter()))
				.append(" (").append(colonnes).append(")").toString();
	}
}
