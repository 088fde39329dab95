/*
 * Implements a date and time input mask for an edit field. setMask resolves the pattern, using the
 * project's date or time formats for the special names. parseMask then turns that pattern into a
 * per-position list of segments and a template text for MaskBuffer. While the user types, format
 * checks each character against the segment under the cursor through the formatXxxSegment helpers
 * and writes accepted text into the MaskBuffer. It then reparses dateValue and timeValue from that
 * text and pushes an internal value string, built by buildValueString, to the field.
 * setTextWithSource runs the other way: it parses a stored value according to the mode and
 * rebuilds the visible text with getDisplayText. setModeFromMask must run before setMask, because
 * parseMask reads hasTime to decide whether time tokens inside a date mask become segments.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;
import fr.pcsoft.wdjava.ui.champs.StringValueField;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class DateTimeMask
  implements MaskFormatter
{
  /**
   * Mode codes choose the layout of the internal value string in buildValueString and the way
   * setTextWithSource slices a stored value. modeOf and modeNameOf convert between these codes and
   * their names.
   */
  public static final int MODE_DEFAULT = 0;
  public static final int MODE_DATE_COMPACT = 1;
  public static final int MODE_DATE_YMD_SHORT = 2;
  public static final int MODE_DATE_ISO = 3;
  public static final int MODE_DATE_DMY_NUMERIC = 4;
  public static final int MODE_DATE_DMY_SHORT = 5;
  public static final int MODE_DATE_MDY = 6;
  public static final int MODE_DATE_MDY_SHORT = 7;
  public static final int MODE_DATETIME_COMPACT = 8;
  public static final int MODE_TIME_HM = 9;
  public static final int MODE_TIME_HMS = 10;
  public static final int MODE_TIME_HMS_CENTI = 11;
  public static final int MODE_TIME_HMS_SEPARATED = 12;
  public static final int MODE_DATE_DMY_SEPARATED = 13;
  public static final int MODE_DATETIME_MILLIS = 14;
  /**
   * Placeholder for an unfilled position. parseDate and parseTime treat a part containing it as
   * incomplete, and getDisplayText writes it for time fields when no time value exists.
   */
  public static final char EMPTY_CHAR = '_';
  /**
   * Special mask names that setMask compares against. Three of them are replaced by project
   * formats, and FIXED_VALUE_FORMAT switches the mask to a fixed DateTimeValue.
   */
  public static final String DATETIME_MASK_FORMAT;
  public static final String FIXED_VALUE_FORMAT;
  public static final String DATE_ONLY_FORMAT;
  public static final String TIME_ONLY_FORMAT;
  /**
   * Decoded constant table, filled once in the static block. The mask scanners test tokens against
   * it at the current position, and modeOf and modeNameOf use it for mode names.
   */
  private static final String[] STRINGS;

  // Segment type codes of the mask segments
  private static final int SEGMENT_YEAR = 0;
  private static final int SEGMENT_YEAR_SHORT = 1;
  private static final int SEGMENT_MONTH_NAME = 2;
  private static final int SEGMENT_MONTH_NAME_SHORT = 3;
  private static final int SEGMENT_MONTH = 4;
  private static final int SEGMENT_MONTH_SINGLE = 5;
  private static final int SEGMENT_DAY_NAME = 6;
  private static final int SEGMENT_DAY_NAME_SHORT = 7;
  private static final int SEGMENT_DAY = 8;
  private static final int SEGMENT_DAY_SINGLE = 9;
  /**
   * The numeric order of the time codes matters. buildValueString pads a part when maxTimeType is
   * below that part's code, so HOUR < MINUTE < SECOND < CENTISECOND < MILLISECOND must hold.
   */
  private static final int SEGMENT_HOUR = 10;
  private static final int SEGMENT_HOUR_SINGLE = 11;
  private static final int SEGMENT_MINUTE = 12;
  private static final int SEGMENT_SECOND = 13;
  private static final int SEGMENT_CENTISECOND = 14;
  private static final int SEGMENT_RESERVED = 15;
  private static final int SEGMENT_AM_PM = 16;
  private static final int SEGMENT_MILLISECOND = 17;
  private static final int MIN_YEAR = 1900;
  private static final int MAX_YEAR = 2089;

  /**
   * Resolved mask pattern stored by setMask. toString returns it, getDisplayText rescans it, and
   * hasAmPmMarker and the two match methods test it.
   */
  private String text = "";
  /**
   * Template text built by appendSegment alongside segments. parseMask trims it to the span of the
   * first to last segment and hands it to MaskBuffer.setMask.
   */
  private StringBuffer buffer = new StringBuffer("");
  private boolean dateMode = true;
  private boolean hasTime = false;
  private final int emptyMarker = 0;
  /**
   * One entry per template position: null for a literal character, or the TextCursorState that
   * owns the position. A segment object is repeated once for each slot it spans, so the list index
   * equals the text position. After parseMask it is trimmed to the range firstSegmentPos to
   * lastSegmentPos.
   */
  private ArrayList segments = new ArrayList();
  /**
   * Start and end of the segment span, both in the list and in the template text. They stay -1
   * until the first segment is appended. Positions stored in segments are untrimmed indexes, so
   * every reader subtracts firstSegmentPos to map them onto the trimmed text.
   */
  private int firstSegmentPos = -1;
  private int firstTextPos = -1;
  private int lastSegmentPos = -1;
  private int lastTextPos = -1;
  private int selectionStart = 0;
  private int selectionEnd = 0;
  /**
   * Last parsed values. format and setTextWithSource replace them. buildValueString and
   * getDisplayText read them, and both return empty when the value required by dateMode is null.
   */
  private WDDate dateValue = null;
  private WDHeure timeValue = null;
  private int mode = MODE_DATE_COMPACT;
  /**
   * Set by hasAmPmMarker in setMask. It makes hour fields accept 1..12 and lets 'A' and 'P' pass
   * the character filter in formatCharAt.
   */
  private boolean ampmEnabled = false;
  /**
   * True when the mask text matches either stored regex. parseMask then maps month tokens to
   * month-name segments, and getDisplayText stops copying the month number into the mask buffer
   * text.
   */
  private boolean compactFormat = false;
  /**
   * Highest segment code seen by appendSegment for date and time parts, reset to -1 in setMask.
   * buildValueString compares maxTimeType to decide which trailing time parts get padding.
   */
  private int maxDateType = -1;
  private int maxTimeType = -1;
  /**
   * Non-null only after setMask received FIXED_VALUE_FORMAT. getDisplayText and buildValueString
   * then ignore the mask segments, and the value is formatted by DateTimeValue.
   */
  private DateTimeValue fixedValue = null;
  /**
   * Set when setMask replaced DATE_ONLY_FORMAT or TIME_ONLY_FORMAT with a project format. It is
   * never reset.
   */
  private boolean formatApplied = false;
  private EditField field;
  private MaskBuffer maskBuffer;

  /**
   * Runs once at class load, before any instance or static method can read STRINGS or the format
   * constants. Each entry passes through toKeyChars and then decodeChars.
   */
  static
  {
    String[] strings = new String[77];
    DATETIME_MASK_FORMAT = decodeChars(toKeyChars(""));
    FIXED_VALUE_FORMAT = decodeChars(toKeyChars(""));
    DATE_ONLY_FORMAT = decodeChars(toKeyChars(""));
    TIME_ONLY_FORMAT = decodeChars(toKeyChars(""));
    strings[0] = decodeChars(toKeyChars(""));
    strings[1] = decodeChars(toKeyChars(""));
    strings[2] = decodeChars(toKeyChars(""));
    strings[3] = decodeChars(toKeyChars(""));
    strings[4] = decodeChars(toKeyChars(""));
    strings[5] = decodeChars(toKeyChars(""));
    strings[6] = decodeChars(toKeyChars(""));
    strings[7] = decodeChars(toKeyChars(""));
    strings[8] = decodeChars(toKeyChars(""));
    strings[9] = decodeChars(toKeyChars(""));
    strings[10] = decodeChars(toKeyChars(""));
    strings[11] = decodeChars(toKeyChars(""));
    strings[12] = decodeChars(toKeyChars(""));
    strings[13] = decodeChars(toKeyChars(""));
    strings[14] = decodeChars(toKeyChars(""));
    strings[15] = decodeChars(toKeyChars(""));
    strings[16] = decodeChars(toKeyChars(""));
    strings[17] = decodeChars(toKeyChars(""));
    strings[18] = decodeChars(toKeyChars(""));
    strings[19] = decodeChars(toKeyChars(""));
    strings[20] = decodeChars(toKeyChars(""));
    strings[21] = decodeChars(toKeyChars(""));
    strings[22] = decodeChars(toKeyChars(""));
    strings[23] = decodeChars(toKeyChars(""));
    strings[24] = decodeChars(toKeyChars(""));
    strings[25] = decodeChars(toKeyChars(""));
    strings[26] = decodeChars(toKeyChars(""));
    strings[27] = decodeChars(toKeyChars(""));
    strings[28] = decodeChars(toKeyChars(""));
    strings[29] = decodeChars(toKeyChars(""));
    strings[30] = decodeChars(toKeyChars(""));
    strings[31] = decodeChars(toKeyChars(""));
    strings[32] = decodeChars(toKeyChars(""));
    strings[33] = decodeChars(toKeyChars(""));
    strings[34] = decodeChars(toKeyChars(""));
    strings[35] = decodeChars(toKeyChars(""));
    strings[36] = decodeChars(toKeyChars(""));
    strings[37] = decodeChars(toKeyChars(""));
    strings[38] = decodeChars(toKeyChars(""));
    strings[39] = decodeChars(toKeyChars(""));
    strings[40] = decodeChars(toKeyChars(""));
    strings[41] = decodeChars(toKeyChars(""));
    strings[42] = decodeChars(toKeyChars(""));
    strings[43] = decodeChars(toKeyChars(""));
    strings[44] = decodeChars(toKeyChars(""));
    strings[45] = decodeChars(toKeyChars(""));
    strings[46] = decodeChars(toKeyChars(""));
    strings[47] = decodeChars(toKeyChars(""));
    strings[48] = decodeChars(toKeyChars(""));
    strings[49] = decodeChars(toKeyChars(""));
    strings[50] = decodeChars(toKeyChars(""));
    strings[51] = decodeChars(toKeyChars(""));
    strings[52] = decodeChars(toKeyChars(""));
    strings[53] = decodeChars(toKeyChars(""));
    strings[54] = decodeChars(toKeyChars(""));
    strings[55] = decodeChars(toKeyChars(""));
    strings[56] = decodeChars(toKeyChars(""));
    strings[57] = decodeChars(toKeyChars(""));
    strings[58] = decodeChars(toKeyChars(""));
    strings[59] = decodeChars(toKeyChars(""));
    strings[60] = decodeChars(toKeyChars(""));
    strings[61] = decodeChars(toKeyChars(""));
    strings[62] = decodeChars(toKeyChars(""));
    strings[63] = decodeChars(toKeyChars(""));
    strings[64] = decodeChars(toKeyChars(""));
    strings[65] = decodeChars(toKeyChars(""));
    strings[66] = decodeChars(toKeyChars(""));
    strings[67] = decodeChars(toKeyChars(""));
    strings[68] = decodeChars(toKeyChars(""));
    strings[69] = decodeChars(toKeyChars(""));
    strings[70] = decodeChars(toKeyChars(""));
    strings[71] = decodeChars(toKeyChars(""));
    strings[72] = decodeChars(toKeyChars(""));
    strings[73] = decodeChars(toKeyChars(""));
    strings[74] = decodeChars(toKeyChars(""));
    strings[75] = decodeChars(toKeyChars(""));
    strings[76] = decodeChars(toKeyChars(""));
    STRINGS = strings;
  }

  /**
   * dateMode is fixed for the lifetime of the instance. It chooses the default mode (compact date
   * or hours-minutes-seconds) and decides whether date or time tokens become segments. The
   * MaskBuffer created here is only dropped by setMask in fixed-value mode or by release.
   */
  public DateTimeMask(EditField field, boolean dateMode)
  {
    this.dateMode = dateMode;
    this.field = field;
    if (this.dateMode)
      this.mode = MODE_DATE_COMPACT;
    else
      this.mode = MODE_TIME_HMS;
    this.maskBuffer = new MaskBuffer();
  }

  /**
   * Reverse of modeOf for the codes it knows. MODE_DATE_COMPACT has no case of its own and falls
   * to the default name, which modeOf maps back to MODE_DATE_COMPACT, so that round trip holds.
   * Unknown codes also get that name.
   */
  public static String modeNameOf(int mode)
  {
    String name;
    switch (mode)
    {
    case MODE_DEFAULT:
      name = "";
      break;
    case MODE_DATE_YMD_SHORT:
      name = STRINGS[15];
      break;
    case MODE_DATE_ISO:
      name = STRINGS[23];
      break;
    case MODE_DATE_DMY_NUMERIC:
      name = STRINGS[14];
      break;
    case MODE_DATE_DMY_SHORT:
      name = STRINGS[26];
      break;
    case MODE_DATE_MDY:
      name = STRINGS[16];
      break;
    case MODE_DATE_MDY_SHORT:
      name = STRINGS[8];
      break;
    case MODE_DATETIME_COMPACT:
      name = STRINGS[45];
      break;
    case MODE_TIME_HM:
      name = STRINGS[22];
      break;
    case MODE_TIME_HMS:
      name = STRINGS[19];
      break;
    case MODE_TIME_HMS_CENTI:
      name = STRINGS[4];
      break;
    case MODE_TIME_HMS_SEPARATED:
      name = STRINGS[6];
      break;
    case MODE_DATE_DMY_SEPARATED:
      name = STRINGS[17];
      break;
    case MODE_DATETIME_MILLIS:
      name = STRINGS[46];
      break;
    default:
      name = STRINGS[13];
      break;
    }
    return name;
  }

  /**
   * Concatenates the date string, and the time string when hasTime, into one raw value and lets
   * DateTimeValue lay it out. A null part is left out rather than padded.
   */
  private final String formatValue(DateTimeValue dateTimeValue) {
    StringBuffer rawValue = new StringBuffer("");
    if ((this.dateMode) && (this.dateValue != null))
      rawValue.append(this.dateValue.getString());
    if ((this.hasTime) && (this.timeValue != null))
      rawValue.append(this.timeValue.getString());
    return dateTimeValue.format(rawValue.toString());
  }

  /**
   * Builds the value stored in the field, laid out according to mode. When a different source mask
   * is given, that mask's fixedValue disables padding and its maxTimeType replaces this one. For
   * example, in MODE_TIME_HMS with a mask that has hours and minutes only, maxTimeType is
   * SEGMENT_MINUTE. Because that is below SEGMENT_SECOND, the seconds are replaced by the padding
   * constant instead of the parsed seconds.
   */
  private String buildValueString(boolean padMissingParts, DateTimeMask source)
  {
    StringBuffer value = new StringBuffer("");
    int maxType = this.maxTimeType;
    if ((source != null) && (source != this))
    {
      if (source.fixedValue != null) {
        padMissingParts = false;
      }
      else
        maxType = source.maxTimeType;
    }
    else if (this.fixedValue != null) {
      padMissingParts = false;
    }
    if ((this.dateMode) && (this.dateValue == null))
      return "";
    if ((!this.dateMode) && (this.timeValue == null)) {
      return "";
    }
    // hour in 24-hour form when the time carries an AM/PM marker
    String hour = "";
    // When the time carries the afternoon marker, an hour below 12 gains 12, so 3 becomes "15".
    // When it carries the morning marker and the hour is 12, the hour is replaced by the constant
    // used elsewhere as zero padding. A parse failure is swallowed and keeps the raw hour text.
    if (this.timeValue != null)
    {
      hour = this.timeValue.getHourText();
      try {
        if (this.timeValue.getAmPm().equals(STRINGS[32]))
        {
          int hour24 = Integer.parseInt(this.timeValue.getHourText());
          if (hour24 < 12) {
            hour24 += 12;
            hour = "" + hour24;
          }
        }
        else if ((this.timeValue.getAmPm().equals(STRINGS[31])) &&
          (Integer.parseInt(this.timeValue.getHourText()) == 12))
        {
          hour = STRINGS[29];
        }

      }
      catch (Exception e)
      {
      }
    }
    switch (this.mode)
    {
    case MODE_DEFAULT:
      value.append(this.maskBuffer.getText());
      break;
    // Date layouts differ only in part order and year width. substring(2, 4) keeps the last two
    // digits of a four-digit year, so "2024" gives "24".
    case MODE_DATE_COMPACT:
      value.append(this.dateValue.getYearText()).append(this.dateValue.getMonthText()).append(this.dateValue.getDayText());
      break;
    case MODE_DATE_YMD_SHORT:
      value.append(this.dateValue.getYearText().substring(2, 4)).append(this.dateValue.getMonthText()).append(this.dateValue.getDayText());
      break;
    case MODE_DATE_ISO:
      value.append(this.dateValue.getYearText()).append('-').append(this.dateValue.getMonthText()).append('-').append(this.dateValue.getDayText());
      break;
    case MODE_DATE_DMY_NUMERIC:
      value.append(this.dateValue.getDayText()).append(this.dateValue.getMonthText()).append(this.dateValue.getYearText());
      break;
    case MODE_DATE_DMY_SHORT:
      value.append(this.dateValue.getDayText()).append(this.dateValue.getMonthText()).append(this.dateValue.getYearText().substring(2, 4));
      break;
    case MODE_DATE_MDY:
      value.append(this.dateValue.getMonthText()).append(this.dateValue.getDayText()).append(this.dateValue.getYearText());
      break;
    case MODE_DATE_MDY_SHORT:
      value.append(this.dateValue.getMonthText()).append(this.dateValue.getDayText()).append(this.dateValue.getYearText().substring(2, 4));
      break;
    // The date time layouts append the date first. A missing time adds a fixed suffix instead of
    // hour parts. Otherwise hour, minute and second follow, and milliseconds are added only in
    // MODE_DATETIME_MILLIS.
    case MODE_DATETIME_COMPACT:
    case MODE_DATETIME_MILLIS:
      value.append(this.dateValue.getYearText()).append(this.dateValue.getMonthText()).append(this.dateValue.getDayText());
      if (this.timeValue == null)
      {
        value.append(STRINGS[30]);
        break;
      }
      value.append(hour);
      if ((maxType < SEGMENT_MINUTE) && (padMissingParts))
        value.append(STRINGS[29]);
      else
        value.append(this.timeValue.getMinuteText());
      if ((maxType < SEGMENT_SECOND) && (padMissingParts))
        value.append(STRINGS[29]);
      else {
        value.append(this.timeValue.getSecondText());
      }
      if (this.mode == MODE_DATETIME_MILLIS) {
        if ((maxType < SEGMENT_MILLISECOND) && (padMissingParts))
          value.append(STRINGS[1]);
        else
          value.append(this.timeValue.getMillisecondText());
      }
      break;
    case MODE_TIME_HM:
      value.append(hour);
      if ((maxType < SEGMENT_MINUTE) && (padMissingParts))
        value.append(STRINGS[29]);
      else
        value.append(this.timeValue.getMinuteText());
      break;
    case MODE_TIME_HMS:
      value.append(hour);
      if ((maxType < SEGMENT_MINUTE) && (padMissingParts))
        value.append(STRINGS[29]);
      else
        value.append(this.timeValue.getMinuteText());
      if ((maxType < SEGMENT_SECOND) && (padMissingParts))
        value.append(STRINGS[29]);
      else
        value.append(this.timeValue.getSecondText());
      break;
    // The two-digit centisecond part is the first two characters of the millisecond text, so "450"
    // becomes "45".
    case MODE_TIME_HMS_CENTI:
      value.append(hour);
      if ((maxType < SEGMENT_MINUTE) && (padMissingParts))
        value.append(STRINGS[29]);
      else
        value.append(this.timeValue.getMinuteText());
      if ((maxType < SEGMENT_SECOND) && (padMissingParts))
        value.append(STRINGS[29]);
      else
        value.append(this.timeValue.getSecondText());
      if ((maxType < SEGMENT_CENTISECOND) && (padMissingParts))
        value.append(STRINGS[29]);
      else
        value.append(this.timeValue.getMillisecondText().substring(0, 2));
      break;
    case MODE_TIME_HMS_SEPARATED:
      value.append(hour).append(':');
      if ((maxType < SEGMENT_MINUTE) && (padMissingParts))
        value.append(STRINGS[29]);
      else
        value.append(this.timeValue.getMinuteText());
      value.append(':');
      if ((maxType < SEGMENT_SECOND) && (padMissingParts))
        value.append(STRINGS[29]);
      else
        value.append(this.timeValue.getSecondText());
      break;
    case MODE_DATE_DMY_SEPARATED:
      value.append(this.dateValue.getDayText()).append('-').append(this.dateValue.getMonthText()).append('-').append(this.dateValue.getYearText());
      break;
    default:
      break;
    }
    return value.toString();
  }

  /**
   * Scans the mask one character at a time. A token counts only when indexOf finds it starting
   * exactly at the current index. After a match the iterator jumps ahead by token length minus
   * one, because it.next() at the bottom of the loop adds the last step. For example, a
   * four-character year token uses setIndex(+3) and then next(). Characters that match no token
   * become literal entries through appendSegment(null, c).
   */
  private String parseMask(String mask)
  {
    StringCharacterIterator it = new StringCharacterIterator(mask);
    char c = it.first();
    while (it.getIndex() < it.getEndIndex())
    {
      switch (c)
      {
      // In a date mask, 'A' may start a four- or two-character year token. It is read as an AM/PM
      // token only when hasTime is set. In a time mask only the AM/PM token is tried, and anything
      // else is a literal.
      case 'A':
        if (this.dateMode)
        {
          if (mask.indexOf(STRINGS[58], it.getIndex()) == it.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_YEAR, 4), c);
            it.setIndex(it.getIndex() + 3);
          }
          else if (mask.indexOf(STRINGS[56], it.getIndex()) == it.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_YEAR_SHORT, 2), c);
            it.setIndex(it.getIndex() + 1);
          }
          else if ((this.hasTime) && (mask.indexOf(STRINGS[31], it.getIndex()) == it.getIndex()))
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_AM_PM, 2), c);
            it.setIndex(it.getIndex() + 1);
          }
          else {
            appendSegment(null, 'A');
          }
        }
        else if (mask.indexOf(STRINGS[31], it.getIndex()) == it.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_AM_PM, 2), c);
          it.setIndex(it.getIndex() + 1);
        }
        else {
          appendSegment(null, 'A');
        }
        break;
      // Day tokens are tried from longest to shortest: full day name (three extra characters),
      // short day name (two extra), two-digit day (one extra), then the single-day form, which
      // adds no extra characters.
      case 'J':
      case 'j':
        if (!this.dateMode)
        {
          appendSegment(null, c);
        }
        else if ((mask.indexOf(STRINGS[47], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[50], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[72], it.getIndex()) == it.getIndex()))
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_DAY_NAME, 0), c);
          it.setIndex(it.getIndex() + 3);
        }
        else if ((mask.indexOf(STRINGS[61], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[49], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[75], it.getIndex()) == it.getIndex()))
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_DAY_NAME_SHORT, 0), c);
          it.setIndex(it.getIndex() + 2);
        }
        else if (mask.indexOf(STRINGS[55], it.getIndex()) == it.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_DAY, 2), c);
          it.setIndex(it.getIndex() + 1);
        }
        else if (mask.indexOf("", it.getIndex()) == it.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_DAY_SINGLE, 2), c);
        }
        else {
          appendSegment(null, c);
        }
        break;
      // Seconds are a segment only when the mask deals with time. In a plain date mask the letter
      // stays literal.
      case 'S':
        if ((!this.dateMode) || (this.hasTime))
        {
          if (mask.indexOf(STRINGS[64], it.getIndex()) == it.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_SECOND, 2), c);
            it.setIndex(it.getIndex() + 1);
          }
          else
          {
            appendSegment(null, c);
          }
        }
        else {
          appendSegment(null, c);
        }break;
      case 'd':
      case 'D':
        if (!this.dateMode) {
          appendSegment(null, c);
        } else {
          if ((mask.indexOf(STRINGS[60], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[57], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[73], it.getIndex()) == it.getIndex()))
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_DAY_NAME, 0), c);
            it.setIndex(it.getIndex() + 3);
          }
          else if ((mask.indexOf(STRINGS[53], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[67], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[76], it.getIndex()) == it.getIndex()))
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_DAY_NAME_SHORT, 0), c);
            it.setIndex(it.getIndex() + 2);
          }
          else if (mask.indexOf(STRINGS[63], it.getIndex()) == it.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_DAY, 2), c);
            it.setIndex(it.getIndex() + 1);
          }
          else if (mask.indexOf("", it.getIndex()) == it.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_DAY_SINGLE, 2), c);
          }
          else {
            appendSegment(null, c);
          }
        }
        break;
      // Month tokens follow the same longest-first order. compactFormat turns the name tokens into
      // month-name segments instead of numeric months. In a date mask the minute token is accepted
      // only with hasTime. In a time mask either of the two-character tokens means minutes, which
      // is what setMask relies on when it rewrites the time part of a date time mask.
      case 'm':
      case 'M':
        if (this.dateMode) {
          if ((mask.indexOf(STRINGS[59], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[48], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[71], it.getIndex()) == it.getIndex()))
          {
            if (!this.compactFormat)
              appendSegment(new TextCursorState(this, "", 0, SEGMENT_MONTH, 2), c);
            else {
              appendSegment(new TextCursorState(this, "", 0, SEGMENT_MONTH_NAME, 0), c);
            }
            it.setIndex(it.getIndex() + 3);
          }
          else if ((mask.indexOf(STRINGS[66], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[65], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[74], it.getIndex()) == it.getIndex()))
          {
            if (!this.compactFormat)
              appendSegment(new TextCursorState(this, "", 0, SEGMENT_MONTH, 2), c);
            else {
              appendSegment(new TextCursorState(this, "", 0, SEGMENT_MONTH_NAME_SHORT, 0), c);
            }
            it.setIndex(it.getIndex() + 2);
          }
          else if (mask.indexOf(STRINGS[41], it.getIndex()) == it.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_MONTH, 2), c);
            it.setIndex(it.getIndex() + 1);
          } else if ((mask.indexOf(STRINGS[42], it.getIndex()) == it.getIndex()) &&
            (this.hasTime))
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_MINUTE, 2), c);
            it.setIndex(it.getIndex() + 1);
          }
          else if (mask.indexOf("", it.getIndex()) == it.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_MONTH_SINGLE, 2), c);
          }
          else {
            appendSegment(null, c);
          }
        } else if ((mask.indexOf(STRINGS[41], it.getIndex()) == it.getIndex()) || (mask.indexOf(STRINGS[42], it.getIndex()) == it.getIndex()))
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_MINUTE, 2), c);
          it.setIndex(it.getIndex() + 1);
        }
        else {
          appendSegment(null, c);
        }break;
      // A three-character millisecond token is tested before the two-character centisecond token,
      // so the longer one wins when both could start here.
      case 'C':
        if ((this.dateMode) && (!this.hasTime)) {
          appendSegment(null, c);
        } else if (mask.indexOf(STRINGS[54], it.getIndex()) == it.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_MILLISECOND, 3), c);
          it.setIndex(it.getIndex() + 2);
        }
        else if (mask.indexOf(STRINGS[68], it.getIndex()) == it.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_CENTISECOND, 2), c);
          it.setIndex(it.getIndex() + 1);
        }
        else {
          appendSegment(null, c);
        }break;
      // In a time context, 'H' always yields an hour segment: two-character when the token
      // matches, otherwise the single-hour form, which still occupies two slots.
      case 'H':
        if ((!this.dateMode) || (this.hasTime))
        {
          if (mask.indexOf(STRINGS[51], it.getIndex()) == it.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_HOUR, 2), c);
            it.setIndex(it.getIndex() + 1);
          }
          else
          {
            appendSegment(new TextCursorState(this, "", 0, SEGMENT_HOUR_SINGLE, 2), c);
          }
        }
        else appendSegment(null, 'H');break;
      case 'Y':
        if (!this.dateMode) {
          appendSegment(null, 'Y');
        } else if (mask.indexOf(STRINGS[52], it.getIndex()) == it.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_YEAR, 4), c);
          it.setIndex(it.getIndex() + 3);
        }
        else if (mask.indexOf(STRINGS[62], it.getIndex()) == it.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, SEGMENT_YEAR_SHORT, 2), c);
          it.setIndex(it.getIndex() + 1);
        }
        else {
          appendSegment(null, 'Y');
        }break;
      default:
        appendSegment(null, c);
        break;
      }
      c = it.next();
    }
    // With no segment found, the span collapses to zero, so both segments and the template become
    // empty.
    if (this.firstSegmentPos == -1)
    {
      this.firstSegmentPos = 0;
      this.firstTextPos = 0;
    }
    if (this.lastSegmentPos == -1)
    {
      this.lastSegmentPos = 0;
      this.lastTextPos = 0;
    }
    // Leading and trailing literals are cut off here. Segment positions recorded before the cut
    // stay untrimmed, which is why readers subtract firstSegmentPos.
    this.segments = new ArrayList(this.segments.subList(this.firstSegmentPos, this.lastSegmentPos));
    this.buffer = new StringBuffer(this.buffer.toString().substring(this.firstTextPos, this.lastTextPos));
    return this.buffer.toString();
  }

  /**
   * First raises maxDateType or maxTimeType to this segment's code, then reserves its slots in
   * segments and buffer. Name segments (day and month names) update maxDateType but fall to the
   * default branch of the second switch, so they take no slots and never reach parseDate or
   * format. AM/PM is counted in neither maximum.
   */
  private void appendSegment(TextCursorState segment, char c)
  {
    if (segment != null) {
      switch (segment.getType())
      {
      case SEGMENT_YEAR:
      case SEGMENT_YEAR_SHORT:
      case SEGMENT_MONTH_NAME:
      case SEGMENT_MONTH_NAME_SHORT:
      case SEGMENT_MONTH:
      case SEGMENT_MONTH_SINGLE:
      case SEGMENT_DAY_NAME:
      case SEGMENT_DAY_NAME_SHORT:
      case SEGMENT_DAY:
      case SEGMENT_DAY_SINGLE:
        this.maxDateType = Math.max(this.maxDateType, segment.getType());
        break;
      case SEGMENT_HOUR:
      case SEGMENT_HOUR_SINGLE:
      case SEGMENT_MINUTE:
      case SEGMENT_SECOND:
      case SEGMENT_CENTISECOND:
      case SEGMENT_MILLISECOND:
        this.maxTimeType = Math.max(this.maxTimeType, segment.getType());
        break;
      default:
        break;
      }

    }

    // A literal takes one null slot. Characters accepted by isMaskSymbol are written with a prefix
    // before them in the template.
    if (segment == null)
    {
      this.segments.add(null);
      if (isMaskSymbol(c))
        this.buffer.append("").append(c);
      else
        this.buffer.append(c);
    }
    else
    {
      int i;
      switch (segment.getType())
      {
      case SEGMENT_YEAR:
        // Each segment branch keeps the same bookkeeping. The first segment fixes the start of the
        // span, and every segment moves the end to its own end. setPosition records the first slot
        // index before the slots are added, so a segment's slots run from getPosition() to
        // getPosition() + getLength() - 1.
        if (this.firstSegmentPos == -1)
        {
          this.firstSegmentPos = this.segments.size();
          this.firstTextPos = this.buffer.length();
        }
        this.lastSegmentPos = (this.segments.size() + segment.getLength());
        this.lastTextPos = (this.buffer.length() + segment.getLength());

        segment.setPosition(this.segments.size());
        this.segments.add(segment);
        this.segments.add(segment);
        this.segments.add(segment);
        this.segments.add(segment);
        this.buffer.append(STRINGS[37]);
        break;
      case SEGMENT_YEAR_SHORT:
      case SEGMENT_MONTH:
      case SEGMENT_DAY:
      case SEGMENT_HOUR:
      case SEGMENT_MINUTE:
      case SEGMENT_SECOND:
      case SEGMENT_CENTISECOND:
      case SEGMENT_MILLISECOND:
        if (this.firstSegmentPos == -1)
        {
          this.firstSegmentPos = this.segments.size();
          this.firstTextPos = this.buffer.length();
        }
        this.lastSegmentPos = (this.segments.size() + segment.getLength());
        this.lastTextPos = (this.buffer.length() + segment.getLength());

        segment.setPosition(this.segments.size());
        for (i = 0; i < segment.getLength(); i++)
        {
          this.segments.add(segment);
          this.buffer.append("");
        }
        break;
      // Single-digit day, month and hour segments are created with length 2 and take two slots,
      // just like the two-digit forms, so parsing and validation treat them alike.
      case SEGMENT_MONTH_SINGLE:
      case SEGMENT_DAY_SINGLE:
      case SEGMENT_HOUR_SINGLE:
        if (this.firstSegmentPos == -1)
        {
          this.firstSegmentPos = this.segments.size();
          this.firstTextPos = this.buffer.length();
        }
        this.lastSegmentPos = (this.segments.size() + segment.getLength());
        this.lastTextPos = (this.buffer.length() + segment.getLength());

        segment.setPosition(this.segments.size());
        this.segments.add(segment);
        this.segments.add(segment);
        this.buffer.append(STRINGS[35]);
        break;
      case SEGMENT_AM_PM:
        if (this.firstSegmentPos == -1)
        {
          this.firstSegmentPos = this.segments.size();
          this.firstTextPos = this.buffer.length();
        }
        this.lastSegmentPos = (this.segments.size() + segment.getLength());
        this.lastTextPos = (this.buffer.length() + segment.getLength());

        segment.setPosition(this.segments.size());
        this.segments.add(segment);
        this.segments.add(segment);
        this.buffer.append(STRINGS[36]);
        break;
      default:
        break;
      }
    }
  }

  /**
   * Lists the eight characters that appendSegment writes differently when they appear as literals
   * in the mask.
   */
  private boolean isMaskSymbol(char c)
  {
    switch (c)
    {
    case '#':
    case '\'':
    case '*':
    case '?':
    case 'A':
    case 'H':
    case 'L':
    case 'U':
      return true;
    default:
      break;
    }
    return false;
  }

  private boolean hasMinLength(String value)
  {
    int minLength = 8;
    switch (this.mode)
    {
    case MODE_DEFAULT:
      minLength = 0;
      break;
    case MODE_DATE_COMPACT:
    case MODE_DATE_DMY_NUMERIC:
    case MODE_DATE_MDY:
    case MODE_TIME_HMS_CENTI:
    case MODE_TIME_HMS_SEPARATED:
      break;
    case MODE_DATE_YMD_SHORT:
      minLength = 6;
      break;
    case MODE_DATE_ISO:
      minLength = 10;
      break;
    case MODE_DATE_DMY_SHORT:
      minLength = 6;
      break;
    case MODE_DATE_MDY_SHORT:
      minLength = 6;
      break;
    case MODE_DATETIME_COMPACT:
      minLength = 14;
      break;
    case MODE_TIME_HM:
      minLength = 4;
      break;
    case MODE_TIME_HMS:
      minLength = 6;
      break;
    case MODE_DATE_DMY_SEPARATED:
      minLength = 10;
      break;
    case MODE_DATETIME_MILLIS:
      minLength = 17;
      break;
    default:
      minLength = 0;
      break;
    }

    return value.length() >= minLength;
  }

  /**
   * Handles one edit. With an empty input (a deletion), the range is removed, the values are
   * reparsed from the buffer and the cursor comes from MaskBuffer. Otherwise only the first typed
   * character is checked by formatCharAt. An empty result rejects it and restores the field's
   * selection. The separator constant means the cursor was moved and the text stays unchanged. Any
   * other result replaces the range and triggers a reparse. Any exception, including a failed cast
   * of maskFormatter, returns "".
   */
  @Override
  public String format(EditField champ, String newInput, int offset, int replacedChars, MaskFormatter maskFormatter)
  {
    try
    {
      if (newInput.equals("")) {
        this.maskBuffer.replace(offset, replacedChars, newInput);
        if (this.dateMode) {
          this.dateValue = parseDate(this.maskBuffer.getText());
          if (this.hasTime)
            this.timeValue = parseTime(this.maskBuffer.getText());
        } else {
          this.timeValue = parseTime(this.maskBuffer.getText());
        }
        this.field.modifValeurInterne(buildValueString(true, (DateTimeMask)maskFormatter));

        this.selectionStart = this.maskBuffer.getCursor();
        this.selectionEnd = this.maskBuffer.getCursor();
      }
      else
      {
        this.selectionStart = offset;
        this.selectionEnd = offset;

        String formatted = formatCharAt(newInput.charAt(0), offset);
        if (formatted.equals("")) {
          this.selectionStart = champ.getDebutSelection();
          this.selectionEnd = champ.getFinSelection();
        }
        else if (!formatted.equals(STRINGS[40]))
        {
          this.maskBuffer.replace(offset, replacedChars, formatted);
          if (this.dateMode) {
            this.dateValue = parseDate(this.maskBuffer.getText());
            if (this.hasTime)
              this.timeValue = parseTime(this.maskBuffer.getText());
          } else {
            this.timeValue = parseTime(this.maskBuffer.getText());
          }
          this.field.modifValeurInterne(buildValueString(true, (DateTimeMask)maskFormatter));
        }
      }
    }
    catch (Exception e)
    {
      return "";
    }
    return this.maskBuffer.getText();
  }

  @Override
  public String formatWithFlags(EditField champ, String newInput, int offset, int replacedChars, boolean deleting, boolean valeurEntier, MaskFormatter maskFormatter)
  {
    return null;
  }

  /**
   * Produces the visible text and, as a side effect, stores only the numeric field values into a
   * MaskBuffer. These go to the source's buffer when a source is given, else to this one. With a
   * source, this mask's own buffer is refreshed first through a call with null. The source then
   * supplies the pattern, or its fixedValue short-circuits to formatValue. A missing required
   * value clears the buffer and returns "".
   */
  public String getDisplayText(DateTimeMask source)
  {
    if (source != null)
    {
      if (source.fixedValue != null) {
        getDisplayText(null);
        return formatValue(source.fixedValue);
      }

      getDisplayText(null);
    }
    if (this.fixedValue != null)
      return formatValue(this.fixedValue);
    if ((this.dateMode) && (this.dateValue == null))
    {
      if (this.maskBuffer != null)
        this.maskBuffer.setText("");
      return "";
    }
    if ((!this.dateMode) && (this.timeValue == null))
    {
      if (this.maskBuffer != null)
        this.maskBuffer.setText("");
      return "";
    }

    StringBuffer display = new StringBuffer();
    StringBuffer maskText = new StringBuffer();

    String mask = source != null ? source.toString() : this.text;
    String upperMask = mask.toUpperCase();

    StringCharacterIterator it = new StringCharacterIterator(mask);

    char c = it.first();
    while (it.getIndex() < it.getEndIndex()) {
      String shortName;
      switch (c)
      {
      // Year and AM/PM share the letter 'A'. AM/PM is chosen only when its token starts here and
      // the mask deals with time. An unset time shows two placeholders, and a marker other than
      // the two known ones is shown as the afternoon marker.
      case 'A':
        if (((this.dateMode) && (!this.hasTime)) || (mask.indexOf(STRINGS[31], it.getIndex()) != it.getIndex()))
        {
          if (this.dateMode) {
            if (mask.indexOf(STRINGS[58], it.getIndex()) == it.getIndex())
            {
              display.append(this.dateValue.getYearText());
              maskText.append(this.dateValue.getYearText());
              it.setIndex(it.getIndex() + 3);
            }
            else if (mask.indexOf(STRINGS[56], it.getIndex()) == it.getIndex())
            {
              display.append(this.dateValue.getYearText().substring(2, 4));
              maskText.append(this.dateValue.getYearText().substring(2, 4));
              it.setIndex(it.getIndex() + 1);
            }
            else {
              display.append('A');
            }
          }
          else {
            display.append('A');
          }
        }
        else {
          if (this.timeValue == null) {
            display.append(EMPTY_CHAR).append(EMPTY_CHAR);
          } else if (this.timeValue.getAmPm().equals(STRINGS[31])) {
            display.append(STRINGS[31]);
            maskText.append(STRINGS[31]);
          } else if (this.timeValue.getAmPm().equals(STRINGS[32])) {
            display.append(STRINGS[32]);
            maskText.append(STRINGS[32]);
          } else {
            display.append(STRINGS[32]);
            maskText.append(STRINGS[32]);
          }
          it.setIndex(it.getIndex() + 1);
        }
        break;
      // Each name token is checked on the original mask first and then on the upper-cased copy. An
      // exact-case match gets StringUtils.toDisplayCase, while any other case shows the name as
      // returned. Names appear only in the display and add nothing to maskText.
      case 'd':
      case 'D':
        if (!this.dateMode) {
          display.append(c);
        } else if (mask.indexOf(STRINGS[57], it.getIndex()) == it.getIndex())
        {
          display.append(StringUtils.toDisplayCase(this.dateValue.getDayName()));
          it.setIndex(it.getIndex() + 3);
        }
        else if (upperMask.indexOf(STRINGS[60], it.getIndex()) == it.getIndex())
        {
          display.append(this.dateValue.getDayName());
          it.setIndex(it.getIndex() + 3);
        }
        else if (mask.indexOf(STRINGS[67], it.getIndex()) == it.getIndex())
        {
          display.append(StringUtils.toDisplayCase(this.dateValue.getShortDayName()));
          it.setIndex(it.getIndex() + 2);
        }
        else if (upperMask.indexOf(STRINGS[53], it.getIndex()) == it.getIndex())
        {
          display.append(this.dateValue.getShortDayName());
          it.setIndex(it.getIndex() + 2);
        }
        else if (mask.indexOf(STRINGS[63], it.getIndex()) == it.getIndex())
        {
          display.append(this.dateValue.getDayText());
          maskText.append(this.dateValue.getDayText());
          it.setIndex(it.getIndex() + 1);
        }
        else if (mask.indexOf("", it.getIndex()) == it.getIndex())
        {
          if (Integer.parseInt(this.dateValue.getDayText()) < 10)
            display.append(this.dateValue.getDayText().charAt(1));
          else {
            display.append(this.dateValue.getDayText());
          }
          maskText.append(this.dateValue.getDayText());
        }
        else {
          display.append(c); } break;
      case 'j':
      case 'J':
        if (!this.dateMode) {
          display.append(c);
        } else if (mask.indexOf(STRINGS[50], it.getIndex()) == it.getIndex())
        {
          display.append(StringUtils.toDisplayCase(this.dateValue.getDayName()));
          it.setIndex(it.getIndex() + 3);
        }
        else if (upperMask.indexOf(STRINGS[47], it.getIndex()) == it.getIndex())
        {
          display.append(this.dateValue.getDayName());
          it.setIndex(it.getIndex() + 3);
        }
        else if (mask.indexOf(STRINGS[49], it.getIndex()) == it.getIndex())
        {
          shortName = StringUtils.toDisplayCase(this.dateValue.getShortDayName());
          if (shortName.indexOf('.') == shortName.length() - 1) {
            shortName = shortName.substring(0, shortName.length() - 1);
          }
          display.append(shortName);
          it.setIndex(it.getIndex() + 2);
        }
        else if (upperMask.indexOf(STRINGS[61], it.getIndex()) == it.getIndex())
        {
          shortName = this.dateValue.getShortDayName();
          if (shortName.indexOf('.') == shortName.length() - 1) {
            shortName = shortName.substring(0, shortName.length() - 1);
          }
          display.append(shortName);
          it.setIndex(it.getIndex() + 2);
        }
        else if (mask.indexOf(STRINGS[55], it.getIndex()) == it.getIndex())
        {
          display.append(this.dateValue.getDayText());
          maskText.append(this.dateValue.getDayText());
          it.setIndex(it.getIndex() + 1);
        }
        else if (mask.indexOf("", it.getIndex()) == it.getIndex())
        {
          if (Integer.parseInt(this.dateValue.getDayText()) < 10)
            display.append(this.dateValue.getDayText().charAt(1));
          else {
            display.append(this.dateValue.getDayText());
          }
          maskText.append(this.dateValue.getDayText());
        }
        else {
          display.append(c); } break;
      case 'm':
      case 'M':
        // Month names and abbreviations copy the two-digit month into maskText only when
        // compactFormat is false. That matches parseMask, which gives such tokens a numeric
        // segment only in that case.
        if (this.dateMode) {
          if (mask.indexOf(STRINGS[48], it.getIndex()) == it.getIndex())
          {
            display.append(StringUtils.toDisplayCase(this.dateValue.getMonthName()));
            if (!this.compactFormat)
              maskText.append(this.dateValue.getMonthText());
            it.setIndex(it.getIndex() + 3);
          }
          else if (upperMask.indexOf(STRINGS[59], it.getIndex()) == it.getIndex())
          {
            display.append(this.dateValue.getMonthName());
            if (!this.compactFormat)
              maskText.append(this.dateValue.getMonthText());
            it.setIndex(it.getIndex() + 3);
          }
          else if (mask.indexOf(STRINGS[65], it.getIndex()) == it.getIndex())
          {
            shortName = StringUtils.toDisplayCase(this.dateValue.getShortMonthName());
            if (shortName.indexOf('.') == shortName.length() - 1) {
              shortName = shortName.substring(0, shortName.length() - 1);
            }
            display.append(shortName);
            if (!this.compactFormat)
              maskText.append(this.dateValue.getMonthText());
            it.setIndex(it.getIndex() + 2);
          }
          else if (upperMask.indexOf(STRINGS[66], it.getIndex()) == it.getIndex())
          {
            shortName = this.dateValue.getShortMonthName();
            if (shortName.indexOf('.') == shortName.length() - 1) {
              shortName = shortName.substring(0, shortName.length() - 1);
            }
            display.append(shortName);
            if (!this.compactFormat)
              maskText.append(this.dateValue.getMonthText());
            it.setIndex(it.getIndex() + 2);
          }
          else if (mask.indexOf(STRINGS[41], it.getIndex()) == it.getIndex())
          {
            display.append(this.dateValue.getMonthText());
            maskText.append(this.dateValue.getMonthText());
            it.setIndex(it.getIndex() + 1);
          } else if ((mask.indexOf(STRINGS[42], it.getIndex()) == it.getIndex()) &&
            (this.hasTime))
          {
            if (this.timeValue == null) {
              display.append(EMPTY_CHAR).append(EMPTY_CHAR);
            } else {
              display.append(this.timeValue.getMinuteText());
              maskText.append(this.timeValue.getMinuteText());
            }
            it.setIndex(it.getIndex() + 1);
          } else if (mask.indexOf("", it.getIndex()) == it.getIndex())
          {
            if (Integer.parseInt(this.dateValue.getMonthText()) < 10)
              display.append(this.dateValue.getMonthText().charAt(1));
            else {
              display.append(this.dateValue.getMonthText());
            }
            maskText.append(this.dateValue.getMonthText());
          }
          else {
            display.append(c); }
        }
        else if ((upperMask.indexOf(STRINGS[41], it.getIndex()) == it.getIndex()))
        {
          display.append(this.timeValue.getMinuteText());
          maskText.append(this.timeValue.getMinuteText());
          it.setIndex(it.getIndex() + 1);
        }
        else {
          display.append(c); } break;
      // While the time is unset, each time field shows as many placeholders as its width: three
      // for milliseconds, two for the others, and one for the single hour.
      case 'C':
        if ((this.dateMode) && (!this.hasTime)) {
          display.append('C');
        } else if (mask.indexOf(STRINGS[54], it.getIndex()) == it.getIndex())
        {
          if ((this.hasTime) && (this.timeValue == null)) {
            display.append(EMPTY_CHAR).append(EMPTY_CHAR).append(EMPTY_CHAR);
          } else {
            display.append(this.timeValue.getMillisecondText());
            maskText.append(this.timeValue.getMillisecondText());
          }
          it.setIndex(it.getIndex() + 2);
        }
        else if (mask.indexOf(STRINGS[68], it.getIndex()) == it.getIndex())
        {
          if ((this.hasTime) && (this.timeValue == null)) {
            display.append(EMPTY_CHAR).append(EMPTY_CHAR);
          } else {
            display.append(this.timeValue.getMillisecondText().substring(0, 2));
            maskText.append(this.timeValue.getMillisecondText().substring(0, 2));
          }
          it.setIndex(it.getIndex() + 1);
        } else {
          display.append('C');
        }break;
      case 'S':
        if ((!this.dateMode) || (this.hasTime)) {
          if (mask.indexOf(STRINGS[64], it.getIndex()) == it.getIndex())
          {
            if ((this.hasTime) && (this.timeValue == null)) {
              display.append(EMPTY_CHAR).append(EMPTY_CHAR);
            } else {
              display.append(this.timeValue.getSecondText());
              maskText.append(this.timeValue.getSecondText());
            }
            it.setIndex(it.getIndex() + 1);
          }
          else {
            display.append('S'); }
        }
        else {
          display.append('S');
        }break;
      case 'H':
        if ((!this.dateMode) || (this.hasTime)) {
          if (mask.indexOf(STRINGS[51], it.getIndex()) == it.getIndex())
          {
            if ((this.hasTime) && (this.timeValue == null)) {
              display.append(EMPTY_CHAR).append(EMPTY_CHAR);
            } else {
              display.append(this.timeValue.getHourText());
              maskText.append(this.timeValue.getHourText());
            }
            it.setIndex(it.getIndex() + 1);
          } else if ((this.hasTime) && (this.timeValue == null)) {
            display.append(EMPTY_CHAR);
          } else {
            if (Integer.parseInt(this.timeValue.getHourText()) < 10)
              display.append(this.timeValue.getHourText().charAt(1));
            else {
              display.append(this.timeValue.getHourText());
            }
            maskText.append(this.timeValue.getHourText());
          }
        }
        else display.append('H');break;
      // A two-character year token shows and stores the last two digits of the year text.
      case 'Y':
        if (this.dateMode) {
          if (mask.indexOf(STRINGS[52], it.getIndex()) == it.getIndex())
          {
            display.append(this.dateValue.getYearText());
            maskText.append(this.dateValue.getYearText());
            it.setIndex(it.getIndex() + 3);
          }
          else if (mask.indexOf(STRINGS[62], it.getIndex()) == it.getIndex())
          {
            display.append(this.dateValue.getYearText().substring(2, 4));
            maskText.append(this.dateValue.getYearText().substring(2, 4));
            it.setIndex(it.getIndex() + 1);
          }
          else {
            display.append('Y');
          }
        } else display.append('Y'); break;
      default:
        display.append(c);
      }

      c = it.next();
    }

    // The buffer text is built from field values only, in mask order, so it lines up with the
    // slots of the trimmed template.
    if ((source != null) && (source.maskBuffer != null))
      source.maskBuffer.setText(maskText.toString());
    else if (this.maskBuffer != null) {
      this.maskBuffer.setText(maskText.toString());
    }
    return display.toString();
  }

  /**
   * Returns the field's string after setTextWithSource has stored the new internal value. This
   * requires the field to be a StringValueField.
   */
  public String setText(String value, boolean padMissingParts)
  {
    setTextWithSource(value, padMissingParts, null);
    return ((StringValueField)this.field).getString();
  }

  /**
   * Clears both values, then parses the value according to mode. Most modes read only the leading
   * digits, so "20240315abc" is parsed as "20240315". It then pushes the rebuilt internal value to
   * the field and returns the display text, so the field and the buffer are updated by one call.
   */
  public String setTextWithSource(String value, boolean padMissingParts, DateTimeMask source)
  {
    this.timeValue = null;
    this.dateValue = null;
    switch (this.mode)
    {
    case MODE_DEFAULT:
      if (this.dateMode) {
        this.maskBuffer.setText(value);
        this.dateValue = parseDate(this.maskBuffer.getText());
      } else {
        this.maskBuffer.setText(value);
        this.timeValue = parseTime(this.maskBuffer.getText());
      }
      break;
    // Needs at least 8 leading digits. For example, "20240315" gives year 2024, month 3 and day
    // 15, and fewer digits leave dateValue null.
    case MODE_DATE_COMPACT:
      String digits = digitPrefix(value);
      if (digits.length() >= 8) {
        this.dateValue = new WDDate();
        this.dateValue.setYear(Integer.parseInt(digits.substring(0, 4)));
        this.dateValue.setMonth(Integer.parseInt(digits.substring(4, 6)));
        this.dateValue.setDay(Integer.parseInt(digits.substring(6, 8)));
      } else {
        this.dateValue = null;
      }
      break;
    // Two-digit years are placed in the 2000s: "240315" gives year 2024, month 3 and day 15.
    case MODE_DATE_YMD_SHORT:
      digits = digitPrefix(value);
      if (digits.length() >= 6) {
        this.dateValue = new WDDate();
        this.dateValue.setYear(Integer.parseInt(digits.substring(0, 2)) + 2000);
        this.dateValue.setMonth(Integer.parseInt(digits.substring(2, 4)));
        this.dateValue.setDay(Integer.parseInt(digits.substring(4, 6)));
      } else {
        this.dateValue = null;
      }
      break;
    // Reads fixed positions 0-4, 5-7 and 8-10, skipping whatever separator sits at positions 4 and
    // 7. A non-numeric part makes dateValue null.
    case MODE_DATE_ISO:
      if (value.length() >= 10) {
        this.dateValue = new WDDate();
        try {
          this.dateValue.setYear(Integer.parseInt(value.substring(0, 4)));
          this.dateValue.setMonth(Integer.parseInt(value.substring(5, 7)));
          this.dateValue.setDay(Integer.parseInt(value.substring(8, 10)));
        }
        catch (Exception e) {
          this.dateValue = null;
        }
      } else {
        this.dateValue = null;
      }
      break;
    // Partial input is accepted. Two digits set only the day, four also set the month, and eight
    // also set the year. Parts not set keep whatever a new WDDate holds.
    case MODE_DATE_DMY_NUMERIC:
      digits = digitPrefix(value);
      if (digits.length() >= 2) {
        this.dateValue = new WDDate();
        this.dateValue.setDay(Integer.parseInt(digits.substring(0, 2)));
        if (digits.length() >= 4)
        {
          this.dateValue.setMonth(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 8)
            this.dateValue.setYear(Integer.parseInt(digits.substring(4, 8)));
        }
      }
      else {
        this.dateValue = null;
      }break;
    case MODE_DATE_DMY_SHORT:
      digits = digitPrefix(value);
      if (digits.length() >= 2) {
        this.dateValue = new WDDate();
        this.dateValue.setDay(Integer.parseInt(digits.substring(0, 2)));
        if (digits.length() >= 4)
        {
          this.dateValue.setMonth(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 6)
            this.dateValue.setYear(Integer.parseInt(digits.substring(4, 6)) + 2000);
        }
      }
      else {
        this.dateValue = null;
      }break;
    case MODE_DATE_MDY:
      digits = digitPrefix(value);
      if (digits.length() >= 4) {
        this.dateValue = new WDDate();
        this.dateValue.setMonth(Integer.parseInt(digits.substring(0, 2)));
        this.dateValue.setDay(Integer.parseInt(digits.substring(2, 4)));
        if (digits.length() >= 8)
          this.dateValue.setYear(Integer.parseInt(digits.substring(4, 8)));
      }
      else {
        this.dateValue = null;
      }break;
    case MODE_DATE_MDY_SHORT:
      digits = digitPrefix(value);
      if (digits.length() >= 4) {
        this.dateValue = new WDDate();
        this.dateValue.setMonth(Integer.parseInt(digits.substring(0, 2)));
        this.dateValue.setDay(Integer.parseInt(digits.substring(2, 4)));
        if (digits.length() >= 6)
          this.dateValue.setYear(Integer.parseInt(digits.substring(4, 6)) + 2000);
      }
      else {
        this.dateValue = null;
      }break;
    // With AM/PM on, a 24-hour value is split into hour and marker: 0 becomes 12 morning, 12
    // becomes 12 afternoon, 13..23 lose 12 (15 becomes 3 afternoon), and 1..11 stay morning.
    // Missing minutes, seconds and milliseconds are set to 0.
    case MODE_TIME_HM:
      digits = digitPrefix(value);
      if (digits.length() >= 2) {
        this.timeValue = new WDHeure();
        if (this.ampmEnabled) {
          int hour = Integer.parseInt(digits.substring(0, 2));
          if (hour == 0) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[31]);
          } else if (hour == 12) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[32]);
          }
          else if (hour > 12) {
            this.timeValue.setHour(hour - 12);
            this.timeValue.setAmPm(STRINGS[32]);
          } else {
            this.timeValue.setHour(hour);
            this.timeValue.setAmPm(STRINGS[31]);
          }
        } else {
          this.timeValue.setHour(Integer.parseInt(digits.substring(0, 2)));
        }
        if (digits.length() >= 4)
          this.timeValue.setMinute(Integer.parseInt(digits.substring(2, 4)));
        else
          this.timeValue.setMinute(0);
        this.timeValue.setSecond(0);
        this.timeValue.setMillisecond(0);
      } else {
        this.timeValue = null;
      }break;
    case MODE_TIME_HMS:
      digits = digitPrefix(value);
      if (digits.length() >= 2) {
        this.timeValue = new WDHeure();
        if (this.ampmEnabled) {
          int hour = Integer.parseInt(digits.substring(0, 2));
          if (hour == 0) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[31]);
          } else if (hour == 12) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[32]);
          }
          else if (hour > 12) {
            this.timeValue.setHour(hour - 12);
            this.timeValue.setAmPm(STRINGS[32]);
          } else {
            this.timeValue.setHour(hour);
            this.timeValue.setAmPm(STRINGS[31]);
          }
        } else {
          this.timeValue.setHour(Integer.parseInt(digits.substring(0, 2)));
        }
        if (digits.length() >= 4) {
          this.timeValue.setMinute(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 6)
            this.timeValue.setSecond(Integer.parseInt(digits.substring(4, 6)));
          else
            this.timeValue.setSecond(0);
        }
        else {
          this.timeValue.setMinute(0);
          this.timeValue.setSecond(0);
        }
        this.timeValue.setMillisecond(0);
      } else {
        this.timeValue = null;
      }break;
    // Digits 6-8 are passed to setMillisecond as they are, so "45" sets 45.
    case MODE_TIME_HMS_CENTI:
      digits = digitPrefix(value);
      if (digits.length() >= 2) {
        this.timeValue = new WDHeure();
        if (this.ampmEnabled) {
          int hour = Integer.parseInt(digits.substring(0, 2));
          if (hour == 0) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[31]);
          } else if (hour == 12) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[32]);
          }
          else if (hour > 12) {
            this.timeValue.setHour(hour - 12);
            this.timeValue.setAmPm(STRINGS[32]);
          } else {
            this.timeValue.setHour(hour);
            this.timeValue.setAmPm(STRINGS[31]);
          }
        } else {
          this.timeValue.setHour(Integer.parseInt(digits.substring(0, 2)));
        }
        if (digits.length() >= 4) {
          this.timeValue.setMinute(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 6) {
            this.timeValue.setSecond(Integer.parseInt(digits.substring(4, 6)));
            if (digits.length() >= 8)
              this.timeValue.setMillisecond(Integer.parseInt(digits.substring(6, 8) + ""));
            else
              this.timeValue.setMillisecond(0);
          }
          else {
            this.timeValue.setSecond(0);
            this.timeValue.setMillisecond(0);
          }
        }
        else {
          this.timeValue.setMinute(0);
          this.timeValue.setSecond(0);
          this.timeValue.setMillisecond(0);
        }
      } else {
        this.timeValue = null;
      }break;
    // Fields sit at fixed positions 0-2, 3-5 and 6-8 with one separator between them. Any parse
    // failure makes timeValue null.
    case MODE_TIME_HMS_SEPARATED:
      if (value.length() >= 2) {
        try {
          this.timeValue = new WDHeure();
          if (this.ampmEnabled) {
            int hour = Integer.parseInt(value.substring(0, 2));
            if (hour == 0) {
              this.timeValue.setHour(12);
              this.timeValue.setAmPm(STRINGS[31]);
            } else if (hour == 12) {
              this.timeValue.setHour(12);
              this.timeValue.setAmPm(STRINGS[32]);
            }
            else if (hour > 12) {
              this.timeValue.setHour(hour - 12);
              this.timeValue.setAmPm(STRINGS[32]);
            } else {
              this.timeValue.setHour(hour);
              this.timeValue.setAmPm(STRINGS[31]);
            }
          } else {
            this.timeValue.setHour(Integer.parseInt(value.substring(0, 2)));
          }if (value.length() >= 5) {
            this.timeValue.setMinute(Integer.parseInt(value.substring(3, 5)));
            if (value.length() >= 8) {
              this.timeValue.setSecond(Integer.parseInt(value.substring(6, 8)));
            }
            else
              this.timeValue.setSecond(0);
          }
          else {
            this.timeValue.setMinute(0);
            this.timeValue.setSecond(0);
          }
          this.timeValue.setMillisecond(0);
        } catch (Exception e) {
          this.timeValue = null;
        }
      } else { this.timeValue = null; }
      break;
    // The date needs 8 digits and the time needs at least 10. Minutes come from 10-12 and seconds
    // from 12-14. Milliseconds are read from 14-17 only in MODE_DATETIME_MILLIS. With fewer than
    // 10 digits only the date is set.
    case MODE_DATETIME_COMPACT:
    case MODE_DATETIME_MILLIS:
      digits = digitPrefix(value);
      if (digits.length() >= 8) {
        this.dateValue = new WDDate();
        this.dateValue.setYear(Integer.parseInt(digits.substring(0, 4)));
        this.dateValue.setMonth(Integer.parseInt(digits.substring(4, 6)));
        this.dateValue.setDay(Integer.parseInt(digits.substring(6, 8)));
      } else {
        this.dateValue = null;
      }
      if (digits.length() >= 10) {
        this.timeValue = new WDHeure();
        if (this.ampmEnabled) {
          int hour = Integer.parseInt(digits.substring(8, 10));
          if (hour == 0) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[31]);
          } else if (hour == 12) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[32]);
          }
          else if (hour > 12) {
            this.timeValue.setHour(hour - 12);
            this.timeValue.setAmPm(STRINGS[32]);
          } else {
            this.timeValue.setHour(hour);
            this.timeValue.setAmPm(STRINGS[31]);
          }
        } else {
          this.timeValue.setHour(Integer.parseInt(digits.substring(8, 10)));
        }
        if (digits.length() >= 12) {
          this.timeValue.setMinute(Integer.parseInt(digits.substring(10, 12)));
          if (digits.length() >= 14) {
            this.timeValue.setSecond(Integer.parseInt(digits.substring(12, 14)));
            if (this.mode == MODE_DATETIME_MILLIS) {
              if (digits.length() >= 17)
                this.timeValue.setMillisecond(Integer.parseInt(digits.substring(14, 17)));
              else
                this.timeValue.setMillisecond(0);
            }
          }
          else {
            this.timeValue.setSecond(0);
          }
        }
        else
        {
          this.timeValue.setMinute(0);
          this.timeValue.setSecond(0);
        }
      } else {
        this.timeValue = null;
      }break;
    // Uses fixed positions 0-2, 3-5 and 6-10: the day alone from 2 characters, the month from 5,
    // and the year from 10.
    case MODE_DATE_DMY_SEPARATED:
      if (value.length() >= 2) {
        this.dateValue = new WDDate();
        this.dateValue.setDay(Integer.parseInt(value.substring(0, 2)));
        if (value.length() >= 5)
        {
          this.dateValue.setMonth(Integer.parseInt(value.substring(3, 5)));
          if (value.length() >= 10)
            this.dateValue.setYear(Integer.parseInt(value.substring(6, 10)));
        }
      }
      else {
        this.dateValue = null;
      }break;
    default:
      break;
    }

    this.field.modifValeurInterne(buildValueString(padMissingParts, source));
    return getDisplayText(source);
  }

  /**
   * Resets the span markers and type maxima before the pattern is rescanned. Special names become
   * project formats. For a date time mask, the time format gets its month-style token replaced by
   * the minute token, because parseMask in date mode reads the former as a month.
   * FIXED_VALUE_FORMAT drops the MaskBuffer and returns before text is set.
   */
  @Override
  public void setMask(String mask)
  {
    if (!this.buffer.equals("")) {
      this.buffer = new StringBuffer();
      this.segments.clear();
    }
    this.maxDateType = -1;
    this.maxTimeType = -1;
    this.firstSegmentPos = -1;
    this.firstTextPos = -1;
    this.lastSegmentPos = -1;
    this.lastTextPos = -1;
    if (mask.equals(STRINGS[43])) {
      if (this.hasTime)
        mask = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
      else if (this.dateMode)
        mask = WDProjet.getInstance().getFormatMasqueDate();
      else
        mask = WDProjet.getInstance().getFormatMasqueHeure();
    }
    else if (mask.equals(DATE_ONLY_FORMAT)) {
      mask = WDProjet.getInstance().getFormatMasqueDate();
      this.formatApplied = true;
    } else if (mask.equals(TIME_ONLY_FORMAT)) {
      mask = WDProjet.getInstance().getFormatMasqueHeure();
      this.formatApplied = true;
    } else if (mask.equals(DATETIME_MASK_FORMAT)) {
      mask = WDProjet.getInstance().getFormatMasqueDate() + " " + StringUtils.replace(WDProjet.getInstance().getFormatMasqueHeure(), STRINGS[41], STRINGS[42]);
    } else if (mask.equals(FIXED_VALUE_FORMAT)) {
      this.maskBuffer = null;
      this.fixedValue = new DateTimeValue();
      return;
    }

    // text must be set before the pattern checks and parseMask. ampmEnabled is computed from text
    // afterwards and is used only while typing and parsing.
    this.text = mask;

    this.compactFormat = ((matchesDatePattern()) || (matchesMonthPattern()));

    mask = parseMask(this.text);
    this.maskBuffer.setMask(mask);

    this.ampmEnabled = hasAmPmMarker();
  }

  @Override
  public boolean isEmptyValue()
  {
    return false;
  }

  @Override
  public int getSelectionEnd()
  {
    return this.selectionEnd;
  }

  @Override
  public int getSelectionStart() {
    return this.selectionStart;
  }

  /**
   * Drops every reference, including the MaskBuffer, after releasing it. The instance is not
   * usable afterwards.
   */
  @Override
  public void release() {
    this.text = null;
    this.buffer = null;
    if (this.segments != null) {
      this.segments.clear();
      this.segments = null;
    }
    this.dateValue = null;
    this.timeValue = null;
    this.field = null;
    if (this.maskBuffer != null) {
      this.maskBuffer.release();
      this.maskBuffer = null;
    }
  }

  /**
   * hasTime becomes true only for the two date time modes. Calling this before setMask lets
   * parseMask turn hour, minute and second tokens in a date mask into segments.
   */
  public void setModeFromMask(String modeName) {
    this.mode = modeOf(modeName);
    this.hasTime = isDateTimeMode();
  }

  /**
   * The name is upper-cased first, so matching ignores case. Most modes accept either of two
   * names. An empty name gives MODE_DEFAULT, and an unknown one is logged and yields
   * MODE_DATE_COMPACT.
   */
  public static int modeOf(String modeName) {
    int mode = MODE_DATE_COMPACT;
    modeName = modeName.toUpperCase();
    if (modeName.equals(""))
      mode = MODE_DEFAULT;
    else if ((modeName.equals(STRINGS[13])) || (modeName.equals(STRINGS[20])))
      mode = MODE_DATE_COMPACT;
    else if ((modeName.equals(STRINGS[15])) || (modeName.equals(STRINGS[27])))
      mode = MODE_DATE_YMD_SHORT;
    else if ((modeName.equals(STRINGS[23])) || (modeName.equals(STRINGS[24])))
      mode = MODE_DATE_ISO;
    else if ((modeName.equals(STRINGS[14])) || (modeName.equals(STRINGS[9])))
      mode = MODE_DATE_DMY_NUMERIC;
    else if ((modeName.equals(STRINGS[17])) || (modeName.equals(STRINGS[5])))
      mode = MODE_DATE_DMY_SEPARATED;
    else if ((modeName.equals(STRINGS[26])) || (modeName.equals(STRINGS[28])))
      mode = MODE_DATE_DMY_SHORT;
    else if ((modeName.equals(STRINGS[16])) || (modeName.equals(STRINGS[10])))
      mode = MODE_DATE_MDY;
    else if ((modeName.equals(STRINGS[8])) || (modeName.equals(STRINGS[21])))
      mode = MODE_DATE_MDY_SHORT;
    else if ((modeName.equals(STRINGS[7])) || (modeName.equals(STRINGS[11])))
      mode = MODE_DATETIME_COMPACT;
    else if ((modeName.equals(STRINGS[25])) || (modeName.equals(STRINGS[18])))
      mode = MODE_DATETIME_MILLIS;
    else if (modeName.equals(STRINGS[22]))
      mode = MODE_TIME_HM;
    else if (modeName.equals(STRINGS[19]))
      mode = MODE_TIME_HMS;
    else if (modeName.equals(STRINGS[4]))
      mode = MODE_TIME_HMS_CENTI;
    else if (modeName.equals(STRINGS[6]))
      mode = MODE_TIME_HMS_SEPARATED;
    else
      DebugLog.log(STRINGS[12]);
    return mode;
  }

  /**
   * Return the year and month text of a freshly constructed WDDate. parseDate uses them to fill a
   * year or month that was not typed.
   */
  private String currentYear() {
    WDDate today = new WDDate();
    return today.getYearText();
  }

  private String currentMonth() {
    WDDate today = new WDDate();
    return today.getMonthText();
  }

  private boolean isDateTimeMode() {
    return (this.mode == MODE_DATETIME_COMPACT) || (this.mode == MODE_DATETIME_MILLIS);
  }

  /**
   * Looks only at the first occurrence of the morning marker in text. It counts when that
   * occurrence ends exactly two characters before the end of text, or when the character two
   * places after it is not 'M'.
   */
  private boolean hasAmPmMarker() {
    int pos = this.text.indexOf(STRINGS[31]);
    if ((pos != -1) &&
      ((pos == this.text.length() - 2) || (this.text.charAt(pos + 2) != 'M'))) {
      return true;
    }

    return false;
  }

  /**
   * XORs each character in place with one of five key values chosen by its index modulo 5, then
   * interns the resulting string.
   */
  private static String decodeChars(char[] paramArrayOfChar)
  {
    for (int i = 0; paramArrayOfChar.length > i; i++) {
      char c1 = paramArrayOfChar[i];
      int c2;
      switch (i % 5)
      {
      case 0:
        c2 = 12;
        break;
      case 1:
        c2 = 33;
        break;
      case 2:
        c2 = 59;
        break;
      case 3:
        c2 = 91;
        break;
      default:
        c2 = 94;
      }

      paramArrayOfChar[i] = ((char)(c1 ^ c2));
    }
    return new String(paramArrayOfChar).intern();
  }

  /**
   * A single-character input has that character XORed with a fixed value before decodeChars
   * applies the cyclic key. Longer inputs pass through unchanged.
   */
  private static char[] toKeyChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2)
    {
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x5e);
    }
    return arrayOfChar;
  }

  public String getRawText()
  {
    return this.maskBuffer.getText();
  }

  @Override
  public String toString() {
    return this.text;
  }

  /**
   * Reads each numeric date segment from the buffer text at its untrimmed position minus
   * firstSegmentPos. A segment appears once per slot, so after reading one the loop calls
   * it.next() to skip its remaining slots: three for a year, one for the others. A complete part
   * is used as it is. A month or day with only its first digit typed keeps that digit, so "1_"
   * gives "1".
   */
  public WDDate parseDate(String input)
  {
    WDDate date = null;
    try {
      String year = "";
      String day = "";
      String month = "";
      for (Iterator it = this.segments.iterator(); it.hasNext(); ) {
        TextCursorState segment = (TextCursorState)it.next();
        if (segment != null) {
          String part = input.substring(segment.getPosition() - this.firstSegmentPos, segment.getPosition() - this.firstSegmentPos + segment.getLength());
          switch (segment.getType())
          {
          // A year missing only its last digit keeps its first three characters. A short year is
          // prefixed with a constant only when both digits are typed, otherwise it is left for the
          // default.
          case SEGMENT_YEAR:
            if (part.indexOf(EMPTY_CHAR) == -1) {
              year = part;
            }
            else if (part.indexOf(EMPTY_CHAR) == 3)
              year = part.substring(0, 3) + "";
            it.next();
            it.next();
            it.next();
            break;
          case SEGMENT_YEAR_SHORT:
            if (part.indexOf(EMPTY_CHAR) == -1)
              year = STRINGS[3] + part;
            it.next();
            break;
          case SEGMENT_MONTH:
            if (part.indexOf(EMPTY_CHAR) == -1)
              month = part;
            else if (part.charAt(0) != EMPTY_CHAR)
              month = part.charAt(0) + "";
            it.next();
            break;
          case SEGMENT_MONTH_SINGLE:
            if (part.indexOf(EMPTY_CHAR) == -1)
              month = part;
            else if (part.charAt(0) != EMPTY_CHAR)
              month = part.charAt(0) + "";
            it.next();
            break;
          case SEGMENT_DAY:
            if (part.indexOf(EMPTY_CHAR) == -1)
              day = part;
            else if (part.charAt(0) != EMPTY_CHAR)
              day = part.charAt(0) + "";
            it.next();
            break;
          case SEGMENT_DAY_SINGLE:
            if (part.indexOf(EMPTY_CHAR) == -1)
              day = part;
            else if (part.charAt(0) != EMPTY_CHAR)
              day = part.charAt(0) + "";
            it.next();
            break;
          default:
            break;
          }
        }
      }
      if (day.equals(""))
      {
        if (this.text.indexOf("") != -1)
          return null;
        day = STRINGS[44];
      }
      // An untyped month or year falls back to currentMonth or currentYear. Any exception, such as
      // a segment reaching past the end of input or a date WDDate cannot build, returns null.
      if (month.equals(""))
        month = currentMonth();
      if (year.equals(""))
        year = currentYear();
      date = new WDDate(year + month + day);
    }
    catch (Exception e) {
      date = null;
    }
    return date;
  }

  public WDHeure getTimeValue()
  {
    return this.timeValue;
  }

  /**
   * Returns null when the input is shorter than the segment list. Unlike parseDate, repeated slots
   * are not skipped, so each segment is read once per slot, each time with the same part and the
   * same result. With AM/PM on, hour 0 becomes a constant and hours above 12 lose 12, so "15"
   * becomes "3". An unparsable hour is cleared, which ends in null.
   */
  public WDHeure parseTime(String input) {
    WDHeure time = null;
    try {
      String hour = "";
      String minute = "";
      String second = "";
      String centisecond = "";
      String millisecond = "";
      String amPm = "";
      if (input.length() < this.segments.size()) {
        return null;
      }
      Iterator it = this.segments.iterator();
      while (it.hasNext()) {
        TextCursorState segment = (TextCursorState)it.next();
        if (segment != null) {
          String part = input.substring(segment.getPosition() - this.firstSegmentPos, segment.getPosition() - this.firstSegmentPos + segment.getLength());
          switch (segment.getType())
          {
          case SEGMENT_HOUR:
          case SEGMENT_HOUR_SINGLE:
            if (part.indexOf(EMPTY_CHAR) == -1)
              hour = part;
            else if (part.charAt(0) != EMPTY_CHAR)
              hour = part.charAt(0) + "";
            if (this.ampmEnabled)
              if (!hour.equals("")) {
                try {
                  int hour24 = Integer.parseInt(hour);
                  if (hour24 == 0)
                    hour = STRINGS[34];
                  else if (hour24 > 12) {
                    hour = hour24 - 12 + "";
                  }
                } catch (Exception e) {
                  hour = "";
                }
              }
            break;
          case SEGMENT_MINUTE:
            if (part.indexOf(EMPTY_CHAR) == -1)
              minute = part;
            else if (part.charAt(0) != EMPTY_CHAR)
              minute = part.charAt(0) + "";
            break;
          case SEGMENT_SECOND:
            if (part.indexOf(EMPTY_CHAR) == -1)
              second = part;
            else if (part.charAt(0) != EMPTY_CHAR)
              second = part.charAt(0) + "";
            break;
          case SEGMENT_CENTISECOND:
            if (part.indexOf(EMPTY_CHAR) == -1)
              centisecond = part;
            else if (part.charAt(0) != EMPTY_CHAR)
              centisecond = part.charAt(0) + "";
            break;
          // A complete three-digit part is used as it is. A part with only its first digit typed
          // gets the padding constant placed before that digit.
          case SEGMENT_MILLISECOND:
            if (part.indexOf(EMPTY_CHAR) == -1) {
              millisecond = part;
            }
            else if (part.charAt(0) != EMPTY_CHAR) {
              millisecond = STRINGS[29] + part.charAt(0);
            }
            else if (part.charAt(1) != EMPTY_CHAR) {
              millisecond = "" + part.charAt(0) + part.charAt(1);
            }
            break;
          case SEGMENT_AM_PM:
            if (part.equals(STRINGS[31]))
              amPm = STRINGS[31];
            else if (part.equals(STRINGS[32]))
              amPm = STRINGS[32];
            else {
              amPm = "";
            }
            break;
          default:
            break;
          }
        }
      }
      // An hour is required and any other missing part is padded. The millisecond value comes from
      // the millisecond part when present, otherwise it is the centisecond part times ten, so "45"
      // gives 450. Any exception returns null.
      if (hour.equals(""))
        return null;
      if (minute.equals(""))
        minute = STRINGS[29];
      if (second.equals(""))
        second = STRINGS[29];
      if (centisecond.equals(""))
        centisecond = STRINGS[29];
      time = new WDHeure(hour + minute + second);
      time.setAmPm(amPm);
      int ms;
      if (!millisecond.equals(""))
        ms = Integer.parseInt(millisecond);
      else
        ms = Integer.parseInt(centisecond) * 10;
      time.setMillisecond(ms);
    } catch (Exception e) {
      time = null;
    }
    return time;
  }

  /**
   * Collects characters up to the first non-digit: "12:30" gives "12" and "abc" gives "".
   * Character.isDigit also accepts non-ASCII digits.
   */
  public String digitPrefix(String value)
  {
    StringBuffer digits = new StringBuffer("");
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (!Character.isDigit(c))
        return digits.toString();
      digits.append(c);
    }
    return digits.toString();
  }

  public final boolean isFormatApplied() {
    return this.formatApplied;
  }

  /**
   * String.matches requires the whole text to match the stored regular expression, not just a part
   * of it.
   */
  public boolean matchesMonthPattern()
  {
    return this.text.matches(STRINGS[33]);
  }

  public boolean matchesDatePattern() {
    return this.text.matches(STRINGS[38]);
  }

  public int getZero() {
    return 0;
  }

  public WDDate getDateValue() {
    return this.dateValue;
  }

  // Moves the selection to the next segment after the given one
  private void advanceCursor(int pos, TextCursorState segment)
  {
    // Scans forward from pos for the first slot owned by a segment other than the current one and
    // selects all of its slots. For example, with slots [D, D, null, M, M] and pos 0 on D, it
    // selects 3..5. When no other segment follows, the selection collapses to pos plus the current
    // segment's length.
    int i;
    for (i = pos; i < this.segments.size(); i++) {
      TextCursorState next = (TextCursorState)this.segments.get(i);
      if ((next != null) && (next != segment)) {
        this.selectionStart = i;
        this.selectionEnd = (i + next.getLength());
        break;
      }
    }

    if (i == this.segments.size())
    {
      this.selectionStart = (pos + segment.getLength());
      this.selectionEnd = (pos + segment.getLength());
    }
  }

  /**
   * Checks one typed character at a position of the trimmed template. A separator moves the cursor
   * to the next segment and returns the separator constant, which format treats as no text change.
   * A non-digit is rejected unless AM/PM is on and the letter is 'A' or 'P'. So is a literal slot.
   */
  private String formatCharAt(char ch, int pos)
  {
    if ((pos < 0) || (pos >= this.segments.size())) {
      return "";
    }
    TextCursorState segment = (TextCursorState)this.segments.get(pos);
    if ((ch == '/') || (ch == ' ') || (ch == ':'))
    {
      advanceCursor(pos, segment);
      return STRINGS[40];
    }
    if ((!Character.isDigit(ch)) && (
      (!this.ampmEnabled) || ((Character.toUpperCase(ch) != 'P') && (Character.toUpperCase(ch) != 'A')))) {
      return "";
    }

    if (segment == null) {
      return "";
    }
    // index is the offset inside the segment. pos is in trimmed coordinates and getPosition() in
    // untrimmed ones, so firstSegmentPos is added back. For example, firstSegmentPos 2, position 5
    // and pos 4 give index 1.
    int index = this.firstSegmentPos + pos - segment.getPosition();
    switch (segment.getType())
    {
    case SEGMENT_YEAR:
      return formatYearSegment(ch, segment, pos, index);
    case SEGMENT_YEAR_SHORT:
      return formatShortYearSegment(ch, segment, pos, index);
    case SEGMENT_MONTH:
    case SEGMENT_MONTH_SINGLE:
      return formatMonthSegment(ch, segment, pos, index);
    case SEGMENT_DAY:
    case SEGMENT_DAY_SINGLE:
      return formatDaySegment(ch, segment, pos, index);
    case SEGMENT_HOUR:
    case SEGMENT_HOUR_SINGLE:
      return formatHourSegment(ch, segment, pos, index);
    case SEGMENT_MINUTE:
    case SEGMENT_SECOND:
      return formatMinuteSecondSegment(ch, segment, pos, index);
    case SEGMENT_CENTISECOND:
      return formatCentisecondSegment(ch, segment, pos, index);
    case SEGMENT_AM_PM:
      return formatAmPmSegment(ch, segment, pos, index);
    case SEGMENT_MILLISECOND:
      return formatMillisecondSegment(ch, segment, pos, index);
    default:
      break;
    }
    return "";
  }

  /**
   * At the first digit, '1' or '2' are kept alone and the cursor moves to the next digit. '0' and
   * '3'..'9' are completed with a stored prefix and the cursor jumps to the last year digit. Later
   * digits are accepted as they are: the second and third move one step, and the fourth moves to
   * the next segment.
   */
  public String formatYearSegment(char ch, TextCursorState segment, int pos, int index)
  {
    if (index == 0) {
      switch (ch)
      {
      case '2':
      case '1':
        this.selectionStart = (pos + 1);
        this.selectionEnd = (pos + 2);
        return "" + ch;
      case '0':
        this.selectionStart = (pos + 3);
        this.selectionEnd = (pos + 4);
        return STRINGS[3] + ch;
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9':
        this.selectionStart = (pos + 3);
        this.selectionEnd = (pos + 4);
        return STRINGS[2] + ch;
      default:
        break;
      }
    }
    if (index < 3) {
      this.selectionStart = (pos + 1);
      this.selectionEnd = (pos + 2);
    }
    else {
      advanceCursor(pos, segment);
    }
    return "" + ch;
  }

  /**
   * min and max give the allowed range, character by character and as a whole. At index 0, a digit
   * inside min[0]..max[0] is kept and the cursor moves on. Otherwise a one-character field rejects
   * it, and a longer field gets min[0] placed before it. The cursor then jumps to the next segment
   * for two-character fields, or to the third character for longer ones. At later indexes, the
   * digits already typed plus ch are compared numerically with max, so typing 6 then 5 tests 65
   * against max.
   */
  public String formatRangeSegment(char ch, TextCursorState segment, int pos, int index, String min, String max)
  {
    try
    {
      int length = segment.getLength();
      char minDigit = min.charAt(index);
      char maxDigit = max.charAt(index);
      if (index == 0)
      {
        if ((ch >= minDigit) && (ch <= maxDigit)) {
          this.selectionStart = (pos + 1);
          this.selectionEnd = (pos + 2);
          return "" + ch;
        }if (length == 1)
        {
          return "";
        }if (length > 2) {
          this.selectionStart = (pos + 2);
          this.selectionEnd = (pos + 3);
        }
        else
        {
          advanceCursor(pos, segment);
        }return "" + min.charAt(0) + ch;
      }
      if (Integer.parseInt(StringUtils.padToLength(this.maskBuffer.getText().substring(pos - index, pos) + ch, length, "")) > Integer.parseInt(max)) {
        return "";
      }if (index + 1 < length) {
        this.selectionStart = (pos + 1);
        this.selectionEnd = (pos + 2);
      }
      else {
        advanceCursor(pos, segment);
      }return "" + ch;
    }
    catch (Exception e) {
    }
    return "";
  }

  public String formatShortYearSegment(char ch, TextCursorState segment, int pos, int index)
  {
    return formatRangeSegment(ch, segment, pos, index, STRINGS[29], STRINGS[39]);
  }

  public String formatMinuteSecondSegment(char ch, TextCursorState segment, int pos, int index)
  {
    return formatRangeSegment(ch, segment, pos, index, STRINGS[29], STRINGS[69]);
  }

  public String formatMillisecondSegment(char ch, TextCursorState segment, int pos, int index)
  {
    return formatRangeSegment(ch, segment, pos, index, STRINGS[1], STRINGS[0]);
  }

  public String formatCentisecondSegment(char ch, TextCursorState segment, int pos, int index)
  {
    return formatRangeSegment(ch, segment, pos, index, STRINGS[29], STRINGS[39]);
  }

  /**
   * With AM/PM on, a single hour is checked by the month rules, which accept 1..12, and a
   * two-digit hour by the range with its own bounds. Without AM/PM the range uses different
   * bounds.
   */
  public String formatHourSegment(char ch, TextCursorState segment, int pos, int index)
  {
    String result = "";
    if (this.ampmEnabled) {
      if (segment.getType() == SEGMENT_HOUR_SINGLE)
        result = formatMonthSegment(ch, segment, pos, index);
      else
        result = formatRangeSegment(ch, segment, pos, index, STRINGS[44], STRINGS[34]);
    }
    else {
      result = formatRangeSegment(ch, segment, pos, index, STRINGS[29], STRINGS[70]);
    }return result;
  }

  // Accepts a two-digit value between 1 and 12
  public String formatMonthSegment(char ch, TextCursorState segment, int pos, int index)
  {
    // At the first digit, '0' or '1' wait for a second digit. Any other digit is kept alone and
    // the cursor jumps to the next segment, so typing 5 gives month 5. At the second digit, the
    // first is read back from the buffer at the segment start. "1" plus "3" gives 13 and "0" plus
    // "0" gives 0, and both are rejected. An untyped first digit rejects the character and keeps
    // the cursor at pos.
    try
    {
      if (index == 0) {
        if ((ch == '0') || (ch == '1')) {
          this.selectionStart = (pos + 1);
          this.selectionEnd = (pos + 2);
          return "" + ch;
        }
        advanceCursor(pos, segment);
        return "" + ch;
      }

      char first = this.maskBuffer.getText().charAt(segment.getPosition() - this.firstSegmentPos);
      if (first != EMPTY_CHAR) {
        int value = Integer.parseInt(first + "" + ch);
        if ((value > 0) && (value <= 12)) {
          advanceCursor(pos, segment);
          return "" + ch;
        }
        return "";
      }

      this.selectionStart = pos;
      this.selectionEnd = pos;

      return ""; } catch (Exception e) {
    }
    this.selectionStart = pos;
    this.selectionEnd = pos;

    return "";
  }

  // Accepts a two-digit value between 1 and 31
  public String formatDaySegment(char ch, TextCursorState segment, int pos, int index)
  {
    // The same scheme as the month: '0'..'3' wait for a second digit, while '4'..'9' are kept
    // alone and move to the next segment. The second digit must make 1..31 together with the first
    // digit read from the buffer, so "3" plus "2" is rejected. Exceptions leave the result empty.
    String result = "";
    try {
      if (index == 0) {
        if ((ch == '0') || (ch == '1') || (ch == '2') || (ch == '3'))
        {
          this.selectionStart = (pos + 1);
          this.selectionEnd = (pos + 2);
          result = "" + ch;
        }
        else {
          advanceCursor(pos, segment);
          result = "" + ch;
        }
      }
      else
      {
        char first = this.maskBuffer.getText().charAt(segment.getPosition() - this.firstSegmentPos);
        if (first != EMPTY_CHAR) {
          int value = Integer.parseInt(first + "" + ch);
          if ((value > 0) && (value <= 31)) {
            advanceCursor(pos, segment);
            result = "" + ch;
          }
          else {
            result = "";
          }
        }
        else {
          result = "";
        }
      } } catch (Exception e) {
    }
    return result;
  }

  /**
   * Accepts only at the first slot. 'A' or 'P' in either case return the matching marker string,
   * filling both slots, and move the cursor to the next segment. Any other character, digits
   * included, is rejected.
   */
  public String formatAmPmSegment(char ch, TextCursorState segment, int pos, int index)
  {
    if (index == 0) {
      if (Character.toUpperCase(ch) == 'A') {
        advanceCursor(pos, segment);
        return STRINGS[31];
      }if (Character.toUpperCase(ch) == 'P') {
        advanceCursor(pos, segment);
        return STRINGS[32];
      }
    }

    return "";
  }
}
