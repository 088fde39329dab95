/*
 * Builds the window that lists quotations: it creates four ad banners, a repeating zone and an
 * action bar, lays them out for four layouts, and fills the zone from the "citations" data file
 * when the window initialises. creerChamps instantiates the controls, initialiserObjet configures
 * and registers them, and init walks the file adding one row per record with its identifier and
 * text. Each control's appliquerAgencement picks position, size and initial visibility for the
 * active layout index, 0 to 3, so that exactly one banner starts visible in each layout. Selecting
 * a row calls a global procedure and opens the detail window with the row's identifier attribute.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Keeps its child controls as inner-class instances, so each child reaches this window through
 * GWDFFEN_LesMethodes.this.
 */
public  class GWDFFEN_LesMethodes extends WDFenetre {



	// Association d'objets parents => enfants
	public GWDACTB_ActionBar  mWD_ACTB_ActionBar;
	/**
	 * The four banner fields differ only in altitude, layout geometry and requested banner size;
	 * all of them are null until creerChamps runs.
	 */
	public GWDPUB_1  mWD_PUB_1;
	public GWDPUB_2  mWD_PUB_2;
	public GWDPUB_3  mWD_PUB_3;
	public GWDPUB_4  mWD_PUB_4;
	public GWDZR_LesAnimaux  mWD_ZR_LesAnimaux;



