package fr.pcsoft.wdjava.database.hf.ddl;

import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.database.hf.DialectInterface;
import fr.pcsoft.wdjava.database.hf.FieldDef;
import fr.pcsoft.wdjava.database.hf.FieldStatements;
import fr.pcsoft.wdjava.database.hf.QueryRecord;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Description SQL associée à la description d'une table.
 */
public class TableDdl implements DialectInterface {

	/**
	 * Convertit une valeur selon le type de rubrique en paramètre.
	 * @param vValue Valeur à convertir.
	 * @param vType Type de la rubrique.
	 * @return Valeur convertie, ou la valeur d'origine pour les autres types.
	 */
	public final static Object convertValue(Object vValue, int vType) {
		switch (vType) {
		case 11:
			return ResourceNames.toSqlDate(vValue.toString());
		case 14:
			return ResourceNames.toSqlTime(vValue.toString());
		case 34:
			return ResourceNames.toSqlDateTime(vValue.toString());
		default:
			return vValue;
		}
	}

	/**
	 * Retourne la description SQL d'une colonne (nom, type et valeur par défaut).
	 * @param vQueryRecord Décrivant de la table.
	 * @param vFieldDef Rubrique décrite.
	 * @return Description SQL de la colonne.
	 */
	public final static String describeColumn(QueryRecord vQueryRecord, FieldDef vFieldDef) {
	    StringBuffer buffer = new StringBuffer("");		
		buffer.append(vFieldDef.formatName(true, null)).append(" ");
		
		switch (vFieldDef.getType()) {
		
		case 2:
		case 11:
		case 12:
		case 14:
		case 17:
		case 29:
		case 34:
		case 35:
		case 39:
		case 40:
			buffer.append(fragments[6]);
			break;
			
		case 3:
		case 4:
		case 5:
		case 9:
		case 25:
		case 26:
		case 27:
		case 36:
		case 37:
			buffer.append(fragments[1]);
			break;

		case 6:
		case 7:
		case 41:
			buffer.append(fragments[2]);
			break;
			
		case 24:
		case 38:
			buffer.append(fragments[5]);
			break;
		case 28:
		case 30:
			buffer.append(fragments[3]);
			break;
		}
		
		if((vFieldDef.getDefaultValue()!=null) && (!vFieldDef.isDefaultIgnored())) {
			buffer.append(fragments[4]).append(vQueryRecord.getFormatter().formatValue(vFieldDef, vFieldDef.getDefaultValue(), 0));
		}
		else if(vFieldDef.hasNullDefault()) {
			buffer.append(fragments[0]);
		}
		
		return buffer.toString();
	}

	/**
	 * Retourne la version préfixée d'un nom.
	 * @param vName Nom.
	 * @return Chaîne.
	 */
	public final static String prefixName(String vName) {
		return fragments[11] + vName;
	}

	/**
	 * Retourne le nom d'une clef...
	 * @param vPrefix Préfixe.
	 * @param vName Nom de la table.
	 * @param vKeyName Nom de la clef.
	 * @param vKeyParamsString Paramètres de la clef.
	 * @param vKeyIndex Numéro de la clef qui rentre dans la composition du nom.
	 * @return Nom de la clef.
	 */
	public final static String buildKey(String vPrefix, String vName, String vKeyName, String vKeyParamsString, int vKeyIndex) {
		StringBuffer buffer = new StringBuffer("");
		buffer.append(fragments[8])
		.append(vPrefix)
		.append(fragments[9])
		.append(vName)
		.append(vKeyName)
		.append(vKeyParamsString);
		if(vKeyIndex>-1) {
			buffer.append(fragments[7]).append(vKeyIndex);
		}
		return buffer.toString();
	}

	/**
	 * Retourne le nom d'une clef...
	 * @param vPrefix Préfixe.
	 * @param vName Nom de la table.
	 * @param vKeyName Nom de la clef.
	 * @param vKeyParamsString Paramètres de la clef.
	 * @param vFirstKeyIndex Premier numéro qui rentre dans la composition du nom.
	 * @param vLastKeyIndex Second numéro qui rentre dans la composition du nom.
	 * @param vSuffix Non utilisé.
	 * @param vDescending Non utilisé.
	 * @return Nom de la clef.
	 */
	public final static String buildRangeKey(String vPrefix, String vName, String vKeyName, String vKeyParamsString, long vFirstKeyIndex, long vLastKeyIndex, String vSuffix, boolean vDescending) {
		StringBuffer buffer = new StringBuffer("");
		buffer.append(fragments[8])
		.append(vPrefix)
		.append(fragments[9])
		.append(vName)
		.append(vKeyName)
		.append(vKeyParamsString)
		.append(fragments[7])
		.append(vFirstKeyIndex)
		.append(fragments[10])
		.append(vLastKeyIndex);
		return buffer.toString();
	}

	/**
	 * Retourne la description SQL de la table ou vue associée au décrivant
	 * en paramètre.
	 *
	 * @param vQueryRecord Décrivant.
	 * @return Description SQL de la table.
	 */
	public final static String[] describeTable(QueryRecord vQueryRecord) {
		final List<String> ret = new LinkedList<String>();

	    StringBuffer buffer = new StringBuffer(fragments[12]);
		buffer.append(vQueryRecord.formatName(true, null)).append("");

		Collection<FieldDef> vFdCol = vQueryRecord.getFields().values();

		for (FieldDef next : vFdCol) {
			if(!next.isExcludedFromTable()) {
				buffer.append(describeColumn(vQueryRecord,next));
				buffer.append(fragments[10]);
			}

			if(next.hasExtraStatement()) {
				final String result = FieldStatements.buildStatement(vQueryRecord,next);
				if((result!=null) && (!result.equals(""))) {
					ret.add(result);
				}
			}
		}

		String lTableDef = buffer.toString().trim();

		if(lTableDef.lastIndexOf(',')==lTableDef.length()-1) {
			lTableDef = lTableDef.substring(0,lTableDef.length()-1);
		}

		ret.add(0,lTableDef+"");

		return ret.toArray(new String[ret.size()]);
	}

	private final static String decode(char[] vData) {
		  char[] cryptagekey = new char[]{101,86,88,31,27};
		  int vMatrixLen = cryptagekey.length;
		  for(int i=0,l=vData.length;l>i;i++) {
		    vData[i] ^= cryptagekey[i % vMatrixLen];
		  }
		  return (new String(vData)).intern();
	}

	private final static char[] decode(String vData) {
		char[] ret = vData.toCharArray();
		if(ret.length<2) {
			ret[0] ^= 27;
		}
		return ret;
	}
	private static final String[] fragments = new String[]{
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode(""))
	};
}
