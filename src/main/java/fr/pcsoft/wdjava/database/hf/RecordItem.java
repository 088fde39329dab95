package fr.pcsoft.wdjava.database.hf;

/**
 * Un élément d'un enregistrement (une rubrique).
 */
public interface RecordItem {

}
