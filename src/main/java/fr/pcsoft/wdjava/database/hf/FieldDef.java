/*
 * Abstract description of one item of a data file. Subclasses supply its metadata, and the
 * concrete methods derive naming and key rules from it for JdbcBaseDialect and FieldStatements.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect;

/**
 * Une rubrique d'un fichier : sa description et sa valeur dans l'enregistrement courant.
 */
public abstract class FieldDef extends WDObjet implements RecordItem {

	@Override
	public abstract WDObjet getValeur();

	@Override
	public abstract void setValeur(WDObjet valeur);

	public abstract QueryRecord getTable();

	public abstract String getName();

	public abstract int getType();

	public abstract int getSize();

	/**
	 * La valeur par défaut, ou null s'il n'y en a pas.
	 */
	public abstract Object getDefaultValue();

	/**
	 * La valeur par défaut n'est pas reprise dans la description SQL.
	 */
	public abstract boolean isDefaultIgnored();

	public abstract boolean isNullable();

	public abstract boolean isKey();

	public abstract boolean isPrimaryKey();

	public abstract boolean isUniqueKey();

	/**
	 * Le genre de clef : 0 aucune, 1 ou 2 selon la clef.
	 */
	public abstract int getKeyType();

	/**
	 * Une clef composée de plusieurs rubriques.
	 */
	public abstract boolean isComposite();

	/**
	 * Les rubriques d'une clef composée, par nom.
	 */
	public abstract Map<String, FieldDef> getComponents();

	public String getName(boolean bQuote, JdbcBaseDialect dialect) {
		// Quotes only when asked to and when a dialect is given. Otherwise it returns the bare
		// name, so a null dialect is never dereferenced here.
		return bQuote && dialect != null ? dialect.quoteName(getName()) : getName();
	}

	public String getSqlName(boolean bQuote, JdbcBaseDialect dialect) {
		return getName(bQuote, dialect);
	}

	public String formatName(boolean bQuote, JdbcBaseDialect dialect) {
		return getName(bQuote, dialect);
	}

	public boolean isNotNull() {
		// An item that accepts null is never not-null; this is just the negation.
		return !isNullable();
	}

	/**
	 * Une clef composée n'est pas une colonne de la table.
	 */
	public boolean isExcluded() {
		// isExcluded and isExcludedFromTable give the same answer, which is whether the item is
		// composite.
		return isComposite();
	}

	public boolean isExcludedFromTable() {
		return isComposite();
	}

	/**
	 * Une clef autre que primaire demande un index à part (FieldStatements).
	 */
	public boolean hasExtraStatement() {
		// A plain key or a composite key that is not primary makes
		// JdbcBaseDialect.buildFieldExtraSql emit an index. A primary key never gets one.
		return (isKey() || isComposite()) && !isPrimaryKey();
	}

	/**
	 * Sans valeur par défaut, une rubrique qui accepte null vaut null par défaut.
	 */
	public boolean hasNullDefault() {
		// A set default wins even when the item accepts null, and an item that refuses null has no
		// null default.
		return getDefaultValue() == null && isNullable();
	}
}
