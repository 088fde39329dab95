/*
 * Trims both ends and merges runs of inner spaces. "  ab   cd " gives "ab cd". Inner tabs are not
 * merged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class CollapseSpacesFilter implements MaskFilter {

	final PatternMask owner;

	CollapseSpacesFilter(PatternMask parent)
	{
		owner = parent;
	}

	// Retire les espaces de debut et de fin, et ne garde qu'un espace entre deux mots.

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		return text.trim().replaceAll(" +", " ");
	}
}
