package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class LowerCaseFilter implements MaskFilter {

	final MaskFilter2 owner;

	LowerCaseFilter(MaskFilter2 parent)
	{
		owner = parent;
	}

	@Override
	public String applyFilter(String text, int pos, EditField field)
	{
		return text != null ? text.toLowerCase() : text;
	}
}
