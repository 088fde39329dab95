/*
 * Lets cached patterns be found by a long handle and released.
 */
package fr.pcsoft.wdjava.ui.dessin.pattern;

/**
 * Un motif mis en cache, reconnu par sa clef.
 */
public interface PatternHandle {

	long getHandle();

	void release();
}
