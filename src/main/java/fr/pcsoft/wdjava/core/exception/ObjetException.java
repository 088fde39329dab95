/*
 * Exception about a WDObjet target whose text is built from an error code when asked for, not
 * passed to the constructor. buildMessage picks a template from the messages table, unmasked once
 * at class load by toByteArray and decrypt. It fills the template through
 * MessageBundle.formatMessage with the target's name, type name, string value or a label from
 * ResourceNames. Codes 1000 to 1999 on a target that isObjetAPCode get code-specific templates,
 * and every other case gets one generic template with the type name.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.UIComponent;

/**
 * <p>
 * Exception liée à un objet WDObjet ; construit le message d'erreur
 * correspondant à un code donné.
 * </p>
 * 
 */
public class ObjetException extends ExceptionBase {
   
    /**
     * Twenty templates, addressed only by index from buildMessage; index 5 feeds the null-target
     * assertion and index 7 the text for objects that are not isObjetAPCode.
     */
    private static final String[] messages = {
            decrypt(toByteArray("")), decrypt(toByteArray("")),
            decrypt(toByteArray("")), decrypt(toByteArray("")),
            decrypt(toByteArray("")), decrypt(toByteArray("")),
            decrypt(toByteArray("")), decrypt(toByteArray("")),
            decrypt(toByteArray("")), decrypt(toByteArray("")),
            decrypt(toByteArray("")), decrypt(toByteArray("")),
            decrypt(toByteArray("")), decrypt(toByteArray("")),
            decrypt(toByteArray("")), decrypt(toByteArray("")),
            decrypt(toByteArray("")), decrypt(toByteArray("")),
            decrypt(toByteArray("")), decrypt(toByteArray("")) };
   
    /**
     * Object the message describes; buildMessage returns an empty string when it is null.
     */
    private WDObjet target = null;
   
    public ObjetException(WDObjet _target) {
        // The base gets an empty message, so the exception's own text comes only from
        // buildMessage.
        super("");
        this.target = _target;
    }
   
    // Déchiffre une chaîne masquée par un XOR à clé tournante.
    private static String decrypt(char abyte[]) {
        int j = abyte.length;
        for (int k = 0; j > k; k++) {
            char c = abyte[k];
            byte byte0 = 0;
            // Key chosen by position modulo 5; index 12 gives 12 % 5 = 2, the third key, and the
            // cycle restarts every five chars.
            switch (k % 5) {
                case 0:
                    byte0 = 87;
                    break;
                
                case 1:
                    byte0 = 50;
                    break;
                
                case 2:
                    byte0 = 11;
                    break;
                
                case 3:
                    byte0 = 15;
                    break;
                
                default:
                    byte0 = 115;
                    break;
            }
            // The array is changed in place, so the char[] from toByteArray ends up holding the
            // plain text before new String copies it.
            abyte[k] = (char) (c ^ byte0);
        }
        
        return (new String(abyte)).intern();
    }
   
    private static char[] toByteArray(String in) {
        char abyte0[] = in.toCharArray();
        // Arrays of fewer than two chars get an extra XOR on their first char before decrypt's own
        // pass.
        if (abyte0.length < 2) {
            abyte0[0] = (char) (abyte0[0] ^ 's');
        }
        return abyte0;
    }
   
