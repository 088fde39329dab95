/*
 * Declares an accessor that can be reset and that resolves a value from an expression.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Accès à une partie d'une expression (un élément, un membre...).
 */
interface Accessor {

	void reset();

	WDObjet resolve(WDObjet wdexpr);
}
