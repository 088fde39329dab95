package fr.pcsoft.wdjava.database.hf;

/**
 * Marque ce qui décrit le SQL d'une base (dialectes et DDL).
 */
public interface DialectInterface {

}
