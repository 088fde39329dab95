package fr.pcsoft.wdjava.core.binding;

/**
 * <p>
 * Interface de marquage, sans méthode.
 * </p>
 */
public interface Marker {

}
