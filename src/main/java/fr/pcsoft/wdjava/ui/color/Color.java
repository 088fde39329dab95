/*
 * Wraps a packed ARGB int: alpha in the top byte, then red, green and blue. findByIndex maps the
 * language's colour index -1 to one shared transparent instance and gives null for any other
 * index.
 */
package fr.pcsoft.wdjava.ui.color;

/**
 * Une couleur ARGB.
 */
public class Color {

	/**
	 * La couleur transparente : son indice dans le langage est -1.
	 */
	private static final Color TRANSPARENT = new Color(0);

	private final int value;

	public Color(int argb) {
		this.value = argb;
	}

	public Color(int red, int green, int blue, int alpha) {
		// Each channel is masked to 8 bits, so 256 becomes 0. For example, red 255, green 0, blue
		// 0, alpha 255 packs to 0xFFFF0000.
		this((alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff));
	}

	/**
	 * La couleur prédéfinie d'un indice du langage, ou null si l'indice est une couleur ordinaire.
	 */
	public static Color findByIndex(int index) {
		return index == -1 ? TRANSPARENT : null;
	}

	public int getValue() {
		return value;
	}
}
