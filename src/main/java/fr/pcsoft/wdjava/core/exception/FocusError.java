package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.utils.UIUtils;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>
 * Erreur portant le composant auquel redonner le focus. Selon l'état du
 * contexte d'appel, la prise de focus est immédiate ou différée.
 * </p>
 * 
 */
public class FocusError extends Error {

    private UIComponent component = null;

    private final static String[] messages = {
            decryp(toByteArray("")), decryp(toByteArray(""))
    };


    public FocusError(UIComponent _component) {
        super();
        this.component = _component;
    }


    /**
     * Demande la prise de focus d'un composant suite à cette exception.
     */
    public void requestFocus() {
        if (null != this.component) {
            if (WDAppelContexte.getContexte().hasState(16, this.component)
                    || WDAppelContexte.getContexte().hasState(16, this.component))
            {
                final UIComponent component = this.component;
                UIUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        component.prendreFocus();
                    }
                });
            } else {
                component.prendreFocus();
            }
        }
    }


    /**
     * Détruit la référence faite au composant sur lequel on devrait donner le
     * focus.
     */
    public void clearComponent() {
        this.component = null;
    }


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
            switch (j % 5) {
                case 0:
                    byte0 = 112;
                    break;

                case 1:
                    byte0 = 16;
                    break;

                case 2:
                    byte0 = 8;
                    break;

                case 3:
                    byte0 = 94;
                    break;

                default:
                    byte0 = 119;
                    break;
            }
            abyte[j] = (char) (c ^ byte0);
        }

        return (new String(abyte)).intern();
    }

    private static char[] toByteArray(String in) {
        char abyte0[] = in.toCharArray();
        if (abyte0.length < 2) {
            abyte0[0] = (char) (abyte0[0] ^ 'w');
        }
        return abyte0;
    }

}
