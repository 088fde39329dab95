/*
 * Applies one of 64 predefined entry masks to an edit field. setMode chooses, for each mode, a
 * regex for partial input, a regex for the complete value, a transformer for typed text, a
 * post-processor for deletions, a length cap and a hint message. formatWithFlags runs the
 * transformer on typed text, rebuilds the field's would-be text and returns REJECTED_VALUE when
 * that text fails the partial regex. On deletion it runs the post-processor only.
 * matchesCompletePattern checks a finished value. All regexes and message keys come from encoded
 * strings decoded once at class load.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.champs.EditField;
import java.util.regex.Pattern;

/**
 * Gestionnaire d'un filtre de saisie et validation sur un champ de saisie
 * Le filtre est constitué d'un Pattern reconnaissant le masque de saisie
 */
public class PatternMask implements MaskFormatter {

    // Masques de saisie prédefinis

    public final static int MODE_51 = 0x33;
    /**
     * Each constant's hex value equals the decimal number in its name, for example MODE_51 is
     * 0x33, that is 51. Together with MODE_NONE, CAPITALIZED, UPPERCASE and LOWERCASE, they cover
     * every value from 0 to 63.
     */
    public final static int MODE_18 = 0x12;
    public final static int MODE_32 = 0x20;
    public final static int MODE_13 = 0x0d;
    public final static int MODE_8 = 0x08;
    public final static int MODE_23 = 0x17;
    public final static int MODE_41 = 0x29;
    public final static int MODE_11 = 0x0b;
    public final static int MODE_45 = 0x2D;
    public final static int MODE_33 = 0x21;
    public final static int MODE_20 = 0x14;
    public final static int MODE_31 = 0x1F;
    public final static int MODE_25 = 0x19;
    public final static int MODE_60 = 0x3C;
    public final static int MODE_LOWERCASE = 0x3;
    public final static int MODE_50 = 0x32;
    public final static int MODE_9 = 0x9;
    public final static int MODE_17 = 0x11;
    public final static int MODE_16 = 0x10;
    public final static int MODE_NONE = 0x0;
    public final static int MODE_42 = 0x2A;
    public final static int MODE_54 = 0x36;
    public final static int MODE_58 = 0x3A;
    public final static int MODE_59 = 0x3B;
    public final static int MODE_44 = 0x2C;
    public final static int MODE_30 = 0x1E;
    public final static int MODE_15 = 0x0F;
    public final static int MODE_27 = 0x1B;
    public final static int MODE_4 = 0x4;
    public final static int MODE_14 = 0x0E;
    public final static int MODE_52 = 0x34;
    public final static int MODE_43 = 0x2B;
    public final static int MODE_35 = 0x23;
    public final static int MODE_6 = 0x6;
    public final static int MODE_62 = 0x3E;
    public final static int MODE_49 = 0x31;
    public final static int MODE_63 = 0x3F;
    public final static int MODE_37 = 0x25;
    public final static int MODE_39 = 0x27;
    public final static int MODE_57 = 0x39;
    public final static int MODE_56 = 0x38;
    public final static int MODE_36 = 0x24;
    public final static int MODE_7 = 0x7;
    public final static int MODE_26 = 0x1A;
    public final static int MODE_UPPERCASE = 0x2;
    public final static int MODE_29 = 0x1D;
    public final static int MODE_34 = 0x22;
    public final static int MODE_5 = 0x5;
    public final static int MODE_47 = 0x2F;
    public final static int MODE_21 = 0x15;

    private static final char DECIMAL_POINT = '.';

    public final static int MODE_61 = 0x3D;
    public final static int MODE_55 = 0x37;
    public final static int MODE_53 = 0x35;
    public final static int MODE_22 = 0x16;
    public final static int MODE_24 = 0x18;
    public final static int MODE_10 = 0x0A;
    public final static int MODE_46 = 0x2E;
    public final static int MODE_19 = 0x13;
    public final static int MODE_12 = 0x0C;
    public final static int MODE_40 = 0x28;
    public final static int MODE_28 = 0x1C;
    public final static int MODE_CAPITALIZED = 0x1;
    public final static int MODE_48 = 0x30;
    public final static int MODE_38 = 0x26;
    /**
     * One past the highest mode. setMode turns any value outside 0 to MODE_COUNT - 1 into
     * MODE_NONE.
     */
    public final static int MODE_COUNT = 0x40;

	/**
	 * Decoded at class initialisation, like the PATTERNS entries. MODE_30_PATTERN is the only one
	 * setMode uses directly.
	 */
	private static final String AUX_PATTERN = decodeString(toCharArray(""));
	private static final String MODE_30_PATTERN = decodeString(toCharArray(""));
	private static final String ALT_PATTERN = decodeString(toCharArray(""));
	private static final String EXTRA_PATTERN = decodeString(toCharArray(""));
	private static final String SPARE_PATTERN = decodeString(toCharArray(""));
	/**
	 * Returned by formatWithFlags instead of the transformed input when the rebuilt text fails the
	 * partial regex. It is public so that callers can recognise a refusal.
	 */
	public static final String REJECTED_VALUE = decodeString(toCharArray(""));
	private static final String RESERVED_PATTERN = decodeString(toCharArray(""));
	private static final String SECONDARY_PATTERN = decodeString(toCharArray(""));

