/*
 * Builds an SvgDocument tree from an XML vector-graphics stream by acting as its own SAX handler.
 * parse() sets up an XMLReader with this object as handler; startElement creates one element
 * object per recognised tag, attaches it under currentParent, applies its attributes and descends
 * into containers, while endElement climbs back and characters collects text. Attribute values are
 * turned into paths, matrices, paints, lengths, font data and dash arrays by private parse
 * helpers, which share one reusable SvgTokenizer obtained through getTokenizer and released in a
 * finally block. All parsing state lives in instance fields, so one instance handles one stream at
 * a time, and reset() must clear the tree before the instance parses another stream.
 */
package fr.pcsoft.wdjava.ui.shape.path;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

/**
 * Extends DefaultHandler2 so the same object can be given to the reader both as content handler
 * and as the value of an extra reader property in parse.
 */
public class SvgParser extends DefaultHandler2
{

    /**
     * Tree under construction: created by startDocument, filled by startElement and endElement,
     * and returned by parse.
     */
    private SvgDocument		document		= null;
    /**
     * Node that new elements are attached to. It starts at the document, moves down in
     * startElement to each new SvgContainerElement and moves up in endElement through getParent
     * for container element types.
     */
    private SvgParent	   currentParent   = null;
    /**
     * Cached tokenizer handed out by getTokenizer; it is replaced by a new instance whenever it is
     * still taken by an enclosing caller.
     */
    private SvgTokenizer tokenizer       = null;
    /**
     * True between the start and end of an element named textElementName or appendTextElementName;
     * while set, characters goes into textBuffer instead of the tree.
     */
    private boolean			inText		   = false;
    /**
     * Name of the element that switched inText on; endElement uses it to choose between replacing
     * and appending the document text.
     */
    private String			currentElementName	= null;
    /**
     * Created on the first characters call of a text capture, so it stays null when the element
     * had no content and then nothing is stored.
     */
    private StringBuilder	textBuffer		   = null;

    /**
     * Depth counter for an ignored subtree: startElement adds one per nested start tag and
     * endElement removes one per end tag. For example metadata sets depth 1, a child start makes
     * 2, its end 1, and the metadata end tag 0, which turns skipping off.
     */
    private boolean				skipping	 = false;
	private int skipDepth	 = 0;

	/**
	 * Set from bit 0 of the flags given to parse; when true, endElement stops the parse early by
	 * throwing SvgStopSignal.
	 */
	private boolean strictMode	   = false;
	/**
	 * Element name whose captured characters replace the document text through setText.
	 */
	private static final String textElementName;
	/**
	 * Prefix tested against the lower-cased paint value to pick the three-component color form in
	 * parsePaint.
	 */
	private static final String rgbPrefix;
	/**
	 * Keyword that parsePaint, and the stop and flood colors, turn into SvgPaint.NONE.
	 */
	private static final String paintConstantKeyword;
	/**
	 * Property values equal to this keyword are ignored by applyStyleProperty, leaving the
	 * property unset.
	 */
	private static final String skippedValueKeyword;

	/**
	 * Keyword for which parsePaint returns null, parseDashArray returns null and isEnabledValue
	 * returns false.
	 */
	private static final String nullKeyword;

	/**
	 * Paint values starting with this prefix become an SvgPaintReference whose id ends at the
	 * first ')'.
	 */
	private static final String referencePrefix;

	/**
	 * Elements whose namespace URI is neither empty nor equal to this value are ignored at start
	 * and at end.
	 */
	private static final String acceptedNamespace;
	/**
	 * Element name whose captured characters are appended to the document text through appendText.
	 */
	private static final String appendTextElementName;
	/**
	 * The xlinkHref attribute is stored only when its namespace URI equals this value.
	 */
	private static final String attributeNamespace;
	/**
	 * Keywords and message texts, reached by fixed index throughout the class; all 99 slots are
	 * filled in the static block.
	 */
	private static final String[] stringTable;

	/**
	 * Sentinel for an absent int: readInt results are compared with it, parseFontShorthand uses it
	 * for a font style not yet found, and it is passed to setFont as the weight.
	 */
	private static final int NO_VALUE = Integer.MIN_VALUE;

	/**
	 * Runs once at class load, decoding every constant before any parse can read it; adding a
	 * table index means growing the array and filling the slot here.
	 */
	static
	{
		textElementName = xorDecode(toXorChars(""));
		rgbPrefix = xorDecode(toXorChars(""));
		paintConstantKeyword = xorDecode(toXorChars(""));
		skippedValueKeyword = xorDecode(toXorChars(""));
		nullKeyword = xorDecode(toXorChars(""));
		referencePrefix = xorDecode(toXorChars(""));
		acceptedNamespace = xorDecode(toXorChars(""));
		appendTextElementName = xorDecode(toXorChars(""));
		attributeNamespace = xorDecode(toXorChars(""));

		stringTable = new String[99];

		stringTable[0] = xorDecode(toXorChars(""));
		stringTable[1] = xorDecode(toXorChars(""));
		stringTable[2] = xorDecode(toXorChars(""));
		stringTable[3] = xorDecode(toXorChars(""));
		stringTable[4] = xorDecode(toXorChars(""));
		stringTable[5] = xorDecode(toXorChars(""));
		stringTable[6] = xorDecode(toXorChars(""));
		stringTable[7] = xorDecode(toXorChars(""));
		stringTable[8] = xorDecode(toXorChars(""));
		stringTable[9] = xorDecode(toXorChars(""));
		stringTable[10] = xorDecode(toXorChars(""));
		stringTable[11] = xorDecode(toXorChars(""));
		stringTable[12] = xorDecode(toXorChars(""));
		stringTable[13] = xorDecode(toXorChars(""));
		stringTable[14] = xorDecode(toXorChars(""));
		stringTable[15] = xorDecode(toXorChars(""));
		stringTable[16] = xorDecode(toXorChars(""));
		stringTable[17] = xorDecode(toXorChars(""));
		stringTable[18] = xorDecode(toXorChars(""));
		stringTable[19] = xorDecode(toXorChars(""));
		stringTable[20] = xorDecode(toXorChars(""));
		stringTable[21] = xorDecode(toXorChars(""));
		stringTable[22] = xorDecode(toXorChars(""));
		stringTable[23] = xorDecode(toXorChars(""));
		stringTable[24] = xorDecode(toXorChars(""));
		stringTable[25] = xorDecode(toXorChars(""));
		stringTable[26] = xorDecode(toXorChars(""));
		stringTable[27] = xorDecode(toXorChars(""));
		stringTable[28] = xorDecode(toXorChars(""));
		stringTable[29] = xorDecode(toXorChars(""));
		stringTable[30] = xorDecode(toXorChars(""));
		stringTable[31] = xorDecode(toXorChars(""));
		stringTable[32] = xorDecode(toXorChars(""));
		stringTable[33] = xorDecode(toXorChars(""));
		stringTable[34] = xorDecode(toXorChars(""));
		stringTable[35] = xorDecode(toXorChars(""));
		stringTable[36] = xorDecode(toXorChars(""));
		stringTable[37] = xorDecode(toXorChars(""));
		stringTable[38] = xorDecode(toXorChars(""));
		stringTable[39] = xorDecode(toXorChars(""));
		stringTable[40] = xorDecode(toXorChars(""));
		stringTable[41] = xorDecode(toXorChars(""));
		stringTable[42] = xorDecode(toXorChars(""));
		stringTable[43] = xorDecode(toXorChars(""));
		stringTable[44] = xorDecode(toXorChars(""));
		stringTable[45] = xorDecode(toXorChars(""));
		stringTable[46] = xorDecode(toXorChars(""));
		stringTable[47] = xorDecode(toXorChars(""));
		stringTable[48] = xorDecode(toXorChars(""));
		stringTable[49] = xorDecode(toXorChars(""));
		stringTable[50] = xorDecode(toXorChars(""));
		stringTable[51] = xorDecode(toXorChars(""));
		stringTable[52] = xorDecode(toXorChars(""));
		stringTable[53] = xorDecode(toXorChars(""));
		stringTable[54] = xorDecode(toXorChars(""));
		stringTable[55] = xorDecode(toXorChars(""));
		stringTable[56] = xorDecode(toXorChars(""));
		stringTable[57] = xorDecode(toXorChars(""));
		stringTable[58] = xorDecode(toXorChars(""));
		stringTable[59] = xorDecode(toXorChars(""));
		stringTable[60] = xorDecode(toXorChars(""));
		stringTable[61] = xorDecode(toXorChars(""));
		stringTable[62] = xorDecode(toXorChars(""));
		stringTable[63] = xorDecode(toXorChars(""));
		stringTable[64] = xorDecode(toXorChars(""));
		stringTable[65] = xorDecode(toXorChars(""));
		stringTable[66] = xorDecode(toXorChars(""));
		stringTable[67] = xorDecode(toXorChars(""));
		stringTable[68] = xorDecode(toXorChars(""));
		stringTable[69] = xorDecode(toXorChars(""));
		stringTable[70] = xorDecode(toXorChars(""));
		stringTable[71] = xorDecode(toXorChars(""));
		stringTable[72] = xorDecode(toXorChars(""));
		stringTable[73] = xorDecode(toXorChars(""));
		stringTable[74] = xorDecode(toXorChars(""));
		stringTable[75] = xorDecode(toXorChars(""));
		stringTable[76] = xorDecode(toXorChars(""));
		stringTable[77] = xorDecode(toXorChars(""));
		stringTable[78] = xorDecode(toXorChars(""));
		stringTable[79] = xorDecode(toXorChars(""));
		stringTable[80] = xorDecode(toXorChars(""));
		stringTable[81] = xorDecode(toXorChars(""));
		stringTable[82] = xorDecode(toXorChars(""));
		stringTable[83] = xorDecode(toXorChars(""));
		stringTable[84] = xorDecode(toXorChars(""));
		stringTable[85] = xorDecode(toXorChars(""));
		stringTable[86] = xorDecode(toXorChars(""));
		stringTable[87] = xorDecode(toXorChars(""));
		stringTable[88] = xorDecode(toXorChars(""));
		stringTable[89] = xorDecode(toXorChars(""));
		stringTable[90] = xorDecode(toXorChars(""));
		stringTable[91] = xorDecode(toXorChars(""));
		stringTable[92] = xorDecode(toXorChars(""));
		stringTable[93] = xorDecode(toXorChars(""));
		stringTable[94] = xorDecode(toXorChars(""));
		stringTable[95] = xorDecode(toXorChars(""));
		stringTable[96] = xorDecode(toXorChars(""));
		stringTable[97] = xorDecode(toXorChars(""));
		stringTable[98] = xorDecode(toXorChars(""));
	}

