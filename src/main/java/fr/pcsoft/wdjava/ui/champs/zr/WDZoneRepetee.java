/*
 * Shows a scrolling list of rows, each built from the same set of controls, and feeds per-row
 * values to those controls through attributes. ajouterLigne stores rows as string copies. The
 * adapter gives their count to the ListView or GridView made by creerVueChamp. For each row drawn,
 * the adapter creates a fresh view per control, then calls afficherLigne so the attributes push
 * that row's values into the controls. A tap rebinds each control to the tapped row's child views,
 * reapplies that row's values, then runs selectionLigne if activerEcouteurSelection was called.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A repeated zone: a scrolling list of rows (a grid when it has several columns). Each row shows
 * the zone's controls, its attributes carrying the row's values into them. A tap on a row gives
 * the attributes that row's values, then runs selectionLigne.
 */
public class WDZoneRepetee extends WDChamp
{
	/**
	 * Attribute i receives value i of every row, so the order of the ajouterAttributZR calls must
	 * match the order of the values given to ajouterLigne.
	 */
	private final ArrayList<WDAttributZR> attributs = new ArrayList<WDAttributZR>();
	/**
	 * Insertion order is the order in which getView adds child views, and selectionnerLigne relies
	 * on it to match children to controls. A repeated name replaces the control but keeps the
	 * first position.
	 */
	private final LinkedHashMap<String, WDChamp> champs = new LinkedHashMap<String, WDChamp>();
	/**
	 * Each entry is one row, holding string copies made by ajouterLigne.
	 */
	private final ArrayList<WDObjet[]> lignes = new ArrayList<WDObjet[]>();
	private int nombreColonnes = 1;
	/**
	 * Row height before scaling by screen density in getView. It stays 0 until setParamAffichage,
	 * which gives rows of zero height.
	 */
	private int hauteurCellule = 0;
	/**
	 * False until activerEcouteurSelection, so by default a tap updates the attributes without
	 * running selectionLigne.
	 */
	private boolean ecouteSelection = false;

	private final BaseAdapter adaptateur = new BaseAdapter()
	{
		@Override
		public int getCount()
		{
			return lignes.size();
		}

		@Override
		public Object getItem(int position)
		{
			return lignes.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Context contexte = parent.getContext();
			float d = contexte.getResources().getDisplayMetrics().density;
			// convertView is ignored, so every call builds a new row, with a new view from each
			// control.
			AbsoluteLayout ligne = new AbsoluteLayout(contexte);
			// For example, hauteurCellule 40 at density 2.0 gives rows 80 pixels high across the
			// full list width.
			ligne.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Math.round(hauteurCellule * d)));
			for (WDChamp champ : champs.values())
			{
				ligne.addView(champ.creerVue(contexte));
			}
			// Pushes this row's values into the controls. The list calls getView for each visible
			// row, so afterwards the attributes hold the values of the last row built, not
			// necessarily the selected one.
			afficherLigne(position);
			return ligne;
		}
	};

	public void initialiserSousObjets()
	{
	}

	public void ajouterAttributZR(WDAttributZR attribut)
	{
		attributs.add(attribut);
	}

	public void ajouterChamp(String nom, WDChamp champ)
	{
		champs.put(nom, champ);
	}

	public void creerAttributAuto()
	{
	}

	/**
	 * Adds a row: the values, in the order of the attributes, as they are now.
	 */
	public void ajouterLigne(WDObjet[] valeurs)
	{
		// Each value is copied as a string, so later changes to the source objects never alter the
		// stored row. A null element throws here.
		WDObjet[] ligne = new WDObjet[valeurs.length];
		for (int i = 0; i < valeurs.length; i++)
		{
			ligne[i] = new WDChaineU(valeurs[i].getString());
		}
		lignes.add(ligne);
		// Makes the list query the adapter again so the new row appears.
		adaptateur.notifyDataSetChanged();
	}

	private void afficherLigne(int position)
	{
		WDObjet[] ligne = lignes.get(position);
		// Stops at the shorter of the row and the attribute list. Extra values are ignored, and
		// extra attributes keep their previous value.
		for (int i = 0; i < ligne.length && i < attributs.size(); i++)
		{
			attributs.get(i).appliquer(ligne[i]);
		}
	}

	/**
	 * A row is tapped: its controls are the ones its view shows, the attributes hold its values,
	 * then the row's selection code runs.
	 */
	public void selectionnerLigne(int position, ViewGroup vueLigne)
	{
		int i = 0;
		for (WDChamp champ : champs.values())
		{
			// Child i is taken as the view of control i, matching the order in which getView added
			// them. After this, the controls act on the tapped row's views.
			champ.setVue(vueLigne.getChildAt(i++));
		}
		afficherLigne(position);
		// The attributes already hold the tapped row's values when selectionLigne runs.
		if (ecouteSelection)
		{
			selectionLigne();
		}
	}

	public void selectionLigne()
	{
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	protected boolean isModeMultiColonne()
	{
		return false;
	}

	@Override
	public void appliquerAgencement(int nIndiceAgencement)
	{
		super.appliquerAgencement(nIndiceAgencement);
		for (WDChamp champ : champs.values())
		{
			champ.appliquerAgencement(nIndiceAgencement);
		}
		// Rebuilds the rows so each control's new layout appears in every visible row.
		adaptateur.notifyDataSetChanged();
	}

	@Override
	protected View creerVueChamp(Context contexte)
	{
		AbsListView liste;
		// Here this always gives false, so a ListView. A subclass returning true gets a GridView
		// whose column count is read only now, so setParamAffichage must be called before the view
		// is created.
		if (isModeMultiColonne())
		{
			GridView grille = new GridView(contexte);
			grille.setNumColumns(nombreColonnes);
			liste = grille;
		}
		else
		{
			liste = new ListView(contexte);
		}
		liste.setAdapter(adaptateur);
		// The cast holds because getView always returns an AbsoluteLayout.
		liste.setOnItemClickListener((parent, vueLigne, position, id) -> selectionnerLigne(position, (ViewGroup) vueLigne));
		return liste;
	}

	public void setParamAffichage(int mode, int nombreColonnes, int largeurCellule, int hauteurCellule)
	{
		// The height is read at every getView, so a change appears after the next refresh. The
		// column count only affects views created afterwards.
		this.nombreColonnes = nombreColonnes;
		this.hauteurCellule = hauteurCellule;
	}

	public void setModeSelection(int mode)
	{
	}

	public void setSaisieEnCascade(boolean cascade)
	{
	}

	public void setEnregistrementSortieLigne(boolean enregistrement)
	{
	}

	public void setBtnEnrouleDeroule(boolean bouton)
	{
	}

	public void setScrollRapide(boolean rapide, String image)
	{
	}

	public void setDeplacementParDnd(int mode)
	{
	}

	public void setSwipe(int mode, String gauche, boolean g1, boolean g2, String droite, boolean d1, boolean d2)
	{
	}

	public void setRecyclageChamp(boolean recyclage)
	{
	}

	public void setStyleSeparateurVerticaux(boolean visible, int couleur)
	{
	}

	public void setStyleSeparateurHorizontaux(int epaisseur, int couleur)
	{
	}

	public void setDessinerLigneVide(boolean dessiner)
	{
	}

	public void setCadreCelluleSelection(WDCadre cadre)
	{
	}

	public void setCouleurCellule(int fond, int fondAlterne, int bordure, int selection)
	{
	}

	public void setCadreFondLigne(WDCadre cadre)
	{
	}

	public void setImagePlusMoins(String image)
	{
	}
}