    // Chaînes encodées : expressions régulières et clés de messages
    private final static String[] PATTERNS = new String[] {
    /* 0 */decodeString(toCharArray("")),
    /* 1 */decodeString(toCharArray("")),
    /* 2 */decodeString(toCharArray("")),
    /* 3 */decodeString(toCharArray("")),
    /* 4 */decodeString(toCharArray("")),
    /* 5 */decodeString(toCharArray("")),
    /* 6 */decodeString(toCharArray("")),
    /* 7 */decodeString(toCharArray("")),
    /* 8 */decodeString(toCharArray("")),
    /* 9 */decodeString(toCharArray("")),
    /* 10 */decodeString(toCharArray("")),
    /* 11 */decodeString(toCharArray("")),
    /* 12 */decodeString(toCharArray("")),
    /* 13 */decodeString(toCharArray("")),
    /* 14 */decodeString(toCharArray("")),
    /* 15 */decodeString(toCharArray("")),
    /* 16 */decodeString(toCharArray("")),
    /* 17 */decodeString(toCharArray("")),
    /* 18 */decodeString(toCharArray("")),
    /* 19 */decodeString(toCharArray("")),
    /* 20 */decodeString(toCharArray("")),
    /* 21 */decodeString(toCharArray("")),
    /* 22 */decodeString(toCharArray("")),
    /* 23 */decodeString(toCharArray("")),
    /* 24 */decodeString(toCharArray("")),
    /* 25 */decodeString(toCharArray("")),
    /* 26 */decodeString(toCharArray("")),
    /* 27 */decodeString(toCharArray("")),
    /* 28 */decodeString(toCharArray("")),
    /* 29 */decodeString(toCharArray("")),
    /* 30 */decodeString(toCharArray("")),
    /* 31 */decodeString(toCharArray("")),
    /* 32 */decodeString(toCharArray("")),
    /* 33 */decodeString(toCharArray("")),
    /* 34 */decodeString(toCharArray("")),
    /* 35 */decodeString(toCharArray("")),
    /* 36 */decodeString(toCharArray("")),
    /* 37 */decodeString(toCharArray("")),
    /* 38 */decodeString(toCharArray("")),
    /* 39 */decodeString(toCharArray("")),
    /* 40 */decodeString(toCharArray("")),
    /* 41 */decodeString(toCharArray("")),
    /* 42 */decodeString(toCharArray("")),
    /* 43 */decodeString(toCharArray("")),
    /* 44 */decodeString(toCharArray("")),
    /* 45 */decodeString(toCharArray("")),
    /* 46 */decodeString(toCharArray("")),
    /* 47 */decodeString(toCharArray("")),
    /* 48 */decodeString(toCharArray("")),
    /* 49 */decodeString(toCharArray("")),
    /* 50 */decodeString(toCharArray("")),
    /* 51 */decodeString(toCharArray("")),
    /* 52 */decodeString(toCharArray("")),
    /* 53 */decodeString(toCharArray("")),
    /* 54 */decodeString(toCharArray("")),
    /* 55 */decodeString(toCharArray("")),
    /* 56 */decodeString(toCharArray("")),
    /* 57 */decodeString(toCharArray("")),
    /* 58 */decodeString(toCharArray("")),
    /* 59 */decodeString(toCharArray("")),
    /* 60 */decodeString(toCharArray("")),
    /* 61 */decodeString(toCharArray("")),
    /* 62 */decodeString(toCharArray("")),
    /* 63 */decodeString(toCharArray("")),
    /* 64 */decodeString(toCharArray("")),
    /* 65 */decodeString(toCharArray("")),
    /* 66 */decodeString(toCharArray("")),
    /* 67 */decodeString(toCharArray("")),
    /* 68 */decodeString(toCharArray("")),
    /* 69 */decodeString(toCharArray("")),
    /* 70 */decodeString(toCharArray("")),
    /* 71 */decodeString(toCharArray("")),
    /* 72 */decodeString(toCharArray("")),
    /* 73 */decodeString(toCharArray("")),
    /* 74 */decodeString(toCharArray("")),
    /* 75 */decodeString(toCharArray("")),
    /* 76 */decodeString(toCharArray("")),
    /* 77 */decodeString(toCharArray("")),
    /* 78 */decodeString(toCharArray("")),
    /* 79 */decodeString(toCharArray("")),
    /* 80 */decodeString(toCharArray("")),
    /* 81 */decodeString(toCharArray("")),
    /* 82 */decodeString(toCharArray("")),
    /* 83 */decodeString(toCharArray("")),
    /* 84 */decodeString(toCharArray("")),
    /* 85 */decodeString(toCharArray("")),
    /* 86 */decodeString(toCharArray("")),
    /* 87 */decodeString(toCharArray("")),
    /* 88 */decodeString(toCharArray("")),
    /* 89 */decodeString(toCharArray("")),
    /* 90 */decodeString(toCharArray("")),
    /* 91 */decodeString(toCharArray("")),
    /* 92 */decodeString(toCharArray("")),
    /* 93 */decodeString(toCharArray("")),
    /* 94 */decodeString(toCharArray("")),
    /* 95 */decodeString(toCharArray("")),
    /* 96 */decodeString(toCharArray("")),
    /* 97 */decodeString(toCharArray("")),
    /* 98 */decodeString(toCharArray("")),
    /* 99 */decodeString(toCharArray("")),
    /* 100 */decodeString(toCharArray("")),
    /* 101 */decodeString(toCharArray("")),
    /* 102 */decodeString(toCharArray("")),
    /* 103 */decodeString(toCharArray("")),
    /* 104 */decodeString(toCharArray("")),
    /* 105 */decodeString(toCharArray("")),
    /* 106 */decodeString(toCharArray("")),
    /* 107 */decodeString(toCharArray("")),
    /* 108 */decodeString(toCharArray("")),
    /* 109 */decodeString(toCharArray("")),
    /* 110 */decodeString(toCharArray("")),
    /* 111 */decodeString(toCharArray("")),
    /* 112 */decodeString(toCharArray("")),
    /* 113 */decodeString(toCharArray("")),
    /* 114 */decodeString(toCharArray("")),
    /* 115 */decodeString(toCharArray("")),
    /* 116 */decodeString(toCharArray("")),
    /* 117 */decodeString(toCharArray("")),
    /* 118 */decodeString(toCharArray("")),
    /* 119 */decodeString(toCharArray("")),
    /* 120 */decodeString(toCharArray("")),
    /* 121 */decodeString(toCharArray(""))
    };

