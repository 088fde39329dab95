/*
 * Looks up localized strings in several resource bundles and can fill MessageFormat placeholders
 * in them. A static initializer sets one Locale from a build setting before any lookup. Each
 * public method then loads the bundle it needs on first use and caches it in a static field that
 * all callers share. A bundle's base name joins bundleKeys[1], the locale's lowercase language and
 * a per-bundle suffix. A missing bundle or key gives an empty string instead of an exception, and
 * every constant string is rebuilt at class load by decode followed by prepareKey.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.ApplicationSettings;
import fr.pcsoft.wdjava.core.application.BuildType;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageBundle
{

    /**
     * Cache for getMessage(key), loaded with suffix bundleKeys[3]; it stays null after a failed
     * load, so the next call tries again.
     */
    private static ResourceBundle  plainBundle       = null;

    /**
     * Cache for getText, loaded with suffix bundleKeys[6].
     */
    private static ResourceBundle  textBundle        = null;

    /**
     * Shared by both formatMessage3 overloads and by formatNoArgs3 (suffix bundleKeys[4]);
     * whichever of them runs first loads it for the others.
     */
    private static ResourceBundle  pairBundle        = null;

    /**
     * Shared by formatMessage2 and formatNoArgs2, suffix bundleKeys[0].
     */
    private static ResourceBundle  singleBundle      = null;

    /**
     * Cache for getLabel, suffix bundleKeys[5].
     */
    private static ResourceBundle  labelBundle       = null;

    /**
     * Shared by the formatMessage overloads taking one to four arguments and by formatNoArgs,
     * suffix bundleKeys[2].
     */
    private static ResourceBundle  formatBundle      = null;

    /**
     * Seven constants rebuilt at class load: index 1 is the prefix of every bundle name, and
     * indexes 0 and 2 to 6 are the suffixes placed after the language code.
     */
    private final static String[] bundleKeys = new String[]{
                                                           prepareKey(decode("")),
                                                           prepareKey(decode("")),
                                                           prepareKey(decode("")),
                                                           prepareKey(decode("")),
                                                           prepareKey(decode("")),
                                                           prepareKey(decode("")),
                                                           prepareKey(decode(""))};

    /**
     * Static initializers run in text order, so this null is assigned before the static block
     * below and the block's value is the one that remains; moving this declaration after the block
     * would reset the locale to null.
     */
    private static Locale          locale            = null;

    static
    {
        locale = new Locale(prepareKey(decode("")));

        // Reads the language code from the BUILD-type application settings, using a constant key.
        String buildLanguage = ApplicationSettings.getSetting(BuildType.BUILD,
                                                              prepareKey(decode("")),
                                                              prepareKey(decode("")));

        // When the setting is absent, a constant message is logged and a constant language code is
        // used, so the Locale is never built from null.
        if (buildLanguage == null)
        {
            DebugLog.log(prepareKey(decode("")));
            buildLanguage = prepareKey(decode(""));
        }

        // Later code uses only the language part: every bundle name embeds locale.getLanguage() in
        // lowercase, and the same Locale is passed to getBundle for its fallback search.
        locale = new Locale(buildLanguage);
    }

    /**
     * Returns the stored text unchanged, with no MessageFormat processing, so quotes and braces
     * come back exactly as written; returns "" when the bundle or the key is missing.
     */
    public static String getMessage(String key)
    {
        String result = "";
        try
        {
            if (null == plainBundle)
            {
                // For language "fr" the base name is bundleKeys[1] + "fr" + bundleKeys[3]; if no
                // bundle matches, getBundle throws MissingResourceException, which is caught below
                // and leaves the field null.
                plainBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[3],
                                                       locale);
            }
            result = plainBundle.getString(key);
        } catch (MissingResourceException ignored)
        {}
        return result;
    }

    /**
     * Substitutes s for {0} in the pattern from formatBundle. For example, pattern "{0} files"
     * with s "3" gives "3 files", while a {1} in the pattern stays as literal text because only
     * one argument is given.
     */
    public static String formatMessage(String key, String s)
    {
        String frmMsg = "";
        Object[] messageArguments =
                                  {
                                  s};

        try
        {
            if (formatBundle == null)
            {
                formatBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[2],
                                                        locale);
            }
            // MessageFormat also consumes single quotes, so a stored "it''s" comes out as "it's";
            // a malformed pattern throws IllegalArgumentException, which this catch does not
            // handle.
            frmMsg = MessageFormat.format(formatBundle.getString(key),
                                          messageArguments);
        } catch (MissingResourceException e)
        {
            frmMsg = "";
        }
        return frmMsg;
    }

    /**
     * Same as the two-argument formatMessage, but the pattern is read from pairBundle, so one key
     * can give different text here than in formatBundle.
     */
    public static String formatMessage3(String key, String s1, String s2)
    {
        String frmMsg = "";
        Object[] messageArguments =
                                  {
                                  s1,
                                  s2};

        try
        {
            if (pairBundle == null)
            {
                pairBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[4],
                                                      locale);
            }
            frmMsg = MessageFormat.format(pairBundle.getString(key),
                                          messageArguments);
        } catch (MissingResourceException e)
        {
            frmMsg = "";
        }
        return frmMsg;
    }

    /**
     * Three-argument form on formatBundle: s1 to s3 fill {0} to {2}.
     */
    public static String formatMessage(String key,
                                       String s1,
                                       String s2,
                                       String s3)
    {
        String frmMsg = "";
        Object[] messageArguments =
                                  {
                                  s1,
                                  s2,
                                  s3};

        try
        {
            if (formatBundle == null)
            {
                formatBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[2],
                                                        locale);
            }
            frmMsg = MessageFormat.format(formatBundle.getString(key),
                                          messageArguments);
        } catch (MissingResourceException e)
        {
            frmMsg = "";
        }
        return frmMsg;
    }

    /**
     * Four-argument form: s1 to s4 fill {0} to {3}, and any {4} or higher stays in the text.
     */
    public static String formatMessage(String key,
                                       String s1,
                                       String s2,
                                       String s3,
                                       String s4)
    {
        String frmMsg = "";
        Object[] messageArguments =
                                  {
                                  s1,
                                  s2,
                                  s3,
                                  s4};

        try
        {
            if (formatBundle == null)
            {
                formatBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[2],
                                                        locale);
            }
            frmMsg = MessageFormat.format(formatBundle.getString(key),
                                          messageArguments);
        } catch (MissingResourceException e)
        {
            frmMsg = "";
        }
        return frmMsg;
    }

    /**
     * A null argument array makes MessageFormat leave every {n} as written while still applying
     * its quote rules, which is how this result differs from the raw text that getMessage returns.
     */
    public static String formatNoArgs(String key)
    {
        String frmMsg = "";
        try
        {
            if (null == formatBundle)
            {
                formatBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[2],
                                                        locale);
            }
            frmMsg = MessageFormat.format(formatBundle.getString(key),
                                          (Object[]) null);
        } catch (MissingResourceException ignored)
        {
            frmMsg = "";
        }
        return frmMsg;
    }

    /**
     * One-argument form that reads its pattern from singleBundle instead of formatBundle.
     */
    public static String formatMessage2(String key, String s)
    {
        String frmMsg = "";
        Object[] messageArguments =
                                  {
                                  s};

        try
        {
            if (singleBundle == null)
            {
                singleBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[0],
                                                        locale);
            }
            frmMsg = MessageFormat.format(singleBundle.getString(key),
                                          messageArguments);
        } catch (MissingResourceException e)
        {
            frmMsg = "";
        }
        return frmMsg;
    }

    /**
     * Two-argument form on formatBundle: s1 fills {0} and s2 fills {1}.
     */
    public static String formatMessage(String key, String s1, String s2)
    {
        String frmMsg = "";
        Object[] messageArguments =
                                  {
                                  s1,
                                  s2};

        try
        {
            if (formatBundle == null)
            {
                formatBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[2],
                                                        locale);
            }
            frmMsg = MessageFormat.format(formatBundle.getString(key),
                                          messageArguments);
        } catch (MissingResourceException e)
        {
            frmMsg = "";
        }
        return frmMsg;
    }

    /**
     * Raw lookup in labelBundle without formatting; "" when the bundle or key is missing.
     */
    public static String getLabel(String key)
    {
        String lbl = "";
        try
        {
            if (labelBundle == null)
            {
                labelBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[5],
                                                     locale);
            }
            lbl = labelBundle.getString(key);
        } catch (MissingResourceException e)
        {
            lbl = "";
        }
        return lbl;
    }

    /**
     * One-argument lookup in pairBundle; the catch assigns nothing, but frmMsg already holds "",
     * so a missing key still gives "".
     */
    public static String formatMessage3(String key, String s)
    {
        String frmMsg = "";
        Object[] messageArguments =
                                  {
                                  s};

        try
        {
            if (null == pairBundle)
            {
                pairBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[4],
                                                      locale);
            }
            frmMsg = MessageFormat.format(pairBundle.getString(key),
                                          messageArguments);
        } catch (MissingResourceException ignored)
        {}
        return frmMsg;
    }

    /**
     * Leaves placeholders unfilled, as formatNoArgs does, but reads from singleBundle.
     */
    public static String formatNoArgs2(String key)
    {
        String frmMsg = "";
        try
        {
            if (null == singleBundle)
            {
                singleBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[0],
                                                        locale);
            }
            frmMsg = MessageFormat.format(singleBundle.getString(key),
                                          (Object[]) null);
        } catch (MissingResourceException ignored)
        {}
        return frmMsg;
    }

    /**
     * Raw lookup in textBundle, with the same "" result on a missing bundle or key.
     */
    public static String getText(String key)
    {
        String lbl = "";
        try
        {
            if (null == textBundle)
            {
                textBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[6],
                                                       locale);
            }
            lbl = textBundle.getString(key);
        } catch (MissingResourceException ignored)
        {}
        return lbl;
    }

    /**
     * pairBundle counterpart of formatNoArgs: quotes are processed and {n} is left as written.
     */
    public static String formatNoArgs3(String key)
    {
        String frmMsg = "";

        try
        {
            if (null == pairBundle)
            {
                pairBundle = ResourceBundle.getBundle(bundleKeys[1]
                      + locale.getLanguage()
                              .toLowerCase()
                      + bundleKeys[4],
                                                      locale);
            }
            frmMsg = MessageFormat.format(pairBundle.getString(key),
                                          (Object[]) null);
        } catch (MissingResourceException ignored)
        {}
        return frmMsg;
    }

    /**
     * XORs each char in place with one of five fixed values chosen by index mod 5, so index 7 uses
     * the third value. XOR reverses itself, so the same routine maps in both directions, and
     * interning makes equal constants share one String instance.
     */
    private static String prepareKey(final char[] buffer)
    {
        int s = buffer.length;
        for (int i = 0; s > i; ++i)
        {
            buffer[i] ^= ((i % 5) == 0) ? '\u0079'
                    : (((i % 5) == 1) ? (char) 0x4D
                            : (((i % 5) == 2) ? '\u0066'
                                    : (((i % 5) == 3) ? '\u0061'
                                            : '\u001b')));
        }
        return (new String(buffer).intern());
    }

    /**
     * Turns the string into a mutable array for prepareKey; a one-character input also gets an
     * extra XOR on its only char, and longer input is returned unchanged.
     */
    private static char[] decode(final String encoded)
    {
        final char[] bytes = encoded.toCharArray();
        if (bytes.length < 2)
        {
            bytes[0] ^= 0x1b;
        }
        return bytes;
    }

    /**
     * Fills {0} of the raw getMessage text with s, so a missing key formats "" into "". The
     * IllegalArgumentException thrown for a malformed pattern is swallowed, and the result is "".
     */
    public static String getMessage(String key, String s)
    {
        String result = "";
        try
        {
            result = MessageFormat.format(getMessage(key), new Object[] {s});
        } catch (IllegalArgumentException ignored)
        {}
        return result;
    }
}
