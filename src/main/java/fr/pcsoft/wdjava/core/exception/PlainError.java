/*
 * Error with no payload whose output is cut down to two fixed strings. getMessage returns the
 * first entry of messages and printStackTrace(PrintStream) prints the second, while the
 * PrintWriter and no-argument overloads write nothing. Both strings are unmasked once at class
 * load by toByteArray followed by decryp, with keys of their own.
 */
package fr.pcsoft.wdjava.core.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>
 * Erreur sans trace de pile : seul un message court est écrit sur un
 * PrintStream.
 * </p>
 * 
 */
public class PlainError extends Error {

    private final static String[] messages = {
            decryp(toByteArray("")), decryp(toByteArray(""))
    };


    @Override
    public String getMessage() {
        return messages[0];
    }


    @Override
    public void printStackTrace(PrintStream stream) {
        stream.println(messages[1]);
    }


    @Override
    public void printStackTrace(PrintWriter writer) {
    }


    @Override
    public void printStackTrace() {
    }

    // Déchiffre une chaîne masquée par un XOR à clé tournante.
    private static String decryp(char abyte[]) {
        int i = abyte.length;
        for (int j = 0; i > j; j++) {
            char c = abyte[j];
            byte byte0 = 0;
            // The key is picked by position modulo 5; for example index 7 gives 7 % 5 = 2, so the
            // third key is used.
            switch (j % 5) {
                case 0:
                    byte0 = 15;
                    break;

                case 1:
                    byte0 = 97;
                    break;

                case 2:
                    byte0 = 52;
                    break;

                case 3:
                    byte0 = 122;
                    break;

                default:
                    byte0 = 65;
                    break;
            }
            abyte[j] = (char) (c ^ byte0);
        }

        return (new String(abyte)).intern();
    }

    private static char[] toByteArray(String in) {
        char abyte0[] = in.toCharArray();
        if (abyte0.length < 2) {
            abyte0[0] = (char) (abyte0[0] ^ 'A');
        }
        return abyte0;
    }

}
