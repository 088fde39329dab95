package fr.pcsoft.wdjava.core.binding;

/**
 * Erreur d'une source de données.
 */
public class BindingError {

}