	/**
	 * Always between MODE_NONE and MODE_COUNT - 1 once setMode has run.
	 */
	private int mode = MODE_NONE;
	/**
	 * Regex that every intermediate text must match while typing. When null, typed input is never
	 * rejected.
	 */
	private Pattern pattern = null;
	/**
	 * Filter applied to typed input before the regex check.
	 */
	private MaskFilter transformer = null;
	/**
	 * Regex for a finished value, read only by matchesCompletePattern. When null, every value
	 * counts as complete.
	 */
	private Pattern completePattern = null;
	/**
	 * Filter applied to text when deleting, and by any direct call to applyPostProcessor.
	 */
	private MaskFilter postProcessor = null;
	/**
	 * The value -1 means no cap. Integer.MAX_VALUE turns the cap test on but never truncates.
	 */
	private int maxLength = -1;
	private String hint = "";
	/**
	 * Input as it was before the last post-processing. It is reset to null by every
	 * formatWithFlags call.
	 */
	private String lastInput = null;

	/**
	 * Starts in MODE_NONE, with every filter null, so all input passes unchanged.
	 */
	public PatternMask() {
		this(MODE_NONE);
	}

	public PatternMask(int newMode) {
		setMode(newMode);
	}

	 /**
     * Initialise le gestionnaire de masque
     * @param newMode mode de saisie
     */
    public void setMode(int newMode) {
	// For example, 64 or -1 both fall back to MODE_NONE.
	if ((newMode < PatternMask.MODE_NONE) || (newMode >= PatternMask.MODE_COUNT)) {
	    newMode = PatternMask.MODE_NONE;
	}
	mode = newMode;
	// Everything is cleared first so that a mode switch never keeps a filter, regex, cap or hint
	// from the previous mode.
	pattern = null;
	transformer = null;
	completePattern = null;
	postProcessor = null;
	hint = "";
	maxLength = -1;

	switch (newMode) {
	// Partial regex only, with no complete regex. The MAX_VALUE cap never truncates. The hint key
	// is shared with MODE_17.
	case MODE_62:
	    pattern = Pattern.compile(PATTERNS[7]);
	    maxLength = Integer.MAX_VALUE;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[62]);
	    break;
	    
	// Entries 5 and 13, with a cap of 11: a 12-character rebuilt text is cut to 11 before
	// matching.
	case MODE_43:
	    pattern = Pattern.compile(PATTERNS[5]);
	    completePattern = Pattern.compile(PATTERNS[13]);
	    maxLength = 11;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[74]);
	    break;
	// No regex, so nothing is ever rejected. The same PrefixFilter instance serves both typing and
	// deleting.
	case MODE_CAPITALIZED:
	    transformer = new PrefixFilter(this);
	    postProcessor = transformer;
	    break;
	// Same sharing as MODE_CAPITALIZED, with one upper-case filter for both paths.
	case MODE_UPPERCASE:
	    transformer = createUpperCaseFilter();
	    postProcessor = transformer;
	    break;
	// Same sharing again, with one lower-case filter for both paths.
	case MODE_LOWERCASE:
	    transformer = createLowerCaseFilter();
	    postProcessor = transformer;
	    break;

	// Partial regex only: no cap, no complete regex and an empty hint.
	case MODE_4:
	    pattern = Pattern.compile(PATTERNS[70]);
	    break;

	// Partial regex only. formatWithFlags also empties any input whose first character is in the
	// clearInvalidStart list.
	case MODE_5:
	    pattern = Pattern.compile(PATTERNS[15]);
	    break;

