/*
 * Declares what an interface component offers: its name, and a way to take the focus.
 */
package fr.pcsoft.wdjava.ui;

/**
 * Un composant d'interface (un champ).
 */
public interface UIComponent {

	String getName();

	void prendreFocus();
}
