/*
 * Exception tied to a Source that falls back to a default message when none is supplied. The
 * one-argument constructor passes an empty message, so it always gets the default text, which
 * MessageBundle.formatNoArgs builds from strExcep. A non-empty msg is kept exactly as given, and
 * the source is stored as passed for getSource.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.source.Source;
import fr.pcsoft.wdjava.core.utils.StringUtils;

public class SourceException extends ExceptionBase {

    /**
     * Unmasked once at class load and read only by the two-argument constructor to build the
     * default message.
     */
    private static final String strExcep = decrypt(toByteArray(""));

    private Source source = null;

    /**
     * Constructeur.
     * 
     * @param _source
     */
    public SourceException(Source _source) {
        //Message par défaut.
        this("", _source);
    }

    /**
     * Constructeur.
     * 
     * @param msg
     * @param _source
     */
    public SourceException(String msg, Source _source) {
        // The choice happens inside the super call because nothing may run before it; emptiness is
        // judged by StringUtils.isEmpty.
        super(StringUtils.isEmpty(msg) ? MessageBundle.formatNoArgs(strExcep) : msg);
        this.source = _source;
    }

    public final Source getSource() {
        return source;
    }

    // Déchiffre une chaîne masquée par un XOR à clé tournante.
    private static String decrypt(char abyte[]) {
        int i = abyte.length;
        for (int j = 0; i > j; j++) {
            char c = abyte[j];
            byte byte0 = 0;
            // Keys rotate with position modulo 5, so every fifth char uses the same key.
            switch (j % 5) {
                case 0:
                    byte0 = 10;
                    break;

                case 1:
                    byte0 = 38;
                    break;

                case 2:
                    byte0 = 91;
                    break;

                case 3:
                    byte0 = 113;
                    break;

                default:
                    byte0 = 57;
                    break;
            }
            abyte[j] = (char) (c ^ byte0);
        }

        return (new String(abyte)).intern();
    }

    private static char[] toByteArray(String in) {
        char abyte0[] = in.toCharArray();
        // Arrays of fewer than two chars get their first char XORed once more here, before
        // decrypt's per-position pass.
        if (abyte0.length < 2) {
            abyte0[0] = (char) (abyte0[0] ^ '9');
        }
        return abyte0;
    }

}