	// Uses the same regex as MODE_8, but without any case filter.
	case MODE_6:
	    pattern = Pattern.compile(PATTERNS[14]);
	    break;
	// Same regex as MODE_4, plus upper-casing on both typing and deleting.
	case MODE_7:
	    pattern = Pattern.compile(PATTERNS[70]);
	    transformer = createUpperCaseFilter();
	    postProcessor = transformer;
	    break;

	// Same regex as MODE_6, plus upper-casing on both paths.
	case MODE_8:
	    pattern = Pattern.compile(PATTERNS[14]);
	    transformer = createUpperCaseFilter();
	    postProcessor = transformer;
	    break;

	// Partial regex only.
	case MODE_9:
	    pattern = Pattern.compile(PATTERNS[76]);
	    break;

	// Partial regex, with the rebuilt text capped at 255 characters.
	case MODE_10:
	    pattern = Pattern.compile(PATTERNS[117]);
	    maxLength = 255;
	    break;

	// Shares regex 102 with MODE_12; the two differ only in their cap, 13 against 15, and their
	// hint.
	case MODE_11:
	    pattern = Pattern.compile(PATTERNS[102]);
	    maxLength = 13;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[18]);
	    break;

	// Same regex as MODE_11, capped at 15.
	case MODE_12:
	    pattern = Pattern.compile(PATTERNS[102]);
	    maxLength = 15;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[30]);
	    break;

	// Partial regex only. MODE_14 uses the same regex.
	case MODE_13:
	    pattern = Pattern.compile(PATTERNS[110]);
	    break;

	// Upper-cases typed text only. postProcessor stays null, so deletions are left as they are.
	case MODE_14:
	    pattern = Pattern.compile(PATTERNS[110]);
	    transformer = createUpperCaseFilter();
	    break;

	// AmpersandFilter reshapes typed text before regex 67 is checked.
	case MODE_15:
	    pattern = Pattern.compile(PATTERNS[67]);
	    transformer = new AmpersandFilter(this);
	    break;

	// Partial regex, capped at 255.
	case MODE_16:
	    pattern = Pattern.compile(PATTERNS[34]);
	    maxLength = 255;
	    break;

	// Capped at 255, with the same hint key as MODE_62.
	case MODE_17:
	    pattern = Pattern.compile(PATTERNS[38]);
	    maxLength = 255;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[62]);
	    break;

	// No regex. Typing goes through SpacingFilter and deleting through a separate upper-case
	// filter, so the two paths change text differently.
	case MODE_18:
	    transformer = new SpacingFilter(this);
	    postProcessor = createUpperCaseFilter();
	    break;

	// Partial regex only. MODE_20 adds upper-casing of typed text.
	case MODE_19:
	    pattern = Pattern.compile(PATTERNS[32]);
	    break;
	// Same regex as MODE_19, with upper-casing on typing only.
	case MODE_20:
	    pattern = Pattern.compile(PATTERNS[32]);
	    transformer = createUpperCaseFilter();
	    break;

	// Typing appends through DotAppendFilter and deleting goes through TrailingDotFilter. The cap
	// is 14, with no complete regex and no hint.
	case MODE_21:
	    pattern = Pattern.compile(PATTERNS[48]);
	    transformer = new DotAppendFilter(this);
	    postProcessor = new TrailingDotFilter(this);
	    maxLength = 14;
	    break;

	// DecimalPointFilter reshapes typed text. A finished value must match entry 43, and the cap is
	// 15.
	case MODE_22:
	    pattern = Pattern.compile(PATTERNS[8]);
	    transformer = new DecimalPointFilter(this);
	    completePattern = Pattern.compile(PATTERNS[43]);
	    maxLength = 15;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[35]);
	    break;

	// Regexes only, with no filter. The cap is 39.
	case MODE_23:
	    pattern = Pattern.compile(PATTERNS[36]);
	    completePattern = Pattern.compile(PATTERNS[28]);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[119]);
	    maxLength = 39;
	    break;

	// Shares regexes 85 and 33 and the cap of 9 with MODE_41, but adds SeparatorFilter on typing
	// and GroupThreeFilter on deleting, with its own hint.
	case MODE_24:
	    pattern = Pattern.compile(PATTERNS[85]);
	    transformer = new SeparatorFilter(this);
	    completePattern = Pattern.compile(PATTERNS[33]);
	    postProcessor = new GroupThreeFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[45]);
	    maxLength = 9;
	    break;
	// ChecksumSuffixFilter on typing and BoundedGroupThreeFilter on deleting, capped at 14.
	case MODE_25:
	    pattern = Pattern.compile(PATTERNS[105]);
	    transformer = new ChecksumSuffixFilter(this);
	    completePattern = Pattern.compile(PATTERNS[121]);
	    postProcessor = new BoundedGroupThreeFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[94]);
	    maxLength = 14;
	    break;

	// ClampFilter cuts text to 17 on deletion, the same cap that formatWithFlags applies to the
	// rebuilt text when typing.
	case MODE_26:
	    pattern = Pattern.compile(PATTERNS[72]);
	    completePattern = Pattern.compile(PATTERNS[11]);
	    postProcessor = new ClampFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[118]);
	    maxLength = 17;
	    break;

	// Both regexes come from buildPattern without repetition, and typed text is lower-cased. The
	// hint key is shared with MODE_63.
	case MODE_27:
	    pattern = Pattern.compile(buildPattern(true, false));
	    completePattern = Pattern.compile(buildPattern(false, false));
	    transformer = createLowerCaseFilter();
	    maxLength = Integer.MAX_VALUE;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[47]);
	    break;

	// Upper-cases typed text, with separate partial and complete regexes. The MAX_VALUE cap never
	// truncates.
	case MODE_28:
	    pattern = Pattern.compile(PATTERNS[81]);
	    completePattern = Pattern.compile(PATTERNS[98]);
	    transformer = createUpperCaseFilter();
	    maxLength = Integer.MAX_VALUE;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[79]);
	    break;

	// Same regexes 64 and 21 and cap of 5 as MODE_51, MODE_52 and MODE_56; only the hint differs.
	case MODE_29:
	    pattern = Pattern.compile(PATTERNS[64]);
	    completePattern = Pattern.compile(PATTERNS[21]);
	    maxLength = 5;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[88]);
	    break;

	// The only mode whose partial regex is a standalone constant rather than a PATTERNS entry. It
	// is capped at 42, with UpperSpaceModFilter on typing and RangeFilter on deleting.
	case MODE_30:
	    pattern = Pattern.compile(MODE_30_PATTERN);
	    completePattern = Pattern.compile(PATTERNS[53]);
	    maxLength = 42;
	    transformer = new UpperSpaceModFilter(this);
	    postProcessor = new RangeFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[93]);
	    break;

	// DayFilter runs on deletion. For example, deleting back to "5/03" gives "05/03".
	case MODE_31:
	    pattern = Pattern.compile(PATTERNS[95]);
	    completePattern = Pattern.compile(PATTERNS[24]);
	    maxLength = 19;
	    postProcessor = new DayFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[25]);
	    break;

	// MonthFilter runs on deletion, padding a one-digit month between the first two slashes.
	case MODE_32:
	    pattern = Pattern.compile(PATTERNS[103]);
	    completePattern = Pattern.compile(PATTERNS[87]);
	    maxLength = 17;
	    postProcessor = new MonthFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[63]);
	    break;

	// Upper-cases typed text, and HourFilter pads a one-digit hour on deletion. The cap is 13.
	case MODE_33:
	    pattern = Pattern.compile(PATTERNS[90]);
	    completePattern = Pattern.compile(PATTERNS[49]);
	    transformer = createUpperCaseFilter();
	    maxLength = 13;
	    postProcessor = new HourFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[54]);
	    break;

	// AmPmFilter runs only on deletion. Typed text is checked against the regex as it is.
	case MODE_34:
	    pattern = Pattern.compile(PATTERNS[60]);
	    completePattern = Pattern.compile(PATTERNS[4]);
	    postProcessor = new AmPmFilter(this);
	    maxLength = 11;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[107]);
	    break;

	// SecondTransformFilter on typing and SecondFilter on deleting, capped at 11.
	case MODE_35:
	    pattern = Pattern.compile(PATTERNS[109]);
	    completePattern = Pattern.compile(PATTERNS[92]);
	    maxLength = 11;
	    transformer = new SecondTransformFilter(this);
	    postProcessor = new SecondFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[37]);
	    break;

	// Regexes only, capped at 10.
	case MODE_36:
	    pattern = Pattern.compile(PATTERNS[65]);
	    completePattern = Pattern.compile(PATTERNS[75]);
	    maxLength = 10;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[83]);
	    break;

	// EncodedReplaceFilterD runs on deletion only, and the cap is 13.
	case MODE_37:
	    pattern = Pattern.compile(PATTERNS[96]);
	    completePattern = Pattern.compile(PATTERNS[97]);
	    maxLength = 13;
	    postProcessor = new EncodedReplaceFilterD(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[20]);
	    break;

	// Upper-cases typed text and applies EncodedReplaceFilterC on deletion. The cap is 10.
	case MODE_38:
	    pattern = Pattern.compile(PATTERNS[40]);
	    completePattern = Pattern.compile(PATTERNS[115]);
	    maxLength = 10;
	    transformer = createUpperCaseFilter();
	    postProcessor = new EncodedReplaceFilterC(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[39]);
	    break;

	// Upper-cases typed text and applies EncodedReplaceFilterF on deletion. The cap is 7.
	case MODE_39:
	    pattern = Pattern.compile(PATTERNS[42]);
	    completePattern = Pattern.compile(PATTERNS[50]);
	    maxLength = 7;
	    transformer = createUpperCaseFilter();
	    postProcessor = new EncodedReplaceFilterF(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[78]);
	    break;

	// The cap is set before the regexes; the order of these assignments has no effect. TrimFilter
	// runs on deletion.
	case MODE_40:
	    maxLength = 20;
	    pattern = Pattern.compile(PATTERNS[56]);
	    completePattern = Pattern.compile(PATTERNS[112]);
	    transformer = createUpperCaseFilter();
	    postProcessor = new TrimFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[10]);
	    break;

	// Same regexes and cap as MODE_24, but without any filter.
	case MODE_41:
	    pattern = Pattern.compile(PATTERNS[85]);
	    completePattern = Pattern.compile(PATTERNS[33]);
	    maxLength = 9;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[59]);
	    break;

	// Upper-cases typed text. On deletion only ASCII digits and capitals are kept, so lower-case
	// letters left in the field are dropped.
	case MODE_42:
	    pattern = Pattern.compile(PATTERNS[106]);
	    completePattern = Pattern.compile(PATTERNS[51]);
	    maxLength = 11;
	    transformer = createUpperCaseFilter();
	    postProcessor = new DigitsAndCapitalsFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[55]);
	    break;

	// NegateFilter keeps a typed minus only at the start of a non-negative field. The hint key is
	// shared with MODE_60.
	case MODE_44:
	    pattern = Pattern.compile(PATTERNS[108]);
	    completePattern = Pattern.compile(PATTERNS[113]);
	    maxLength = 13;
	    transformer = new NegateFilter(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[17]);
	    break;

	// Upper-cases typed text, capped at 6.
	case MODE_45:
	    pattern = Pattern.compile(PATTERNS[116]);
	    completePattern = Pattern.compile(PATTERNS[114]);
	    maxLength = 6;
	    transformer = createUpperCaseFilter();
	    hint = MessageBundle.formatNoArgs3(PATTERNS[91]);
	    break;

	// MODE_46, MODE_47, MODE_48 and MODE_59 share regexes 68 and 71 and the cap of 4; only their
	// hints differ.
	case MODE_46:
	    pattern = Pattern.compile(PATTERNS[68]);
	    completePattern = Pattern.compile(PATTERNS[71]);
	    maxLength = 4;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[41]);
	    break;

	case MODE_47:
	    pattern = Pattern.compile(PATTERNS[68]);
	    completePattern = Pattern.compile(PATTERNS[71]);
	    maxLength = 4;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[9]);
	    break;

	case MODE_48:
	    pattern = Pattern.compile(PATTERNS[68]);
	    completePattern = Pattern.compile(PATTERNS[71]);
	    maxLength = 4;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[111]);
	    break;

	// Upper-cases typed text, and DigitSuffixFilter runs on deletion. The cap is 7.
	case MODE_49:
	    pattern = Pattern.compile(PATTERNS[104]);
	    completePattern = Pattern.compile(PATTERNS[44]);
	    transformer = createUpperCaseFilter();
	    postProcessor = new DigitSuffixFilter(this);
	    maxLength = 7;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[58]);
	    break;

	// Upper-cases typed text. On deletion, AmountFilter turns "12,5" into "12.50".
	case MODE_50:
	    pattern = Pattern.compile(PATTERNS[61]);
	    completePattern = Pattern.compile(PATTERNS[46]);
	    transformer = createUpperCaseFilter();
	    postProcessor = new AmountFilter(this);
	    maxLength = 7;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[31]);
	    break;

	// Same configuration as MODE_29 apart from the hint.
	case MODE_51:
	    pattern = Pattern.compile(PATTERNS[64]);
	    completePattern = Pattern.compile(PATTERNS[21]);
	    maxLength = 5;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[89]);
	    break;

	// Same configuration as MODE_29 apart from the hint.
	case MODE_52:
	    pattern = Pattern.compile(PATTERNS[64]);
	    completePattern = Pattern.compile(PATTERNS[21]);
	    maxLength = 5;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[86]);
	    break;

	// Upper-cases typed text and applies EncodedReplaceFilterG on deletion. The cap is 8.
	case MODE_53:
	    pattern = Pattern.compile(PATTERNS[84]);
	    completePattern = Pattern.compile(PATTERNS[99]);
	    transformer = createUpperCaseFilter();
	    maxLength = 8;
	    postProcessor = new EncodedReplaceFilterG(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[66]);
	    break;

	// Regexes only, capped at 10.
	case MODE_54:
	    pattern = Pattern.compile(PATTERNS[100]);
	    completePattern = Pattern.compile(PATTERNS[69]);
	    maxLength = 10;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[80]);
	    break;

	// EncodedReplaceFilterE runs on deletion, and the cap is 9.
	case MODE_55:
	    pattern = Pattern.compile(PATTERNS[23]);
	    completePattern = Pattern.compile(PATTERNS[120]);
	    maxLength = 9;
	    postProcessor = new EncodedReplaceFilterE(this);
	    hint = MessageBundle.formatNoArgs3(PATTERNS[77]);
	    break;

	// Same configuration as MODE_29 apart from the hint.
	case MODE_56:
	    pattern = Pattern.compile(PATTERNS[64]);
	    completePattern = Pattern.compile(PATTERNS[21]);
	    maxLength = 5;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[6]);
	    break;

	// Upper-cases typed text. On deletion, trims the ends and merges runs of spaces. The cap is
	// 38.
	case MODE_57:
	    pattern = Pattern.compile(PATTERNS[22]);
	    completePattern = Pattern.compile(PATTERNS[82]);
	    transformer = createUpperCaseFilter();
	    postProcessor = new CollapseSpacesFilter(this);
	    maxLength = 38;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[57]);
	    break;

	// Regexes only, capped at 6.
	case MODE_58:
	    pattern = Pattern.compile(PATTERNS[16]);
	    completePattern = Pattern.compile(PATTERNS[101]);
	    maxLength = 6;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[26]);
	    break;

	// Same configuration as MODE_46 apart from the hint.
	case MODE_59:
	    pattern = Pattern.compile(PATTERNS[68]);
	    completePattern = Pattern.compile(PATTERNS[71]);
	    maxLength = 4;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[12]);
	    break;

	// SignFilter reshapes typed text. The cap is 17, and the hint is shared with MODE_44.
	case MODE_60:
	    pattern = Pattern.compile(PATTERNS[29]);
	    transformer = new SignFilter(this);
	    completePattern = Pattern.compile(PATTERNS[27]);
	    maxLength = 17;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[17]);
	    break;

	// UpperSpaceFilter on typing and EncodedReplaceFilterA on deleting, capped at 26.
	case MODE_61:
	    pattern = Pattern.compile(PATTERNS[52]);
	    completePattern = Pattern.compile(PATTERNS[19]);
	    transformer = new UpperSpaceFilter(this);
	    postProcessor = new EncodedReplaceFilterA(this);
	    maxLength = 26;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[73]);
	    break;

	// Like MODE_27, but buildPattern adds the repeated form to both regexes.
	case MODE_63:
	    pattern = Pattern.compile(buildPattern(true, true));
	    completePattern = Pattern.compile(buildPattern(false, true));
	    transformer = createLowerCaseFilter();
	    maxLength = Integer.MAX_VALUE;
	    hint = MessageBundle.formatNoArgs3(PATTERNS[47]);
	    break;

	// Every value from 1 to 63 has a case, so only MODE_NONE arrives here and keeps everything
	// null.
	default:
	    mode = MODE_NONE;
	    break;
	}
    }

	/**
     * @inheritDoc
     */
	@Override
	public String format(final EditField champ, String newInput,
	    final int offset, final int replacedChars, MaskFormatter maskFormatter) {
	// Typed input only: the deleting and valeurEntier flags are both false.
	return formatWithFlags(champ, newInput, offset, replacedChars, false, false, maskFormatter);
   }

	/**
     * @inheritDoc
     */
    @Override
    public String formatWithFlags(final EditField champ, String newInput,
            final int offset, final int replacedChars, boolean deleting, boolean valeurEntier, MaskFormatter maskFormatter) {
		// Cleared so that getLastInput only ever reports input from this call.
		this.lastInput = null;
		// SELECTION_RANGE is static, so this resets the selection for every instance. -1 means no
		// selection to apply.
		SELECTION_RANGE[0] = -1;
		SELECTION_RANGE[1] = -1;
		String result;
		if (deleting) {
			// Deletions skip both the transformer and the regex check, so they are never rejected.
			result = applyPostProcessor(newInput, offset, champ);
		} else {
			// MODE_5 empties input that starts with a listed character before the transformer sees
			// it.
			result = applyTransform(mode == MODE_5 ? clearInvalidStart(newInput)
					: newInput, offset, champ);
			if (pattern != null) {
				// The would-be text is the displayed text with the replaced range swapped for the
				// transformed input. For example, "12:3" with offset 3, replacedChars 1 and result
				// "45" gives "12:45". offset + replacedChars must not exceed the displayed length.
				final String currentText = champ.getTexteAffiche();
				final StringBuffer buffer = new StringBuffer(currentText
						.length()
						- replacedChars + result.length());
				buffer.append(currentText.substring(0, offset)).append(result)
						.append(currentText.substring(offset + replacedChars));
				// Text over the cap is cut rather than refused, so an over-long input is accepted
				// when its cut form matches.
				if (maxLength > 0 && maxLength < buffer.length()) {
					buffer.setLength(maxLength);
				}
				// On success the transformed input alone is returned, not the rebuilt text.
				if (!pattern.matcher(buffer.toString()).matches()) {
					result = REJECTED_VALUE;
				}
			}
		}
		return result;
    }

	/**
	 * Retourne le mode de saisie courant
	 */
	public final int getMode() {
		return mode;
	}

	/**
	 * Applique le filtre de transformation au texte
	 */
	private String applyTransform(String texte, final int offset,
			EditField champ) {
		// Without a transformer, the input passes through unchanged.
		return transformer != null ? transformer.applyFilter(texte, offset,
				champ) : texte;
	}

	/**
	 * Applique le filtre de post-traitement au texte
	 * et mémorise la saisie d'origine
	 */
	public String applyPostProcessor(String newInput, final int offset,
			final EditField champ) {
		// lastInput is set only when a post-processor exists; otherwise it keeps whatever value it
		// had before.
		if (postProcessor != null) {
			// Sauvegarde sa valeur avant transformation
			lastInput = newInput;
			// Applique le filtre
			newInput = postProcessor.applyFilter(newInput, offset, champ);
		}
		return newInput;
	}

	/**
	 * Verifie si la chaine de caractere saisie est compatible avec le masque
	 * de saisie.
	 * 
	 * @param newInput
	 *            La chaine de caractere en cours de saisie
	 * @return
	 *         true : si la saisie est acceptable
	 *         false : si la saisie n'est pas acceptable
	 */
	public boolean matchesPattern(String newInput) {
		// With no partial regex, any input matches.
		return pattern != null ? pattern.matcher(newInput).matches() : true;
	}

	/**
	 * Verifie si la chaine de caractere saisie est compatible avec la
	 * totalite du masque de saisie.
	 * 
	 * @param newInput
	 *            La valeur que l'on vient de saisir
	 * @return
	 *         true : si la saisie est acceptable
	 *         false : si la saisie n'est pas acceptable
	 */
	public boolean matchesCompletePattern(String newInput) {
		// With no complete regex, any value counts as complete.
		return completePattern != null ? completePattern.matcher(newInput)
				.matches() : true;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public boolean isEmptyValue() {
		return true;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public void setMask(String text) {
	}

	/**
	 * Remet a null tous les filtres du gestionnaires de masque.
	 */
	@Override
	public void release() {
		// mode and maxLength are kept. After this call formatWithFlags accepts everything and
		// getHint returns null until setMode runs again.
		pattern = null;
		transformer = null;
		completePattern = null;
		postProcessor = null;
		hint = null;
		lastInput = null;
	}

	/**
	 * Retourne le texte d'aide chargé par setMode()
	 */
	public final String getHint() {
		// Empty for modes that set no hint, and null after release.
		return hint;
	}

	/**
	 * Retourne la saisie mémorisée avant l'application du post-traitement.
	 */
	public final String getLastInput() {
		// Null when the last formatWithFlags call ran no post-processor.
		return lastInput;
	}

	/**
	 * Retourne la longueur maximale de la saisie (-1 si aucune)
	 */
	public final int getMaxLength() {
		// The value -1 means no cap. Integer.MAX_VALUE means the cap is tested but never reached.
		return maxLength;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public final int getSelectionEnd() {
		// Read from the static SELECTION_RANGE, which every formatWithFlags call resets to -1,
		// whatever the instance.
		return SELECTION_RANGE[1];
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public final int getSelectionStart() {
		// Shares the static SELECTION_RANGE with all instances, like getSelectionEnd.
		return SELECTION_RANGE[0];
	}

	/**
	 * Vide la saisie si elle commence par l'un des caracteres listes
	 */
	private String clearInvalidStart(String input) {
		// Only the first character is checked. "-5" becomes empty, while "5-" is kept. The list
		// is: double quote, ampersand, apostrophe, opening parenthesis, hyphen, underscore and the
		// letters à, ç, è and é.
		if (input.length() > 0) {
			char first = input.charAt(0);
			switch (first) {
			case '"':
			case '&':
			case '\'':
			case '(':
			case '-':
			case '_':
			case '\u00e0':
			case '\u00e7':
			case '\u00e8':
			case '\u00e9':
				input = "";
				break;
			default:
				break;
			}
		}
		return input;
	}

	/**
	 * Construit un pattern a partir des expressions encodees
	 * @param inputPattern
	 *          true pour le masque de saisie, false pour le masque complet
	 * @param repeated
	 *          ajoute la forme repetee de l'expression
	 */
	private static final String buildPattern(final boolean inputPattern,
			final boolean repeated) {
		String regex;
		// For input, the base is entry 0; for a complete value, it is entry 2.
		if (inputPattern) {
			regex = PATTERNS[0];
			if (repeated) {
				// The repeated form is base, then entry 1, then base again, then entry 3. The
				// complete branch below builds it the same way.
				regex = regex + PATTERNS[1] + regex + PATTERNS[3];
			}
		} else {
			regex = PATTERNS[2];
			if (repeated) {
				regex = regex + PATTERNS[1] + regex + PATTERNS[3];
			}
		}
		return regex;
	}

	/**
	 * Each call makes a new filter, so a mode that uses one both for typing and for deleting must
	 * reuse the returned instance, as setMode does.
	 */
	private final MaskFilter createLowerCaseFilter() {
		return new LowerCaseFilter(this);
	}

	private final MaskFilter createUpperCaseFilter() {
		return new UpperCaseFilter(this);
	}

	// Decode une chaine par XOR avec une cle cyclique de 5 valeurs
	private static String decodeString(char[] decodedStringArray) {
		// Rewrites the array in place, XORing each character with the key for its position modulo
		// 5, so position 5 uses the key of position 0. Running it twice restores the input.
		// interning makes equal decoded strings share one instance.
		final int length = decodedStringArray.length;
		for (int i = 0; length > i; i++) {
			final char d = decodedStringArray[i];
			int e;
			switch (i % 5) {
			case 0:
				e = 127;
				break;
			case 1:
				e = 34;
				break;
			case 2:
				e = 98;
				break;
			case 3:
				e = 94;
				break;
			default:
				e = 6;
				break;
			}
			decodedStringArray[i] = (char) (e ^ d);
		}
		return new String(decodedStringArray).intern();
	}

	/**
	 * A one-character string is XORed with 6 here, and decodeString then applies its position-0
	 * key on top.
	 */
	private static char[] toCharArray(String encodeString) {
		final char[] out = encodeString.toCharArray();
		if (out.length < 2) {
			out[0] = (char) (6 ^ out[0]);
		}
		return out;
	}

	/**
	 * Static and package-visible, so every PatternMask shares it: index 0 is the selection start
	 * and index 1 the selection end.
	 */
	static int[] SELECTION_RANGE = new int[] { -1, -1 };

}