    public String buildMessage(int _code) {
        String result = "";
        // The assertion reports a null target through DebugLog; if execution goes on, the guard
        // below returns the empty result.
        DebugLog.assertTrue(target != null, messages[5]);
        if (target == null) {
            return result;
        }
        // Only codes 1000 to 1999 can get per-code text; for example 2005 falls to the else branch
        // and gets the generic template with the type name and ResourceNames.getLabel(2005).
        if (_code >= 1000 && _code < 2000) {
            // Objects that are not isObjetAPCode get the same text for every code in the range,
            // built from the type name and messages[7]; the code itself is not used.
            if (!target.isObjetAPCode()) {
                result = MessageBundle.formatMessage(messages[3],
                        target.getNomType(),
                        MessageBundle.formatNoArgs2(messages[7]));
            } else {
                // Every case except 1000 casts target to UIComponent to read its name, so these
                // codes need a target of that type, or the cast throws ClassCastException.
                switch (_code) {
                    // The only case that joins two formatted lines with a newline: the component
                    // name on the first and the type name on the second.
                    case 1004:
                        result = MessageBundle.formatMessage(messages[11],
                                ((UIComponent) target).getName())
                                + "\n"
                                + MessageBundle.formatMessage(messages[17],
                                        target.getNomType());
                    break;
                    
                    // 1001, 1007, 1010 and 1012 share template 9 with the component name and a
                    // fixed second text; only that second text differs.
                    case 1010:
                        result = MessageBundle.formatMessage(messages[9],
                                ((UIComponent) target).getName(),
                                MessageBundle.formatNoArgs2(messages[6]));
                    break;
                    
                    case 1012:
                        result = MessageBundle.formatMessage(messages[9],
                                ((UIComponent) target).getName(),
                                MessageBundle.formatNoArgs2(messages[15]));
                    break;
                    
                    case 1017:
                        result = MessageBundle.formatMessage(messages[14],
                                ((UIComponent) target).getName(),
                                MessageBundle.formatNoArgs2(messages[13]));
                    break;
                    
                    case 1005:
                        result = MessageBundle.formatMessage(messages[0],
                                ((UIComponent) target).getName());
                    break;
                    
                    case 1008:
                        result = MessageBundle.formatMessage(messages[1],
                                ((UIComponent) target).getName());
                    break;
                    
                    // Uses the target's string value instead of a name, and is the only case in
                    // this switch without the cast.
                    case 1000:
                        result = MessageBundle.formatMessage(messages[12],
                                target.getString());
                    break;
                    
                    // 1014, 1015, 1016 and 1018 each pass the name and the type name, but each
                    // uses its own template.
                    case 1014:
                        result = MessageBundle.formatMessage(messages[16],
                                ((UIComponent) target).getName(), target.getNomType());
                    break;
                    
                    case 1015:
                        result = MessageBundle.formatMessage(messages[18],
                                ((UIComponent) target).getName(), target.getNomType());
                    break;
                    
                    case 1016:
                        result = MessageBundle.formatMessage(messages[19],
                                ((UIComponent) target).getName(), target.getNomType());
                    break;
                    
                    case 1018:
                        result = MessageBundle.formatMessage(messages[8],
                                ((UIComponent) target).getName(), target.getNomType());
                    break;
                    
                    case 1001:
                        result = MessageBundle.formatMessage(messages[9],
                                ((UIComponent) target).getName(),
                                MessageBundle.formatNoArgs2(messages[4]));
                    break;
                    
                    // 1011, 1019 and 1020 build identical text from template 2.
                    case 1011:
                        result = MessageBundle.formatMessage(messages[2],
                                ((UIComponent) target).getName(), target.getNomType());
                    break;
                    
                    case 1019:
                        result = MessageBundle.formatMessage(messages[2],
                                ((UIComponent) target).getName(), target.getNomType());
                    break;
                    
                    case 1020:
                        result = MessageBundle.formatMessage(messages[2],
                                ((UIComponent) target).getName(), target.getNomType());
                    break;
                    
                    case 1007:
                        result = MessageBundle.formatMessage(messages[9],
                                ((UIComponent) target).getName(),
                                MessageBundle.formatNoArgs2(messages[10]));
                    break;
                    
                    // Codes in the range with no case of their own, for example 1003, reuse
                    // template 9 with the component name and that code's label from ResourceNames.
                    default:
                        result = MessageBundle.formatMessage(messages[9],
                                ((UIComponent) target).getName(),
                                ResourceNames.getLabel(_code));
                    break;
                }
            }
        } else {
            // Codes below 1000 or from 2000 upward, negatives included, take this path whatever
            // the kind of target.
            result = MessageBundle.formatMessage(messages[3],
                    target.getNomType(), ResourceNames.getLabel(_code));
        }
        return result;
    }
   
}
