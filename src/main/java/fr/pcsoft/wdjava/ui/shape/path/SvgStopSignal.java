package fr.pcsoft.wdjava.ui.shape.path;

import org.xml.sax.SAXException;

/**
 * Levée pour arrêter la lecture du document avant sa fin.
 */
final class SvgStopSignal extends SAXException
{
}
