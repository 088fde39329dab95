/*
 * The base of every control: it keeps a name, its window, a position and size in dp and a
 * visibility, and builds its Android view when creerVue is called. Before the view exists, the
 * setters only record values; afterwards, position, size and visibility changes go straight to the
 * view. Subclasses supply the view through creerVueChamp and their look through appliquerStyle,
 * which creerVue calls last, once the view exists.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.color.ColorUtils;
import fr.pcsoft.wdjava.ui.police.WDPolice;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A control: a real Android view placed at the position and size that the current layout gives
 * it, in units of the design (dp).
 */
public abstract class WDChamp extends WDObjet implements UIComponent
{
	protected WDFenetre fenetre = null;
	/**
	 * Empty until setNom is called; getName and PROP_NOM return it as is.
	 */
	protected String nom = "";
	/**
	 * Null until creerVue or setVue runs; the setters here check for null, so they can be called
	 * before the view is built.
	 */
	protected View vue = null;
	/**
	 * In dp, as designed; getParametresPosition turns them into pixels.
	 */
	private int x, y, largeur, hauteur;
	private boolean visible = true;

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void activerEcoute()
	{
	}

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public String getNom()
	{
		return nom;
	}

	@Override
	public String getName()
	{
		return nom;
	}

	@Override
	public void prendreFocus()
	{
		// Before the view is built, asking for the focus does nothing.
		if (vue != null)
		{
			vue.requestFocus();
		}
	}

	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}

	/**
	 * The layout's own values (position, size, visibility, style) are set by the override.
	 */
	public void appliquerAgencement(int nIndiceAgencement)
	{
	}

	public void setPositionInitiale(int x, int y)
	{
		this.x = x;
		this.y = y;
		// If the view already exists, the new position is applied at once.
		majPosition();
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
		majPosition();
	}

	public void setVisibleInitial(boolean visible)
	{
		this.visible = visible;
		if (vue != null)
		{
			// GONE rather than INVISIBLE, so a hidden control takes no room in the layout pass.
			vue.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	private void majPosition()
	{
		// Only a view that already has absolute parameters is updated, such as one built by
		// creerVue; a view given through setVue with other parameters keeps them.
		if (vue != null && vue.getLayoutParams() instanceof AbsoluteLayout.LayoutParams)
		{
			vue.setLayoutParams(getParametresPosition(vue.getContext()));
		}
	}

	public AbsoluteLayout.LayoutParams getParametresPosition(Context contexte)
	{
		// density is pixels per dp: at 2.0, a control at x 10 and 100 wide lands at 20 px and is
		// 200 px wide; at 1.5, 15 dp gives 22.5, which Math.round makes 23.
		float d = contexte.getResources().getDisplayMetrics().density;
		return new AbsoluteLayout.LayoutParams(Math.round(largeur * d), Math.round(hauteur * d), Math.round(x * d), Math.round(y * d));
	}

	/**
	 * Builds the control's view, at its place and with its state.
	 */
	public View creerVue(Context contexte)
	{
		// The view must exist before its parameters, visibility and style are set, since
		// subclasses' appliquerStyle casts vue to their own view type.
		vue = creerVueChamp(contexte);
		vue.setLayoutParams(getParametresPosition(contexte));
		vue.setVisibility(visible ? View.VISIBLE : View.GONE);
		appliquerStyle();
		return vue;
	}

	public View getVue()
	{
		return vue;
	}

	/**
	 * Makes the control show one view of its own: a row of a repeated zone shows each row in its
	 * own view.
	 */
	public void setVue(View vue)
	{
		this.vue = vue;
	}

	/**
	 * The control's own view; a control that shows nothing of its own has an empty one.
	 */
	protected View creerVueChamp(Context contexte)
	{
		return new View(contexte);
	}

	/**
	 * A colour of the style (blue, green, red from the high byte down) as Android's ARGB; -1 and
	 * the automatic colours (a high byte set) give the default.
	 */
	protected static Integer couleur(int couleurStyle)
	{
		// Any bit set in the high byte, as in -1 (0xffffffff), returns null, so callers keep
		// Android's default; a value such as 0x00ff0000 goes to ColorUtils.forceOpaqueArgb.
		return (couleurStyle & 0xff000000) != 0 ? null : ColorUtils.forceOpaqueArgb(couleurStyle);
	}

	protected void appliquerStyle()
	{
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Only PROP_NOM is answered here, from nom; every other property goes to WDObjet.
		return propriete == EWDPropriete.PROP_NOM ? new WDChaineU(nom) : super.getProp(propriete);
	}

	public void setQuid(long quid)
	{
	}

	public void setChecksum(String checksum)
	{
	}

	public void setType(int type)
	{
	}

	public void setNote(String note, String noteUtilisateur)
	{
	}

	public void setEtatInitial(int etat)
	{
	}

	public void setAncrageInitial(int ancrage, int tauxX, int tauxY, int tauxLargeur, int tauxHauteur, int options)
	{
	}

	public void setTailleMin(int largeur, int hauteur)
	{
	}

	public void setTailleMax(int largeur, int hauteur)
	{
	}

	public void setPlan(int plan)
	{
	}

	public void setAltitude(int altitude)
	{
	}

	public void setTauxParallaxe(int tauxX, int tauxY)
	{
	}

	public void setCadreExterieur(WDCadre cadre, int margeGauche, int margeHaut, int margeDroite, int margeBas)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setNavigable(boolean navigable)
	{
	}

	public void setPresenceLibelle(boolean presence)
	{
	}

	public void setLibelle(String libelle)
	{
	}

	public void setValeurInitiale(String valeur)
	{
		// Goes through setValeur, so a subclass that overrides it also updates its view when one
		// exists.
		setValeur(valeur);
	}

	public void setPersistant(boolean persistant)
	{
	}

	public void setNumTab(int numero)
	{
	}

	public void setLettreAppel(int lettre)
	{
	}

	public void setModeAscenseur(int horizontal, int vertical)
	{
	}

	/**
	 * The style of the control's caption; the app's controls show none.
	 */
	public void setStyleLibelle(int couleur, WDPolice police, int ombre, int bordure, int couleurOmbre)
	{
	}

	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
	}
}
