/*
 * Identifies a custom pattern by the handle given at construction. It keeps no tile, so release
 * has nothing to free.
 */
package fr.pcsoft.wdjava.ui.dessin.pattern;

/**
 * Motif personnalisé : il n'a pas de tuile dessinée, seule sa clef le reconnaît.
 */
class CustomPattern implements PatternHandle {

	private final long handle;

	CustomPattern(long handle, int hauteur, int couleur, int largeur) {
		this.handle = handle;
	}

	@Override
	public long getHandle() {
		return handle;
	}

	@Override
	public void release() {
	}
}
