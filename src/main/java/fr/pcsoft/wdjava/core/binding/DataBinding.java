/*
 * Describes a read-write link between a component and a piece of data. The link can be switched
 * off, cleared, and matched against a textual description.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Liaison entre un composant et une donnée.
 */
public interface DataBinding {

	/**
	 * Valeur lue quand la donnée liée est introuvable : une chaîne vide.
	 */
	WDObjet DEFAULT_VALUE = new WDChaineU("");

	/**
	 * Fields of an interface are implicitly public static final, so every implementation shares
	 * this single empty-string object as its fallback.
	 */
	WDObjet getValue();

	void setValue(WDObjet vValue);

	/**
	 * Copie la valeur de la donnée dans la variable en paramètre.
	 */
	void readValueInto(WDObjet vValue);

	void setEnabled(boolean vState);

	boolean isEnabled();

	String getLabel();

	void clear();

	/**
	 * Indique si la liaison correspond à la description en paramètre.
	 */
	boolean matches(String vBindingInfo);
}