	/**
	 * Returns the fully parsed document, or the partial one when strict mode stops early; every
	 * other failure is rethrown as PathException with the original message, and the stream is
	 * closed in every case.
	 */
	public final SvgDocument parse(InputStream inputStream, int flags) throws PathException
	{
		try
		{
			// Only bit 0 of flags is read: flags 3 selects strict mode, flags 2 does not.
			boolean strict = (flags & 0x01) > 0;
			try
			{
				// Set before parsing starts because endElement reads it during the callbacks.
				strictMode = strict;
				// A new factory, parser and reader are made on each call; only this handler object
				// is reused.
				SAXParserFactory parserFactory = SAXParserFactory.newInstance();
				SAXParser parser = parserFactory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				try
				{
					// external entities are never resolved
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (SAXException e)
				{
					// the parser does not support these features
				}
				// Registers this object for the element and text callbacks that build the tree.
				reader.setContentHandler(this);
				// Hands this object to the reader a second time, under the property name held in
				// stringTable[81].
				reader.setProperty(stringTable[81], this);
				// Callbacks run synchronously inside this call; startDocument creates the document
				// that is returned next.
				reader.parse(new InputSource(inputStream));
				return document;
			}
			catch (SvgStopSignal signal)
			{
				// The stop signal is only meant to end the parse after a tree exists; without one
				// there is nothing to return.
				if (document == null)
				{
					throw new PathException(stringTable[80]);
				}
				return document;
			}
			catch (Exception e)
			{
				// Exceptions raised inside the callbacks, including PathException from attribute
				// parsing, arrive here and are rewrapped with only their message.
				throw new PathException(e.getMessage());
			}
		}
		finally
		{
			// Closes the caller's stream even on success, so the caller must not read it
			// afterwards.
			StreamUtils.close(inputStream);
		}
	}

	/**
	 * Must run between two parses on the same instance, because startDocument checks that document
	 * is null. Skip and text-capture state is not cleared here; startDocument resets it instead.
	 */
	public void reset()
	{
		document = null;
		currentParent = null;
		tokenizer = null;
		currentElementName = null;
		textBuffer = null;
	}


	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();
		// DebugLog.check reports the case where the parser is reused without reset().
		DebugLog.check(document == null, stringTable[63]);
		// The document is also the first parent, so top-level elements are attached directly to
		// it.
		document = new SvgDocument();
		currentParent = document;
		inText = false;
		currentElementName = null;
		textBuffer = null;
		skipping = false;
		skipDepth = 0;
	}

	/**
	 * Handles closing tags in a fixed order: skipped subtree, foreign namespace, ordinary element,
	 * then the end of a text capture. The order matters because a skipped subtree may contain any
	 * names.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		super.endElement(uri, localName, qName);
		// Inside an ignored subtree every end tag only unwinds the depth, whatever its name or
		// namespace.
		if (skipping)
		{
			skipDepth--;
			if (skipDepth <= 0)
			{
				skipping = false;
			}
			return;
		}

		// Mirrors the namespace filter in startElement, so currentParent only climbs for elements
		// that could have moved it down.
		final boolean isRootNs = StringUtils.isEmpty(uri) || uri.equals(acceptedNamespace);
		if (!isRootNs)
		{
			return;
		}

		// The replacing text element ends a capture only while inText is set; the appending
		// element always goes to the capture branch.
		boolean textEnd = inText && localName.equals(textElementName);
		if (!textEnd && !localName.equals(appendTextElementName))
		{
			SvgElementType elementType = SvgElementType.getElementByName(localName);
			// Before leaving a text element, its text children are normalised so whitespace
			// between parts collapses as trimText defines.
			if (elementType == SvgElementType.text)
			{
				trimText(currentParent, false, false);
			}
			// Must match the SvgContainerElement test in startElement; if the two disagree,
			// currentParent drifts away from the element being closed.
			if (elementType.isContainer())
			{
				currentParent = currentParent.getParent();
			}
			// In strict mode the first ordinary end tag seen once a root exists ends the parse;
			// parse catches the signal and returns the tree built so far.
			if (strictMode && document.getRoot() != null)
			{
				throw new SvgStopSignal();
			}
			return;
		}

		// From here the closing element is one of the two text-capture names.
		inText = false;
		if (textBuffer != null)
		{
			// currentElementName is never null here, since startElement sets it together with
			// inText before any characters are buffered.
			if (currentElementName.equals(textElementName))
			{
				document.setText(textBuffer.toString());
			}
			else if (currentElementName.equals(appendTextElementName))
			{
				document.appendText(textBuffer.toString());
			}
		}
		// Cleared so the next capture starts with an empty buffer.
		textBuffer = null;
	}

	/**
	 * Routes character data to one of three places: nowhere while skipping, the text buffer during
	 * a capture, or a TextContent child of the current SvgGroup. Text arriving under any other
	 * kind of parent, such as whitespace between shapes, is dropped.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		if (skipping)
		{
			return;
		}
		if (inText)
		{
			if (textBuffer == null)
			{
				// Initial capacity comes from the first chunk; SAX may split one run of text over
				// several calls, which later append to the same buffer.
				textBuffer = new StringBuilder(length);
			}
			textBuffer.append(ch, start, length);
			return;
		}

		// SAX may deliver one text run in several chunks; adding to the last TextContent keeps
		// such a run in a single child node.
		if (currentParent instanceof SvgGroup)
		{
			SvgGroup group = (SvgGroup) currentParent;
			AbstractText tail = group.getLastChild();
			if (tail instanceof TextContent)
			{
				((TextContent) tail).appendText(new String(ch, start, length));
				return;
			}
			group.addChild(new TextContent(new String(ch, start, length)));
		}
	}

	/**
	 * Creates the tree node for a start tag. Foreign-namespace tags and the two text-capture tags
	 * create no node, and tags whose type has no case below create none either, so their children
	 * attach to the same parent.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);
		if (skipping)
		{
			// Nested start tags inside an ignored subtree only raise the depth, so endElement
			// knows when the subtree's own end tag arrives.
			skipDepth++;
			return;
		}

		// No depth is tracked for foreign elements; their children are still processed and attach
		// to the current parent.
		if (!StringUtils.isEmpty(uri) && !uri.equals(acceptedNamespace))
		{
			return;
		}

		// Text capture produces no tree node; its characters are stored in the document by
		// endElement.
		if (localName.equals(textElementName) || localName.equals(appendTextElementName))
		{
			inText = true;
			currentElementName = localName;
			return;
		}

		// The element type decides which node class is built; the default case leaves element
		// null.
		SvgElementType elementType = SvgElementType.getElementByName(localName);
		SvgElementBase element = null;

		switch (elementType)
		{
			case rect:
				element = new SvgRectElement();
				break;
			case g:
				element = new SvgGroupElement();
				break;
			case circle:
				element = new SvgCircleElement();
				break;
			case text:
				element = new TextParent();
				break;
			case line:
				element = new SvgLineElement();
				break;
			case defs:
				element = new SvgDefsElement();
				break;
			case use:
				element = new SvgUseElement();
				break;
			case clipPath:
				element = new SvgClipPathElement();
				break;
			case path:
				element = new PathBuilder();
				break;
			case radialGradient:
				element = new SvgRadialGradientElement();
				break;
			case stop:
				element = new SvgStopElement();
				break;
			case fill:
				element = new FillHandler();
				break;
			case border:
				element = new BorderHandler();
				break;
			case stroke:
				element = new StrokeHandler();
				break;
			case points:
				element = new PointsHandler();
				break;
			case finalPoints:
				element = new FinalPointsHandler();
				break;
			case svg:
				element = new SvgRootElement();
				break;
			case metadata:
				// unsupported element: its whole content is skipped
				DebugLog.log(stringTable[62] + localName);
				// skipDepth starts at 1 to account for this element's own end tag.
				skipping = true;
				skipDepth = 1;
				break;
			default:
				break;
		}

		if (element != null)
		{
			// The node is attached before its attributes are read, then it becomes the parent only
			// when it is a container.
			document.addElement(currentParent, element);
			applyAttributes(element, attributes);
			if (element instanceof SvgContainerElement)
			{
				currentParent = element;
			}
		}
	}


    /**
     * Reads the font shorthand: keywords and an optional style come before the size, an optional
     * '/' line height follows the size, and the rest is the family list. The line height is
     * checked with parseLength but not kept, and setFont receives NO_VALUE as the weight.
     */
    private final void parseFontShorthand(SvgStyleSink sink, String rawValue) throws
	    PathException {
        // The whole value is ignored when it occurs as a substring of stringTable[50].
        if (stringTable[50].indexOf("" + rawValue + "") != -1)
        {
            return;
        }
        SvgTokenizer tokenizer = getTokenizer(rawValue);
        try
        {
            String skippedKeyword = null;
            int fontStyle = NO_VALUE;
            while (true)
            {
                // Stopping at '/' lets the size token end right before a line height written
                // without spaces.
                String token = tokenizer.readUntil('/');
                tokenizer.skipWsp();
                // Running out of tokens before a size is found makes the shorthand invalid.
                if (token == null)
                {
                    throw new PathException(stringTable[52] + rawValue);
                }
                // Tokens equal to stringTable[5] are skipped; the same keyword means 400 in
                // parseFontWeight and 0 in parseFontStyle.
                if (token.equals(stringTable[5]))
                {
                    continue;
                }
                // Only the first token that parses as a style is kept; a failed try is swallowed
                // so the token falls through to the keyword and size checks.
                if (fontStyle == NO_VALUE)
                {
                    try
                    {
                        fontStyle = parseFontStyle(token);
                    }
                    catch (PathException pathException)
                    {
                        // not a font style, tried as the next part
                    }
                    if (fontStyle != NO_VALUE)
                    {
                        continue;
                    }
                }
                // this keyword is skipped once, a second occurrence is read as the size
                if (skippedKeyword == null && token.equals(stringTable[53]))
                {
                    skippedKeyword = token;
                    continue;
                }
                // The first token that is neither skipped nor a style must be a size;
                // parseFontSize throws otherwise, which aborts the whole shorthand.
                PathArgument fontSize = parseFontSize(token);
                if (tokenizer.consumeChar('/'))
                {
                    tokenizer.skipWsp();
                    String lineHeight = tokenizer.readUntil(' ');
                    if (lineHeight == null)
                    {
                        throw new PathException(stringTable[51]);
                    }
                    parseLength(lineHeight);
                    tokenizer.skipWsp();
                }
                // Everything after the size and line height is read as the comma-separated family
                // list.
                sink.setFont(parseNameList(tokenizer.readRemaining()), fontStyle, fontSize, NO_VALUE);
                return;
            }
        }
        finally
        {
            // Releasing lets getTokenizer reuse this instance; the nested parseFontSize and
            // parseLength calls above took a fresh tokenizer because this one was still taken.
            tokenizer.release();
        }
    }

