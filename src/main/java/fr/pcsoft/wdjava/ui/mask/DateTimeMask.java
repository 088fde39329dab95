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
  public static final char EMPTY_CHAR = '_';
  public static final String DATETIME_MASK_FORMAT;
  public static final String FIXED_VALUE_FORMAT;
  public static final String DATE_ONLY_FORMAT;
  public static final String TIME_ONLY_FORMAT;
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

  private String text = "";
  private StringBuffer buffer = new StringBuffer("");
  private boolean dateMode = true;
  private boolean hasTime = false;
  private final int emptyMarker = 0;
  private ArrayList segments = new ArrayList();
  private int firstSegmentPos = -1;
  private int firstTextPos = -1;
  private int lastSegmentPos = -1;
  private int lastTextPos = -1;
  private int selectionStart = 0;
  private int selectionEnd = 0;
  private WDDate dateValue = null;
  private WDHeure timeValue = null;
  private int mode = 1;
  private boolean ampmEnabled = false;
  private boolean compactFormat = false;
  private int maxSegmentType = -1;
  private int maxTimeType = -1;
  private DateTimeValue fixedValue = null;
  private boolean formatApplied = false;
  private EditField field;
  private MaskBuffer maskBuffer;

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

  public DateTimeMask(EditField paramEditField, boolean paramBoolean)
  {
    this.dateMode = paramBoolean;
    this.field = paramEditField;
    if (this.dateMode)
      this.mode = 1;
    else
      this.mode = 10;
    this.maskBuffer = new MaskBuffer();
  }

  public static String modeNameOf(int paramInt)
  {
    String str;
    switch (paramInt)
    {
    case 0:
      str = "";
      break;
    case 2:
      str = STRINGS[15];
      break;
    case 3:
      str = STRINGS[23];
      break;
    case 4:
      str = STRINGS[14];
      break;
    case 5:
      str = STRINGS[26];
      break;
    case 6:
      str = STRINGS[16];
      break;
    case 7:
      str = STRINGS[8];
      break;
    case 8:
      str = STRINGS[45];
      break;
    case 9:
      str = STRINGS[22];
      break;
    case 10:
      str = STRINGS[19];
      break;
    case 11:
      str = STRINGS[4];
      break;
    case 12:
      str = STRINGS[6];
      break;
    case 13:
      str = STRINGS[17];
      break;
    case 14:
      str = STRINGS[46];
      break;
    default:
      str = STRINGS[13];
      break;
    }
    return str;
  }

  private final String formatValue(DateTimeValue paramDateTimeValue) {
    StringBuffer localStringBuffer = new StringBuffer("");
    if ((this.dateMode) && (this.dateValue != null))
      localStringBuffer.append(this.dateValue.getString());
    if ((this.hasTime) && (this.timeValue != null))
      localStringBuffer.append(this.timeValue.getString());
    return paramDateTimeValue.format(localStringBuffer.toString());
  }

  private String buildValueString(boolean paramBoolean, DateTimeMask paramDateTimeMask)
  {
    StringBuffer localStringBuffer = new StringBuffer("");
    int i = this.maxTimeType;
    if ((paramDateTimeMask != null) && (paramDateTimeMask != this))
    {
      if (paramDateTimeMask.fixedValue != null) {
        paramBoolean = false;
      }
      else
        i = paramDateTimeMask.maxTimeType;
    }
    else if (this.fixedValue != null) {
      paramBoolean = false;
    }
    if ((this.dateMode) && (this.dateValue == null))
      return "";
    if ((!this.dateMode) && (this.timeValue == null)) {
      return "";
    }
    // hour in 24-hour form when the time carries an AM/PM marker
    String str = "";
    if (this.timeValue != null)
    {
      str = this.timeValue.getHourText();
      try {
        if (this.timeValue.getAmPm().equals(STRINGS[32]))
        {
          int k = Integer.parseInt(this.timeValue.getHourText());
          if (k < 12) {
            k += 12;
            str = "" + k;
          }
        }
        else if ((this.timeValue.getAmPm().equals(STRINGS[31])) &&
          (Integer.parseInt(this.timeValue.getHourText()) == 12))
        {
          str = STRINGS[29];
        }

      }
      catch (Exception localException)
      {
      }
    }
    switch (this.mode)
    {
    case 0:
      localStringBuffer.append(this.maskBuffer.getText());
      break;
    case 1:
      localStringBuffer.append(this.dateValue.getYearText()).append(this.dateValue.getMonthText()).append(this.dateValue.getDayText());
      break;
    case 2:
      localStringBuffer.append(this.dateValue.getYearText().substring(2, 4)).append(this.dateValue.getMonthText()).append(this.dateValue.getDayText());
      break;
    case 3:
      localStringBuffer.append(this.dateValue.getYearText()).append('-').append(this.dateValue.getMonthText()).append('-').append(this.dateValue.getDayText());
      break;
    case 4:
      localStringBuffer.append(this.dateValue.getDayText()).append(this.dateValue.getMonthText()).append(this.dateValue.getYearText());
      break;
    case 5:
      localStringBuffer.append(this.dateValue.getDayText()).append(this.dateValue.getMonthText()).append(this.dateValue.getYearText().substring(2, 4));
      break;
    case 6:
      localStringBuffer.append(this.dateValue.getMonthText()).append(this.dateValue.getDayText()).append(this.dateValue.getYearText());
      break;
    case 7:
      localStringBuffer.append(this.dateValue.getMonthText()).append(this.dateValue.getDayText()).append(this.dateValue.getYearText().substring(2, 4));
      break;
    case 8:
    case 14:
      localStringBuffer.append(this.dateValue.getYearText()).append(this.dateValue.getMonthText()).append(this.dateValue.getDayText());
      if (this.timeValue == null)
      {
        localStringBuffer.append(STRINGS[30]);
        break;
      }
      localStringBuffer.append(str);
      if ((i < 12) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else
        localStringBuffer.append(this.timeValue.getMinuteText());
      if ((i < 13) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else {
        localStringBuffer.append(this.timeValue.getSecondText());
      }
      if (this.mode == 14) {
        if ((i < 17) && (paramBoolean))
          localStringBuffer.append(STRINGS[1]);
        else
          localStringBuffer.append(this.timeValue.getMillisecondText());
      }
      break;
    case 9:
      localStringBuffer.append(str);
      if ((i < 12) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else
        localStringBuffer.append(this.timeValue.getMinuteText());
      break;
    case 10:
      localStringBuffer.append(str);
      if ((i < 12) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else
        localStringBuffer.append(this.timeValue.getMinuteText());
      if ((i < 13) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else
        localStringBuffer.append(this.timeValue.getSecondText());
      break;
    case 11:
      localStringBuffer.append(str);
      if ((i < 12) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else
        localStringBuffer.append(this.timeValue.getMinuteText());
      if ((i < 13) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else
        localStringBuffer.append(this.timeValue.getSecondText());
      if ((i < 14) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else
        localStringBuffer.append(this.timeValue.getMillisecondText().substring(0, 2));
      break;
    case 12:
      localStringBuffer.append(str).append(':');
      if ((i < 12) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else
        localStringBuffer.append(this.timeValue.getMinuteText());
      localStringBuffer.append(':');
      if ((i < 13) && (paramBoolean))
        localStringBuffer.append(STRINGS[29]);
      else
        localStringBuffer.append(this.timeValue.getSecondText());
      break;
    case 13:
      localStringBuffer.append(this.dateValue.getDayText()).append('-').append(this.dateValue.getMonthText()).append('-').append(this.dateValue.getYearText());
      break;
    default:
      break;
    }
    return localStringBuffer.toString();
  }

  private String parseMask(String paramString)
  {
    StringCharacterIterator localStringCharacterIterator = new StringCharacterIterator(paramString);
    char c = localStringCharacterIterator.first();
    while (localStringCharacterIterator.getIndex() < localStringCharacterIterator.getEndIndex())
    {
      switch (c)
      {
      case 'A':
        if (this.dateMode)
        {
          if (paramString.indexOf(STRINGS[58], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, 0, 4), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
          }
          else if (paramString.indexOf(STRINGS[56], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, 1, 2), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          }
          else if ((this.hasTime) && (paramString.indexOf(STRINGS[31], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()))
          {
            appendSegment(new TextCursorState(this, "", 0, 16, 2), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          }
          else {
            appendSegment(null, 'A');
          }
        }
        else if (paramString.indexOf(STRINGS[31], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, 16, 2), c);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        }
        else {
          appendSegment(null, 'A');
        }
        break;
      case 'J':
      case 'j':
        if (!this.dateMode)
        {
          appendSegment(null, c);
        }
        else if ((paramString.indexOf(STRINGS[47], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[50], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[72], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()))
        {
          appendSegment(new TextCursorState(this, "", 0, 6, 0), c);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
        }
        else if ((paramString.indexOf(STRINGS[61], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[49], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[75], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()))
        {
          appendSegment(new TextCursorState(this, "", 0, 7, 0), c);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
        }
        else if (paramString.indexOf(STRINGS[55], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, 8, 2), c);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        }
        else if (paramString.indexOf("", localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, 9, 2), c);
        }
        else {
          appendSegment(null, c);
        }
        break;
      case 'S':
        if ((!this.dateMode) || (this.hasTime))
        {
          if (paramString.indexOf(STRINGS[64], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, 13, 2), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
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
          if ((paramString.indexOf(STRINGS[60], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[57], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[73], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()))
          {
            appendSegment(new TextCursorState(this, "", 0, 6, 0), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
          }
          else if ((paramString.indexOf(STRINGS[53], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[67], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[76], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()))
          {
            appendSegment(new TextCursorState(this, "", 0, 7, 0), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
          }
          else if (paramString.indexOf(STRINGS[63], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, 8, 2), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          }
          else if (paramString.indexOf("", localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, 9, 2), c);
          }
          else {
            appendSegment(null, c);
          }
        }
        break;
      case 'm':
      case 'M':
        if (this.dateMode) {
          if ((paramString.indexOf(STRINGS[59], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[48], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[71], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()))
          {
            if (!this.compactFormat)
              appendSegment(new TextCursorState(this, "", 0, 4, 2), c);
            else {
              appendSegment(new TextCursorState(this, "", 0, 2, 0), c);
            }
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
          }
          else if ((paramString.indexOf(STRINGS[66], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[65], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[74], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()))
          {
            if (!this.compactFormat)
              appendSegment(new TextCursorState(this, "", 0, 4, 2), c);
            else {
              appendSegment(new TextCursorState(this, "", 0, 3, 0), c);
            }
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
          }
          else if (paramString.indexOf(STRINGS[41], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, 4, 2), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          } else if ((paramString.indexOf(STRINGS[42], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) &&
            (this.hasTime))
          {
            appendSegment(new TextCursorState(this, "", 0, 12, 2), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          }
          else if (paramString.indexOf("", localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, 5, 2), c);
          }
          else {
            appendSegment(null, c);
          }
        } else if ((paramString.indexOf(STRINGS[41], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) || (paramString.indexOf(STRINGS[42], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()))
        {
          appendSegment(new TextCursorState(this, "", 0, 12, 2), c);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        }
        else {
          appendSegment(null, c);
        }break;
      case 'C':
        if ((this.dateMode) && (!this.hasTime)) {
          appendSegment(null, c);
        } else if (paramString.indexOf(STRINGS[54], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, 17, 3), c);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
        }
        else if (paramString.indexOf(STRINGS[68], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, 14, 2), c);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        }
        else {
          appendSegment(null, c);
        }break;
      case 'H':
        if ((!this.dateMode) || (this.hasTime))
        {
          if (paramString.indexOf(STRINGS[51], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            appendSegment(new TextCursorState(this, "", 0, 10, 2), c);
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          }
          else
          {
            appendSegment(new TextCursorState(this, "", 0, 11, 2), c);
          }
        }
        else appendSegment(null, 'H');break;
      case 'Y':
        if (!this.dateMode) {
          appendSegment(null, 'Y');
        } else if (paramString.indexOf(STRINGS[52], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, 0, 4), c);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
        }
        else if (paramString.indexOf(STRINGS[62], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          appendSegment(new TextCursorState(this, "", 0, 1, 2), c);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        }
        else {
          appendSegment(null, 'Y');
        }break;
      default:
        appendSegment(null, c);
        break;
      }
      c = localStringCharacterIterator.next();
    }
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
    this.segments = new ArrayList(this.segments.subList(this.firstSegmentPos, this.lastSegmentPos));
    this.buffer = new StringBuffer(this.buffer.toString().substring(this.firstTextPos, this.lastTextPos));
    return this.buffer.toString();
  }

  private void appendSegment(TextCursorState paramTextCursorState, char paramChar)
  {
    if (paramTextCursorState != null) {
      switch (paramTextCursorState.getType())
      {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        this.maxSegmentType = Math.max(this.maxSegmentType, paramTextCursorState.getType());
        break;
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 17:
        this.maxTimeType = Math.max(this.maxTimeType, paramTextCursorState.getType());
        break;
      default:
        break;
      }

    }

    if (paramTextCursorState == null)
    {
      this.segments.add(null);
      if (isMaskSymbol(paramChar))
        this.buffer.append("").append(paramChar);
      else
        this.buffer.append(paramChar);
    }
    else
    {
      int i;
      switch (paramTextCursorState.getType())
      {
      case 0:
        if (this.firstSegmentPos == -1)
        {
          this.firstSegmentPos = this.segments.size();
          this.firstTextPos = this.buffer.length();
        }
        this.lastSegmentPos = (this.segments.size() + paramTextCursorState.getLength());
        this.lastTextPos = (this.buffer.length() + paramTextCursorState.getLength());

        paramTextCursorState.setPosition(this.segments.size());
        this.segments.add(paramTextCursorState);
        this.segments.add(paramTextCursorState);
        this.segments.add(paramTextCursorState);
        this.segments.add(paramTextCursorState);
        this.buffer.append(STRINGS[37]);
        break;
      case 1:
      case 4:
      case 8:
      case 10:
      case 12:
      case 13:
      case 14:
      case 17:
        if (this.firstSegmentPos == -1)
        {
          this.firstSegmentPos = this.segments.size();
          this.firstTextPos = this.buffer.length();
        }
        this.lastSegmentPos = (this.segments.size() + paramTextCursorState.getLength());
        this.lastTextPos = (this.buffer.length() + paramTextCursorState.getLength());

        paramTextCursorState.setPosition(this.segments.size());
        for (i = 0; i < paramTextCursorState.getLength(); i++)
        {
          this.segments.add(paramTextCursorState);
          this.buffer.append("");
        }
        break;
      case 5:
      case 9:
      case 11:
        if (this.firstSegmentPos == -1)
        {
          this.firstSegmentPos = this.segments.size();
          this.firstTextPos = this.buffer.length();
        }
        this.lastSegmentPos = (this.segments.size() + paramTextCursorState.getLength());
        this.lastTextPos = (this.buffer.length() + paramTextCursorState.getLength());

        paramTextCursorState.setPosition(this.segments.size());
        this.segments.add(paramTextCursorState);
        this.segments.add(paramTextCursorState);
        this.buffer.append(STRINGS[35]);
        break;
      case 16:
        if (this.firstSegmentPos == -1)
        {
          this.firstSegmentPos = this.segments.size();
          this.firstTextPos = this.buffer.length();
        }
        this.lastSegmentPos = (this.segments.size() + paramTextCursorState.getLength());
        this.lastTextPos = (this.buffer.length() + paramTextCursorState.getLength());

        paramTextCursorState.setPosition(this.segments.size());
        this.segments.add(paramTextCursorState);
        this.segments.add(paramTextCursorState);
        this.buffer.append(STRINGS[36]);
        break;
      default:
        break;
      }
    }
  }

  private boolean isMaskSymbol(char paramChar)
  {
    switch (paramChar)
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

  private boolean hasMinLength(String paramString)
  {
    int i = 8;
    switch (this.mode)
    {
    case 0:
      i = 0;
      break;
    case 1:
    case 4:
    case 6:
    case 11:
    case 12:
      break;
    case 2:
      i = 6;
      break;
    case 3:
      i = 10;
      break;
    case 5:
      i = 6;
      break;
    case 7:
      i = 6;
      break;
    case 8:
      i = 14;
      break;
    case 9:
      i = 4;
      break;
    case 10:
      i = 6;
      break;
    case 13:
      i = 10;
      break;
    case 14:
      i = 17;
      break;
    default:
      i = 0;
      break;
    }

    return paramString.length() >= i;
  }

  @Override
  public String format(EditField paramEditField, String paramString, int paramInt1, int paramInt2, MaskFormatter paramMaskFormatter)
  {
    try
    {
      if (paramString.equals("")) {
        this.maskBuffer.replace(paramInt1, paramInt2, paramString);
        if (this.dateMode) {
          this.dateValue = parseDate(this.maskBuffer.getText());
          if (this.hasTime)
            this.timeValue = parseTime(this.maskBuffer.getText());
        } else {
          this.timeValue = parseTime(this.maskBuffer.getText());
        }
        this.field.modifValeurInterne(buildValueString(true, (DateTimeMask)paramMaskFormatter));

        this.selectionStart = this.maskBuffer.getCursor();
        this.selectionEnd = this.maskBuffer.getCursor();
      }
      else
      {
        this.selectionStart = paramInt1;
        this.selectionEnd = paramInt1;

        String str = formatCharAt(paramString.charAt(0), paramInt1);
        if (str.equals("")) {
          this.selectionStart = paramEditField.getDebutSelection();
          this.selectionEnd = paramEditField.getFinSelection();
        }
        else if (!str.equals(STRINGS[40]))
        {
          this.maskBuffer.replace(paramInt1, paramInt2, str);
          if (this.dateMode) {
            this.dateValue = parseDate(this.maskBuffer.getText());
            if (this.hasTime)
              this.timeValue = parseTime(this.maskBuffer.getText());
          } else {
            this.timeValue = parseTime(this.maskBuffer.getText());
          }
          this.field.modifValeurInterne(buildValueString(true, (DateTimeMask)paramMaskFormatter));
        }
      }
    }
    catch (Exception localException)
    {
      return "";
    }
    return this.maskBuffer.getText();
  }

  @Override
  public String formatWithFlags(EditField paramEditField, String paramString, int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2, MaskFormatter paramMaskFormatter)
  {
    return null;
  }

  public String getDisplayText(DateTimeMask paramDateTimeMask)
  {
    if (paramDateTimeMask != null)
    {
      if (paramDateTimeMask.fixedValue != null) {
        getDisplayText(null);
        return formatValue(paramDateTimeMask.fixedValue);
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

    StringBuffer localStringBuffer1 = new StringBuffer();
    StringBuffer localStringBuffer2 = new StringBuffer();

    String str1 = paramDateTimeMask != null ? paramDateTimeMask.toString() : this.text;
    String str2 = str1.toUpperCase();

    StringCharacterIterator localStringCharacterIterator = new StringCharacterIterator(str1);

    char c = localStringCharacterIterator.first();
    while (localStringCharacterIterator.getIndex() < localStringCharacterIterator.getEndIndex()) {
      String str3;
      switch (c)
      {
      case 'A':
        if (((this.dateMode) && (!this.hasTime)) || (str1.indexOf(STRINGS[31], localStringCharacterIterator.getIndex()) != localStringCharacterIterator.getIndex()))
        {
          if (this.dateMode) {
            if (str1.indexOf(STRINGS[58], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
            {
              localStringBuffer1.append(this.dateValue.getYearText());
              localStringBuffer2.append(this.dateValue.getYearText());
              localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
            }
            else if (str1.indexOf(STRINGS[56], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
            {
              localStringBuffer1.append(this.dateValue.getYearText().substring(2, 4));
              localStringBuffer2.append(this.dateValue.getYearText().substring(2, 4));
              localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
            }
            else {
              localStringBuffer1.append('A');
            }
          }
          else {
            localStringBuffer1.append('A');
          }
        }
        else {
          if (this.timeValue == null) {
            localStringBuffer1.append(EMPTY_CHAR).append(EMPTY_CHAR);
          } else if (this.timeValue.getAmPm().equals(STRINGS[31])) {
            localStringBuffer1.append(STRINGS[31]);
            localStringBuffer2.append(STRINGS[31]);
          } else if (this.timeValue.getAmPm().equals(STRINGS[32])) {
            localStringBuffer1.append(STRINGS[32]);
            localStringBuffer2.append(STRINGS[32]);
          } else {
            localStringBuffer1.append(STRINGS[32]);
            localStringBuffer2.append(STRINGS[32]);
          }
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        }
        break;
      case 'd':
      case 'D':
        if (!this.dateMode) {
          localStringBuffer1.append(c);
        } else if (str1.indexOf(STRINGS[57], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          localStringBuffer1.append(StringUtils.toDisplayCase(this.dateValue.getDayName()));
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
        }
        else if (str2.indexOf(STRINGS[60], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          localStringBuffer1.append(this.dateValue.getDayName());
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
        }
        else if (str1.indexOf(STRINGS[67], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          localStringBuffer1.append(StringUtils.toDisplayCase(this.dateValue.getShortDayName()));
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
        }
        else if (str2.indexOf(STRINGS[53], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          localStringBuffer1.append(this.dateValue.getShortDayName());
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
        }
        else if (str1.indexOf(STRINGS[63], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          localStringBuffer1.append(this.dateValue.getDayText());
          localStringBuffer2.append(this.dateValue.getDayText());
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        }
        else if (str1.indexOf("", localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          if (Integer.parseInt(this.dateValue.getDayText()) < 10)
            localStringBuffer1.append(this.dateValue.getDayText().charAt(1));
          else {
            localStringBuffer1.append(this.dateValue.getDayText());
          }
          localStringBuffer2.append(this.dateValue.getDayText());
        }
        else {
          localStringBuffer1.append(c); } break;
      case 'j':
      case 'J':
        if (!this.dateMode) {
          localStringBuffer1.append(c);
        } else if (str1.indexOf(STRINGS[50], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          localStringBuffer1.append(StringUtils.toDisplayCase(this.dateValue.getDayName()));
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
        }
        else if (str2.indexOf(STRINGS[47], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          localStringBuffer1.append(this.dateValue.getDayName());
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
        }
        else if (str1.indexOf(STRINGS[49], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          str3 = StringUtils.toDisplayCase(this.dateValue.getShortDayName());
          if (str3.indexOf(46) == str3.length() - 1) {
            str3 = str3.substring(0, str3.length() - 1);
          }
          localStringBuffer1.append(str3);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
        }
        else if (str2.indexOf(STRINGS[61], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          str3 = this.dateValue.getShortDayName();
          if (str3.indexOf(46) == str3.length() - 1) {
            str3 = str3.substring(0, str3.length() - 1);
          }
          localStringBuffer1.append(str3);
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
        }
        else if (str1.indexOf(STRINGS[55], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          localStringBuffer1.append(this.dateValue.getDayText());
          localStringBuffer2.append(this.dateValue.getDayText());
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        }
        else if (str1.indexOf("", localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          if (Integer.parseInt(this.dateValue.getDayText()) < 10)
            localStringBuffer1.append(this.dateValue.getDayText().charAt(1));
          else {
            localStringBuffer1.append(this.dateValue.getDayText());
          }
          localStringBuffer2.append(this.dateValue.getDayText());
        }
        else {
          localStringBuffer1.append(c); } break;
      case 'm':
      case 'M':
        if (this.dateMode) {
          if (str1.indexOf(STRINGS[48], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            localStringBuffer1.append(StringUtils.toDisplayCase(this.dateValue.getMonthName()));
            if (!this.compactFormat)
              localStringBuffer2.append(this.dateValue.getMonthText());
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
          }
          else if (str2.indexOf(STRINGS[59], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            localStringBuffer1.append(this.dateValue.getMonthName());
            if (!this.compactFormat)
              localStringBuffer2.append(this.dateValue.getMonthText());
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
          }
          else if (str1.indexOf(STRINGS[65], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            str3 = StringUtils.toDisplayCase(this.dateValue.getShortMonthName());
            if (str3.indexOf(46) == str3.length() - 1) {
              str3 = str3.substring(0, str3.length() - 1);
            }
            localStringBuffer1.append(str3);
            if (!this.compactFormat)
              localStringBuffer2.append(this.dateValue.getMonthText());
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
          }
          else if (str2.indexOf(STRINGS[66], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            str3 = this.dateValue.getShortMonthName();
            if (str3.indexOf(46) == str3.length() - 1) {
              str3 = str3.substring(0, str3.length() - 1);
            }
            localStringBuffer1.append(str3);
            if (!this.compactFormat)
              localStringBuffer2.append(this.dateValue.getMonthText());
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
          }
          else if (str1.indexOf(STRINGS[41], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            localStringBuffer1.append(this.dateValue.getMonthText());
            localStringBuffer2.append(this.dateValue.getMonthText());
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          } else if ((str1.indexOf(STRINGS[42], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()) &&
            (this.hasTime))
          {
            if (this.timeValue == null) {
              localStringBuffer1.append(EMPTY_CHAR).append(EMPTY_CHAR);
            } else {
              localStringBuffer1.append(this.timeValue.getMinuteText());
              localStringBuffer2.append(this.timeValue.getMinuteText());
            }
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          } else if (str1.indexOf("", localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            if (Integer.parseInt(this.dateValue.getMonthText()) < 10)
              localStringBuffer1.append(this.dateValue.getMonthText().charAt(1));
            else {
              localStringBuffer1.append(this.dateValue.getMonthText());
            }
            localStringBuffer2.append(this.dateValue.getMonthText());
          }
          else {
            localStringBuffer1.append(c); }
        }
        else if ((str2.indexOf(STRINGS[41], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex()))
        {
          localStringBuffer1.append(this.timeValue.getMinuteText());
          localStringBuffer2.append(this.timeValue.getMinuteText());
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        }
        else {
          localStringBuffer1.append(c); } break;
      case 'C':
        if ((this.dateMode) && (!this.hasTime)) {
          localStringBuffer1.append('C');
        } else if (str1.indexOf(STRINGS[54], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          if ((this.hasTime) && (this.timeValue == null)) {
            localStringBuffer1.append(EMPTY_CHAR).append(EMPTY_CHAR).append(EMPTY_CHAR);
          } else {
            localStringBuffer1.append(this.timeValue.getMillisecondText());
            localStringBuffer2.append(this.timeValue.getMillisecondText());
          }
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 2);
        }
        else if (str1.indexOf(STRINGS[68], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
        {
          if ((this.hasTime) && (this.timeValue == null)) {
            localStringBuffer1.append(EMPTY_CHAR).append(EMPTY_CHAR);
          } else {
            localStringBuffer1.append(this.timeValue.getMillisecondText().substring(0, 2));
            localStringBuffer2.append(this.timeValue.getMillisecondText().substring(0, 2));
          }
          localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
        } else {
          localStringBuffer1.append('C');
        }break;
      case 'S':
        if ((!this.dateMode) || (this.hasTime)) {
          if (str1.indexOf(STRINGS[64], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            if ((this.hasTime) && (this.timeValue == null)) {
              localStringBuffer1.append(EMPTY_CHAR).append(EMPTY_CHAR);
            } else {
              localStringBuffer1.append(this.timeValue.getSecondText());
              localStringBuffer2.append(this.timeValue.getSecondText());
            }
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          }
          else {
            localStringBuffer1.append('S'); }
        }
        else {
          localStringBuffer1.append('S');
        }break;
      case 'H':
        if ((!this.dateMode) || (this.hasTime)) {
          if (str1.indexOf(STRINGS[51], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            if ((this.hasTime) && (this.timeValue == null)) {
              localStringBuffer1.append(EMPTY_CHAR).append(EMPTY_CHAR);
            } else {
              localStringBuffer1.append(this.timeValue.getHourText());
              localStringBuffer2.append(this.timeValue.getHourText());
            }
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          } else if ((this.hasTime) && (this.timeValue == null)) {
            localStringBuffer1.append(EMPTY_CHAR);
          } else {
            if (Integer.parseInt(this.timeValue.getHourText()) < 10)
              localStringBuffer1.append(this.timeValue.getHourText().charAt(1));
            else {
              localStringBuffer1.append(this.timeValue.getHourText());
            }
            localStringBuffer2.append(this.timeValue.getHourText());
          }
        }
        else localStringBuffer1.append('H');break;
      case 'Y':
        if (this.dateMode) {
          if (str1.indexOf(STRINGS[52], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            localStringBuffer1.append(this.dateValue.getYearText());
            localStringBuffer2.append(this.dateValue.getYearText());
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 3);
          }
          else if (str1.indexOf(STRINGS[62], localStringCharacterIterator.getIndex()) == localStringCharacterIterator.getIndex())
          {
            localStringBuffer1.append(this.dateValue.getYearText().substring(2, 4));
            localStringBuffer2.append(this.dateValue.getYearText().substring(2, 4));
            localStringCharacterIterator.setIndex(localStringCharacterIterator.getIndex() + 1);
          }
          else {
            localStringBuffer1.append('Y');
          }
        } else localStringBuffer1.append('Y'); break;
      default:
        localStringBuffer1.append(c);
      }

      c = localStringCharacterIterator.next();
    }

    if ((paramDateTimeMask != null) && (paramDateTimeMask.maskBuffer != null))
      paramDateTimeMask.maskBuffer.setText(localStringBuffer2.toString());
    else if (this.maskBuffer != null) {
      this.maskBuffer.setText(localStringBuffer2.toString());
    }
    return localStringBuffer1.toString();
  }

  public String setText(String paramString, boolean paramBoolean)
  {
    setTextWithSource(paramString, paramBoolean, null);
    return ((StringValueField)this.field).getString();
  }

  public String setTextWithSource(String paramString, boolean paramBoolean, DateTimeMask paramDateTimeMask)
  {
    this.timeValue = null;
    this.dateValue = null;
    switch (this.mode)
    {
    case 0:
      if (this.dateMode) {
        this.maskBuffer.setText(paramString);
        this.dateValue = parseDate(this.maskBuffer.getText());
      } else {
        this.maskBuffer.setText(paramString);
        this.timeValue = parseTime(this.maskBuffer.getText());
      }
      break;
    case 1:
      String str = digitPrefix(paramString);
      if (str.length() >= 8) {
        this.dateValue = new WDDate();
        this.dateValue.setYear(Integer.parseInt(str.substring(0, 4)));
        this.dateValue.setMonth(Integer.parseInt(str.substring(4, 6)));
        this.dateValue.setDay(Integer.parseInt(str.substring(6, 8)));
      } else {
        this.dateValue = null;
      }
      break;
    case 2:
      str = digitPrefix(paramString);
      if (str.length() >= 6) {
        this.dateValue = new WDDate();
        this.dateValue.setYear(Integer.parseInt(str.substring(0, 2)) + 2000);
        this.dateValue.setMonth(Integer.parseInt(str.substring(2, 4)));
        this.dateValue.setDay(Integer.parseInt(str.substring(4, 6)));
      } else {
        this.dateValue = null;
      }
      break;
    case 3:
      if (paramString.length() >= 10) {
        this.dateValue = new WDDate();
        try {
          this.dateValue.setYear(Integer.parseInt(paramString.substring(0, 4)));
          this.dateValue.setMonth(Integer.parseInt(paramString.substring(5, 7)));
          this.dateValue.setDay(Integer.parseInt(paramString.substring(8, 10)));
        }
        catch (Exception localException2) {
          this.dateValue = null;
        }
      } else {
        this.dateValue = null;
      }
      break;
    case 4:
      str = digitPrefix(paramString);
      if (str.length() >= 2) {
        this.dateValue = new WDDate();
        this.dateValue.setDay(Integer.parseInt(str.substring(0, 2)));
        if (str.length() >= 4)
        {
          this.dateValue.setMonth(Integer.parseInt(str.substring(2, 4)));
          if (str.length() >= 8)
            this.dateValue.setYear(Integer.parseInt(str.substring(4, 8)));
        }
      }
      else {
        this.dateValue = null;
      }break;
    case 5:
      str = digitPrefix(paramString);
      if (str.length() >= 2) {
        this.dateValue = new WDDate();
        this.dateValue.setDay(Integer.parseInt(str.substring(0, 2)));
        if (str.length() >= 4)
        {
          this.dateValue.setMonth(Integer.parseInt(str.substring(2, 4)));
          if (str.length() >= 6)
            this.dateValue.setYear(Integer.parseInt(str.substring(4, 6)) + 2000);
        }
      }
      else {
        this.dateValue = null;
      }break;
    case 6:
      str = digitPrefix(paramString);
      if (str.length() >= 4) {
        this.dateValue = new WDDate();
        this.dateValue.setMonth(Integer.parseInt(str.substring(0, 2)));
        this.dateValue.setDay(Integer.parseInt(str.substring(2, 4)));
        if (str.length() >= 8)
          this.dateValue.setYear(Integer.parseInt(str.substring(4, 8)));
      }
      else {
        this.dateValue = null;
      }break;
    case 7:
      str = digitPrefix(paramString);
      if (str.length() >= 4) {
        this.dateValue = new WDDate();
        this.dateValue.setMonth(Integer.parseInt(str.substring(0, 2)));
        this.dateValue.setDay(Integer.parseInt(str.substring(2, 4)));
        if (str.length() >= 6)
          this.dateValue.setYear(Integer.parseInt(str.substring(4, 6)) + 2000);
      }
      else {
        this.dateValue = null;
      }break;
    case 9:
      str = digitPrefix(paramString);
      if (str.length() >= 2) {
        this.timeValue = new WDHeure();
        if (this.ampmEnabled) {
          int i = Integer.parseInt(str.substring(0, 2));
          if (i == 0) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[31]);
          } else if (i == 12) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[32]);
          }
          else if (i > 12) {
            this.timeValue.setHour(i - 12);
            this.timeValue.setAmPm(STRINGS[32]);
          } else {
            this.timeValue.setHour(i);
            this.timeValue.setAmPm(STRINGS[31]);
          }
        } else {
          this.timeValue.setHour(Integer.parseInt(str.substring(0, 2)));
        }
        if (str.length() >= 4)
          this.timeValue.setMinute(Integer.parseInt(str.substring(2, 4)));
        else
          this.timeValue.setMinute(0);
        this.timeValue.setSecond(0);
        this.timeValue.setMillisecond(0);
      } else {
        this.timeValue = null;
      }break;
    case 10:
      str = digitPrefix(paramString);
      if (str.length() >= 2) {
        this.timeValue = new WDHeure();
        if (this.ampmEnabled) {
          int i = Integer.parseInt(str.substring(0, 2));
          if (i == 0) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[31]);
          } else if (i == 12) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[32]);
          }
          else if (i > 12) {
            this.timeValue.setHour(i - 12);
            this.timeValue.setAmPm(STRINGS[32]);
          } else {
            this.timeValue.setHour(i);
            this.timeValue.setAmPm(STRINGS[31]);
          }
        } else {
          this.timeValue.setHour(Integer.parseInt(str.substring(0, 2)));
        }
        if (str.length() >= 4) {
          this.timeValue.setMinute(Integer.parseInt(str.substring(2, 4)));
          if (str.length() >= 6)
            this.timeValue.setSecond(Integer.parseInt(str.substring(4, 6)));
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
    case 11:
      str = digitPrefix(paramString);
      if (str.length() >= 2) {
        this.timeValue = new WDHeure();
        if (this.ampmEnabled) {
          int i = Integer.parseInt(str.substring(0, 2));
          if (i == 0) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[31]);
          } else if (i == 12) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[32]);
          }
          else if (i > 12) {
            this.timeValue.setHour(i - 12);
            this.timeValue.setAmPm(STRINGS[32]);
          } else {
            this.timeValue.setHour(i);
            this.timeValue.setAmPm(STRINGS[31]);
          }
        } else {
          this.timeValue.setHour(Integer.parseInt(str.substring(0, 2)));
        }
        if (str.length() >= 4) {
          this.timeValue.setMinute(Integer.parseInt(str.substring(2, 4)));
          if (str.length() >= 6) {
            this.timeValue.setSecond(Integer.parseInt(str.substring(4, 6)));
            if (str.length() >= 8)
              this.timeValue.setMillisecond(Integer.parseInt(str.substring(6, 8) + ""));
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
    case 12:
      if (paramString.length() >= 2) {
        try {
          this.timeValue = new WDHeure();
          if (this.ampmEnabled) {
            int i = Integer.parseInt(paramString.substring(0, 2));
            if (i == 0) {
              this.timeValue.setHour(12);
              this.timeValue.setAmPm(STRINGS[31]);
            } else if (i == 12) {
              this.timeValue.setHour(12);
              this.timeValue.setAmPm(STRINGS[32]);
            }
            else if (i > 12) {
              this.timeValue.setHour(i - 12);
              this.timeValue.setAmPm(STRINGS[32]);
            } else {
              this.timeValue.setHour(i);
              this.timeValue.setAmPm(STRINGS[31]);
            }
          } else {
            this.timeValue.setHour(Integer.parseInt(paramString.substring(0, 2)));
          }if (paramString.length() >= 5) {
            this.timeValue.setMinute(Integer.parseInt(paramString.substring(3, 5)));
            if (paramString.length() >= 8) {
              this.timeValue.setSecond(Integer.parseInt(paramString.substring(6, 8)));
            }
            else
              this.timeValue.setSecond(0);
          }
          else {
            this.timeValue.setMinute(0);
            this.timeValue.setSecond(0);
          }
          this.timeValue.setMillisecond(0);
        } catch (Exception localException4) {
          this.timeValue = null;
        }
      } else { this.timeValue = null; }
      break;
    case 8:
    case 14:
      str = digitPrefix(paramString);
      if (str.length() >= 8) {
        this.dateValue = new WDDate();
        this.dateValue.setYear(Integer.parseInt(str.substring(0, 4)));
        this.dateValue.setMonth(Integer.parseInt(str.substring(4, 6)));
        this.dateValue.setDay(Integer.parseInt(str.substring(6, 8)));
      } else {
        this.dateValue = null;
      }
      if (str.length() >= 10) {
        this.timeValue = new WDHeure();
        if (this.ampmEnabled) {
          int i = Integer.parseInt(str.substring(8, 10));
          if (i == 0) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[31]);
          } else if (i == 12) {
            this.timeValue.setHour(12);
            this.timeValue.setAmPm(STRINGS[32]);
          }
          else if (i > 12) {
            this.timeValue.setHour(i - 12);
            this.timeValue.setAmPm(STRINGS[32]);
          } else {
            this.timeValue.setHour(i);
            this.timeValue.setAmPm(STRINGS[31]);
          }
        } else {
          this.timeValue.setHour(Integer.parseInt(str.substring(8, 10)));
        }
        if (str.length() >= 12) {
          this.timeValue.setMinute(Integer.parseInt(str.substring(10, 12)));
          if (str.length() >= 14) {
            this.timeValue.setSecond(Integer.parseInt(str.substring(12, 14)));
            if (this.mode == 14) {
              if (str.length() >= 17)
                this.timeValue.setMillisecond(Integer.parseInt(str.substring(14, 17)));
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
    case 13:
      if (paramString.length() >= 2) {
        this.dateValue = new WDDate();
        this.dateValue.setDay(Integer.parseInt(paramString.substring(0, 2)));
        if (paramString.length() >= 5)
        {
          this.dateValue.setMonth(Integer.parseInt(paramString.substring(3, 5)));
          if (paramString.length() >= 10)
            this.dateValue.setYear(Integer.parseInt(paramString.substring(6, 10)));
        }
      }
      else {
        this.dateValue = null;
      }break;
    default:
      break;
    }

    this.field.modifValeurInterne(buildValueString(paramBoolean, paramDateTimeMask));
    return getDisplayText(paramDateTimeMask);
  }

  @Override
  public void setMask(String paramString)
  {
    if (!this.buffer.equals("")) {
      this.buffer = new StringBuffer();
      this.segments.clear();
    }
    this.maxSegmentType = -1;
    this.maxTimeType = -1;
    this.firstSegmentPos = -1;
    this.firstTextPos = -1;
    this.lastSegmentPos = -1;
    this.lastTextPos = -1;
    if (paramString.equals(STRINGS[43])) {
      if (this.hasTime)
        paramString = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
      else if (this.dateMode)
        paramString = WDProjet.getInstance().getFormatMasqueDate();
      else
        paramString = WDProjet.getInstance().getFormatMasqueHeure();
    }
    else if (paramString.equals(DATE_ONLY_FORMAT)) {
      paramString = WDProjet.getInstance().getFormatMasqueDate();
      this.formatApplied = true;
    } else if (paramString.equals(TIME_ONLY_FORMAT)) {
      paramString = WDProjet.getInstance().getFormatMasqueHeure();
      this.formatApplied = true;
    } else if (paramString.equals(DATETIME_MASK_FORMAT)) {
      paramString = WDProjet.getInstance().getFormatMasqueDate() + " " + StringUtils.replace(WDProjet.getInstance().getFormatMasqueHeure(), STRINGS[41], STRINGS[42]);
    } else if (paramString.equals(FIXED_VALUE_FORMAT)) {
      this.maskBuffer = null;
      this.fixedValue = new DateTimeValue();
      return;
    }

    this.text = paramString;

    this.compactFormat = ((matchesDatePattern()) || (matchesMonthPattern()));

    paramString = parseMask(this.text);
    this.maskBuffer.setMask(paramString);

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

  public void setModeFromMask(String paramString) {
    this.mode = typeCodeOf(paramString);
    this.hasTime = isDateTimeMode();
  }

  public static int typeCodeOf(String paramString) {
    int i = 1;
    paramString = paramString.toUpperCase();
    if (paramString.equals(""))
      i = 0;
    else if ((paramString.equals(STRINGS[13])) || (paramString.equals(STRINGS[20])))
      i = 1;
    else if ((paramString.equals(STRINGS[15])) || (paramString.equals(STRINGS[27])))
      i = 2;
    else if ((paramString.equals(STRINGS[23])) || (paramString.equals(STRINGS[24])))
      i = 3;
    else if ((paramString.equals(STRINGS[14])) || (paramString.equals(STRINGS[9])))
      i = 4;
    else if ((paramString.equals(STRINGS[17])) || (paramString.equals(STRINGS[5])))
      i = 13;
    else if ((paramString.equals(STRINGS[26])) || (paramString.equals(STRINGS[28])))
      i = 5;
    else if ((paramString.equals(STRINGS[16])) || (paramString.equals(STRINGS[10])))
      i = 6;
    else if ((paramString.equals(STRINGS[8])) || (paramString.equals(STRINGS[21])))
      i = 7;
    else if ((paramString.equals(STRINGS[7])) || (paramString.equals(STRINGS[11])))
      i = 8;
    else if ((paramString.equals(STRINGS[25])) || (paramString.equals(STRINGS[18])))
      i = 14;
    else if (paramString.equals(STRINGS[22]))
      i = 9;
    else if (paramString.equals(STRINGS[19]))
      i = 10;
    else if (paramString.equals(STRINGS[4]))
      i = 11;
    else if (paramString.equals(STRINGS[6]))
      i = 12;
    else
      DebugLog.log(STRINGS[12]);
    return i;
  }

  private String currentYear() {
    WDDate localWDDate = new WDDate();
    return localWDDate.getYearText();
  }

  private String currentMonth() {
    WDDate localWDDate = new WDDate();
    return localWDDate.getMonthText();
  }

  private boolean isDateTimeMode() {
    return (this.mode == 8) || (this.mode == 14);
  }

  private boolean hasAmPmMarker() {
    int i = this.text.indexOf(STRINGS[31]);
    if ((i != -1) &&
      ((i == this.text.length() - 2) || (this.text.charAt(i + 2) != 'M'))) {
      return true;
    }

    return false;
  }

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

  public WDDate parseDate(String paramString)
  {
    WDDate localWDDate = null;
    try {
      String str1 = "";
      String str2 = "";
      String str3 = "";
      for (Iterator localIterator = this.segments.iterator(); localIterator.hasNext(); ) {
        TextCursorState localTextCursorState = (TextCursorState)localIterator.next();
        if (localTextCursorState != null) {
          String str4 = paramString.substring(localTextCursorState.getPosition() - this.firstSegmentPos, localTextCursorState.getPosition() - this.firstSegmentPos + localTextCursorState.getLength());
          switch (localTextCursorState.getType())
          {
          case 0:
            if (str4.indexOf('_') == -1) {
              str1 = str4;
            }
            else if (str4.indexOf('_') == 3)
              str1 = str4.substring(0, 3) + "";
            localIterator.next();
            localIterator.next();
            localIterator.next();
            break;
          case 1:
            if (str4.indexOf('_') == -1)
              str1 = STRINGS[3] + str4;
            localIterator.next();
            break;
          case 4:
            if (str4.indexOf('_') == -1)
              str3 = str4;
            else if (str4.charAt(0) != '_')
              str3 = str4.charAt(0) + "";
            localIterator.next();
            break;
          case 5:
            if (str4.indexOf('_') == -1)
              str3 = str4;
            else if (str4.charAt(0) != '_')
              str3 = str4.charAt(0) + "";
            localIterator.next();
            break;
          case 8:
            if (str4.indexOf('_') == -1)
              str2 = str4;
            else if (str4.charAt(0) != '_')
              str2 = str4.charAt(0) + "";
            localIterator.next();
            break;
          case 9:
            if (str4.indexOf('_') == -1)
              str2 = str4;
            else if (str4.charAt(0) != '_')
              str2 = str4.charAt(0) + "";
            localIterator.next();
            break;
          default:
            break;
          }
        }
      }
      if (str2.equals(""))
      {
        if (this.text.indexOf("") != -1)
          return null;
        str2 = STRINGS[44];
      }
      if (str3.equals(""))
        str3 = currentMonth();
      if (str1.equals(""))
        str1 = currentYear();
      localWDDate = new WDDate(str1 + str3 + str2);
    }
    catch (Exception localException) {
      localWDDate = null;
    }
    return localWDDate;
  }

  public WDHeure getTimeValue()
  {
    return this.timeValue;
  }

  public WDHeure parseTime(String paramString) {
    WDHeure localWDHeure = null;
    try {
      String str1 = "";
      String str2 = "";
      String str3 = "";
      String str4 = "";
      String str5 = "";
      String str6 = "";
      if (paramString.length() < this.segments.size()) {
        return null;
      }
      Iterator localIterator = this.segments.iterator();
      while (localIterator.hasNext()) {
        TextCursorState localTextCursorState = (TextCursorState)localIterator.next();
        if (localTextCursorState != null) {
          String str7 = paramString.substring(localTextCursorState.getPosition() - this.firstSegmentPos, localTextCursorState.getPosition() - this.firstSegmentPos + localTextCursorState.getLength());
          switch (localTextCursorState.getType())
          {
          case 10:
          case 11:
            if (str7.indexOf('_') == -1)
              str1 = str7;
            else if (str7.charAt(0) != '_')
              str1 = str7.charAt(0) + "";
            if (this.ampmEnabled)
              if (!str1.equals("")) {
                try {
                  int i = Integer.parseInt(str1);
                  if (i == 0)
                    str1 = STRINGS[34];
                  else if (i > 12) {
                    str1 = i - 12 + "";
                  }
                } catch (Exception localException1) {
                  str1 = "";
                }
              }
            break;
          case 12:
            if (str7.indexOf('_') == -1)
              str2 = str7;
            else if (str7.charAt(0) != '_')
              str2 = str7.charAt(0) + "";
            break;
          case 13:
            if (str7.indexOf('_') == -1)
              str3 = str7;
            else if (str7.charAt(0) != '_')
              str3 = str7.charAt(0) + "";
            break;
          case 14:
            if (str7.indexOf('_') == -1)
              str4 = str7;
            else if (str7.charAt(0) != '_')
              str4 = str7.charAt(0) + "";
            break;
          case 17:
            if (str7.indexOf('_') == -1) {
              str5 = str7;
            }
            else if (str7.charAt(0) != '_') {
              str5 = STRINGS[29] + str7.charAt(0);
            }
            else if (str7.charAt(1) != '_') {
              str5 = "" + str7.charAt(0) + str7.charAt(1);
            }
            break;
          case 16:
            if (str7.equals(STRINGS[31]))
              str6 = STRINGS[31];
            else if (str7.equals(STRINGS[32]))
              str6 = STRINGS[32];
            else {
              str6 = "";
            }
            break;
          default:
            break;
          }
        }
      }
      if (str1.equals(""))
        return null;
      if (str2.equals(""))
        str2 = STRINGS[29];
      if (str3.equals(""))
        str3 = STRINGS[29];
      if (str4.equals(""))
        str4 = STRINGS[29];
      localWDHeure = new WDHeure(str1 + str2 + str3);
      localWDHeure.setAmPm(str6);
      int i;
      if (!str5.equals(""))
        i = Integer.parseInt(str5);
      else
        i = Integer.parseInt(str4) * 10;
      localWDHeure.setMillisecond(i);
    } catch (Exception localException2) {
      localWDHeure = null;
    }
    return localWDHeure;
  }

  public String digitPrefix(String paramString)
  {
    StringBuffer localStringBuffer = new StringBuffer("");
    for (int i = 0; i < paramString.length(); i++) {
      char c = paramString.charAt(i);
      if (!Character.isDigit(c))
        return localStringBuffer.toString();
      localStringBuffer.append(c);
    }
    return localStringBuffer.toString();
  }

  public final boolean isFormatApplied() {
    return this.formatApplied;
  }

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
  private void advanceCursor(int paramInt, TextCursorState paramTextCursorState)
  {
    int i;
    for (i = paramInt; i < this.segments.size(); i++) {
      TextCursorState localTextCursorState = (TextCursorState)this.segments.get(i);
      if ((localTextCursorState != null) && (localTextCursorState != paramTextCursorState)) {
        this.selectionStart = i;
        this.selectionEnd = (i + localTextCursorState.getLength());
        break;
      }
    }

    if (i == this.segments.size())
    {
      this.selectionStart = (paramInt + paramTextCursorState.getLength());
      this.selectionEnd = (paramInt + paramTextCursorState.getLength());
    }
  }

  private String formatCharAt(char paramChar, int paramInt)
  {
    if ((paramInt < 0) || (paramInt >= this.segments.size())) {
      return "";
    }
    TextCursorState localTextCursorState = (TextCursorState)this.segments.get(paramInt);
    if ((paramChar == '/') || (paramChar == ' ') || (paramChar == ':'))
    {
      advanceCursor(paramInt, localTextCursorState);
      return STRINGS[40];
    }
    if ((!Character.isDigit(paramChar)) && (
      (!this.ampmEnabled) || ((Character.toUpperCase(paramChar) != 'P') && (Character.toUpperCase(paramChar) != 'A')))) {
      return "";
    }

    if (localTextCursorState == null) {
      return "";
    }
    int i = this.firstSegmentPos + paramInt - localTextCursorState.getPosition();
    switch (localTextCursorState.getType())
    {
    case 0:
      return formatLeadingDigit(paramChar, localTextCursorState, paramInt, i);
    case 1:
      return formatShortYearSegment(paramChar, localTextCursorState, paramInt, i);
    case 4:
    case 5:
      return formatMonthSegment(paramChar, localTextCursorState, paramInt, i);
    case 8:
    case 9:
      return formatDaySegment(paramChar, localTextCursorState, paramInt, i);
    case 10:
    case 11:
      return formatHourSegment(paramChar, localTextCursorState, paramInt, i);
    case 12:
    case 13:
      return formatMinuteSecondSegment(paramChar, localTextCursorState, paramInt, i);
    case 14:
      return formatCentisecondSegment(paramChar, localTextCursorState, paramInt, i);
    case 16:
      return parseAmPm(paramChar, localTextCursorState, paramInt, i);
    case 17:
      return formatMillisecondSegment(paramChar, localTextCursorState, paramInt, i);
    default:
      break;
    }
    return "";
  }

  public String formatLeadingDigit(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2)
  {
    if (paramInt2 == 0) {
      switch (paramChar)
      {
      case '2':
      case '1':
        this.selectionStart = (paramInt1 + 1);
        this.selectionEnd = (paramInt1 + 2);
        return "" + paramChar;
      case '0':
        this.selectionStart = (paramInt1 + 3);
        this.selectionEnd = (paramInt1 + 4);
        return STRINGS[3] + paramChar;
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9':
        this.selectionStart = (paramInt1 + 3);
        this.selectionEnd = (paramInt1 + 4);
        return STRINGS[2] + paramChar;
      default:
        break;
      }
    }
    if (paramInt2 < 3) {
      this.selectionStart = (paramInt1 + 1);
      this.selectionEnd = (paramInt1 + 2);
    }
    else {
      advanceCursor(paramInt1, paramTextCursorState);
    }
    return "" + paramChar;
  }

  public String formatRangeSegment(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2, String paramString1, String paramString2)
  {
    try
    {
      int i = paramTextCursorState.getLength();
      char c1 = paramString1.charAt(paramInt2);
      char c2 = paramString2.charAt(paramInt2);
      if (paramInt2 == 0)
      {
        if ((paramChar >= c1) && (paramChar <= c2)) {
          this.selectionStart = (paramInt1 + 1);
          this.selectionEnd = (paramInt1 + 2);
          return "" + paramChar;
        }if (i == 1)
        {
          return "";
        }if (i > 2) {
          this.selectionStart = (paramInt1 + 2);
          this.selectionEnd = (paramInt1 + 3);
        }
        else
        {
          advanceCursor(paramInt1, paramTextCursorState);
        }return "" + paramString1.charAt(0) + paramChar;
      }
      if (Integer.parseInt(StringUtils.padToLength(this.maskBuffer.getText().substring(paramInt1 - paramInt2, paramInt1) + paramChar, i, "")) > Integer.parseInt(paramString2)) {
        return "";
      }if (paramInt2 + 1 < i) {
        this.selectionStart = (paramInt1 + 1);
        this.selectionEnd = (paramInt1 + 2);
      }
      else {
        advanceCursor(paramInt1, paramTextCursorState);
      }return "" + paramChar;
    }
    catch (Exception localException) {
    }
    return "";
  }

  public String formatShortYearSegment(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2)
  {
    return formatRangeSegment(paramChar, paramTextCursorState, paramInt1, paramInt2, STRINGS[29], STRINGS[39]);
  }

  public String formatMinuteSecondSegment(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2)
  {
    return formatRangeSegment(paramChar, paramTextCursorState, paramInt1, paramInt2, STRINGS[29], STRINGS[69]);
  }

  public String formatMillisecondSegment(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2)
  {
    return formatRangeSegment(paramChar, paramTextCursorState, paramInt1, paramInt2, STRINGS[1], STRINGS[0]);
  }

  public String formatCentisecondSegment(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2)
  {
    return formatRangeSegment(paramChar, paramTextCursorState, paramInt1, paramInt2, STRINGS[29], STRINGS[39]);
  }

  public String formatHourSegment(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2)
  {
    String str = "";
    if (this.ampmEnabled) {
      if (paramTextCursorState.getType() == 11)
        str = formatMonthSegment(paramChar, paramTextCursorState, paramInt1, paramInt2);
      else
        str = formatRangeSegment(paramChar, paramTextCursorState, paramInt1, paramInt2, STRINGS[44], STRINGS[34]);
    }
    else {
      str = formatRangeSegment(paramChar, paramTextCursorState, paramInt1, paramInt2, STRINGS[29], STRINGS[70]);
    }return str;
  }

  // Accepts a two-digit value between 1 and 12
  public String formatMonthSegment(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2)
  {
    try
    {
      if (paramInt2 == 0) {
        if ((paramChar == '0') || (paramChar == '1')) {
          this.selectionStart = (paramInt1 + 1);
          this.selectionEnd = (paramInt1 + 2);
          return "" + paramChar;
        }
        advanceCursor(paramInt1, paramTextCursorState);
        return "" + paramChar;
      }

      char c = this.maskBuffer.getText().charAt(paramTextCursorState.getPosition() - this.firstSegmentPos);
      if (c != '_') {
        int i = Integer.parseInt(c + "" + paramChar);
        if ((i > 0) && (i <= 12)) {
          advanceCursor(paramInt1, paramTextCursorState);
          return "" + paramChar;
        }
        return "";
      }

      this.selectionStart = paramInt1;
      this.selectionEnd = paramInt1;

      return ""; } catch (Exception localException) {
    }
    this.selectionStart = paramInt1;
    this.selectionEnd = paramInt1;

    return "";
  }

  // Accepts a two-digit value between 1 and 31
  public String formatDaySegment(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2)
  {
    String str = "";
    try {
      if (paramInt2 == 0) {
        if ((paramChar == '0') || (paramChar == '1') || (paramChar == '2') || (paramChar == '3'))
        {
          this.selectionStart = (paramInt1 + 1);
          this.selectionEnd = (paramInt1 + 2);
          str = "" + paramChar;
        }
        else {
          advanceCursor(paramInt1, paramTextCursorState);
          str = "" + paramChar;
        }
      }
      else
      {
        char c = this.maskBuffer.getText().charAt(paramTextCursorState.getPosition() - this.firstSegmentPos);
        if (c != '_') {
          int i = Integer.parseInt(c + "" + paramChar);
          if ((i > 0) && (i <= 31)) {
            advanceCursor(paramInt1, paramTextCursorState);
            str = "" + paramChar;
          }
          else {
            str = "";
          }
        }
        else {
          str = "";
        }
      } } catch (Exception localException) {
    }
    return str;
  }

  public String parseAmPm(char paramChar, TextCursorState paramTextCursorState, int paramInt1, int paramInt2)
  {
    if (paramInt2 == 0) {
      if (Character.toUpperCase(paramChar) == 'A') {
        advanceCursor(paramInt1, paramTextCursorState);
        return STRINGS[31];
      }if (Character.toUpperCase(paramChar) == 'P') {
        advanceCursor(paramInt1, paramTextCursorState);
        return STRINGS[32];
      }
    }

    return "";
  }
}
