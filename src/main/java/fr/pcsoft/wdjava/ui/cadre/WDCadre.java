package fr.pcsoft.wdjava.ui.cadre;

/**
 * The frame of a control, as the style describes it.
 */
public class WDCadre
{
}
