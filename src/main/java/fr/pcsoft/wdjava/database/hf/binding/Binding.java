package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.DataBinding;
import fr.pcsoft.wdjava.database.hf.RecordItem;
import fr.pcsoft.wdjava.database.hf.TableSource;

/**
 * Interface décrivant une liaison entre un composant et une donnée du décrivant.
 */
public interface Binding extends DataBinding {

	/**
	 * Obtient la valeur associé au binding.
	 * @return Valeur de la donnée lue, ou la valeur par défaut.
	 */
	@Override
	public WDObjet getValue();

	/**
	 * Définit le nom de la table associée au binding.
	 * @param vTableName Nom de la table.
	 */
    public void setTableName(final String vTableName);

	/**
	 * Retourne le nom de la table associée au binding.
	 * @return Nom de la table (ou vue).
	 */
    public String getTableName();

	/**
	 * Definit le nom du champ.
	 * @param vFieldName Nom du champ.
	 */
    public void setFieldName(final String vFieldName);

	/**
	 * Obtient la donnée liée (le cas échéant).
	 * @return Donnée liée ou null.
	 */
	public RecordItem getStorage();

	/**
	 * Retourne le nom du champ associé au binding.
	 * @return Nom du champ.
	 */
    public String getFieldName();

	/**
	 * Renvoi le descrivant associée à la table.
	 * @return QueryRecord de la table ou du view, ou null.
	 */
	public TableSource resolveFile();

	/**
	 * Retourne la rubrique associée au binding dans la table.
	 * @return Rubrique ou null.
	 */
	public RecordItem getRecordField();

	/**
	 * Renvoi vrai si le binding permet d'accéder à une donnée via une table de liens,
	 * faux sinon.
	 */
	public boolean isLinked();

	/**
	 * Indique si le binding est enregistré avec le nom de descriptif en paramètre
	 * @param currentBindingInfo Chaine possible du binding
	 * @return <code>true</code> si le binding est associé à la chaine de caractères en paramètre, <code>false</code> sinon.
	 */
    public boolean exists(String currentBindingInfo);
}
