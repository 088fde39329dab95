/*
 * A window owns its controls by name, the layouts declared for it, an optional action bar and main
 * menu, and the activity that shows it. ouvrir resets that state and lets the subclass fill it
 * through creerChamps. It then builds one FrameLayout around an AbsoluteLayout that holds every
 * control's view, sets the title and action bar, and runs the initialisation code. Afterwards the
 * activity forwards menu creation, menu selection and configuration changes here. A change of
 * screen picks the nearest layout again and, if it differs, has the window and each control apply
 * it.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.ResourceCache;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * A window: its controls, its layouts, its action bar and menu, shown by its activity.
 */
public abstract class WDFenetre extends WDChamp
{
	/** A layout of the window: the screen it was designed for. */
	private static class Agencement
	{
		/**
		 * The designed screen in pixels with its dpi, and an orientation that choisirAgencement
		 * compares: 0 for portrait, 1 for landscape, 2 for either.
		 */
		final int largeurEcran, hauteurEcran, dpi, orientation;

		Agencement(int largeurEcran, int hauteurEcran, int dpi, int orientation)
		{
			this.largeurEcran = largeurEcran;
			this.hauteurEcran = hauteurEcran;
			this.dpi = dpi;
			this.orientation = orientation;
		}
	}

	private final ArrayList<Agencement> agencements = new ArrayList<Agencement>();
	/**
	 * -1 means no layout chosen yet; getIndexAgencement computes it on first use, and ouvrir
	 * resets it.
	 */
	private int indexAgencement = -1;
	/**
	 * A linked map, so views are added and layouts applied in the order the controls were added;
	 * adding a name again replaces its control but keeps its first place.
	 */
	private final LinkedHashMap<String, WDChamp> champs = new LinkedHashMap<String, WDChamp>();
	/**
	 * Filled by ajouterVariableGlobale; unlike the controls and layouts, ouvrir does not clear it.
	 */
	private final HashMap<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
	private WDActionBar actionBar = null;
	private WDMenuPrincipal menu = null;
	private WDActivite activite = null;
	private FrameLayout vueFenetre = null;
	private String titre = "";
	private String imageFond = "";
	private int couleurFond = -1;

	protected abstract void creerChamps();

	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	public void init()
	{
	}

