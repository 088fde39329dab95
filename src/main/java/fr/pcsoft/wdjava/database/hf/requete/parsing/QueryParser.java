package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Analyseur des requêtes d'une base.
 */
public interface QueryParser {

}
