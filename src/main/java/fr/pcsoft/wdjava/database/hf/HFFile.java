package fr.pcsoft.wdjava.database.hf;

/**
 * Un fichier de données HF.
 */
public interface HFFile {

}
