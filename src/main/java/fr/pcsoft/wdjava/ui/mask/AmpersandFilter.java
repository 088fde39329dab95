/*
 * Mask filter that replaces every "&" in the typed text with "1" through StringUtils.replace; a
 * null text is returned as is.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class AmpersandFilter implements MaskFilter {

	final PatternMask owner;

	AmpersandFilter(PatternMask parent)
	{
		owner = parent;
	}

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		return text != null ? StringUtils.replace(text, "&", "1") : text;
	}
}
