/*
 * Keys that WDProjet.getInfoPlateforme turns into whole numbers describing the design screen.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * The screen the project was designed for, as the project describes it.
 */
public enum EWDInfoPlateforme
{
	LARGEUR_ECRAN,
	HAUTEUR_ECRAN,
	HAUTEUR_BARRE_SYSTEME,
	DPI_ECRAN,
	HAUTEUR_BARRE_TITRE,
	HAUTEUR_BARRE_BAS,
	HAUTEUR_ACTION_BAR
}