	@Override
	public void declarerGlobale(final WDObjet[] tabParam) {
		super.declarerGlobale(tabParam);
		// Sets the background on the object in the current context from the shared project global,
		// after the base declaration has run.
		WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_IMAGEFOND, GWDPCitations_de_la_vie.vWD_gsImageFondFenetre);


	}




		@Override
	public void init() {



		super.init();



		// Remplissage initial des zones répétées
		IWDParcours parcours = null;
		// The cursor starts null so the finally block can tell whether pourTout returned; if
		// pourTout itself throws, there is nothing to end.
		try {

			// When the file has no records, testParcours is false at once and the zone stays
			// empty.
			parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("citations"), null, true);
			while (parcours.testParcours()) {

				// Each pass adds one row: the record's idcitations field first and its texte field
				// passed through fWD_dc second, the same order in which ATT_id and ATT_Texte are
				// registered, so a record with identifier 12 shows 12 in LIB_Numero.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_LesAnimaux, new WDObjet[]{WDAPIHF.getFichierSansCasseNiAccent("citations").getRubriqueSansCasseNiAccent("idcitations"), GWDCPCOL_ProceduresGlobales.fWD_dc(WDAPIHF.getFichierSansCasseNiAccent("citations").getRubriqueSansCasseNiAccent("texte"))});

			}

		} finally {
			if (parcours != null) {
				// Ends the pass even when adding a row throws, so the file cursor is always
				// released.
				parcours.finParcours();
			}
		}
	}


	/**
	 * Activity bound to the single window instance held by the project object, so every instance
	 * of this class returns that same window.
	 */
	public static class WDActiviteFenetre extends WDActivite {

		@Override
		protected WDFenetre getFenetre() {

			return GWDPCitations_de_la_vie.ms_Project.mWD_FEN_LesMethodes;

		}

	}


	/**
	 * Empty: the window registers no listeners of its own; the zone enables its selection listener
	 * in its own activerEcoute.
	 */
	@Override
	public void activerEcoute() {


	}

	/**
	 * Only instantiates the controls; initialiserObjet dereferences every one of these fields, so
	 * this must run before it.
	 */
	@Override
	protected void creerChamps() {




		mWD_PUB_1 = new GWDPUB_1();
		mWD_PUB_2 = new GWDPUB_2();
		mWD_PUB_3 = new GWDPUB_3();
		mWD_PUB_4 = new GWDPUB_4();
		mWD_ZR_LesAnimaux = new GWDZR_LesAnimaux();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();

	}

	@Override
	public void trtChangementAgencement() {




		//-- Gestion bannière
		super.trtChangementAgencement();


		// Hors simulateur, adapter la bannière au nom de la fenêtre et à l'orientation
		if ( !(WDAPIVM.enModeSimulateur()).getBoolean( )) {
			// Runs after the base layout change, passing the window's name, its current
			// orientation as an int and the project's banner identifier string.
			GWDCPCOL_ProceduresGlobales.JGestionBaniere(WDContexte.getMaFenetre().getProp(EWDPropriete.PROP_NOM).getString(), WDAPIFenetre.fenOrientation().getInt(),GWDPCitations_de_la_vie.vWD_idB.getString());
		}




	}



	public  void initialiserObjet() {
		// In call order these four declarations pair with cases 0 to 3 of appliquerAgencement: the
		// second and third arguments equal the size each case sets, e.g. 593 and 811 here give
		// case 0 its 593 x 811 size.
		declarerAgencement(64,593,811,800,1280,216,0);
		declarerAgencement(64,948,456,800,1280,216,1);
		declarerAgencement(64,320,407,320,480,160,0);
		declarerAgencement(64,480,247,320,480,160,1);


		super.setQuid(3212138287623635446L);
		super.setChecksum("806604080");
		super.setNom("FEN_LesMethodes");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		setAgencementEnEdition(2) ;
		// Applies the layout chosen by getIndexAgencement after marking layout 2 as the one in
		// edition; with index 3, for instance, the window gets 480 x 247.
		appliquerAgencement(getIndexAgencement());

		super.setTitre("Citations De la Vie");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);

		super.setImageFond("C:\\Mes Projets Mobile\\Citation de la vie\\Exe\\citations.jpg",0x40007,0, 1);

		super.setCouleurTexteAutomatique(0xf4000000);
		super.setCouleurBarreSysteme(-16777215);

		// Called before any child is added; in this class it does nothing.
		activerEcoute();



		// Each child is configured before it is added under its name, and each reads this window's
		// layout index during its own initialiserObjet.
		mWD_PUB_1.initialiserObjet();
		super.ajouter("PUB_1",mWD_PUB_1);

		mWD_PUB_2.initialiserObjet();
		super.ajouter("PUB_2",mWD_PUB_2);

		mWD_PUB_3.initialiserObjet();
		super.ajouter("PUB_3",mWD_PUB_3);

		mWD_PUB_4.initialiserObjet();
		super.ajouter("PUB_4",mWD_PUB_4);

		mWD_ZR_LesAnimaux.initialiserObjet();
		super.ajouter("ZR_LesAnimaux",mWD_ZR_LesAnimaux);




		mWD_ACTB_ActionBar.initialiserObjet();
		// The action bar goes through ajouterActionBar rather than ajouter, so it is not
		// registered under a name like the other controls.
		super.ajouterActionBar(mWD_ACTB_ActionBar);



			// Called last, once every child and the action bar have been added.
			super.terminerInitialisation();
	}

	@Override
	public void appliquerAgencement(final int nIndiceAgencement) {
		// Base layout handling runs first, then only the initial size is changed; an index outside
		// 0 to 3 matches no case and keeps whatever size the base set.
		super.appliquerAgencement(nIndiceAgencement);

		switch (nIndiceAgencement) {
			case 0 :

			super.setTailleInitiale(593,811);


				break;
			case 1 :

			super.setTailleInitiale(948,456);


				break;
			case 2 :

			super.setTailleInitiale(320,407);


				break;
			case 3 :

			super.setTailleInitiale(480,247);


				break;
		}
	}




		/**
		 * None of these reads any state, so the settings they report stay the same in every layout
		 * and for every record shown.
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
			return 1;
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

		public String getNomGabarit()
		{
			return "180 POULCO#WM";
		}


	/**
	 * Action bar attached to the enclosing window; as an inner class it reaches that window
	 * through GWDFFEN_LesMethodes.this.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{






		@Override
		public void initialiserObjet()
		{

			super.initialiserObjet();

			// Attaches to the enclosing window first, as every child of this window does before
			// its other settings.
			super.setFenetre(GWDFFEN_LesMethodes.this.getWDFenetreThis());

			super.setNom("ACTB_ActionBar");
			super.setNote("","");

			super.setParamBoutonGauche(false,1,"","");
			super.setParamBoutonDroit(false,0,"","");

			super.setStyleActionBar(16777215,12231986,false);
			super.setImageFond("");

			super.terminerInitialisation();
		}




	}


	/**
	 * Banner that starts visible only in layout 2, at 0,0 with size 320 x 50; the other three
	 * layouts hide it.
	 */
	class GWDPUB_1 extends WDChampPub {






		@Override
		public void initialiserObjet()
		{

			super.initialiserObjet();

			super.setFenetre(GWDFFEN_LesMethodes.this.getWDFenetreThis());

			super.setQuid(3212138287623832054L);
			super.setChecksum("802453087");
			super.setNom("PUB_1");
			super.setType(93);
			super.setNote("","");
			super.setEtatInitial(0);
			// Uses the enclosing window's current layout index, which dispatches to this class's
			// override below.
			appliquerAgencement(GWDFFEN_LesMethodes.this.getIndexAgencement());
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setPlan(0);
			super.setAltitude(1);
			super.setTauxParallaxe(0,0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,0xf1000000,0xf3000000,-1,4,4,1,1),0,0,0,0);
			activerEcoute();

			super.terminerInitialisation();
		}


		@Override
		public void appliquerAgencement(final int nIndiceAgencement) {
			super.appliquerAgencement(nIndiceAgencement);

			switch (nIndiceAgencement) {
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



		/**
		 * Empty: banners register no listeners, though initialiserObjet still calls it.
		 */
		@Override
		public void activerEcoute()
		{


		}

		// Taille souhaitée de la bannière
			public int getTailleBanniere()
			{
				// Requests a 320 x 50 banner whatever the layout, while the control's own width
				// follows the layout: 593, 948, 320 or 480.
				return calculerTailleBanniere(320,50);
			}




	}


	/**
	 * Banner that starts visible only in layout 3, placed at 0,0 and sized 480 x 60; the other
	 * layouts hide it at 252,8.
	 */
	class GWDPUB_2 extends WDChampPub {






		@Override
		public void initialiserObjet()
		{

			super.initialiserObjet();

			super.setFenetre(GWDFFEN_LesMethodes.this.getWDFenetreThis());

			super.setQuid(3212138287623897590L);
			super.setChecksum("802518623");
			super.setNom("PUB_2");
			super.setType(93);
			super.setNote("","");
			super.setEtatInitial(0);
			appliquerAgencement(GWDFFEN_LesMethodes.this.getIndexAgencement());
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setPlan(0);
			// Altitude rises from 1 to 4 across the four banners, and the zone takes 5.
			super.setAltitude(2);
			super.setTauxParallaxe(0,0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,0xf1000000,0xf3000000,-1,4,4,1,1),0,0,0,0);
			activerEcoute();

			super.terminerInitialisation();
		}


		@Override
		public void appliquerAgencement(final int nIndiceAgencement) {
			super.appliquerAgencement(nIndiceAgencement);

			switch (nIndiceAgencement) {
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



		@Override
		public void activerEcoute()
		{


		}

		// Taille souhaitée de la bannière
			public int getTailleBanniere()
			{
				// Same requested size as PUB_1 and PUB_4; only PUB_3 asks for a taller 320 x 90.
				return calculerTailleBanniere(320,50);
			}




	}


	/**
	 * Banner that starts visible only in layout 0, at 0,0 with size 593 x 90; in the other layouts
	 * it sits hidden at 0,5.
	 */
	class GWDPUB_3 extends WDChampPub {






		@Override
		public void initialiserObjet()
		{

			super.initialiserObjet();

			super.setFenetre(GWDFFEN_LesMethodes.this.getWDFenetreThis());

			super.setQuid(3212138287623963126L);
			super.setChecksum("802584159");
			super.setNom("PUB_3");
			super.setType(93);
			super.setNote("","");
			super.setEtatInitial(0);
			appliquerAgencement(GWDFFEN_LesMethodes.this.getIndexAgencement());
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setPlan(0);
			super.setAltitude(3);
			super.setTauxParallaxe(0,0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,0xf1000000,0xf3000000,-1,4,4,1,1),0,0,0,0);
			activerEcoute();

			super.terminerInitialisation();
		}


		@Override
		public void appliquerAgencement(final int nIndiceAgencement) {
			super.appliquerAgencement(nIndiceAgencement);

			switch (nIndiceAgencement) {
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



		@Override
		public void activerEcoute()
		{


		}

		// Taille souhaitée de la bannière
			public int getTailleBanniere()
			{
				// Requests 320 x 90, matching the height of 90 this control gets in all four
				// layouts.
				return calculerTailleBanniere(320,90);
			}




	}


	/**
	 * Banner that starts visible only in layout 1, at 0,0 with size 948 x 90; elsewhere it is
	 * hidden at 197,108.
	 */
	class GWDPUB_4 extends WDChampPub {






		@Override
		public void initialiserObjet()
		{

			super.initialiserObjet();

			super.setFenetre(GWDFFEN_LesMethodes.this.getWDFenetreThis());

			super.setQuid(3212138287624028662L);
			super.setChecksum("802649695");
			super.setNom("PUB_4");
			super.setType(93);
			super.setNote("","");
			super.setEtatInitial(0);
			appliquerAgencement(GWDFFEN_LesMethodes.this.getIndexAgencement());
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setPlan(0);
			super.setAltitude(4);
			super.setTauxParallaxe(0,0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,0xf1000000,0xf3000000,-1,4,4,1,1),0,0,0,0);
			activerEcoute();

			super.terminerInitialisation();
		}


		@Override
		public void appliquerAgencement(final int nIndiceAgencement) {
			super.appliquerAgencement(nIndiceAgencement);

			switch (nIndiceAgencement) {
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



		@Override
		public void activerEcoute()
		{


		}

		// Taille souhaitée de la bannière
			public int getTailleBanniere()
			{
				// Requests 320 x 50 even though layout 1, the only one where this banner starts
				// visible, gives the control a height of 90.
				return calculerTailleBanniere(320,50);
			}




	}


	/**
	 * Repeating zone with one row per quotation; its two attributes carry each row's identifier
	 * and text into the row's two labels.
	 */
	class GWDZR_LesAnimaux extends WDZoneRepetee {



		/**
		 * Assigned when the zone is constructed, so all four objects exist before
		 * initialiserSousObjets runs and each attribute can point at its label field.
		 */
		public GWDATT_id mWD_ATT_id = new GWDATT_id();
		public GWDATT_Texte mWD_ATT_Texte = new GWDATT_Texte();
		public GWDLIB_Texte mWD_LIB_Texte = new GWDLIB_Texte();
		public GWDLIB_Numero mWD_LIB_Numero = new GWDLIB_Numero();





		@Override
		public void initialiserSousObjets()
		{




			super.initialiserSousObjets();


			// Attributes are registered before the labels are added; ATT_id comes first and
			// ATT_Texte second, the order of the values each row receives in init.
			mWD_ATT_id.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_id);

			mWD_ATT_Texte.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Texte);

			mWD_LIB_Texte.initialiserObjet();
			super.ajouterChamp("LIB_Texte",mWD_LIB_Texte);

			mWD_LIB_Numero.initialiserObjet();
			super.ajouterChamp("LIB_Numero",mWD_LIB_Numero);

			// Runs after the explicit attributes and labels have been added.
			creerAttributAuto();

		}




		@Override
		public void initialiserObjet()
		{

			super.initialiserObjet();

			super.setFenetre(GWDFFEN_LesMethodes.this.getWDFenetreThis());

			super.setRectCompPrincipal(1,1,321,50);
			super.setQuid(3212138287624094198L);
			super.setChecksum("802686503");
			super.setNom("ZR_LesAnimaux");
			super.setType(30);
			super.setLibelle("Zone répétée");
			super.setMenuContextuelSysteme();
			super.setNote("","");

			super.setNavigable(true);
			super.setEtatInitial(0);
			// Layout is applied before the initial value and the remaining settings; each case
			// sets position, size, display parameters and label style.
			appliquerAgencement(GWDFFEN_LesMethodes.this.getIndexAgencement());
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setNumTab(1);
			super.setModeAscenseur(1,1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd(0);

			super.setSwipe(0,"",false,false,"",false,false);
			super.setRecyclageChamp(true);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);

			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(2,12231986,3810560,-1,4,4,1,1),0,0,0,0);
			super.setStyleSeparateurVerticaux(true,12231986);
			super.setStyleSeparateurHorizontaux(3,12231986);
			super.setDessinerLigneVide(false);
			super.setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN("H:\\Mes Projets Mobile\\COMMENT\\Comment Rendre Femme amoureuse\\Gabarits\\WM\\180 Poulco\\Poulco_Select.jpg?E5_3NP_4_4_4_4",new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},15392677,1,5));
			super.setCouleurCellule(16777215,16448250,12231986,15392677);
			super.setCadreFondLigne(WDCadreFactory.creerCadre_GEN("",new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},-1,0,5));

			super.setImagePlusMoins("H:\\Mes Projets Mobile\\COMMENT\\Comment Rendre Femme amoureuse\\Gabarits\\WM\\180 Poulco\\Poulco_Break_Pict.png?E2_");

			// Enables selection listening before the sub-objects are set up; each attribute's
			// initialiserObjet calls it again, so it runs three times during initialisation.
			activerEcoute();

			// Sub-objects are set up after the zone's own properties and before
			// terminerInitialisation, so they are in place when initialisation finishes.
			initialiserSousObjets();
			super.terminerInitialisation();
		}


		@Override
		public void appliquerAgencement(final int nIndiceAgencement) {
			// In layout 2 the zone starts at -1,58 and is 322 wide, one unit past each side of the
			// 320-wide window; the label font also switches to Trebuchet MS there.
			super.appliquerAgencement(nIndiceAgencement);

			switch (nIndiceAgencement) {
				case 0 :

				super.setPositionInitiale(0,98);
				super.setTailleInitiale(593,713);
				super.setAncrageInitial(10,1000,1000,1000,1000,0);


				super.setParamAffichage(0,1,317,64);
				super.setStyleLibelle(8684162,creerPolice_GEN("Roboto",-8.0,0),-1,0,8421504);


					break;
				case 1 :

				super.setPositionInitiale(0,103);
				super.setTailleInitiale(948,353);
				super.setAncrageInitial(10,1000,1000,1000,1000,0);


				super.setParamAffichage(0,1,317,74);
				super.setStyleLibelle(8684162,creerPolice_GEN("Roboto",-8.0,0),-1,0,8421504);


					break;
				case 2 :

				super.setPositionInitiale(-1,58);
				super.setTailleInitiale(322,351);
				super.setAncrageInitial(10,1000,1000,1000,1000,0);


				super.setParamAffichage(0,1,317,50);
				super.setStyleLibelle(8684162,creerPolice_GEN("Trebuchet MS",-8.0,0),-1,0,8421504);


					break;
				case 3 :

				super.setPositionInitiale(0,68);
				super.setTailleInitiale(480,179);
				super.setAncrageInitial(10,1000,1000,1000,1000,0);


				super.setParamAffichage(0,1,317,45);
				super.setStyleLibelle(8684162,creerPolice_GEN("Roboto",-8.0,0),-1,0,8421504);


					break;
			}
		}


		@Override
		public void selectionLigne()
		{
		// Base selection handling runs before the global procedure and before the detail window
		// opens.
		super.selectionLigne();
				GWDCPCOL_ProceduresGlobales.fWD_gestionPubInterstitiel();
				// Passes the ATT_id attribute object itself as the single parameter of the
				// FEN_Detail child window.
				WDAPIFenetre.ouvreFille(GWDPCitations_de_la_vie.ms_Project.mWD_FEN_Detail,new WDObjet[]{mWD_ATT_id});

		}


		// Écoute de la sélection de ligne (déclenche selectionLigne)
		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}


		/**
		 * Binds each row's identifier to the label property of LIB_Numero, so the number replaces
		 * the label text set when LIB_Numero is configured.
		 */
		class GWDATT_id extends WDAttributZR {







			@Override
			public void initialiserObjet()
			{

				super.initialiserObjet();

				super.setNom("ATT_id");
				super.setChampAssocie(GWDZR_LesAnimaux.this.mWD_LIB_Numero);
				super.setProprieteAssocie(EWDPropriete.PROP_LIBELLE);
				// Enables the zone's selection listener again from inside the attribute's setup.
				GWDZR_LesAnimaux.this.activerEcoute();

				super.terminerInitialisation();
			}







		}


		/**
		 * Binds each row's text to the value of LIB_Texte, whereas ATT_id writes to a label
		 * property.
		 */
		class GWDATT_Texte extends WDAttributZR {







			@Override
			public void initialiserObjet()
			{

				super.initialiserObjet();

				super.setNom("ATT_Texte");
				super.setChampAssocie(GWDZR_LesAnimaux.this.mWD_LIB_Texte);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_LesAnimaux.this.activerEcoute();

				super.terminerInitialisation();
			}







		}


		/**
		 * Wide label holding the quotation text, placed to the right of LIB_Numero; it gets a
		 * non-zero setEllipse flag, while LIB_Numero gets zero.
		 */
		class GWDLIB_Texte extends WDLibelle {






			@Override
			public void initialiserObjet()
			{

				super.initialiserObjet();

				super.setFenetre(GWDFFEN_LesMethodes.this.getWDFenetreThis());

				super.setQuid(3212138287624356342L);
				super.setChecksum("802936335");
				super.setNom("LIB_Texte");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("NomMethode");
				super.setNote("","");
				super.setEtatInitial(0);
				// In layout 0 this label runs from x 85 to 585, just right of LIB_Numero, which
				// ends at 75.
				appliquerAgencement(GWDFFEN_LesMethodes.this.getIndexAgencement());
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0,0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setEllipse(0x8000);
				super.setTauxParallaxe(0,0);
				super.setPresenceLibelle(true);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,12231986,3810560,-1,4,4,1,1),0,0,0,0);
				activerEcoute();

				super.terminerInitialisation();
			}


			@Override
			public void appliquerAgencement(final int nIndiceAgencement) {
				super.appliquerAgencement(nIndiceAgencement);

				switch (nIndiceAgencement) {
					case 0 :

					super.setPositionInitiale(85,9);
					super.setTailleInitiale(500,51);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);


					super.setStyleLibelle(8421376,-1,creerPolice_GEN("Roboto",-19.0,0),3,0,8421504);


						break;
					case 1 :

					super.setPositionInitiale(112,14);
					super.setTailleInitiale(818,51);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);


					super.setStyleLibelle(8421376,-1,creerPolice_GEN("Roboto",-19.0,0),3,0,8421504);


						break;
					case 2 :

					super.setPositionInitiale(57,9);
					super.setTailleInitiale(257,34);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);


					super.setStyleLibelle(8421376,-1,creerPolice_GEN("Trebuchet MS",-11.0,0),3,0,8421504);


						break;
					case 3 :

					super.setPositionInitiale(65,8);
					super.setTailleInitiale(403,33);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);


					super.setStyleLibelle(8421376,-1,creerPolice_GEN("Roboto",-11.0,0),3,0,8421504);


						break;
				}
			}



			/**
			 * Empty, like the other labels: selection is handled by the enclosing zone.
			 */
			@Override
			public void activerEcoute()
			{


			}




		}


		/**
		 * Narrow label at the left of each row for the identifier; its label text is overwritten
		 * row by row through ATT_id.
		 */
		class GWDLIB_Numero extends WDLibelle {






			@Override
			public void initialiserObjet()
			{

				super.initialiserObjet();

				super.setFenetre(GWDFFEN_LesMethodes.this.getWDFenetreThis());

				super.setQuid(3216857705084415389L);
				super.setChecksum("825067007");
				super.setNom("LIB_Numero");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("999");
				super.setNote("","");
				super.setEtatInitial(0);
				// In layout 2 it spans x 8 to 49, leaving a gap before LIB_Texte starts at 57.
				appliquerAgencement(GWDFFEN_LesMethodes.this.getIndexAgencement());
				super.setPlan(0);
				super.setCadrageHorizontal(1);
				super.setCadrageVertical(1);
				super.setTailleMin(0,0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(2);
				super.setEllipse(0);
				super.setTauxParallaxe(0,0);
				super.setPresenceLibelle(true);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,12231986,3810560,-1,4,4,1,1),0,0,0,0);
				activerEcoute();

				super.terminerInitialisation();
			}


			@Override
			public void appliquerAgencement(final int nIndiceAgencement) {
				super.appliquerAgencement(nIndiceAgencement);

				switch (nIndiceAgencement) {
					case 0 :

					super.setPositionInitiale(7,9);
					super.setTailleInitiale(68,51);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);


					// The font size argument is -19 in layouts 0 and 1 and -12 and -13 in layouts
					// 2 and 3, following the label heights of 51 or 53 versus 34 or 33.
					super.setStyleLibelle(5263440,-1,creerPolice_GEN("Trebuchet MS",-19.0,2),3,0,8421504);


						break;
					case 1 :

					super.setPositionInitiale(13,13);
					super.setTailleInitiale(80,53);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);


					super.setStyleLibelle(5263440,-1,creerPolice_GEN("Trebuchet MS",-19.0,2),3,0,8421504);


						break;
					case 2 :

					super.setPositionInitiale(8,9);
					super.setTailleInitiale(41,34);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);


					super.setStyleLibelle(5263440,-1,creerPolice_GEN("Trebuchet MS",-12.0,2),3,0,8421504);


						break;
					case 3 :

					super.setPositionInitiale(8,8);
					super.setTailleInitiale(46,33);
					super.setAncrageInitial(0,1000,1000,1000,1000,0);


					super.setStyleLibelle(5263440,-1,creerPolice_GEN("Trebuchet MS",-13.0,2),3,0,8421504);


						break;
				}
			}



			/**
			 * Empty: no listener is registered on this label.
			 */
			@Override
			public void activerEcoute()
			{


			}




		}


	}



}