	/**
	 * Splits a comma-separated list of names, taking each item through readName first and through
	 * readUntil(',') when that yields nothing. Returns null instead of an empty list when no item
	 * is read, and stops early with the items read so far when neither read yields one.
	 */
	private final List<String> parseNameList(String input) throws PathException
	{
		SvgTokenizer tokenizer = getTokenizer(input);
		try
		{
			List<String> names = null;
			while (!tokenizer.isAtEnd())
			{
				String item = tokenizer.readName();
				if (item == null)
				{
					item = tokenizer.readUntil(',');
				}
				if (item == null)
				{
					return names;
				}
				if (names == null)
				{
					names = new LinkedList<>();
				}
				names.add(item);
				tokenizer.skipComma();
			}
			return names;
		}
		finally
		{
			tokenizer.release();
		}
	}

	/**
	 * Normalises whitespace in text children. For a group, the first child is trimmed at its start
	 * and the last at its end, so a single child is trimmed at both ends. A nested group does not
	 * pass its own flags on; its children are trimmed by their position inside it.
	 */
	private void trimText(SvgParent element, boolean trimStart, boolean trimEnd)
	{
		if (element instanceof SvgGroup)
		{
			SvgGroup group = (SvgGroup) element;
			int count = group.getChildCount();
			int index = 0;
			for (AbstractText child : group.getChildren())
			{
				trimText(child, index == 0, index >= count - 1);
				++index;
			}
			return;
		}

		if (element instanceof TextContent)
		{
			TextContent textContent = (TextContent) element;
			String text = textContent.getText();
			if (StringUtils.isEmpty(text))
			{
				return;
			}

			int length = text.length();
			char[] chars = text.toCharArray();
			int start = 0;

			// Every char up to and including ' ', control characters too, counts as whitespace.
			while (start < length && chars[start] <= ' ')
			{
				++start;
			}

			// count is the length that remains once trailing whitespace is dropped as well.
			int count = length - start;
			while (count > 0 && chars[start + count - 1] <= ' ')
			{
				--count;
			}

			// a single space is kept on a side that touches a neighbouring child
			if (count != 0)
			{
				// Reuses the last removed leading char as the space. For example "  ab  " in a
				// middle child gives start 2 and count 2, then start 1 and count 3, then count 4,
				// which is " ab "; as a first child the same text becomes "ab ".
				if (start > 0 && !trimStart)
				{
					--start;
					chars[start] = ' ';
					++count;
				}
				if (start + count < text.length() && !trimEnd)
				{
					chars[start + count] = ' ';
					++count;
				}
			}
			else if (!trimStart && !trimEnd)
			{
				count = 1;
				start = 0;
				chars[0] = ' ';
			}

			textContent.setText(new String(chars, start, count));
		}
	}

    // Splits an arc on the unit circle into cubic Bezier segments of at most 90 degrees
    private static float[] arcToCubics(double startAngle, double sweepAngle) {
        // One segment per started quarter turn, so a sweep of 135 degrees gives two segments of
        // 67.5 degrees each.
        int segments = (int)Math.ceil(Math.abs(sweepAngle) / 90.0);
        double startRad = Math.toRadians(startAngle);
        float step = (float)(Math.toRadians(sweepAngle) / segments);
        // This equals 4/3 · tan(step/4), the handle length that makes a cubic follow a circular
        // arc closely; for a 90-degree step it gives about 0.5523.
        double t = 1.3333333333333333 * Math.sin(step / 2.0) / (1.0 + Math.cos(step / 2.0));
        // Six floats per segment: two control points and an end point. The start point is the
        // previous end point, so it is not stored.
        float[] arr = new float[segments * 6];
        int index = 0;
        for (int i = 0; i < segments; ++i)
        {
            double angle = i * step + startRad;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            // First control point: the segment's start point moved along the tangent (-sin, cos)
            // by t.
            arr[index++] = (float)(cos - t * sin);
            arr[index++] = (float)(sin + t * cos);
            angle += step;
            cos = Math.cos(angle);
            sin = Math.sin(angle);
            // Second control point: the segment's end point moved back along its tangent by t.
            arr[index++] = (float)(cos + t * sin);
            arr[index++] = (float)(sin - t * cos);
            arr[index++] = (float)cos;
            arr[index++] = (float)sin;
        }
        return arr;
    }

