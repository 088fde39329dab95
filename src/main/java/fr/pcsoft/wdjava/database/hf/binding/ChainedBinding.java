/*
 * Resolves a display value through two lookups: the current field's value is searched in the link
 * table's link field, and that record's value field is then searched in the chain table's link
 * field, whose value field is returned. The names come either from three descriptor texts or from
 * eight plain names, and every table or field is looked up again by name on each call. Around each
 * search, the record position of the searched table is saved and then restored. The field name,
 * the storage and the enabled check all point at the chain value field, and isLinked returns true,
 * so the inherited setValue never writes.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.FieldDef;
import fr.pcsoft.wdjava.database.hf.QueryRecord;
import fr.pcsoft.wdjava.database.hf.RecordItem;
import fr.pcsoft.wdjava.database.hf.TableSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Implémentation d'un binding
 */
public class ChainedBinding extends LinkedBinding {
    /**
     * Separator that the text constructor uses to split each descriptor, built once when the class
     * loads through the two decode helpers.
     */
    private final static String NAME_SEPARATOR = decode(decode(""));

    /**
     * Constructeur d'un binding.
     */
    public ChainedBinding(String vText,String vLinkedText,String vChainedLinkedText) {
        // Each level is parsed only when the previous one succeeded: the first text needs at least
        // two parts, and the link and chain texts need at least three. For example, a valid first
        // and second text with a chain text of only two parts sets five names and leaves the three
        // chain names null.
        if(vText!=null) {
        	final String[] splits = vText.split(NAME_SEPARATOR);
        	if(splits.length>1) {
                // Names are lowercased and then passed through StringUtils.normalize, the same
                // treatment the setters apply, so lookups by name see one consistent form.
                this.tableName = StringUtils.normalize(splits[0].toLowerCase());
                this.fieldName = StringUtils.normalize(splits[1].toLowerCase());
                
                if(vLinkedText!=null) {
                	final String[] linkedSplits = vLinkedText.split(NAME_SEPARATOR);
                	if(linkedSplits.length>2) {
                		linkTable = StringUtils.normalize(linkedSplits[0].toLowerCase());
                		linkField = StringUtils.normalize(linkedSplits[1].toLowerCase());
                		valueField = StringUtils.normalize(linkedSplits[2].toLowerCase());
                		
                        if(vChainedLinkedText!=null) {
                        	final String[] chainedLinkedSplits = vChainedLinkedText.split(NAME_SEPARATOR);
                        	if(chainedLinkedSplits.length>2) {
                        		chainTable = StringUtils.normalize(chainedLinkedSplits[0].toLowerCase());
                        		chainLinkField = StringUtils.normalize(chainedLinkedSplits[1].toLowerCase());
                        		chainValueField = StringUtils.normalize(chainedLinkedSplits[2].toLowerCase());
                        	}
                        }
                	}
                }
        	}
        }
    }
    
    /**
     * Constructeur d'un binding.
     */
    public ChainedBinding(String tableName, String fieldName,String linkTable,String linkField,String valueField,String chainTable,String chainLinkField,String chainValueField) {
   	 	// Unlike the text constructor, this one stores the names exactly as given, without
   	 	// lowercasing or normalizing them.
   	 	this.tableName = tableName;
        this.fieldName = fieldName;
        this.linkTable = linkTable;
        this.linkField = linkField;
        this.valueField = valueField;
        
        this.chainTable = chainTable;
        this.chainLinkField = chainLinkField;
        this.chainValueField = chainValueField;
   }

    // Nom de la table utilisée pour vérification de valeur.
    protected String chainTable = null;
    /**
     * Field of the chain table that is searched with the value read from the link table.
     */
    protected String chainLinkField = null;
    /**
     * Field of the chain table whose value is returned by getValue and exposed by getFieldName and
     * getStorage.
     */
    protected String chainValueField = null;

     /**
     * {@inheritDoc}
     */