	/**
	 * Runs after the opening and after each change of layout.
	 */
	public void trtChangementAgencement()
	{
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public void verifierOuverte()
	{
	}

	/**
	 * Opens the window in its activity: controls created and initialised, globals declared with
	 * the parameters, views built, then its initialisation code and the layout's processing.
	 */
	public void ouvrir(WDActivite activite, WDObjet[] parametres)
	{
		this.activite = activite;
		// Clearing first means a window opened again keeps none of the previous opening's
		// controls, layouts, bar or menu.
		agencements.clear();
		champs.clear();
		actionBar = null;
		menu = null;
		indexAgencement = -1;
		// Must run before creerVue, since creerVueChamp builds views only for the controls
		// registered by then.
		creerChamps();
		initialiserObjet();
		declarerGlobale(parametres);
		// The views are in place before init runs, so the initialisation code can use them.
		activite.setContentView(creerVue(activite));
		activite.setTitle(titre);
		ActionBar barre = activite.getActionBar();
		if (barre != null)
		{
			// A window without an action bar hides the activity's own; when getActionBar gives
			// null, nothing is done.
			if (actionBar == null)
			{
				barre.hide();
			}
			else
			{
				actionBar.appliquer(barre);
			}
		}
		init();
		// The layout processing runs once here at opening, then from changerAgencement on each
		// change.
		trtChangementAgencement();
	}

	@Override
	protected View creerVueChamp(Context contexte)
	{
		// Kept in vueFenetre because appliquerStyle sets the background on it.
		vueFenetre = new FrameLayout(contexte);
		AbsoluteLayout conteneur = new AbsoluteLayout(contexte);
		for (WDChamp champ : champs.values())
		{
			conteneur.addView(champ.creerVue(contexte));
		}
		// The AbsoluteLayout fills the frame, and each control's view carries the absolute
		// parameters set by its own creerVue.
		vueFenetre.addView(conteneur, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return vueFenetre;
	}

	/**
	 * The window's view fills its activity.
	 */
	@Override
	public View creerVue(Context contexte)
	{
		// Unlike WDChamp.creerVue, no position parameters or visibility are set, so setContentView
		// sizes the frame to the activity.
		vue = creerVueChamp(contexte);
		appliquerStyle();
		return vue;
	}

	@Override
	protected void appliquerStyle()
	{
		Drawable fond = chargerImage(imageFond);
		Integer couleur = couleur(couleurFond);
		// An image that loads wins over the colour; with neither, the background is cleared.
		vueFenetre.setBackground(fond != null ? fond : couleur != null ? new ColorDrawable(couleur) : null);
	}

	/**
	 * An image by its path: a file, else an associated file of the project.
	 */
	public static Drawable chargerImage(String chemin)
	{
		if (chemin == null || chemin.isEmpty())
		{
			return null;
		}
		Context contexte = WDAppManager.getContext();
		// A path naming an existing file is decoded from disk; otherwise it is looked up as a
		// resource, and an id of 0 or less gives null.
		if (new File(chemin).isFile())
		{
			return new BitmapDrawable(contexte.getResources(), chemin);
		}
		int id = ResourceCache.findResourceId(chemin);
		return id > 0 ? contexte.getResources().getDrawable(id, null) : null;
	}

	/**
	 * The window's layout: among those declared for the screen's orientation (or for any), the one
	 * whose screen size is nearest to this one's.
	 */
	public int getIndexAgencement()
	{
		if (indexAgencement < 0)
		{
			indexAgencement = choisirAgencement();
		}
		return indexAgencement;
	}

	private int choisirAgencement()
	{
		// Before ouvrir, activite is null and the app context's configuration is used instead.
		Configuration config = (activite != null ? activite : WDAppManager.getContext()).getResources().getConfiguration();
		int orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
		// The screen's size in dp divided by 160 (DENSITY_DEFAULT) gives its diagonal in inches:
		// 360 x 640 dp gives 734.3 / 160, about 4.59.
		double diagonale = Math.hypot(config.screenWidthDp, config.screenHeightDp) / DisplayMetrics.DENSITY_DEFAULT;
		int choix = 0;
		double ecartChoisi = Double.MAX_VALUE;
		for (int i = 0; i < agencements.size(); i++)
		{
			Agencement a = agencements.get(i);
			// Each layout's diagonal in inches comes from its pixels and dpi: 1080 x 1920 at 480
			// dpi gives 2202.9 / 480, about 4.59, a gap near 0 from the screen above. A dpi of 0
			// gives an infinite or NaN gap, which never wins.
			double ecart = Math.abs(Math.hypot(a.largeurEcran, a.hauteurEcran) / a.dpi - diagonale);
			if (a.orientation != 2 && a.orientation != orientation)
			{
				// A layout for the other orientation gets 1000 added, so it wins only when no
				// layout fits the current orientation or either.
				ecart += 1000;
			}
			// The comparison is strict, so on equal gaps the first declared layout stays; with no
			// layouts, index 0 is returned.
			if (ecart < ecartChoisi)
			{
				ecartChoisi = ecart;
				choix = i;
			}
		}
		return choix;
	}

	/**
	 * The screen changed: the window and each control apply the layout that now fits, then the
	 * layout's processing runs.
	 */
	public void changerAgencement()
	{
		int nouvelIndex = choisirAgencement();
		// Nothing is applied when the same layout still fits. If no layout had been chosen yet
		// (-1), any result differs and is applied.
		if (nouvelIndex != indexAgencement)
		{
			indexAgencement = nouvelIndex;
			appliquerAgencement(nouvelIndex);
			for (WDChamp champ : champs.values())
			{
				champ.appliquerAgencement(nouvelIndex);
			}
			trtChangementAgencement();
		}
	}

	protected void declarerAgencement(int unite, int largeur, int hauteur, int largeurEcran, int hauteurEcran, int dpi, int orientation)
	{
		// A layout's index is its position in declaration order, the number later passed to
		// appliquerAgencement.
		agencements.add(new Agencement(largeurEcran, hauteurEcran, dpi, orientation));
	}

	public void setAgencementEnEdition(int index)
	{
	}

	public void ajouter(String nom, WDChamp champ)
	{
		champs.put(nom, champ);
	}

	public WDChamp getChamp(String nom)
	{
		return champs.get(nom);
	}

	public void ajouterActionBar(WDActionBar actionBar)
	{
		this.actionBar = actionBar;
	}

	public void ajouterMenuPrincipal(WDMenuPrincipal menu)
	{
		this.menu = menu;
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		variablesGlobales.put(nom, variable);
	}

	public WDPolice creerPolice_GEN(String nom, double taille, int style)
	{
		return new WDPolice(nom, taille, style);
	}

	/**
	 * Fewer parameters than the window expects: the user is told, and the window still opens.
	 */
	protected void erreurPassageParametreFenetre(int recus, int attendus)
	{
		// The message names the window and both counts, for example "1 paramètre(s) reçu(s), 2
		// attendu(s)" after the window's name.
		Toast.makeText(activite, nom + " : " + recus + " paramètre(s) reçu(s), " + attendus + " attendu(s)", Toast.LENGTH_LONG).show();
	}

	public void creerMenu(Menu menuAndroid)
	{
		if (menu != null)
		{
			for (WDOptionMenu option : menu.getOptions())
			{
				option.ajouterA(menuAndroid);
			}
		}
	}

	public boolean selectionMenu(MenuItem item)
	{
		// The home item is the up arrow that WDActionBar shows for the left button; it closes the
		// window by finishing its activity.
		if (item.getItemId() == android.R.id.home)
		{
			fermer();
			return true;
		}
		WDOptionMenu option = menu == null ? null : menu.getOption(item.getItemId());
		if (option != null)
		{
			option.selectionOptionMenu();
		}
		// false lets WDActivite fall back to the default handling for items not in the menu.
		return option != null;
	}

	public void fermer()
	{
		// Before ouvrir there is no activity, so closing does nothing.
		if (activite != null)
		{
			activite.finish();
		}
	}

	public WDActivite getActivite()
	{
		return activite;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				return new WDChaineU(titre);
			case PROP_IMAGEFOND:
				return new WDChaineU(imageFond);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				setTitre(valeur.getString());
				break;
			case PROP_IMAGEFOND:
				imageFond = valeur.getString();
				// The background is redrawn at once only when the view exists; otherwise creerVue
				// applies it later.
				if (vueFenetre != null)
				{
					appliquerStyle();
				}
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	public void setTitre(String titre)
	{
		this.titre = titre;
		// Before ouvrir only the title is stored; ouvrir then passes it to the activity.
		if (activite != null)
		{
			activite.setTitle(titre);
		}
	}

	public void setImageFond(String image, int mode, int x, int y)
	{
		// Only stored: an existing view is not redrawn, unlike setting PROP_IMAGEFOND.
		imageFond = image;
	}

	public void setCouleur(int couleur)
	{
	}

	public void setCouleurFond(int couleur)
	{
		couleurFond = couleur;
	}

	public void setGFI(boolean gfi)
	{
	}

	public void setAnimationFenetre(int animation)
	{
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	public void setCouleurBarreSysteme(int couleur)
	{
	}

	public abstract boolean isUniteAffichageLogique();

	public abstract int getModeActionBar();

	public abstract boolean isMaximisee();

	public abstract boolean isAvecBarreDeTitre();

	public abstract int getModeBarreSysteme();

	public abstract boolean isAvecAscenseurAuto();

	public abstract boolean isThemeDark();

	public abstract boolean isMasquageAutomatiqueActionBar();

	public abstract String getNomGabarit();
}
