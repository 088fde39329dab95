/*
 * Mask filter that removes every space from the inserted text, wherever it sits. Text without
 * spaces, including empty text, is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class SeparatorFilter implements MaskFilter {

	final PatternMask owner;

	SeparatorFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Retire les espaces saisis : les groupes sont poses apres la saisie.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		return StringUtils.replace(text, " ", "");
	}
}
