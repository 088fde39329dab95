/*
 * Menu option that collects a label, image name, number, visibility and action bar flag through
 * its setters. ajouterA then turns them into an item of an Android Menu.
 */
package fr.pcsoft.wdjava.ui.menu;

import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.core.ressources.ResourceCache;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An option of a menu: an item of the action bar when it shows there, its icon the associated
 * file its image names.
 */
public class WDOptionMenu extends WDChamp
{
	private String libelle = "";
	private String image = "";
	/**
	 * Used as both the item id and the order in ajouterA, and as the key that
	 * WDMenuPrincipal.getOption searches by.
	 */
	private int numero = 0;
	/**
	 * Chooses SHOW_AS_ACTION_ALWAYS over SHOW_AS_ACTION_NEVER when the item is added.
	 */
	private boolean dansActionBar = false;
	private boolean visible = true;

	public WDOptionMenu(boolean option, boolean actif)
	{
	}

	public void setConteneurMenu(WDMenuPrincipal menu)
	{
	}

	@Override
	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}

	public void setEtat(int etat)
	{
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void setCochee(boolean cochee)
	{
	}

	public void setNumero(int numero)
	{
		this.numero = numero;
	}

	public int getNumero()
	{
		return numero;
	}

	public void setAffichageDansActionBar(boolean dansActionBar)
	{
		this.dansActionBar = dansActionBar;
	}

	public void setIconePredefinie(int icone)
	{
	}

	public void activerEcouteurSelectionMenu()
	{
	}

	public void selectionOptionMenu()
	{
	}

	public void ajouterA(Menu menu)
	{
		// The number serves as both id and sort order, so items appear ordered by number, not by
		// the order they were added.
		MenuItem item = menu.add(Menu.NONE, numero, numero, libelle);
		item.setVisible(visible);
		// A resource id of 0 or less means no match, and the item then keeps no icon.
		int icone = ResourceCache.findResourceId(image);
		if (icone > 0)
		{
			item.setIcon(icone);
		}
		// Options not flagged for the action bar always go to the overflow menu and are never
		// shown as actions.
		item.setShowAsAction(dansActionBar ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);
	}
}
