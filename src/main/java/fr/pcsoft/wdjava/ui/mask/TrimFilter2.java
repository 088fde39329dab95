package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class TrimFilter2 implements MaskFilter {

	final PatternMask owner;

	TrimFilter2(PatternMask parent)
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
