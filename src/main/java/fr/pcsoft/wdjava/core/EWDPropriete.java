/*
 * Lists the properties that getProp and setProp take; WDObjet itself acts only on PROP_VALEUR.
 */
package fr.pcsoft.wdjava.core;

public enum EWDPropriete
{
	PROP_VALEUR,
	PROP_LIBELLE,
	PROP_NOM,
	PROP_TITRE,
	PROP_IMAGEFOND
}
