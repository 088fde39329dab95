package fr.pcsoft.wdjava.core.binding;

/**
 * Ce qui résout la valeur d'une source de données.
 */
public interface Resolver {

}
