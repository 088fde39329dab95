/*
 * Binds directly to one field of a table or view, resolving both by name through WDHF_Contexte on
 * every call and keeping no reference to them. The names come from a descriptor text, from an
 * indirection, or are passed in directly. The setters store normalized names, set the enabled flag
 * according to whether the target resolves, and reset the label so it is recomputed. Subclasses
 * redirect the linked resolution, the value lookup and isLinked, and setValue writes only when
 * isLinked is false.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.FieldDef;
import fr.pcsoft.wdjava.database.hf.QueryRecord;
import fr.pcsoft.wdjava.database.hf.RecordItem;
import fr.pcsoft.wdjava.database.hf.TableSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

/**
 * Implémentation d'un binding
 */
public class ValueBinding implements Binding {
    /**
     * Separator that the text constructor uses to split a descriptor into table and field.
     */
    private final static String NAME_SEPARATOR = decode(decode(""));

    // Nom de la table associé au binding.
    protected String tableName = null;
    // Nom du champ associé au binding.
    protected String fieldName  = null;

    // Libellé associé au binding.
    protected String  label;
    // Activation.
    private boolean enabled = true;

    /**
     * Constructeur de l'utilisation.
     */
    public ValueBinding() {

    }

    /**
     * Constructeur d'un binding.
     */
    public ValueBinding(String vText) {
        if(vText!=null) {
        	// With two or more parts only the first two are used; with fewer, the whole text is
        	// resolved through WDIndirection, and a result that is not found leaves both names
        	// null.
        	final String[] splits = vText.split(NAME_SEPARATOR);
        	if(splits.length>1) {
                this.tableName = StringUtils.normalize(splits[0].toLowerCase());
                this.fieldName = StringUtils.normalize(splits[1].toLowerCase());
        	}
        	else {
        		// Sinon, la rubrique est résolue par indirection :
        		final FieldDef fieldDef = (FieldDef)WDIndirection.get(vText,6);
        		if(fieldDef!=null) {
                    // Both names are taken from the resolved field definition, lowercased and then
                    // normalized.
                    this.tableName = StringUtils.normalize(fieldDef.getTable().getName().toLowerCase());
                    this.fieldName = StringUtils.normalize(fieldDef.getName().toLowerCase());
        		}
        	}
        }
    }

    /**
     * Constructeur d'un binding.
     */
    public ValueBinding(String tableName, String fieldName) {
        // Names are stored as passed, without lowercasing or normalizing.
        this.tableName = tableName;
        this.fieldName = fieldName;
    }


