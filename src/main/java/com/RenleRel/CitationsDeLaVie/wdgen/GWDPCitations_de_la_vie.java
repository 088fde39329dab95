/*
 * Defines the application's single project object. A static block builds it and sets language,
 * data-file and procedure-collection options, and its constructor registers the five windows by
 * name. The launcher's init runs GWDPCitations_de_la_vie_InitProjet, and its run then starts the
 * project, with getPremiereFenetre naming FEN_Entree as the first window. initProjet fills static
 * globals that windows read, such as the background image path used by FEN_Partage.
 * declarerRessources maps packaged files to Android resources.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import com.RenleRel.CitationsDeLaVie.R;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class GWDPCitations_de_la_vie extends WDProjet
{
	/**
	 * Static globals shared with the windows. Each starts unallocated and is replaced by a fresh
	 * value in initProjet.
	 */
	public static WDObjet vWD_DebutIdT = WDVarNonAllouee.ref;
	public static WDObjet vWD_IdI = WDVarNonAllouee.ref;
	public static WDObjet vWD_idB = WDVarNonAllouee.ref;
	public static WDObjet vWD_CheminRacine = WDVarNonAllouee.ref;
	public static WDObjet vWD_gsImageFondFenetre = WDVarNonAllouee.ref;
	/**
	 * Sole instance, created in the static block. GWDPCitations_de_la_vie_TermineProjet resets it
	 * to null, after which calls through it, such as WDActiviteFenetre.getFenetre, would throw
	 * NullPointerException.
	 */
	public static GWDPCitations_de_la_vie ms_Project;
	/**
	 * Java runs these field initialisers before the constructor body, so every window already
	 * exists when ajouterFenetre registers it.
	 */
	public GWDFFEN_Detail mWD_FEN_Detail = new GWDFFEN_Detail();
	public GWDFFEN_LesMethodes mWD_FEN_LesMethodes = new GWDFFEN_LesMethodes();
	public GWDFFEN_Entree mWD_FEN_Entree = new GWDFFEN_Entree();
	public GWDFFEN_Partage mWD_FEN_Partage = new GWDFFEN_Partage();
	public GWDFFEN_ListeImage mWD_FEN_ListeImage = new GWDFFEN_ListeImage();

	static
	{
		ms_Project = new GWDPCitations_de_la_vie();
		ms_Project.setLangueProjet(new int[] { 1 }, new int[] { 0 }, 1, false);
		ms_Project.setNomAnalyseProjet("comment_devenir_riche");
		ms_Project.setModeGestionFichier(true);
		ms_Project.setCreationAutomatiqueFichierDonnees(true);
		ms_Project.setNomCollectionProcedure(new String[] { "GWDCPCOL_ProceduresGlobales" });
	}

	/**
	 * Each getter checks the window through verifierOuverte before returning the shared instance.
	 */
	public GWDFFEN_Detail getFEN_Detail()
	{
		mWD_FEN_Detail.verifierOuverte();
		return mWD_FEN_Detail;
	}

	public GWDFFEN_LesMethodes getFEN_LesMethodes()
	{
		mWD_FEN_LesMethodes.verifierOuverte();
		return mWD_FEN_LesMethodes;
	}

	public GWDFFEN_Entree getFEN_Entree()
	{
		mWD_FEN_Entree.verifierOuverte();
		return mWD_FEN_Entree;
	}

	public GWDFFEN_Partage getFEN_Partage()
	{
		mWD_FEN_Partage.verifierOuverte();
		return mWD_FEN_Partage;
	}

	public GWDFFEN_ListeImage getFEN_ListeImage()
	{
		mWD_FEN_ListeImage.verifierOuverte();
		return mWD_FEN_ListeImage;
	}

	@Override
	protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getPremiereFenetre()
	{
		return mWD_FEN_Entree;
	}

	public static class WDLanceur extends WDAbstractLanceur
	{
		@Override
		public void init()
		{
			// Passes null as the action list to initialiserProjet.
			GWDPCitations_de_la_vie.GWDPCitations_de_la_vie_InitProjet(null);
		}

		@Override
		public void run()
		{
			ms_Project.lancerProjet();
		}
	}

	public GWDPCitations_de_la_vie()
	{
		ajouterFenetre("FEN_Detail", mWD_FEN_Detail);
		ajouterFenetre("FEN_LesMethodes", mWD_FEN_LesMethodes);
		ajouterFenetre("FEN_Entree", mWD_FEN_Entree);
		ajouterFenetre("FEN_Partage", mWD_FEN_Partage);
		ajouterFenetre("FEN_ListeImage", mWD_FEN_ListeImage);
	}

	static void GWDPCitations_de_la_vie_InitProjet(final String[] aMethAct)
	{
		ms_Project.initialiserProjet("Citations de la vie", "Application Android", aMethAct);
	}

	protected static void GWDPCitations_de_la_vie_TermineProjet()
	{
		ms_Project = null;
	}

		@Override
	public void initProjet()
	{
		vWD_DebutIdT = new WDBuffer();
		vWD_DebutIdT.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.UnicodeVersAnsi(new WDChaineU("")));
		super.ajouterVariableGlobale("DebutIdT", vWD_DebutIdT);
		vWD_IdI = new WDChaineU();
		// IdI and idB are both derived from DebutIdT through fWD_dc. IdI is the one passed to the
		// interstitial loader below.
		vWD_IdI.setValeur(GWDCPCOL_ProceduresGlobales.fWD_dc(vWD_DebutIdT).opPlus(""));
		super.ajouterVariableGlobale("", vWD_IdI);
		vWD_idB = new WDChaineU();
		vWD_idB.setValeur(GWDCPCOL_ProceduresGlobales.fWD_dc(vWD_DebutIdT).opPlus(""));
		super.ajouterVariableGlobale("", vWD_idB);
		vWD_CheminRacine = new WDChaineU();
		// The root path is the current directory with a trailing separator, so file names can be
		// appended to it directly.
		vWD_CheminRacine.setValeur((fr.pcsoft.wdjava.api.WDAPIFichier.fRepEnCours()).opPlus(fr.pcsoft.wdjava.api.WDAPIFichier.fSep()));
		super.ajouterVariableGlobale("CheminRacine", vWD_CheminRacine);
		// Default background image on first run
		if (fr.pcsoft.wdjava.api.WDAPIFichier.fFichierExiste(vWD_CheminRacine.opPlus("ImageFond").getString()).getBoolean() == false)
		{
			// The ImageFond file stores a path as text, not image data. With CheminRacine
			// /data/app/ it would contain /data/app/5.jpg.
			fr.pcsoft.wdjava.api.WDAPIFichier.fSauveTexte(vWD_CheminRacine.opPlus("ImageFond").getString(), vWD_CheminRacine.opPlus("5.jpg"));
		}
		vWD_gsImageFondFenetre = new WDChaineU();
		// Whatever path the ImageFond file holds at startup, the default or a later one, becomes
		// this global, which FEN_Partage applies as its background.
		vWD_gsImageFondFenetre.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fChargeTexte(vWD_CheminRacine.opPlus("ImageFond").getString()));
		super.ajouterVariableGlobale("gsImageFondFenetre", vWD_gsImageFondFenetre);
		// The interstitial is loaded only when not running in the simulator.
		if (fr.pcsoft.wdjava.api.WDAPIVM.enModeSimulateur().getBoolean() == false)
		{
			GWDCPCOL_ProceduresGlobales.JInterstitielCharge("GestionPubInterstitiel", vWD_IdI.getString());
		}
	}

		@Override
	protected void declarerRessources()
	{
		// Each entry maps a source file name to a packaged resource id and, for data files, to a
		// destination under a placeholder folder. Two source names can share one resource, as
		// citations.jpg and 15.jpg do.
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\GABARITS\\WM\\180 POULCO\\POULCO_SELECT.JPG?E5_3NP_4_4_4_4", R.drawable.poulco_select_26_np3_4_4_4_4_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\GABARITS\\WM\\180 POULCO\\POULCO_ROLLOVER.PNG", R.drawable.poulco_rollover_25, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\GABARITS\\WM\\180 POULCO\\POULCO_BREAK_PICT.PNG?E2_", R.drawable.poulco_break_pict_24_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\GABARITS\\WM\\180 POULCO\\POULCO_BREAK.PNG", R.drawable.poulco_break_23, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\GABARITS\\WM\\210 BLUEBERRIES\\BLUEBERRIES_BTN_STD.PNG?E5_A1A6A1A6A1_3NP_8_8_10_10", R.drawable.blueberries_btn_std_22_np3_8_8_10_10_selector_anim, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\GABARITS\\WM\\180 POULCO\\POULCO_BTN_STD.PNG?E5_A1A6A1A6A1_3NP_8_8_10_10", R.drawable.poulco_btn_std_21_np3_8_8_10_10_selector_anim, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\PARTAGE.PNG", R.drawable.partage_20, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\IMAGE.PNG", R.drawable.image_19, "");
		super.ajouterFichierAssocie("2.jpg", R.drawable.a_18, "##FILES##/2.jpg");
		super.ajouterFichierAssocie("10.jpg", R.drawable.a0_17, "##FILES##/10.jpg");
		super.ajouterFichierAssocie("1.jpg", R.drawable.a_16, "##FILES##/1.jpg");
		// The database is the only entry that uses a raw resource and a ##BDD## destination.
		super.ajouterFichierAssocie("Citations.db", R.raw.citations_15, "##BDD##/Citations.db");
		super.ajouterFichierAssocie("citations.jpg", R.drawable.citations_14, "##FILES##/citations.jpg");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\Exe\\citations.jpg", R.drawable.citations_14, "##FILES##/citations.jpg");
		super.ajouterFichierAssocie("8.jpg", R.drawable.a_13, "##FILES##/8.jpg");
		super.ajouterFichierAssocie("16.jpg", R.drawable.a6_12, "##FILES##/16.jpg");
		super.ajouterFichierAssocie("7.jpg", R.drawable.a_11, "##FILES##/7.jpg");
		super.ajouterFichierAssocie("15.jpg", R.drawable.a5_10, "##FILES##/15.jpg");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\Citation de la vie\\Exe\\15.jpg", R.drawable.a5_10, "##FILES##/15.jpg");
		super.ajouterFichierAssocie("6.jpg", R.drawable.a_9, "##FILES##/6.jpg");
		super.ajouterFichierAssocie("14.jpg", R.drawable.a4_8, "##FILES##/14.jpg");
		super.ajouterFichierAssocie("5.jpg", R.drawable.a_7, "##FILES##/5.jpg");
		super.ajouterFichierAssocie("13.jpg", R.drawable.a3_6, "##FILES##/13.jpg");
		super.ajouterFichierAssocie("4.jpg", R.drawable.a_5, "##FILES##/4.jpg");
		super.ajouterFichierAssocie("12.jpg", R.drawable.a2_4, "##FILES##/12.jpg");
		super.ajouterFichierAssocie("3.jpg", R.drawable.a_3, "##FILES##/3.jpg");
		super.ajouterFichierAssocie("11.jpg", R.drawable.a1_2, "##FILES##/11.jpg");
		super.ajouterPolicePerso("Dieter", "police_19.ttf");
		super.ajouterPolicePerso("Dieter", "police_19.ttf");
	}

		@Override
	public void initCollections()
	{
		GWDCPCOL_ProceduresGlobales.init();
	}

		@Override
	public String getVersionApplication()
	{
		return "1.0.1.0";
	}

		@Override
	public String getNomSociete()
	{
		return ("");
	}

		@Override
	public String getNomAPK()
	{
		return "Citations de la vie";
	}

		@Override
	public int getIdNomApplication()
	{
		return R.string.app_name;
	}

		@Override
	public boolean isModeAnsi()
	{
		return false;
	}

		@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

		@Override
	public boolean isAffectationTableauParCopie()
	{
		return true;
	}

		@Override
	public boolean isAssistanceAutoHFActive()
	{
		return true;
	}

		@Override
	public String getPackageRacine()
	{
		return ("");
	}

		@Override
	public int getIdIconeApplication()
	{
		return R.drawable.i_c_o_n_e________1;
	}

		@Override
	public String getIdentifiantAdMob()
	{
		return "";
	}

		@Override
	public int getInfoPlateforme(EWDInfoPlateforme e)
	{
		// 48 is returned only for HAUTEUR_BARRE_TITRE and HAUTEUR_ACTION_BAR, whose cases assign
		// nothing. Any unlisted value falls to default and yields 0. For example, DPI_ECRAN
		// returns 160 and HAUTEUR_ACTION_BAR returns 48.
		int nRetour = 48;
		switch (e)
		{
			case LARGEUR_ECRAN :
				nRetour = 320;
				break;
			case HAUTEUR_ECRAN :
				nRetour = 480;
				break;
			case HAUTEUR_BARRE_SYSTEME :
				nRetour = 24;
				break;
			case DPI_ECRAN :
				nRetour = 160;
				break;
			case HAUTEUR_BARRE_TITRE :
				break;
			case HAUTEUR_BARRE_BAS :
				nRetour = 0;
				break;
			case HAUTEUR_ACTION_BAR :
				break;
			default :
				nRetour = 0;
				break;
		}
		return nRetour;
	}

		@Override
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

		@Override
	public String getAdresseEmail()
	{
		return ("");
	}

		@Override
	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}

}
