package fr.pcsoft.wdjava.database.hf;

/**
 * Une source de données tabulaire : fichier de données ou vue.
 */
public interface TableSource {

}
