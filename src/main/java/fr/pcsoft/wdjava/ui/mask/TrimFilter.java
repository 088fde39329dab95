/*
 * Mask filter returning String.trim of the text, so whitespace-only input becomes empty.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class TrimFilter implements MaskFilter {

	final PatternMask owner;

	TrimFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Retire les espaces de debut et de fin.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		return text.trim();
	}
}