	/**
	 * Turns path data into an android Path one command at a time. mode holds the current command
	 * letter and repeats while the following tokens are numbers; prevX and prevY hold the current
	 * point; ctrlX and ctrlY hold the last control point used by the smooth commands. A path not
	 * starting with a move throws; any later unreadable number or unknown command is logged and
	 * the path drawn so far is returned.
	 */
	private final Path parsePathData(String payload) throws PathException
	{
		final Path path = new Path();
		if (StringUtils.isEmpty(payload))
		{
			return path;
		}

		// Start of the current subpath, where a close command returns the current point.
		float subpathStartX = 0;
		float subpathStartY = 0;
		// last control point (or end point), reflected by smooth curves
		float ctrlX = 0;
		float ctrlY = 0;

		SvgTokenizer tokenizer = getTokenizer(payload);
		try
		{
			// readCommand yields the command letter as an int, compared with char constants below.
			int mode = tokenizer.readCommand();
			if (mode != 'M' && mode != 'm')
			{
				throw new PathException(stringTable[70]);
			}

			float prevX = 0;
			float prevY = 0;
			while (true)
			{
				tokenizer.skipWsp();
				float endX;
				float endY;
				switch (mode)
				{
					case 'A':
					case 'a':
					{
						float rx = tokenizer.readFloat();
						tokenizer.skipComma();
						float ry = tokenizer.readFloat();
						tokenizer.skipComma();
						float xAxisRotation = tokenizer.readFloat();
						tokenizer.skipComma();
						boolean largeArc = tokenizer.readFlag() != 0;
						tokenizer.skipComma();
						boolean sweep = tokenizer.readFlag() != 0;
						tokenizer.skipComma();
						ctrlX = tokenizer.readFloat();
						tokenizer.skipComma();
						ctrlY = tokenizer.readFloat();
						// A NaN coordinate means a number could not be read; the rest of the data
						// is then ignored.
						if (Float.isNaN(ctrlY) || rx < 0 || ry < 0)
						{
							DebugLog.log(stringTable[69]);
							return path;
						}
						// Relative commands add the current point to the end point.
						if (mode == 'a')
						{
							ctrlX += prevX;
							ctrlY += prevY;
						}
						// Arcs, lines and moves store their end point in ctrlX and ctrlY, so a
						// following S or T reflects about the current point and gets the current
						// point itself as its first control point.
						arcTo(prevX, prevY, rx, ry, xAxisRotation, largeArc, sweep, ctrlX, ctrlY, path);
						endY = ctrlY;
						endX = ctrlX;
						break;
					}
					case 'C':
					case 'S':
					case 'c':
					case 's':
					{
						float cp1x;
						float cp1y;
						boolean smoothCurve = mode == 'S' || mode == 's';
						if (smoothCurve)
						{
							// The first control point mirrors the previous control point through
							// the current point: with current point (10,10) and previous control
							// (6,8) it is (14,12).
							cp1y = 2 * prevY - ctrlY;
							cp1x = 2 * prevX - ctrlX;
						} else {
							cp1x = tokenizer.readFloat();
							tokenizer.skipComma();
							cp1y = tokenizer.readFloat();
							tokenizer.skipComma();
						}
						ctrlX = tokenizer.readFloat();
						tokenizer.skipComma();
						ctrlY = tokenizer.readFloat();
						tokenizer.skipComma();
						endX = tokenizer.readFloat();
						tokenizer.skipComma();
						endY = tokenizer.readFloat();
						if (Float.isNaN(endY))
						{
							DebugLog.log(stringTable[69]);
							return path;
						}
						// In relative form every point read here is offset by the current point; a
						// reflected first control point is left as is because it was computed from
						// absolute values.
						if (mode == 'c' || mode == 's')
						{
							endX += prevX;
							endY += prevY;
							if (!smoothCurve)
							{
								cp1x += prevX;
								cp1y += prevY;
							}
							ctrlX += prevX;
							ctrlY += prevY;
						}
						// The second control point stays in ctrlX and ctrlY for a following smooth
						// curve.
						path.cubicTo(cp1x, cp1y, ctrlX, ctrlY, endX, endY);
						break;
					}
					case 'H':
					case 'h':
					{
						// Only x changes; y stays at the current point.
						ctrlX = tokenizer.readFloat();
						if (Float.isNaN(ctrlX))
						{
							DebugLog.log(stringTable[69]);
							return path;
						}
						if (mode == 'h')
						{
							ctrlX += prevX;
						}
						path.lineTo(ctrlX, prevY);
						endY = prevY;
						endX = ctrlX;
						break;
					}
					case 'L':
					case 'l':
					{
						ctrlX = tokenizer.readFloat();
						tokenizer.skipComma();
						ctrlY = tokenizer.readFloat();
						if (Float.isNaN(ctrlY))
						{
							DebugLog.log(stringTable[69]);
							return path;
						}
						if (mode == 'l')
						{
							ctrlX += prevX;
							ctrlY += prevY;
						}
						path.lineTo(ctrlX, ctrlY);
						endY = ctrlY;
						endX = ctrlX;
						break;
					}
					case 'M':
					case 'm':
					{
						ctrlX = tokenizer.readFloat();
						tokenizer.skipComma();
						ctrlY = tokenizer.readFloat();
						if (Float.isNaN(ctrlY))
						{
							DebugLog.log(stringTable[69]);
							return path;
						}
						// A relative move on an empty path is taken as absolute, since there is no
						// current point yet.
						if (mode == 'm' && !path.isEmpty())
						{
							ctrlX += prevX;
							ctrlY += prevY;
						}
						path.moveTo(ctrlX, ctrlY);
						// following coordinate pairs are implicit line commands
						mode = mode == 'm' ? 'l' : 'L';
						subpathStartY = ctrlY;
						subpathStartX = ctrlX;
						endY = ctrlY;
						endX = ctrlX;
						break;
					}
					case 'Q':
					case 'T':
					case 'q':
					case 't':
					{
						boolean smoothCurve = mode == 'T' || mode == 't';
						if (smoothCurve)
						{
							// The reflected control point is stored back into ctrlX and ctrlY, so
							// a chain of T commands keeps reflecting the control point in use.
							ctrlX = 2 * prevX - ctrlX;
							ctrlY = 2 * prevY - ctrlY;
						} else {
							ctrlX = tokenizer.readFloat();
							tokenizer.skipComma();
							ctrlY = tokenizer.readFloat();
							tokenizer.skipComma();
						}
						endX = tokenizer.readFloat();
						tokenizer.skipComma();
						endY = tokenizer.readFloat();
						if (Float.isNaN(endY))
						{
							DebugLog.log(stringTable[69]);
							return path;
						}
						if (mode == 'q' || mode == 't')
						{
							endX += prevX;
							endY += prevY;
							if (!smoothCurve)
							{
								ctrlX += prevX;
								ctrlY += prevY;
							}
						}
						path.quadTo(ctrlX, ctrlY, endX, endY);
						break;
					}
					case 'V':
					case 'v':
					{
						// Only y changes; x stays at the current point.
						ctrlY = tokenizer.readFloat();
						if (Float.isNaN(ctrlY))
						{
							DebugLog.log(stringTable[69]);
							return path;
						}
						if (mode == 'v')
						{
							ctrlY += prevY;
						}
						path.lineTo(prevX, ctrlY);
						endY = ctrlY;
						endX = prevX;
						break;
					}
					case 'Z':
					case 'z':
					{
						// Closing moves the current point back to the subpath start, so the next
						// relative command measures from there.
						path.close();
						ctrlY = subpathStartY;
						ctrlX = subpathStartX;
						endY = subpathStartY;
						endX = subpathStartX;
						break;
					}
					default:
						// An unknown command letter ends parsing with what has been drawn so far.
						DebugLog.log(stringTable[71]);
						return path;
				}

				tokenizer.skipWsp();
				// Reaching the end of the data is the only normal way out of the loop.
				if (tokenizer.isAtEnd())
				{
					return path;
				}
				// Without a new letter the same command repeats with the next numbers, so "L 1 2 3
				// 4" draws two lines.
				if (tokenizer.isCommandNext())
				{
					mode = tokenizer.readCommand();
				}
				// The current point is updated only after the next command is known, so that
				// command starts from the point just reached.
				prevY = endY;
				prevX = endX;
			}
		}
		finally
		{
			tokenizer.release();
		}
	}

    /**
     * Applies "name: value;" declarations to the style sink. Text matching the regular expression
     * in stringTable[0] is removed first. A missing ':' or value ends parsing silently, and a
     * declaration followed by neither ';' nor the end of input is not applied; reading restarts
     * from that position.
     */
    private final void parseStyle(SvgStyleSink target, String styleStr) throws PathException {
        SvgTokenizer tok = getTokenizer(styleStr.replaceAll(stringTable[0], ""));
        try
        {
            do
            {
                String value;
                String name = tok.readUntil(':');
                tok.skipWsp();
                if (!tok.consumeChar(':'))
                {
                    return;
                }
                tok.skipWsp();
                value = tok.readUntil(';');
                if (value == null)
                {
                    return;
                }
                tok.skipWsp();
                // continue in this do-while(true) jumps back to read a new name without applying
                // the declaration just read.
                if (!tok.isAtEnd() && !tok.consumeChar(';')) continue;
                // Names that map to no attribute are passed over without an error.
                EPathAttribute attr = EPathAttribute.getAttributeByName(name);
                if (attr != null)
                {
                    applyStyleProperty(target, attr, value);
                }
                tok.skipWsp();
            }
            while (true);
        }
        finally
        {
            tok.release();
        }
    }

