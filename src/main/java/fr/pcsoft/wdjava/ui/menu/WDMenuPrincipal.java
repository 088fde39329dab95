/*
 * Main menu control that keeps its options in insertion order. Options are added with ajouterMenu
 * and looked up by their numero.
 */
package fr.pcsoft.wdjava.ui.menu;


import java.util.ArrayList;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * The window's main menu: its options.
 */
public class WDMenuPrincipal extends WDChamp
{
	/**
	 * getOptions returns this list itself, so callers share it and can change it.
	 */
	private final ArrayList<WDOptionMenu> options = new ArrayList<WDOptionMenu>();

	public void initialiserSousObjets()
	{
	}

	public void ajouterMenu(WDOptionMenu option)
	{
		options.add(option);
	}

	public ArrayList<WDOptionMenu> getOptions()
	{
		return options;
	}

	/**
	 * Linear search returning the first option with this number, or null. With duplicate numbers,
	 * later options are never found here.
	 */
	public WDOptionMenu getOption(int numero)
	{
		for (WDOptionMenu option : options)
		{
			if (option.getNumero() == numero)
			{
				return option;
			}
		}
		return null;
	}

	public void setStyleOptionRepos(int couleur, int couleurFond, WDPolice police)
	{
	}

	public void setStyleOptionSurvol(int couleur, int couleurFond, WDPolice police)
	{
	}
}