    @Override
    public void clear() {
    	// The parent clear already resets the table, field, label and link names, so only the
    	// chain names remain to reset here.
    	super.clear();
    	chainTable = null;
    	chainLinkField = null;
    	chainValueField = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WDObjet getValue() {
    	// Recherche de valeur.
    	WDObjet retValue = null;

    	// Table courante (descriptif).
    	final QueryRecord currentQueryRecord = (QueryRecord) resolveFile();
    	// Every step checks for null, and any table or field that does not resolve falls through
    	// to DEFAULT_VALUE.
    	if(currentQueryRecord!=null) {
    		// Champ courant
    		final FieldDef currentField = (FieldDef)currentQueryRecord.getItem(fieldName);
    		if(currentField!=null) {
	        	  	// Table du lien.
	        		final QueryRecord linkQueryRecord = resolveLinkFile();
	        		// Champ dans la table d'index du lien
	        		final FieldDef linkFieldDef = linkQueryRecord!=null ? (FieldDef)linkQueryRecord.getItem(linkField) : null;
	        		if(linkFieldDef!=null) {
	        			// Champ dans la table associée au lien et qui sera affichée
	        			final FieldDef valueFieldDef = (FieldDef)linkQueryRecord.getItem(valueField);
	        			if(valueFieldDef!=null) {
				        	// Table du chainage.
					     	final QueryRecord chainQueryRecord = (QueryRecord)resolveFileForLinked();
				        	if(chainQueryRecord!=null) {
				        		// Champ dans la table d'index du lien
				        		final FieldDef chainLinkFieldDef = (FieldDef)chainQueryRecord.getItem(chainLinkField);
				        		if(chainLinkFieldDef!=null) {
				        			// Champ dans la table associée au lien et qui sera affichée
				        			final FieldDef chainValueFieldDef = (FieldDef)chainQueryRecord.getItem(chainValueField);
				        			if(chainValueFieldDef!=null) {			        			        			
					        			// Lancer la recherche via l'index du lien
					                	int linkPosition = linkQueryRecord.savePosition(linkFieldDef);
					                	WDObjet currentValue = currentField.getValeur();
					                	// A match needs both a true return from search and
					                	// isFound.
					                	if(linkQueryRecord.search(linkFieldDef,currentValue,true,true,0l) && linkQueryRecord.isFound()) {
											// Lancer la recherche via l'index du chainage
											int chainPosition = chainQueryRecord.savePosition(chainLinkFieldDef);								
											// The chain key is read from the link record just
											// found, so this search must run while the link table
											// is still on that record, before its position is
											// restored.
											if(chainQueryRecord.search(chainLinkFieldDef,valueFieldDef.getValeur(),true,true,0l)
							        		&& chainQueryRecord.isFound()) {
				        						retValue = chainValueFieldDef.getValeur();
							        		}
							        		// The chain position is restored before the link
							        		// position, the reverse of the order in which they
							        		// were saved.
							        		if(chainPosition>=0) {
							        			WDHF_Manager.restorePosition(chainPosition, 0);
							        		}
					                	}
					                	else {
					                		// Only a failed link search can give an empty
					                		// WDChaine, and only when the current value is empty.
					                		// When the link is found but the chain search fails,
					                		// the result falls back to DEFAULT_VALUE even for an
					                		// empty value.
					                		if(isEmptyValue(currentValue)) {
					                			// Valeur vide.
					                			retValue = new WDChaine();
					                		}
					                	}
					                	// The link position is restored whether or not the
					                	// searches matched.
					                	if(linkPosition>=0) {
					                		WDHF_Manager.restorePosition(linkPosition, 0);
					                	}
				        			}				        			
				        		}
				        	}
	        			}
	        		}
        		}
    		}

    	if(retValue==null) {
    		retValue = DEFAULT_VALUE;
    	}

    	return retValue;
    }


    @Override
    public void setFieldName(final String vFieldName) {
        // Retargets the chain value field, not fieldName. The binding is enabled only if the chain
        // table has the field, and that lookup uses the name as passed, not the normalized form.
        this.chainValueField = StringUtils.normalize(vFieldName.toLowerCase());
		final QueryRecord tableDef = (QueryRecord) resolveFileForLinked();
		final FieldDef fd = tableDef!=null ? (FieldDef)tableDef.getItem(vFieldName) : null;
		setEnabled(fd!=null);
		// Raz du label pour que le calcul soit dynamique.
		label = null;
    }


    /**
     * {@inheritDoc}
     */

    @Override
    public RecordItem getStorage() {
    	// Table du chainage.
	 	final QueryRecord chainQueryRecord = (QueryRecord)resolveFileForLinked();
		// Storage is the chain table's value item, so anything written through it lands in the
		// chain table.
		return chainQueryRecord!=null ? chainQueryRecord.getItem(chainValueField) : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFieldName() {
        return chainValueField;
    }

    /**
     * Renvoi vrai si le binding permet d'accéder à une donnée via une table de liens,
     * faux sinon.
     */
    @Override
    public boolean isLinked() {
    	// Returning true makes the inherited setValue skip every write.
    	return true;
    }

    /**
     * Renvoi le descrivant associée à la table.
     * @return QueryRecord ou null.
     */
    @Override
	public TableSource resolveFileForLinked() {
		// Overrides the parent so that "linked" means the chain table here; the table is tried
		// first and then a view of the same name.
		TableSource r = WDHF_Contexte.getInstance().findTable(this.chainTable);
		if(r == null) {
			r = WDHF_Contexte.getInstance().findView(this.chainTable);
		}
		return r;
	}

    /**
     * Renvoi le descrivant associée à la table.
     * @return QueryRecord ou null.
     */
	private QueryRecord resolveLinkFile() {
		// The link table needs its own resolver because resolveFileForLinked now returns the chain
		// table.
		QueryRecord r = WDHF_Contexte.getInstance().findTable(this.linkTable);
		if(r == null) {
			r = WDHF_Contexte.getInstance().findView(this.linkTable);
		}
		return r;
	}

	/**
     * Renvoi la description par défaut du binding.
     */
    @Override
	protected String defaultDescription() {
        // The default label holds the main pair, a tab, the link triple, a tab and the chain
        // triple. Null names are written as "null" by String.valueOf and StringBuffer.append.
        StringBuffer buffer = new StringBuffer(String.valueOf(tableName));
        buffer.append("").append(fieldName).append("\t");
        buffer.append(linkTable).append("").append(linkField)
        .append("").append(valueField).append("\t");
        buffer.append(chainTable).append("").append(chainLinkField)
        .append("").append(chainValueField);
        return buffer.toString();
    }

	/**
	 * XORs each character with a five-entry key, cycling through it, and returns the interned
	 * string.
	 */
	private static String decode(char[] vData) {
		  char[] cryptagekey = new char[]{79,79,47,9,63};
		  int vMatrixLen = cryptagekey.length;
		  for(int i=0,l=vData.length;l>i;i++) {
		    vData[i] ^= cryptagekey[i % vMatrixLen];
		  }
		  return (new String(vData)).intern();
	}


	/**
	 * Input shorter than two characters has its first character XORed with a fixed value before it
	 * goes through the keyed pass.
	 */
	private static char[] decode(String vData) {
		char[] ret = vData.toCharArray();
		if(ret.length<2) {
			ret[0] ^= 63;
		}
		return ret;
  	}   
   
}
