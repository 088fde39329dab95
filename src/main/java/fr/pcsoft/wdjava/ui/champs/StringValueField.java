/*
 * Declares a control whose value can be read as a string.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ dont la valeur se lit en chaîne.
 */
public interface StringValueField
{
	String getString();
}