	/**
	 * Used for x, y, dx and dy inside text groups: each length of the list goes to
	 * setLengthAttribute in order, so the target gets one call per item. An empty value or an
	 * unreadable item throws.
	 */
	private final void applyValueList(EPathAttribute attribute, SvgElementBase target, String rawValue) throws PathException
	{
		if (StringUtils.isEmpty(rawValue))
		{
			throw new PathException(stringTable[57]);
		}

		SvgTokenizer tok = getTokenizer(rawValue);
		try
		{
			tok.skipWsp();
			while (!tok.isAtEnd())
			{
				PathArgument arg = tok.readLength();
				if (arg == null)
				{
					throw new PathException(stringTable[56]);
				}
				target.setLengthAttribute(attribute, arg);
				tok.skipComma();
			}
		}
		finally
		{
			tok.release();
		}
	}

    /**
     * Converts one property value and hands it to the matching setter of the sink. Both
     * presentation attributes, from applyAttributes, and style declarations, from parseStyle, come
     * through here, so they share the same conversions and errors.
     */
    private final void applyStyleProperty(SvgStyleSink target, EPathAttribute attribute, String attrValue) throws
	    PathException {
        // Empty values and the skipped keyword leave the property untouched instead of failing.
        if (StringUtils.isEmpty(attrValue))
        {
            return;
        }
        if (attrValue.equals(skippedValueKeyword))
        {
            return;
        }
        switch (attribute)
        {
            case fill:
            {
                target.setFill(parsePaint(attrValue));
                break;
            }
            case opacity:
            {
                target.setOpacity(parseFloat(attrValue));
                break;
            }
            case stroke:
            {
                target.setStroke(parsePaint(attrValue));
                break;
            }
            case strokeOpacity:
            {
                target.setStrokeOpacity(parseFloat(attrValue));
                break;
            }
            case strokeWidth:
            {
                target.setStrokeWidth(parseLength(attrValue));
                break;
            }
            case strokeLineCap:
            {
                target.setStrokeLineCap(parseLineCap(attrValue));
                break;
            }
            case strokeLineJoin:
            {
                target.setStrokeLineJoin(parseLineJoin(attrValue));
                break;
            }
            case strokeMiterLimit:
            {
                target.setStrokeMiterLimit(parseFloat(attrValue));
                break;
            }
            case strokeDashArray:
            {
                target.setStrokeDashArray(parseDashArray(attrValue));
                break;
            }
            case strokeDashOffset:
            {
                target.setStrokeDashOffset(parseLength(attrValue));
                break;
            }
            case fillOpacity:
            {
                target.setFillOpacity(parseFloat(attrValue));
                break;
            }
            case stopColor:
            {
                target.setStopColor(attrValue.equals(paintConstantKeyword) ? SvgPaint.NONE : parsePaint(attrValue));
                break;
            }
            case font:
            {
                parseFontShorthand(target, attrValue);
                break;
            }
            case fontFamily:
            {
                target.setFontFamily(parseNameList(attrValue));
                break;
            }
            case fontSize:
            {
                target.setFontSize(parseFontSize(attrValue));
                break;
            }
            case fontStyle:
            {
                target.setFontStyle(parseFontStyle(attrValue));
                break;
            }
            case fontWeight:
            {
                target.setFontWeight(parseFontWeight(attrValue));
                break;
            }
            case textAnchor:
            {
                target.setTextAnchor(parseTextAnchor(attrValue));
                break;
            }
            case display:
            {
                // display is stored as a boolean from isEnabledValue, true for every accepted
                // keyword except nullKeyword.
                target.setDisplay(isEnabledValue(attrValue));
                break;
            }
            case visibility:
            {
                target.setVisibility(parseVisibility(attrValue));
                break;
            }
            case floodColor:
            {
                target.setFloodColor(attrValue.equals(paintConstantKeyword) ? SvgPaint.NONE : parsePaint(attrValue));
                break;
            }
            case stopOpacity:
            {
                target.setStopOpacity(parseFloat(attrValue));
                break;
            }
            default:
            {
                // Properties without a case here are only logged and leave the style unchanged.
                DebugLog.log(stringTable[76] + attribute.name() + stringTable[75]);
            }
        }
    }

	/**
	 * Empty input is turned into a NumberFormatException so it takes the same path as bad digits,
	 * giving a PathException with the text appended to stringTable[20].
	 */
	private final int parseInt(String str) throws PathException
	{
		try
		{
			if (StringUtils.isEmpty(str))
			{
				throw new NumberFormatException();
			}
			return Integer.parseInt(str);
		}
		catch (NumberFormatException e)
		{
			throw new PathException(stringTable[20] + str);
		}
	}

	/**
	 * Empty input is rejected first; any other text is read by Float.parseFloat, which also
	 * accepts exponent forms such as 1e-3.
	 */
	private final float parseFloat(String str) throws PathException
	{
		try
		{
			if (StringUtils.isEmpty(str))
			{
				throw new NumberFormatException();
			}
			return Float.parseFloat(str);
		}
		catch (NumberFormatException e)
		{
			throw new PathException(stringTable[49] + str);
		}
	}

	/**
	 * Reads a fraction clamped to the range 0 to 1; a trailing '%' divides by 100. For example
	 * "50%" gives 0.5, "1.5" gives 1, "-20%" gives 0, and "50" without '%' is clamped to 1.
	 */
	private final float parsePercent(String input) throws PathException
	{
		float value;
		if (StringUtils.isEmpty(input))
		{
			throw new PathException(stringTable[29]);
		}

		int length = input.length();
		boolean percent = input.charAt(length - 1) == '%';
		String number = percent ? input.substring(0, length - 1) : input;
		try
		{
			value = Float.parseFloat(number);
			if (percent)
			{
				value /= 100f;
			}
			value = Math.min(1f, value);
			value = Math.max(value, 0f);
			return value;
		}
		catch (NumberFormatException e)
		{
			throw new PathException(stringTable[30]);
		}
	}

	/**
	 * Applies every XML attribute of an element by its local name, with values trimmed. castTo
	 * throws a PathException when an attribute does not fit the element's class. The style
	 * attribute is kept aside and applied after all others, so its declarations are set last.
	 */
	private final void applyAttributes(AbstractText target, Attributes attrs) throws PathException
	{
		String styleStr = null;

		int count = attrs.getLength();
		for (int i = 0; i < count; ++i)
		{
			String name = attrs.getLocalName(i);
			EPathAttribute attribute = EPathAttribute.getAttributeByName(name);
			// Leading and trailing whitespace is removed before any conversion.
			String value = attrs.getValue(i).trim();

			switch (attribute)
			{
				case id:
					castTo(SvgElementBase.class, target).setId(value);
					break;
				case fill:
				case opacity:
				case stroke:
				case strokeOpacity:
				case strokeWidth:
				case strokeLineCap:
				case strokeLineJoin:
				case strokeMiterLimit:
				case strokeDashArray:
				case strokeDashOffset:
				case fillOpacity:
				case stopColor:
				case font:
				case fontFamily:
				case fontSize:
				case fontStyle:
				case fontWeight:
				case textAnchor:
				case display:
				case visibility:
				case floodColor:
				case stopOpacity:
					applyStyleProperty(castTo(SvgElementBase.class, target).getStyle(), attribute, value);
					break;
				case style:
					styleStr = value;
					break;
				case gradientTransform:
					castTo(SvgGradientElement.class, target).setGradientTransform(parseTransform(value));
					break;
				case transform:
					castTo(SvgTransformableElement.class, target).setTransform(parseTransform(value));
					break;
				case points:
					parsePoints(castTo(SvgElementBase.class, target), value);
					break;
				case xlinkHref:
					// Only the attribute from attributeNamespace is stored; the same local name in
					// another namespace is ignored.
					if (attributeNamespace.equals(attrs.getURI(i)))
					{
						castTo(SvgElementBase.class, target).setAttribute(attribute, value);
					}
					break;
				case offset:
					// Offsets go through parsePercent, so they end up between 0 and 1.
					castTo(SvgElementBase.class, target).setFloatAttribute(attribute, parsePercent(value));
					break;
				case pathLength:
					castTo(SvgElementBase.class, target).setFloatAttribute(attribute, parseFloat(value));
					break;
				case gradientUnits:
				case spreadMethod:
					castTo(SvgElementBase.class, target).setAttribute(attribute, value);
					break;
				case x:
				case y:
				case dx:
				case dy:
					// inside text, these attributes may hold a list of lengths
					if (target instanceof SvgGroup)
					{
						applyValueList(attribute, castTo(SvgElementBase.class, target), value);
						break;
					}
					// Outside text groups these attributes take a single length.
					castTo(SvgElementBase.class, target).setLengthAttribute(attribute, parseLength(value));
					break;
				case width:
				case height:
				case rx:
				case ry:
				case r:
				case cx:
				case cy:
				case fx:
				case fy:
				case x1:
				case y1:
				case x2:
				case y2:
					castTo(SvgElementBase.class, target).setLengthAttribute(attribute, parseLength(value));
					break;
				case viewBox:
					castTo(SvgElementBase.class, target).setRectAttribute(attribute, parseViewBox(value));
					break;
				case d:
					castTo(SvgElementBase.class, target).setPathAttribute(attribute, parsePathData(value));
					break;
				case preserveAspectRatio:
					castTo(SvgElementBase.class, target).setAttribute(attribute, value);
					break;
				case filter:
				case mask:
					// Filters and masks are only logged and have no effect on the tree.
					DebugLog.log(stringTable[68] + name + stringTable[67]);
					break;
				default:
					break;
			}

		}

		// Applied last so its declarations are set after every presentation attribute of the
		// element.
		if (styleStr != null)
		{
			parseStyle(castTo(SvgElementBase.class, target).getStyle(), styleStr);
		}
	}


