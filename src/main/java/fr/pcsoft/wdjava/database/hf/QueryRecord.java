/*
 * Abstract base for a data file or a view. Subclasses give its items, dialect, search and
 * position, while the constructor registers the instance in the WDHF_Contexte singleton, in the
 * table map or the view map.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.formatter.JdbcBaseDialect;

/**
 * Description d'un fichier de données ou d'une vue : son nom, ses rubriques et sa position.
 * Il s'inscrit dans le contexte HF à sa création.
 */
public abstract class QueryRecord implements TableSource {

	private final String name;

	protected QueryRecord(String name, boolean vue) {
		this.name = name;
		// Registration runs before the subclass constructor body, so ajouter must only rely on the
		// name, which is set on the line above.
		WDHF_Contexte.getInstance().ajouter(this, vue);
	}

	/**
	 * Les rubriques, par nom, dans l'ordre de la description.
	 */
	public abstract Map<String, FieldDef> getFields();

	/**
	 * Le dialecte SQL de la base du fichier.
	 */
	public abstract JdbcBaseDialect getFormatter();

	/**
	 * Recherche la valeur sur la clef ; isFound indique ensuite si elle est trouvée.
	 */
	public abstract boolean search(FieldDef cle, WDObjet valeur, boolean generique, boolean premier, long options);

	public abstract boolean isFound();

	/**
	 * La position courante du fichier sur la clef.
	 */
	protected abstract Object getPosition(FieldDef cle);

	protected abstract void setPosition(Object position);

	public String getName() {
		return name;
	}

	public String getName(boolean bQuote, JdbcBaseDialect dialect) {
		// Same quoting rule as FieldDef.getName: the bare name when there is no dialect.
		return bQuote && dialect != null ? dialect.quoteName(name) : name;
	}

	public String getSqlName(boolean bQuote, JdbcBaseDialect dialect) {
		return getName(bQuote, dialect);
	}

	public String formatName(boolean bQuote, JdbcBaseDialect dialect) {
		return getName(bQuote, dialect);
	}

	/**
	 * La rubrique de ce nom (sans casse ni accent), ou null.
	 */
	public RecordItem getItem(String nom) {
		// A linear scan over normalized names, so "CLIENT" finds an item named "Client". The first
		// match in field order wins.
		String cle = StringUtils.normalizeName(nom);
		for (FieldDef rubrique : getFields().values()) {
			if (StringUtils.normalizeName(rubrique.getName()).equals(cle)) {
				return rubrique;
			}
		}
		return null;
	}

	/**
	 * Les colonnes de la table : les rubriques hors clefs composées.
	 */
	public Map<String, FieldDef> getColumns() {
		Map<String, FieldDef> colonnes = new LinkedHashMap<String, FieldDef>();
		for (FieldDef rubrique : getFields().values()) {
			// Composite keys are skipped because they are not table columns. The LinkedHashMap
			// keeps the description order.
			if (!rubrique.isComposite()) {
				colonnes.put(rubrique.getName(), rubrique);
			}
		}
		return colonnes;
	}

	public boolean hasPrimaryKey() {
		for (FieldDef rubrique : getFields().values()) {
			if (rubrique.isPrimaryKey()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sauve la position sur la clef ; WDHF_Manager.restorePosition la rétablit.
	 */
	public int savePosition(FieldDef cle) {
		// The number returned is the key of this saved position in WDHF_Manager. Passing it to
		// restorePosition puts the file back and frees the entry.
		return WDHF_Manager.savePosition(this, getPosition(cle));
	}
}
