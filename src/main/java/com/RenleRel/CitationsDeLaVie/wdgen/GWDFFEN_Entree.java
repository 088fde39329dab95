/*
 * Sets up a start window whose initialisation immediately opens another project window and then
 * closes itself. The framework calls initialiserObjet to set the window's layout, look and title;
 * init then does the opening and closing. The nested activity class is how Android shows this
 * window, and the flag overrides describe it as maximised, dark and without a title bar.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Entry window: the first window of the project. It opens the list of quotes and closes itself.
 */
public class GWDFFEN_Entree extends WDFenetre
{
	@Override
	public void declarerGlobale(WDObjet[] tabParam)
	{
		super.declarerGlobale(tabParam);
	}

	@Override
	public void init()
	{
		super.init();
		// Reaches the next window through the project's static instance; with no parameters, an
		// empty array is queued for it.
		WDAPIFenetre.ouvreFille(GWDPCitations_de_la_vie.ms_Project.mWD_FEN_LesMethodes);
		WDAPIFenetre.ferme();
	}

	/**
	 * WDAPIFenetre.ouvreFille finds this class by reflection, as the window's class name plus
	 * "$WDActiviteFenetre", so renaming or moving it stops the window from opening.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// Returns the project's shared window object, so every activity started for this
			// window shows the same instance.
			return GWDPCitations_de_la_vie.ms_Project.mWD_FEN_Entree;
		}
	}

	@Override
	protected void creerChamps()
	{
	}

	@Override
	public void initialiserObjet()
	{
		// Layout comes before the other settings, and terminerInitialisation runs last, after
		// activerEcoute, which does nothing here.
		declarerAgencement(64,320,480,320,480,160,2);
		super.setNom("FEN_Entree");
		super.setType(1);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		appliquerAgencement(getIndexAgencement());
		super.setTitre("Citations de la vie");
		super.setVisibleInitial(true);
		super.setImageFond("C:\\Mes Projets Mobile\\Citation de la vie\\Exe\\citations.jpg",262151,0,1);
		activerEcoute();
		super.terminerInitialisation();
	}

	@Override
	public void appliquerAgencement(int nIndiceAgencement)
	{
		super.appliquerAgencement(nIndiceAgencement);
		// The initial size of 320 by 480 is set after the base class has applied the chosen
		// layout.
		super.setTailleInitiale(320,480);
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public int getModeActionBar()
	{
		return 0;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public boolean isThemeDark()
	{
		return true;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		return "180 POULCO#WM";
	}
}