    // Appends an elliptical arc to the path, approximated with cubic Bezier curves
    private static void arcTo(float lastX, float lastY, float radiusX, float radiusY, float angleDeg, boolean largeArc,
								boolean sweep, float x2, float y2, Path p)
    {
        // Identical end points draw nothing, as the SVG arc rules require.
        if (lastX == x2 && lastY == y2)
        {
            return;
        }

        // A zero radius turns the arc into a straight line to the end point.
        if (radiusX == 0 || radiusY == 0)
        {
            p.lineTo(x2, y2);
            return;
        }

        radiusX = Math.abs(radiusX);
        radiusY = Math.abs(radiusY);
        // The ellipse axis angle is reduced modulo 360 and turned into radians for the rotation
        // into the ellipse frame.
        float angle = (float)Math.toRadians(angleDeg % 360.0);
        double cosAngle = Math.cos(angle);
        double sinAngle = Math.sin(angle);
        double dx = (lastX - x2) / 2.0;
        double dy = (lastY - y2) / 2.0;
        // Half the chord is rotated into the ellipse frame, giving the point (x1p, y1p) that the
        // center formulas use.
        double x1p = cosAngle * dx + sinAngle * dy;
        double y1p = -sinAngle * dx + cosAngle * dy;
        double rx2 = radiusX * radiusX;
        double ry2 = radiusY * radiusY;
        double x1p2 = x1p * x1p;
        double y1p2 = y1p * y1p;
        // A scale above 1 means no ellipse with these radii passes through both points. For
        // example, from (0,0) to (10,0) with radii 2: x1p is -5, the scale is 6.25, and the radii
        // grow by 2.5 to 5.
        double scale = x1p2 / rx2 + y1p2 / ry2;
        // radii too small to reach the end point are scaled up
        if (scale > 1.0)
        {
            radiusX *= (float) Math.sqrt(scale);
            radiusY *= (float) Math.sqrt(scale);
            rx2 = radiusX * radiusX;
            ry2 = radiusY * radiusY;
        }

        double numerator = rx2 * ry2 - rx2 * y1p2 - ry2 * x1p2;
        double denominator = ry2 * x1p2 + rx2 * y1p2;
        double ratio = numerator / denominator;
        // Of the two possible centers, the sign picks the one matching the flags; a slightly
        // negative ratio left by rounding after scaling is clamped to 0.
        double coef = (largeArc == sweep ? -1.0 : 1.0) * Math.sqrt(ratio < 0.0 ? 0.0 : ratio);
        double cxp = radiusX * y1p / radiusY * coef;
        double cyp = coef * -(radiusY * x1p / radiusX);
        // The center found in the ellipse frame is rotated back and shifted to the chord midpoint.
        double cx = cxp * cosAngle - cyp * sinAngle + (lastX + x2) / 2.0;
        double cy = cxp * sinAngle + cyp * cosAngle + (lastY + y2) / 2.0;
        double ux = (x1p - cxp) / radiusX;
        double uy = (y1p - cyp) / radiusY;
        double vx = (-x1p - cxp) / radiusX;
        double vy = (-y1p - cyp) / radiusY;
        // Start angle of the vector from the center to the start point, measured from the x axis
        // with its sign taken from uy.
        double angleStart = Math.toDegrees((uy < 0.0 ? -1.0 : 1.0) * Math.acos(ux / Math.sqrt(ux * ux + uy * uy)));
        // The sign of the cross product of u and v gives the turning direction of the sweep.
        double angleVectors = ux * vy - vx * uy < 0.0 ? -1.0 : 1.0;
        double angleSweep = Math.toDegrees(
                        angleVectors * Math.acos((ux * vx + uy * vy) / Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy))));
        // The sweep flag forces the direction: without it the sweep is made negative, with it
        // positive, by adding or removing a full turn.
        if (!sweep && angleSweep > 0.0)
        {
            angleSweep -= 360.0;
        } else if (sweep && angleSweep < 0.0)
        {
            angleSweep += 360.0;
        }
        angleStart %= 360.0;
        angleSweep %= 360.0;
        // The segments are first built on the unit circle, then mapped onto the real ellipse.
        float[] pointsSplit = arcToCubics(angleStart, angleSweep);
        // Each post call applies after the previous one: scale to the radii, rotate by the axis
        // angle in degrees, then move to the center.
        Matrix mapMatrix = new Matrix();
        mapMatrix.postScale(radiusX, radiusY);
        mapMatrix.postRotate(angleDeg);
        mapMatrix.postTranslate((float) cx, (float) cy);
        // mapPoints transforms the array in place.
        mapMatrix.mapPoints(pointsSplit);
        // The last point is set to the exact target so rounding leaves no gap before the next
        // command.
        pointsSplit[pointsSplit.length - 2] = x2;
        pointsSplit[pointsSplit.length - 1] = y2;
        // Each group of six floats draws one cubic from the current point.
        for (int i = 0; i < pointsSplit.length; i += 6)
        {
            p.cubicTo(pointsSplit[i], pointsSplit[i + 1], pointsSplit[i + 2], pointsSplit[i + 3], pointsSplit[i + 4],
                      pointsSplit[i + 5]);
        }
    }

    /**
     * Reads coordinate pairs separated by spaces or commas and passes x and then y as separate
     * float values of the points attribute, so the target receives an alternating sequence. A
     * missing y, for example an odd count of numbers, throws.
     */
    private final void parsePoints(SvgElementBase target, String pointValue) throws PathException {
        SvgTokenizer tokenizer = getTokenizer(pointValue);
        try
        {
            tokenizer.skipWsp();
            while (!tokenizer.isAtEnd()) {
                float x = tokenizer.readFloat();
                if (Float.isNaN(x))
                {
                    throw new PathException(stringTable[28]);
                }
                tokenizer.skipComma();
                float y = tokenizer.readFloat();
                if (Float.isNaN(y))
                {
                    throw new PathException(stringTable[27]);
                }
                tokenizer.skipComma();
                target.setFloatAttribute(EPathAttribute.points, x);
                target.setFloatAttribute(EPathAttribute.points, y);
            }
        }
        finally
        {
            tokenizer.release();
        }
    }

    /**
     * Builds one matrix from a transform list. Each function is multiplied in with a pre call, so
     * for "A B" the result is A·B and B acts on points first. Missing arguments or a missing ')'
     * throw a PathException.
     */
    private Matrix parseTransform(String input) throws PathException {
        Matrix matrix = new Matrix();
        SvgTokenizer tokenizer = getTokenizer(input);
        try
        {
            tokenizer.skipWsp();
            while (!tokenizer.isAtEnd())
            {
                String function = tokenizer.readIdentifier();
                if (function == null)
                {
                    throw new PathException(stringTable[11]);
                }
                if (function.equals(stringTable[10]))
                {
                    tokenizer.skipWsp();
                    float a = tokenizer.readFloat();
                    tokenizer.skipComma();
                    float b = tokenizer.readFloat();
                    tokenizer.skipComma();
                    float c = tokenizer.readFloat();
                    tokenizer.skipComma();
                    float d = tokenizer.readFloat();
                    tokenizer.skipComma();
                    float e = tokenizer.readFloat();
                    tokenizer.skipComma();
                    float f = tokenizer.readFloat();
                    tokenizer.skipWsp();
                    if (Float.isNaN(f) || !tokenizer.consumeChar(')'))
                    {
                        throw new PathException(stringTable[18]);
                    }
                    Matrix tmp = new Matrix();
                    // setValues takes the 3×3 matrix row by row, so the six arguments a to f go
                    // into the first two rows as [a c e] and [b d f].
                    tmp.setValues(new float[]{a, c, e, b, d, f, 0.0f, 0.0f, 1.0f});
                    matrix.preConcat(tmp);
                } else if (function.equals(stringTable[19]))
                {
                    tokenizer.skipWsp();
                    float dx = tokenizer.readFloat();
                    float dy = tokenizer.readOptionalFloat();
                    tokenizer.skipWsp();
                    if (Float.isNaN(dx) || !tokenizer.consumeChar(')'))
                    {
                        throw new PathException(stringTable[13]);
                    }
                    // A one-argument translation moves along x only.
                    if (Float.isNaN(dy))
                    {
                        dy = 0.0f;
                    }
                    matrix.preTranslate(dx, dy);
                } else if (function.equals(stringTable[14]))
                {
                    tokenizer.skipWsp();
                    float scaleX = tokenizer.readFloat();
                    float scaleY = tokenizer.readOptionalFloat();
                    tokenizer.skipWsp();
                    if (Float.isNaN(scaleX) || !tokenizer.consumeChar(')'))
                    {
                        throw new PathException(stringTable[6]);
                    }
                    if (Float.isNaN(scaleY))
                    {
                        // A single scale factor applies to both axes.
                        scaleY = scaleX;
                    }
                    matrix.preScale(scaleX, scaleY);
                } else if (function.equals(stringTable[8]))
                {
                    tokenizer.skipWsp();
                    float angle = tokenizer.readFloat();
                    float cx = tokenizer.readOptionalFloat();
                    float cy = tokenizer.readOptionalFloat();
                    tokenizer.skipWsp();
                    if (Float.isNaN(angle) || !tokenizer.consumeChar(')'))
                    {
                        throw new PathException(stringTable[16]);
                    }
                    if (Float.isNaN(cx))
                    {
                        matrix.preRotate(angle);
                    }
                    else
                    {
                        // A rotation center needs both coordinates; giving only cx is an error.
                        if (Float.isNaN(cy))
                        {
                            throw new PathException(stringTable[16]);
                        }
                        matrix.preRotate(angle, cx, cy);
                    }
                } else if (function.equals(stringTable[15]))
                {
                    tokenizer.skipWsp();
                    float angle = tokenizer.readFloat();
                    tokenizer.skipWsp();
                    if (Float.isNaN(angle) || !tokenizer.consumeChar(')'))
                    {
                        throw new PathException(stringTable[12]);
                    }
                    // Skew along x uses the tangent of the angle: 45 degrees gives a factor of 1.
                    matrix.preSkew((float) Math.tan(Math.toRadians(angle)), 0.0f);
                } else if (function.equals(stringTable[7]))
                {
                    tokenizer.skipWsp();
                    float angle = tokenizer.readFloat();
                    tokenizer.skipWsp();
                    if (Float.isNaN(angle) || !tokenizer.consumeChar(')'))
                    {
                        throw new PathException(stringTable[9]);
                    }
                    matrix.preSkew(0.0f, (float) Math.tan(Math.toRadians(angle)));
                } else if (function != null)
                {
                    throw new PathException(stringTable[17]);
                }
                tokenizer.skipWsp();
            }
        }
        finally
        {
            tokenizer.release();
        }
        return matrix;
    }

	/**
	 * Maps weight keywords and numbers to an int: stringTable[5] gives 400 and stringTable[1]
	 * gives 700, while 1 and -1 are markers, not weights. Numbers from ResourceNames.parseWeight
	 * must be multiples of 100 between 100 and 900, so 550 is rejected.
	 */
	private final int parseFontWeight(String rawValue) throws PathException
	{
		if (rawValue.equals(stringTable[5]))
		{
			return 400;
		}
		if (rawValue.equals(stringTable[1]))
		{
			return 700;
		}
		// relative weights
		if (rawValue.equals(stringTable[2]))
		{
			return 1;
		}
		if (rawValue.equals(stringTable[3]))
		{
			return -1;
		}
		int result = ResourceNames.parseWeight(rawValue);
		if (result < 100 || result > 900 || result % 100 != 0)
		{
			throw new PathException(stringTable[4] + rawValue);
		}
		return result;
	}

	/**
	 * Three keywords map to line caps; stringTable[43] is also the round keyword in parseLineJoin.
	 */
	private final LineCap parseLineCap(String value) throws PathException
	{
		if (stringTable[41].equals(value))
		{
			return LineCap.BUTT;
		}
		if (stringTable[43].equals(value))
		{
			return LineCap.ROUNDED;
		}
		if (stringTable[44].equals(value))
		{
			return LineCap.SQUARE;
		}
		throw new PathException(stringTable[42] + value);
	}

	/**
	 * One keyword means visible, two others mean hidden, and any other value throws.
	 */
	private final boolean parseVisibility(String value) throws PathException
	{
		if (value.equals(stringTable[21]))
		{
			return true;
		}
		if (value.equals(stringTable[24]) || value.equals(stringTable[23]))
		{
			return false;
		}
		throw new PathException(stringTable[22] + value);
	}

	/**
	 * Reads x, y, width and height and returns them as left, top, right and bottom: "10 20 30 40"
	 * gives right 40 and bottom 60. Negative sizes throw; a size of zero is accepted.
	 */
	private final RectF parseViewBox(String input) throws PathException
	{
		SvgTokenizer tokenizer = getTokenizer(input);
		try
		{
			tokenizer.skipWsp();
			float x = tokenizer.readFloat();
			tokenizer.skipComma();
			float y = tokenizer.readFloat();
			tokenizer.skipComma();
			float w = tokenizer.readFloat();
			tokenizer.skipComma();
			float h = tokenizer.readFloat();
			if (Float.isNaN(x) || Float.isNaN(y) || Float.isNaN(w) || Float.isNaN(h))
			{
				throw new PathException(stringTable[55]);
			}
			if (w < 0 || h < 0)
			{
				throw new PathException(stringTable[54]);
			}
			return new RectF(x, y, x + w, y + h);
		}
		finally
		{
			tokenizer.release();
		}
	}

	/**
	 * Accepts a fixed list of keywords: each of them except nullKeyword gives true, nullKeyword
	 * gives false, and any other value throws.
	 */
	private final boolean isEnabledValue(String value) throws PathException
	{
		if (value.equals(stringTable[95]) || value.equals(
			stringTable[92]) || value.equals(stringTable[98]) || value.equals(
			stringTable[85]) || value.equals(stringTable[83]) || value.equals(
			stringTable[90]) || value.equals(stringTable[94]) || value.equals(
			stringTable[88]) || value.equals(stringTable[97]) || value.equals(
			stringTable[82]) || value.equals(stringTable[87]) || value.equals(
			stringTable[89]) || value.equals(stringTable[86]) || value.equals(
			stringTable[91]) || value.equals(stringTable[93]) || value.equals(
			stringTable[84]) || value.equals(nullKeyword))
		{
			return !value.equals(nullKeyword);
		}
		throw new PathException(stringTable[96] + value);
	}

	/**
	 * Tries the paint forms in order: reference, nullKeyword, paintConstantKeyword, '#' hex, the
	 * rgbPrefix form, then a named system color. Anything else throws. A reference takes its id up
	 * to the first ')' and parses any text after it as a fallback paint, recursively.
	 */
	private final SvgPaint parsePaint(String pValue) throws PathException
	{
		if (pValue.startsWith(referencePrefix))
		{
			String fallbackValue;
			int index = pValue.indexOf(')');
			if (index == -1)
			{
				throw new PathException("");
			}

			String id = pValue.substring(referencePrefix.length(), index).trim();
			fallbackValue = pValue.substring(index + 1).trim();
			// An empty rest means the reference has no fallback.
			SvgPaint fallback = fallbackValue.length() > 0 ? parsePaint(fallbackValue) : null;
			return new SvgPaintReference(id, fallback);
		}
		if (pValue.equals(nullKeyword))
		{
			return null;
		}
		if (pValue.equals(paintConstantKeyword))
		{
			return SvgPaint.NONE;
		}
		if (pValue.charAt(0) == '#')
		{
			String hex = pValue.substring(1);
			try
			{
				int len = hex.length();
				if (len == 6)
				{
					// Six digits are used as is, giving 0xRRGGBB with no alpha bits set here.
					return PathIndex.of(Integer.parseInt(hex, 16));
				}
				if (len == 3)
				{
					// each hex digit is doubled
					int c = Integer.parseInt(hex, 16);
					// Doubles each digit: for "#abc", 0xA00 gives 0xAA0000, 0xB0 gives 0xBB00 and
					// 0xC gives 0xCC, so the value is 0xAABBCC.
					int value = c & 0xF | ((c & 0xF00) << 12 | (c & 0xF00) << 8 | (c & 0xF0) << 8 | (c & 0xF0) << 4 | (c & 0xF) << 4);
					return PathIndex.of(value);
				}
			}
			catch (NumberFormatException numberFormatException)
			{
				// invalid hexadecimal value, reported below
			}
			// Hex lengths other than 3 or 6 land here as well as bad digits.
			throw new PathException(stringTable[47] + hex);
		}
		if (pValue.toLowerCase().startsWith(rgbPrefix))
		{
			SvgTokenizer tokenizer = getTokenizer(pValue.substring(rgbPrefix.length()));
			try
			{
				tokenizer.skipWsp();

				int color = 0;
				// Components are read red first: shift 2 puts red in bits 16 to 23, then green,
				// then blue in bits 0 to 7.
				int shift = 2;
				while (shift >= 0)
				{
					// A comma is required before the second and third components.
					if (shift < 2 && !tokenizer.skipComma())
					{
						throw new PathException(stringTable[46]);
					}

					int component = tokenizer.readInt();
					if (component == NO_VALUE)
					{
						throw new PathException(stringTable[45]);
					}

					if (tokenizer.consumeChar('%'))
					{
						// Percentages are clamped to 0 to 100 and scaled with integer division:
						// 50% gives 127. Plain numbers are clamped to 0 to 255, so rgb(255, 0,
						// 50%) gives 0xFF007F.
						component = Math.max(0, Math.min(100, component)) * 255 / 100;
					}
					else
					{
						component = Math.max(0, Math.min(255, component));
					}

					color |= component << (shift * 8);
					--shift;
				}

				tokenizer.skipWsp();
				if (!tokenizer.consumeChar(')'))
				{
					throw new PathException(stringTable[45]);
				}
				return PathIndex.of(color);
			}
			finally
			{
				tokenizer.release();
			}
		}
		SystemColor color = SystemColor.getSystemColorByName(pValue);
		if (color == null)
		{
			throw new PathException(stringTable[48]);
		}
		return PathIndex.of(color.getColor());
	}


    /**
     * Returns the cached tokenizer loaded with the new input, unless an enclosing caller still
     * holds it, in which case a fresh one replaces it in the field. Callers release in a finally
     * block so the cache can be reused; nested use, such as parseFontShorthand calling
     * parseLength, keeps working because the outer caller holds its own reference.
     */
    private final SvgTokenizer getTokenizer(String input) {
        if (this.tokenizer == null || this.tokenizer.isTaken())
        {
            this.tokenizer = new SvgTokenizer(input);
        } else
        {
            this.tokenizer.setInput(input);
        }
        return this.tokenizer;
    }

	/**
	 * Empty input is rejected at once; otherwise the first length read from the text is returned,
	 * and text that gives no length throws with the value appended.
	 */
	private final PathArgument parseLength(String lengthValue) throws PathException
	{
		if (StringUtils.isEmpty(lengthValue))
		{
			throw new PathException(stringTable[26]);
		}
		SvgTokenizer tok = getTokenizer(lengthValue);
		try
		{
			PathArgument argument = tok.readLength();
			if (argument != null)
			{
				return argument;
			}
			throw new PathException(stringTable[25] + lengthValue);
		}
		finally
		{
			tok.release();
		}
	}

    /**
     * Nine keywords map to fixed sizes: seven in points and two relative ones in percent. The
     * upper five point sizes step by a factor of about 1.2 (10, 12, 14.4, 17.3, 20.7), and 120%
     * and 83.33% are that factor and its inverse. Any other value goes to parseLength.
     */
    private final PathArgument parseFontSize(String value) throws PathException {
        // predefined size keywords
        if (value.equals(stringTable[36]))
        {
            return new PathArgument(0.694f, SvgLengthUnit.pt);
        }
        if (value.equals(stringTable[32]))
        {
            return new PathArgument(0.833f, SvgLengthUnit.pt);
        }
        if (value.equals(stringTable[37]))
        {
            return new PathArgument(10.0f, SvgLengthUnit.pt);
        }
        if (value.equals(stringTable[40]))
        {
            return new PathArgument(12.0f, SvgLengthUnit.pt);
        }
        if (value.equals(stringTable[35]))
        {
            return new PathArgument(14.4f, SvgLengthUnit.pt);
        }
        if (value.equals(stringTable[31]))
        {
            return new PathArgument(17.3f, SvgLengthUnit.pt);
        }
        if (value.equals(stringTable[38]))
        {
            return new PathArgument(20.7f, SvgLengthUnit.pt);
        }
        if (value.equals(stringTable[34]))
        {
            return new PathArgument(83.33f, SvgLengthUnit.percent);
        }
        if (value.equals(stringTable[39]))
        {
            return new PathArgument(120.0f, SvgLengthUnit.percent);
        }
        PathArgument length = parseLength(value);
        if (length == null)
        {
            throw new PathException(stringTable[33] + value);
        }
        return length;
    }

	/**
	 * Three keywords map to line joins, sharing stringTable[43] with the round line cap.
	 */
	private final LineJoin parseLineJoin(String value) throws PathException
	{
		if (stringTable[79].equals(value))
		{
			return LineJoin.MITER;
		}
		if (stringTable[43].equals(value))
		{
			return LineJoin.ROUND;
		}
		if (stringTable[77].equals(value))
		{
			return LineJoin.BEVEL;
		}
		throw new PathException(stringTable[78] + value);
	}

	/**
	 * Maps three anchor keywords to the codes 0, 1 and 2; any other value throws.
	 */
	private final int parseTextAnchor(String value) throws PathException
	{
		if (value.equals(stringTable[60]))
		{
			return 0;
		}
		if (value.equals(stringTable[61]))
		{
			return 1;
		}
		if (value.equals(stringTable[59]))
		{
			return 2;
		}
		throw new PathException(stringTable[58] + value);
	}

	/**
	 * Gives 0 for stringTable[5] and 2 for either of two keywords, and throws otherwise;
	 * parseFontShorthand depends on the throw to detect tokens that are not styles.
	 */
	private final int parseFontStyle(String value) throws PathException
	{
		if (value.equals(stringTable[5]))
		{
			return 0;
		}
		if (value.equals(stringTable[74]) || value.equals(stringTable[73]))
		{
			return 2;
		}
		throw new PathException(stringTable[72] + value);
	}

	/**
	 * Returns null, meaning no dashes, for nullKeyword, blank input, an unreadable first length,
	 * or lengths that add up to zero. Any negative length throws. For example "5, 0" gives two
	 * lengths and "0 0" gives null. Lengths are summed by their raw values whatever their units.
	 */
	private final PathArgument[] parseDashArray(String value) throws PathException
	{
		if (value.equals(nullKeyword))
		{
			return null;
		}
		SvgTokenizer tok = getTokenizer(value);
		try
		{
			tok.skipWsp();
			if (tok.isAtEnd())
			{
				return null;
			}

			PathArgument firstValue = tok.readLength();
			if (firstValue == null)
			{
				return null;
			}

			float total = firstValue.getValue();
			if (total < 0)
			{
				throw new PathException(stringTable[66]);
			}

			List<PathArgument> lengths = new LinkedList<>();
			lengths.add(firstValue);
			while (!tok.isAtEnd())
			{
				tok.skipComma();
				PathArgument l = tok.readLength();
				if (l == null)
				{
					throw new PathException(stringTable[65] + value);
				}
				float length = l.getValue();
				if (length < 0)
				{
					throw new PathException(stringTable[66]);
				}
				lengths.add(l);
				total += length;
			}
			// a dash array of zero total length draws a solid line
			if (total == 0)
			{
				return null;
			}
			return lengths.toArray(new PathArgument[lengths.size()]);
		}
		finally
		{
			tok.release();
		}
	}


	/**
	 * Package-private, so instances are created only inside this package.
	 */
	SvgParser()
	{
	}

	/**
	 * Checks the node's class before any attribute setter is called on it. A mismatch throws a
	 * PathException with the actual class name formatted into stringTable[64]; after the
	 * isInstance test the unchecked cast cannot fail.
	 */
	@SuppressWarnings("unchecked")
	private static final <T extends SvgParent> T castTo(Class<T> expected, SvgParent actual) throws PathException
	{
		if (!expected.isInstance(actual))
		{
			throw new PathException(
				StringUtils.format(stringTable[64], new String[]{actual.getClass().getName()})
			);
		}
		return (T)actual;
	}

	// Decodes an obfuscated string with a five-character XOR key
	private static String xorDecode(char[] input)
	{
		// Each char is XORed in place with one of five keys chosen by its index modulo 5, so index
		// 7 uses the same key as index 2. The result is interned, so equal decoded constants share
		// one String instance.
		int length = input.length;
		for (int i = 0; length > i; ++i)
		{
			int key;
			char current = input[i];
			switch (i % 5)
			{
				case 0:
					key = 46;
					break;
				case 1:
					key = 14;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 102;
					break;
				default:
					key = 78;
					break;
			}
			input[i] = (char)(key ^ current);
		}
		return new String(input).intern();
	}

	private static char[] toXorChars(String value)
	{
		// Inputs shorter than two chars get their first char XORed with 0x4E before xorDecode
		// applies its own key.
		char[] chars = value.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x4E;
		}
		return chars;
	}
}
