/*
 * Declares a single callback that receives an HFFile to bind, together with a boolean flag.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.database.hf.HFFile;

public interface FileBinder {
   
    public void binderFichier(HFFile file, boolean bVide);

}