    @Override
    public boolean exists(String vBindingInfo) {
    	boolean ret = false;
    	// Null or empty info returns false. Otherwise the result is true only when the info
    	// resolves to a file whose name compares equal to this binding's table; the field is not
    	// checked.
    	if((vBindingInfo!=null) && (!vBindingInfo.equals(""))) {
    		final QueryRecord fd = WDHF_Contexte.getInstance().findFile(vBindingInfo,false);
    		if((fd!=null) && (StringUtils.compare(fd.getName(),getTableName(),20)==0)) {
    			ret = true;
    		}
    	}
    	return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean vState) {
        this.enabled= vState;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getTableName() {
        return this.tableName;
    }

    /**
     * Définit le libellé associé au binding.
     * @param vLabel Libellé.
     */
    public void setLabel(String vLabel) {
        this.label = vLabel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLabel() {
        // The default description is built while label is null, which is why the setters clear
        // label.
        return label!=null? this.label : defaultDescription();
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public RecordItem getStorage() {
    	// With no separate storage, the bound field itself serves as storage.
    	return getRecordField();
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public void clear() {
    	tableName = null;
    	fieldName = null;
    	label     = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFieldName() {
        return fieldName;
    }


    /**
     * {@inheritDoc}
     */

    @Override
    public final TableSource resolveFile() {
    	// The table is tried first and then a view with the same name, on every call.
    	TableSource r = WDHF_Contexte.getInstance().findTable(this.tableName);
    	if(r == null) {
    		r = WDHF_Contexte.getInstance().findView(this.tableName);
    	}
    	return r;
    }


    @Override
    public RecordItem getRecordField() {
        QueryRecord fd = (QueryRecord)resolveFile();
        return fd != null ? fd.getItem(this.fieldName) : null;
	}


    @Override
    public void setValue(WDObjet vValue) {
    	// Linked bindings show a value from another table, so writes are skipped, and a field that
    	// does not resolve is also ignored without error.
    	if(!isLinked()) {
            RecordItem dataField = getRecordField();
            if(dataField!=null) {
                ((WDObjet) dataField).setValeur(vValue);
            }
    	}
	}

    @Override
    public void readValueInto(final WDObjet vValue) {
    	// Calls getValue through dynamic dispatch, so linked and chained subclasses supply their
    	// looked-up values here.
    	vValue.setValeur(getValue());
    }

    @Override
    public WDObjet getValue() {
        RecordItem dataField = getRecordField();
        // A field that does not resolve yields DEFAULT_VALUE instead of null.
        return dataField==null? DEFAULT_VALUE : ((WDObjet) dataField).getValeur();
    }


    @Override
    public boolean matches(String vBindingInfo) {
    	// Matching is the same name check as exists.
    	return exists(vBindingInfo);
	}

	/**
	 * Renvoi le descrivant associée à la table.
	 * @return QueryRecord ou null.
	 */
	public TableSource resolveFileForLinked() {
		// The base class has no link, so the linked table is the main table; subclasses return
		// their own link or chain table.
		return resolveFile();
	}

    @Override
    public boolean isLinked() {
    	return false;
    }

    @Override
	public void setTableName(final String vTableName) {
		this.tableName = StringUtils.normalize(vTableName.toLowerCase());
		// The enabled flag follows whether the new table resolves at this moment.
		setEnabled(resolveFile()!=null);
		// Raz du label pour que le calcul soit dynamique.
		label = null;
	}


    @Override
    public void setFieldName(final String vFieldName) {
        this.fieldName = StringUtils.normalize(vFieldName.toLowerCase());
		// The field is looked up in resolveFileForLinked, which is the main table here, using the
		// name as passed, not the normalized one.
		final QueryRecord tableDef = (QueryRecord) resolveFileForLinked();
		final FieldDef fd = tableDef!=null ? (FieldDef)tableDef.getItem(vFieldName) : null;
		setEnabled(fd!=null);
		// Raz du label pour que le calcul soit dynamique.
		label = null;
    }

    /**
     * Retourne la description par défaut du binding.
     * @return Description du binding.
     */
    protected String defaultDescription() {
        // Null names are written as "null" through String.valueOf and StringBuffer.append.
        return new StringBuffer(String.valueOf(tableName)).append("").append(fieldName).toString();
    }

	/**
	 * Indique si la valeur en paramètre est vide.
	 * @param vValue Valeur à vérifier.
	 * @return <code>true</code> si la valeur est vide, <code>false</code>.
	 */
	protected final boolean isEmptyValue(WDObjet vValue) {
		// Empty means null, null-valued, numeric zero, or a value whose string form is empty; the
		// checks short-circuit in that order.
		return vValue==null ||
		vValue.isValeurNull() ||
		(vValue.isNumerique() && vValue.getInt()==0) ||
		vValue.getString().equals("");
	}

	/**
	 * XORs each character with a cycling five-entry key and interns the result.
	 */
	private static String decode(char[] vData) {
		  char[] cryptagekey = new char[]{114,91,54,118,23};
		  int vMatrixLen = cryptagekey.length;
		  for(int i=0,l=vData.length;l>i;i++) {
		    vData[i] ^= cryptagekey[i % vMatrixLen];
		  }
		  return (new String(vData)).intern();
	}


	/**
	 * Input shorter than two characters has its first character XORed with a fixed value before
	 * the keyed pass.
	 */
	private static char[] decode(String vData) {
		char[] ret = vData.toCharArray();
		if(ret.length<2) {
			ret[0] ^= 23;
		}
		return ret;
  	}

}
