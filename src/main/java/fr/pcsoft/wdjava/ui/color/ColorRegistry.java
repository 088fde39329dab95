/*
 * Both lookups give ColorUtils' cached Color when ColorUtils.alphaOf reports alpha 0, and null
 * otherwise, so the darker and lighter results always agree.
 */
package fr.pcsoft.wdjava.ui.color;

/**
 * Nuances plus sombres et plus claires fixées d'avance : une couleur entièrement transparente
 * reste elle-même.
 */
class ColorRegistry {

	static Color getDarker(int argb) {
		return ColorUtils.alphaOf(argb) == 0 ? ColorUtils.cachedColor(argb) : null;
	}

	static Color getLighter(int argb) {
		return ColorUtils.alphaOf(argb) == 0 ? ColorUtils.cachedColor(argb) : null;
	}
}
