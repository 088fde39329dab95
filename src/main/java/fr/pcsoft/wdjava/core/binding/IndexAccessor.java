/*
 * Accessor that resolves an expression to its element at an index fixed at construction; it keeps
 * no other state, so reset does nothing.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

final class IndexAccessor implements Accessor {


	private int m_index;


	IndexAccessor(int _index) {
		m_index = _index;
	}


	@Override
	public void reset() {
	}


	@Override
	public WDObjet resolve(WDObjet wdexpr) {
		return wdexpr.get(m_index);
	}

}
