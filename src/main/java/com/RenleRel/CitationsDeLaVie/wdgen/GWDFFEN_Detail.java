/*
 * Shows one quotation in a maximised window. `declarerGlobale` takes the first window parameter as
 * `id` and registers it as the global "id". `init` then titles the window with that id, reads the
 * matching record from the "citations" data file by "idcitations", and puts its "texte" item,
 * passed through `fWD_dc`, into the `SAI_Texte` multiline field. The window declares four layouts,
 * indices 0 to 3, and every control's `appliquerAgencement` switches on the index to set its
 * position, size, visibility and anchoring. Exactly one of the four ad controls is visible in each
 * layout. The two action-bar menu options open `FEN_ListeImage` and `FEN_Partage`, and
 * `FEN_Partage` receives the text field.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieMultiLigne;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

public class GWDFFEN_Detail extends WDFenetre
{
	/**
	 * Action bar built in `creerChamps` and configured and attached near the end of
	 * `initialiserObjet`, after every ordinary control.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	
	/**
	 * Main menu whose two options appear in the action bar; it is initialised and attached last in
	 * `initialiserObjet`.
	 */
	public GWDM_Menu mWD__Menu;
	public GWDLIB_PositionYPub mWD_LIB_PositionYPub;
	public GWDPUB_1 mWD_PUB_1;
	public GWDPUB_2 mWD_PUB_2;
	public GWDPUB_3 mWD_PUB_3;
	public GWDPUB_4 mWD_PUB_4;
	public GWDSAI_Texte mWD_SAI_Texte;
	/**
	 * Holds `WDVarNonAllouee.ref` until `declarerGlobale` replaces it with the first window
	 * parameter, or with null when no parameter was passed.
	 */
	public WDObjet vWD_id  = WDVarNonAllouee.ref;
	
	/**
	 * Le code a executer pour declarer les variables globales de la page
	 * @param WD_tabParam tableau des paramètres passés à la fenêtre
	 */
	@Override
	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		// A null parameter array is treated like an empty one, so both cases take the error branch
		// below.
		super.declarerGlobale(WD_tabParam);
		int WD_ntabParamLen = 0;
		if (WD_tabParam != null)
		{
			WD_ntabParamLen = WD_tabParam .length;
		}
		// Only the first parameter is used; any extra parameters are ignored.
		if (WD_ntabParamLen > 0)
		{
			vWD_id = WD_tabParam[0];
		}
		else
		{
			vWD_id = null;
			// Reports the bad call with the received count and the expected count of 1, after `id`
			// has been set to null.
			erreurPassageParametreFenetre(WD_ntabParamLen, 1);
		}
		// Runs on both branches, so "id" is registered as a window global even when it is null.
		super .ajouterVariableGlobale("id",vWD_id);
		// Background image comes from a project-wide global rather than from a value of this
		// window.
		WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_IMAGEFOND, GWDPCitations_de_la_vie.vWD_gsImageFondFenetre);
	}

	/**
	 * Activité associée à la fenêtre FEN_Detail
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * Resolves the window through the project singleton's `mWD_FEN_Detail` field, so the
		 * activity and that field refer to the same window object.
		 */
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPCitations_de_la_vie.ms_Project.mWD_FEN_Detail;
		}
	}
	
	/**
	 * Relies on `vWD_id` having been set by `declarerGlobale`, because the title and the record
	 * search both read it.
	 */
	public void init()
	{
		super.init();
		// The title concatenates the prefix with the id; for example, id 12 gives "Citations
		// Nº12".
		WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_TITRE, new WDChaineU("Citations Nº").opPlus(vWD_id));
		// Reads the first "citations" record whose "idcitations" equals the id and loads it into
		// the file's current-record buffer. The next line reads that buffer, so this read must
		// come first.
		WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("citations"), WDAPIHF.getRubriqueSansCasseNiAccent("idcitations"), vWD_id);
		// The "texte" item of the record just read goes through the global procedure `fWD_dc`, and
		// its result becomes the field's value.
		mWD_SAI_Texte.setValeur(GWDCPCOL_ProceduresGlobales.fWD_dc(WDAPIHF.getFichierSansCasseNiAccent("citations").getRubriqueSansCasseNiAccent("texte")));
	}
	
	/**
	 * After the base layout change, banner handling runs only on a device, not in the simulator.
	 * It gets the window name, the orientation as an int and the project global `vWD_idB` as a
	 * string.
	 */
	public void trtChangementAgencement()
	{
		super.trtChangementAgencement();
		if (!WDAPIVM.enModeSimulateur().getBoolean())
		{
			GWDCPCOL_ProceduresGlobales.JGestionBaniere(WDContexte.getMaFenetre().getProp(EWDPropriete.PROP_NOM).getString(), WDAPIFenetre.fenOrientation().getInt(), GWDPCitations_de_la_vie.vWD_idB.getString());
		}
	}

	/**
	 * Main menu holding two options; each option is numbered, shown in the action bar and given an
	 * image file.
	 */
	class GWDM_Menu extends WDMenuPrincipal
	{
		/**
		 * Both options are constructed here with `true`, but they are configured only when
		 * `initialiserSousObjets` runs.
		 */
		public GWDMOPT_Option mWD_OPT_Option = new GWDMOPT_Option(true);
		public GWDMOPT_Option1 mWD_OPT_Option1 = new GWDMOPT_Option1(true);
	
		class GWDMOPT_Option extends WDOptionMenu
		{
			public GWDMOPT_Option(boolean bOption)
			{
				super(bOption, true);
			}
	
			/**
			 * Binds the option to the enclosing window and menu, gives it number 1, shows it in
			 * the action bar, and enables the selection listener last, after all properties are
			 * set.
			 */
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(3217265254684885965l);
				super.setNom("OPT_Option");
				super.setType(40001);
				super.setLibelle("Option");
				super.setEtat(0);
				super.setImage("C:\\Mes Projets Mobile\\Citation de la vie\\image.png");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(1);
				super.setAffichageDansActionBar(true);
				super.setIconePredefinie(-1);
				activerEcoute();
			}
			
			public void activerEcoute()
			{
				super.activerEcouteurSelectionMenu();
			}
			
			/**
			 * Runs the base selection handling first, then opens the image-list window as a child
			 * without parameters.
			 */
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				WDAPIFenetre.ouvreFille(GWDPCitations_de_la_vie.ms_Project.mWD_FEN_ListeImage);
			}
		}
		
		class GWDMOPT_Option1 extends WDOptionMenu
		{
			public GWDMOPT_Option1(boolean bOption)
			{
				super(bOption, true);
			}
	
			/**
			 * Same setup as the first option, but it is number 2 and uses the sharing image.
			 */
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(3217276954265424786l);
				super.setNom("OPT_Option1");
				super.setType(40001);
				super.setLibelle("Option");
				super.setEtat(0);
				super.setImage("C:\\Mes Projets Mobile\\Citation de la vie\\partage.png");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(2);
				super.setAffichageDansActionBar(true);
				super.setIconePredefinie(-1);
				activerEcoute();
			}
			
			public void activerEcoute()
			{
				super.activerEcouteurSelectionMenu();
			}
			
			/**
			 * Opens the sharing window as a child and passes the `SAI_Texte` control object itself
			 * as its only parameter.
			 */
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				WDAPIFenetre.ouvreFille(GWDPCitations_de_la_vie.ms_Project.mWD_FEN_Partage, new WDObjet[]{GWDFFEN_Detail.this.mWD_SAI_Texte});
			}
		}
		
	
		/**
		 * Each option is configured before it is added, and options are added in the order 1 then
		 * 2, matching their `setNumero` values.
		 */
		public void initialiserSousObjets()
		{
			mWD_OPT_Option.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Option);
			mWD_OPT_Option1.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Option1);
		}
	
		/**
		 * Sets the menu's identity and its rest and hover styles. It calls the enclosing window's
		 * `activerEcoute`, which has an empty body in this class, and initialises the options
		 * last.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis());
			super.setQuid(3024189436375393722l);
			super.setNom("_Menu");
			super.setType(40001);
			super.setStyleOptionRepos(-150994944, -16777215, GWDFFEN_Detail .this.creerPolice_GEN("Tahoma",-11.0,0));
			super.setStyleOptionSurvol(-150994944, -16777215, GWDFFEN_Detail .this.creerPolice_GEN("Tahoma",-11.0,0));
			GWDFFEN_Detail .this.activerEcoute();
			// Initialisation des sous-objets
			initialiserSousObjets();
		}
	}
	
	/**
	 * Action bar with the left button enabled with value 1, the right button disabled, and no
	 * background image; `terminerInitialisation` closes the setup.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis() );
			super.setNom("ACTB_ActionBar");
			super.setNote("","");
			super.setParamBoutonGauche(true,1,"","");
			super.setParamBoutonDroit(false,0,"","");
			super.setStyleActionBar(16777215,12231986,true);
			super.setImageFond("");
			super.terminerInitialisation();
		}
	}
	
	
	/**
	 * Allocates every control that `initialiserObjet` later dereferences, so it has to run before
	 * `initialiserObjet` or those calls fail with a `NullPointerException`.
	 */
	protected void creerChamps()
	{
		mWD_PUB_1 = new GWDPUB_1();
		mWD_PUB_2 = new GWDPUB_2();
		mWD_PUB_3 = new GWDPUB_3();
		mWD_PUB_4 = new GWDPUB_4();
		mWD_SAI_Texte = new GWDSAI_Texte();
		mWD_LIB_PositionYPub = new GWDLIB_PositionYPub();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD__Menu = new GWDM_Menu();
	}

	/**
	 * Ad control visible only in layout 2, at (0,0) with size 320x50. Its banner size comes from
	 * `calculerTailleBanniere(480,50)`.
	 */
	class GWDPUB_1 extends WDChampPub
	{
		public void activerEcoute()
		{
		}

		public int getTailleBanniere()
		{
			return calculerTailleBanniere(480,50);
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis() );
			super.setQuid(3212146199090109657l);
			super.setChecksum("938973300");
			super.setNom("PUB_1");
			super.setType(93);
			super.setNote("","");
			super.setEtatInitial(0);
			// Applies the window's current layout index before the size limits and the frame are
			// set, so the layout sets the initial position, size and visibility.
			appliquerAgencement(GWDFFEN_Detail .this.getIndexAgencement());
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setPlan(0);
			super.setAltitude(1);
			super.setTauxParallaxe(0,0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,4,4,1,1),0,0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Each case sets position, size, visibility and anchoring for one layout. An index outside
		 * 0 to 3 leaves only what the base call applies.
		 */
		public void appliquerAgencement(int nIndiceAgencement)
		{
			super.appliquerAgencement(nIndiceAgencement);
			switch (nIndiceAgencement)
			{
				case 0 :
					super.setPositionInitiale(1,1);
					super.setTailleInitiale(593,50);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 1 :
					super.setPositionInitiale(1,1);
					super.setTailleInitiale(948,50);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 2 :
					super.setPositionInitiale(0,0);
					super.setTailleInitiale(320,50);
					super.setVisibleInitial(true);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 3 :
					super.setPositionInitiale(1,1);
					super.setTailleInitiale(480,50);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
			}
		}
	}

	/**
	 * Ad control visible only in layout 3, at (0,0) with size 480x60, which matches its banner
	 * size of 480x60. Its altitude is 2, just above `PUB_1`.
	 */
	class GWDPUB_2 extends WDChampPub
	{
		public void activerEcoute()
		{
		}

		public int getTailleBanniere()
		{
			return calculerTailleBanniere(480,60);
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis() );
			super.setQuid(3212146199090175193l);
			super.setChecksum("939038836");
			super.setNom("PUB_2");
			super.setType(93);
			super.setNote("","");
			super.setEtatInitial(0);
			appliquerAgencement(GWDFFEN_Detail .this.getIndexAgencement());
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setPlan(0);
			super.setAltitude(2);
			super.setTauxParallaxe(0,0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,4,4,1,1),0,0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void appliquerAgencement(int nIndiceAgencement)
		{
			super.appliquerAgencement(nIndiceAgencement);
			switch (nIndiceAgencement)
			{
				case 0 :
					super.setPositionInitiale(252,8);
					super.setTailleInitiale(593,50);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 1 :
					super.setPositionInitiale(252,8);
					super.setTailleInitiale(948,50);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 2 :
					super.setPositionInitiale(252,8);
					super.setTailleInitiale(320,50);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 3 :
					super.setPositionInitiale(0,0);
					super.setTailleInitiale(480,60);
					super.setVisibleInitial(true);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
			}
		}
	}

	/**
	 * Ad control visible only in layout 0, at (0,0) with size 593x90, while its banner size is
	 * computed from 480x90. Its altitude is 3.
	 */
	class GWDPUB_3 extends WDChampPub
	{
		public void activerEcoute()
		{
		}

		public int getTailleBanniere()
		{
			return calculerTailleBanniere(480,90);
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis() );
			super.setQuid(3212146199090240729l);
			super.setChecksum("939104372");
			super.setNom("PUB_3");
			super.setType(93);
			super.setNote("","");
			super.setEtatInitial(0);
			appliquerAgencement(GWDFFEN_Detail .this.getIndexAgencement());
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setPlan(0);
			super.setAltitude(3);
			super.setTauxParallaxe(0,0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,4,4,1,1),0,0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void appliquerAgencement(int nIndiceAgencement)
		{
			super.appliquerAgencement(nIndiceAgencement);
			switch (nIndiceAgencement)
			{
				case 0 :
					super.setPositionInitiale(0,0);
					super.setTailleInitiale(593,90);
					super.setVisibleInitial(true);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 1 :
					super.setPositionInitiale(0,5);
					super.setTailleInitiale(948,90);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 2 :
					super.setPositionInitiale(0,5);
					super.setTailleInitiale(320,90);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 3 :
					super.setPositionInitiale(0,5);
					super.setTailleInitiale(480,90);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
			}
		}
	}

	/**
	 * Ad control visible only in layout 1, at (0,0) with size 948x90; in its other layouts it sits
	 * at (197,108). Its banner size is computed from 480x50.
	 */
	class GWDPUB_4 extends WDChampPub
	{
		public void activerEcoute()
		{
		}

		public int getTailleBanniere()
		{
			return calculerTailleBanniere(480,50);
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis() );
			super.setQuid(3212146199090306265l);
			super.setChecksum("939169908");
			super.setNom("PUB_4");
			super.setType(93);
			super.setNote("","");
			super.setEtatInitial(0);
			appliquerAgencement(GWDFFEN_Detail .this.getIndexAgencement());
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setPlan(0);
			super.setAltitude(4);
			super.setTauxParallaxe(0,0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,4,4,1,1),0,0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Layout 1 is the only case that makes this control visible, and the only one that gives
		 * it a height of 90 instead of 50.
		 */
		public void appliquerAgencement(int nIndiceAgencement)
		{
			super.appliquerAgencement(nIndiceAgencement);
			switch (nIndiceAgencement)
			{
				case 0 :
					super.setPositionInitiale(197,108);
					super.setTailleInitiale(593,50);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 1 :
					super.setPositionInitiale(0,0);
					super.setTailleInitiale(948,90);
					super.setVisibleInitial(true);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 2 :
					super.setPositionInitiale(197,108);
					super.setTailleInitiale(320,50);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
				case 3 :
					super.setPositionInitiale(197,108);
					super.setTailleInitiale(480,50);
					super.setVisibleInitial(false);
					super.setAncrageInitial(8,1000,1000,1000,1000,0);
					break;
			}
		}
	}

	/**
	 * Multiline field that shows the quotation text loaded in `init`. Its value starts empty and
	 * is filled only after this initialisation.
	 */
	class GWDSAI_Texte extends WDChampSaisieMultiLigne
	{
		public void activerEcoute()
		{
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis() );
			super.setRectCompPrincipal(0,2,360,150);
			super.setQuid(3216861566372389619l);
			super.setChecksum("937450434");
			super.setNom("SAI_Texte");
			super.setType(20001);
			super.setLibelle("Texte");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(1);
			// The layout is applied before the value, the input settings and the frames, so the
			// position and the fonts come from the layout switch below.
			appliquerAgencement(GWDFFEN_Detail .this.getIndexAgencement());
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setTailleMin(0,0);
			// Upper size limit of 134217727 in both directions, unlike the `Integer.MAX_VALUE`
			// used by the other controls.
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setEllipse(0);
			super.setIndication("");
			super.setNumTab(1);
			super.setModeAscenseur(2,1);
			super.setEffacementAutomatique(false);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0,"");
			super.setRetraitGauche(2);
			super.setMiseABlancSiZero(false);
			super.setVerifieOrthographe(true);
			super.setTauxParallaxe(0,0);
			super.setBoutonSuppression(0);
			super.setPresenceLibelle(false);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,12231986,3810560,-1,4,4,1,1),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(1,755048461,0,-1,4,4,1,1));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Gives the field a different box and font per layout; for example, layout 0 uses 440x528
		 * with a 21-point-magnitude input font, and layout 2 uses 230x268 with 15.
		 */
		public void appliquerAgencement(int nIndiceAgencement)
		{
			super.appliquerAgencement(nIndiceAgencement);
			switch (nIndiceAgencement)
			{
				case 0 :
					super.setPositionInitiale(85,153);
					super.setTailleInitiale(440,528);
					// The anchoring arguments are the same in all four layouts; only position,
					// size and font sizes change.
					super.setAncrageInitial(9,1000,1000,1000,500,0);
					super.setStyleLibelle(8684162,creerPolice_GEN("Droid Sans",-13.0,0),-1,0,8421504);
					super.setStyleSaisie(0,creerPolice_GEN("Dieter",-21.0,1));
					break;
				case 1 :
					super.setPositionInitiale(138,173);
					super.setTailleInitiale(697,275);
					super.setAncrageInitial(9,1000,1000,1000,500,0);
					super.setStyleLibelle(8684162,creerPolice_GEN("Droid Sans",-8.0,0),-1,0,8421504);
					super.setStyleSaisie(0,creerPolice_GEN("Dieter",-21.0,1));
					break;
				case 2 :
					super.setPositionInitiale(49,82);
					super.setTailleInitiale(230,268);
					super.setAncrageInitial(9,1000,1000,1000,500,0);
					super.setStyleLibelle(8684162,creerPolice_GEN("Droid Sans",-13.0,0),-1,0,8421504);
					super.setStyleSaisie(0,creerPolice_GEN("Dieter",-15.0,1));
					break;
				case 3 :
					super.setPositionInitiale(60,97);
					super.setTailleInitiale(360,154);
					super.setAncrageInitial(9,1000,1000,1000,500,0);
					super.setStyleLibelle(8684162,creerPolice_GEN("Droid Sans",-8.0,0),-1,0,8421504);
					super.setStyleSaisie(0,creerPolice_GEN("Dieter",-16.0,1));
					break;
			}
		}
	}

	/**
	 * Hidden label placed at x = -48, with a 104x2 size in every layout, so it lies partly left of
	 * the window edge.
	 */
	class GWDLIB_PositionYPub extends WDLibelle
	{
		public void activerEcoute()
		{
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Detail .this.getWDFenetreThis() );
			super.setQuid(3217342989610199493l);
			super.setChecksum("1291156356");
			super.setNom("LIB_PositionYPub");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			appliquerAgencement(GWDFFEN_Detail .this.getIndexAgencement());
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(false);
			super.setAltitude(6);
			super.setEllipse(0);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(true);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(2,6684927,127,20439,4,4,1,1),0,0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Only the vertical position differs between layouts (97, 99, 56 and 70). Size, anchoring
		 * and style are identical in all four cases.
		 */
		public void appliquerAgencement(int nIndiceAgencement)
		{
			super.appliquerAgencement(nIndiceAgencement);
			switch (nIndiceAgencement)
			{
				case 0 :
					super.setPositionInitiale(-48,97);
					super.setTailleInitiale(104,2);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);
					super.setStyleLibelle(8684162,20439,creerPolice_GEN("Trebuchet MS",-8.0,0),3,0,8421504);
					break;
				case 1 :
					super.setPositionInitiale(-48,99);
					super.setTailleInitiale(104,2);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);
					super.setStyleLibelle(8684162,20439,creerPolice_GEN("Trebuchet MS",-8.0,0),3,0,8421504);
					break;
				case 2 :
					super.setPositionInitiale(-48,56);
					super.setTailleInitiale(104,2);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);
					super.setStyleLibelle(8684162,20439,creerPolice_GEN("Trebuchet MS",-8.0,0),3,0,8421504);
					break;
				case 3 :
					super.setPositionInitiale(-48,70);
					super.setTailleInitiale(104,2);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);
					super.setStyleLibelle(8684162,20439,creerPolice_GEN("Trebuchet MS",-8.0,0),3,0,8421504);
					break;
			}
		}
	}


	/**
	 * Empty body; both the menu initialisation and this class's `initialiserObjet` call it.
	 */
	public void activerEcoute()
	{
	}

	/**
	 * Fixed window properties: no logical display units, action-bar mode 1, maximised, with a
	 * title bar, system-bar mode 0, no automatic scrollbar, dark theme, and an action bar that is
	 * not hidden automatically.
	 */
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 1;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return true;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	/**
	 * Declares four layouts in order, so their declaration order gives indices 0 to 3. Their
	 * second and third arguments match the sizes set in `appliquerAgencement` (593x837, 948x456,
	 * 320x432 and 480x272). The window's own properties are set next. Each control is then
	 * initialised and registered under its name, and the action bar and menu are attached last
	 * before `terminerInitialisation`.
	 */
	public void initialiserObjet()
	{
		declarerAgencement(64,593,837,800,1280,216,0);
		declarerAgencement(64,948,456,800,1280,216,1);
		declarerAgencement(64,320,432,320,480,160,0);
		declarerAgencement(64,480,272,320,480,160,1);
		super.setQuid(3212146199090044121l);
		super.setChecksum("942065365");
		super.setNom("FEN_Detail");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		// Marks layout 3 as the one in edition, then applies whichever index `getIndexAgencement`
		// reports before the rest of the window setup.
		setAgencementEnEdition(3);
		appliquerAgencement(getIndexAgencement());
		super.setTitre("Citations de la vie");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("C:\\Mes Projets Mobile\\Citation de la vie\\Exe\\15.jpg",262151,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		activerEcoute();
		// Every control is initialised before it is added, and the additions follow the altitude
		// order 1 to 6.
		mWD_PUB_1.initialiserObjet();
		super.ajouter("PUB_1",mWD_PUB_1);
		mWD_PUB_2.initialiserObjet();
		super.ajouter("PUB_2",mWD_PUB_2);
		mWD_PUB_3.initialiserObjet();
		super.ajouter("PUB_3",mWD_PUB_3);
		mWD_PUB_4.initialiserObjet();
		super.ajouter("PUB_4",mWD_PUB_4);
		mWD_SAI_Texte.initialiserObjet();
		super.ajouter("SAI_Texte",mWD_SAI_Texte);
		mWD_LIB_PositionYPub.initialiserObjet();
		super.ajouter("LIB_PositionYPub",mWD_LIB_PositionYPub);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD__Menu.initialiserObjet();
		ajouterMenuPrincipal(mWD__Menu);
		super.terminerInitialisation();
	}

	public String getNomGabarit()
	{
		return "180 POULCO#WM";
	}

	/**
	 * Sets only the window's initial size for each layout, reusing the dimensions passed to
	 * `declarerAgencement`; for example, index 1 gives 948x456.
	 */
	public void appliquerAgencement(int nIndiceAgencement)
	{
		super.appliquerAgencement(nIndiceAgencement);
		switch (nIndiceAgencement)
		{
			case 0 :
				super.setTailleInitiale(593,837);
				break;
			case 1 :
				super.setTailleInitiale(948,456);
				break;
			case 2 :
				super.setTailleInitiale(320,432);
				break;
			case 3 :
				super.setTailleInitiale(480,272);
				break;
		}
	}
}
