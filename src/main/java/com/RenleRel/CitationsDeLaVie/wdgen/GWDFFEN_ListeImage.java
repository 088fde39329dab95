/*
 * Shows the .jpg files of the application's root folder as a multi-column list of images and lets
 * the user pick one as a background. The window's setup (initialiserObjet) builds the repeating
 * zone, whose attribute ties each row's value to its image field. init then lists the files and
 * adds one row per file name. Selecting a row applies the chosen value as the background image of
 * the project's detail window, writes it to a file under the root folder, copies it into a
 * project-level variable and closes this window. Four layouts, indexed 0 to 3, size the window,
 * the zone and the image field together.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class GWDFFEN_ListeImage extends WDFenetre
{
	/**
	 * Activity wrapper whose getFenetre returns the window instance held by the project object, so
	 * the activity works on that shared instance rather than creating its own.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPCitations_de_la_vie.ms_Project.mWD_FEN_ListeImage;
		}
	}
	/**
	 * Assigned in creerChamps; initialiserObjet dereferences it, so creerChamps must have run
	 * first or setup fails on a null reference.
	 */
	public GWDZR_ListeImage mWD_ZR_ListeImage;
	@Override
	public void declarerGlobale(fr.pcsoft.wdjava.core.WDObjet[] tabParam)
	{
		super.declarerGlobale(tabParam);
	}
	/**
	 * Runs the base initialisation first, then fills the zone; in the code here, the rows added by
	 * this method are the zone's only content.
	 */
	@Override
	public void init()
	{
		super.init();
		// Declared outside the try so the finally block can reach it; it stays null if listing the
		// files throws before the walk is created.
		IWDParcours wdParcours0ZR_ListeImage=null;
		try
		{
			WDChaineU vWD_sListeFichierImage=new WDChaineU();
			// The root path is joined to the wildcard with no separator added, so the root value
			// must already end with one; the listing comes back as a single string.
			vWD_sListeFichierImage.setValeur(WDAPIFichier.fListeFichier(GWDPCitations_de_la_vie.vWD_CheminRacine.opPlus("*.jpg").getString()));
			WDChaineU vWD_sUneImage=new WDChaineU();
			// Walks the listing piece by piece, cutting on CR LF, and puts each piece into
			// vWD_sUneImage; the current piece is read back through getVariableParcours below.
			wdParcours0ZR_ListeImage=WDParcoursSousChaine.pourTout(vWD_sUneImage,null,null,vWD_sListeFichierImage,"\r\n",2);
			while(wdParcours0ZR_ListeImage.testParcours())
			{
				// Each file name becomes one row whose single value is that name; through
				// ATT_Image the row's image field displays it.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_ListeImage,new WDObjet[]{wdParcours0ZR_ListeImage.getVariableParcours()});
			}
		}
		finally
		{
			// Ends the walk even when adding a row throws, so its resources are released on every
			// exit path.
			if(wdParcours0ZR_ListeImage!=null)
			{
				wdParcours0ZR_ListeImage.finParcours();
			}
		}
	}
	@Override
	public void activerEcoute()
	{
	}
	/**
	 * Repeating zone with one attribute and one image field per row; picking a row is its only
	 * action.
	 */
	class GWDZR_ListeImage extends WDZoneRepetee
	{
		/**
		 * Links the row value to the image field's value property, so a row holding a file name
		 * shows that file.
		 */
		class GWDATT_Image extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Image");
				// mWD_IMG_Image is created by its field initialiser when the zone is constructed,
				// so this link gets a real object even though the image field's own
				// initialiserObjet runs later, in initialiserSousObjets.
				super.setChampAssocie(mWD_IMG_Image);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Calls the enclosing zone's activerEcoute, which turns on row-selection
				// listening, not a listener on the attribute itself.
				GWDFFEN_ListeImage.GWDZR_ListeImage.this.activerEcoute();
				terminerInitialisation();
			}
		}
		public GWDATT_Image mWD_ATT_Image=new GWDATT_Image();
		class GWDIMG_Image extends WDChampImage
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_ListeImage.this.getWDFenetreThis());
				super.setQuid(3217266375686159494L);
				super.setChecksum("993726847");
				super.setNom("IMG_Image");
				super.setType(8);
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("","");
				super.setNavigable(false);
				super.setEtatInitial(0);
				// Uses the window's current layout index so the image matches the zone cell of the
				// same layout.
				appliquerAgencement(GWDFFEN_ListeImage.this.getIndexAgencement());
				super.setValeurInitiale("");
				super.setPlan(0);
				super.setTailleMin(0,0);
				// Integer.MAX_VALUE: the field's size has no practical upper limit.
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setTransparence(1);
				super.setParamImage(2097158,0,true,100);
				super.setSymetrie(0);
				super.setZoneClicage(false);
				super.setPCodeMultitouch(false);
				super.setChargementEnTacheDeFond(false);
				super.setOrientationExif(false);
				super.setParamAnimation(1,1,false,300,true,false);
				super.setAnimationInitiale(false);
				super.setTauxParallaxe(0,0);
				super.setPresenceLibelle(false);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,12231986,3810560,-1,4,4,0,1),0,0,0,0);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
			@Override
			public void appliquerAgencement(int nIndiceAgencement)
			{
				super.appliquerAgencement(nIndiceAgencement);
				// Each index sets the image for one layout; for index 2 the image sits at (9,9)
				// and measures 75x96, inside a 276x383 zone in a 280x387 window. Indexes outside 0
				// to 3 set nothing here.
				switch(nIndiceAgencement)
				{
					case 0:
					{
						super.setPositionInitiale(10,10);
						super.setTailleInitiale(148,128);
						super.setAncrageInitial(0,1000,1000,1000,1000,0);
						super.setStyleLibelle(8684162,creerPolice_GEN("Trebuchet MS",-8.0,0),-1,0,8421504);
						break;
					}
					case 1:
					{
						super.setPositionInitiale(8,8);
						super.setTailleInitiale(255,145);
						super.setAncrageInitial(0,1000,1000,1000,1000,0);
						super.setStyleLibelle(8684162,creerPolice_GEN("Trebuchet MS",-8.0,0),-1,0,8421504);
						break;
					}
					case 2:
					{
						super.setPositionInitiale(9,9);
						super.setTailleInitiale(75,96);
						super.setAncrageInitial(0,1000,1000,1000,1000,0);
						super.setStyleLibelle(8684162,creerPolice_GEN("Trebuchet MS",-8.0,0),-1,0,8421504);
						break;
					}
					case 3:
					{
						super.setPositionInitiale(9,9);
						super.setTailleInitiale(127,82);
						super.setAncrageInitial(0,1000,1000,1000,1000,0);
						super.setStyleLibelle(8684162,creerPolice_GEN("Trebuchet MS",-8.0,0),-1,0,8421504);
						break;
					}
				}
			}
		}
		public GWDIMG_Image mWD_IMG_Image=new GWDIMG_Image();
		/**
		 * The attribute is initialised and registered before the image field it points to is
		 * registered, and creerAttributAuto runs last, once both are in place.
		 */
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_ATT_Image.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Image);
			mWD_IMG_Image.initialiserObjet();
			super.ajouterChamp("IMG_Image",mWD_IMG_Image);
			creerAttributAuto();
		}
		@Override
		public void initialiserObjet()
		{
			// Settings and layout are applied first, then selection listening is turned on, and
			// only then are the sub-objects built, so the attribute and field attach to an already
			// configured zone.
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_ListeImage.this.getWDFenetreThis());
			super.setRectCompPrincipal(1,1,143,98);
			super.setQuid(3217266345620464480L);
			super.setChecksum("992812930");
			super.setNom("ZR_ListeImage");
			super.setType(30);
			super.setLibelle("Zone répétée");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(true);
			super.setEtatInitial(0);
			appliquerAgencement(GWDFFEN_ListeImage.this.getIndexAgencement());
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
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
			super.setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN("C:\\Mes Projets Mobile\\Citation de la vie\\Gabarits\\WM\\180 Poulco\\Poulco_Select.jpg?E5_3NP_4_4_4_4",new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},15392677,1,5));
			super.setCouleurCellule(16777215,16448250,12231986,15392677);
			super.setCadreFondLigne(WDCadreFactory.creerCadre_GEN("",new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},-1,0,5));
			super.setImagePlusMoins("C:\\Mes Projets Mobile\\Citation de la vie\\Gabarits\\WM\\180 Poulco\\Poulco_Break_Pict.png?E2_");
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
		@Override
		public void appliquerAgencement(int nIndiceAgencement)
		{
			super.appliquerAgencement(nIndiceAgencement);
			// In every layout the zone is 4 pixels smaller than the window in each dimension; for
			// index 0 the window is 503x758 and the zone 499x754.
			switch(nIndiceAgencement)
			{
				case 0:
				{
					super.setPositionInitiale(0,0);
					super.setTailleInitiale(499,754);
					super.setAncrageInitial(10,1000,1000,1000,1000,0);
					super.setParamAffichage(0,3,143,145);
					super.setStyleLibelle(8684162,creerPolice_GEN("Trebuchet MS",-8.0,0),-1,0,8421504);
					break;
				}
				case 1:
				{
					super.setPositionInitiale(0,0);
					super.setTailleInitiale(814,466);
					super.setAncrageInitial(10,1000,1000,1000,1000,0);
					super.setParamAffichage(0,3,143,161);
					super.setStyleLibelle(8684162,creerPolice_GEN("Trebuchet MS",-8.0,0),-1,0,8421504);
					break;
				}
				case 2:
				{
					super.setPositionInitiale(0,0);
					super.setTailleInitiale(276,383);
					super.setAncrageInitial(10,1000,1000,1000,1000,0);
					super.setParamAffichage(0,3,143,112);
					super.setStyleLibelle(8684162,creerPolice_GEN("Trebuchet MS",-8.0,0),-1,0,8421504);
					break;
				}
				case 3:
				{
					super.setPositionInitiale(0,0);
					super.setTailleInitiale(436,270);
					super.setAncrageInitial(10,1000,1000,1000,1000,0);
					super.setParamAffichage(0,3,143,98);
					super.setStyleLibelle(8684162,creerPolice_GEN("Trebuchet MS",-8.0,0),-1,0,8421504);
					break;
				}
			}
		}
		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}
		/**
		 * Runs when a row is picked; mWD_ATT_Image supplies the picked value to each of the three
		 * uses below.
		 */
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			// The detail window is reached through the project object, so the value goes to that
			// shared instance, not to a new one.
			GWDPCitations_de_la_vie.ms_Project.mWD_FEN_Detail.setProp(EWDPropriete.PROP_IMAGEFOND,mWD_ATT_Image);
			// Saves the chosen value as text in a file named ImageFond, joined directly to the
			// root path, so the choice can be read back from disk.
			WDAPIFichier.fSauveTexte(GWDPCitations_de_la_vie.vWD_CheminRacine.opPlus("ImageFond").getString(),mWD_ATT_Image);
			GWDPCitations_de_la_vie.vWD_gsImageFondFenetre.setValeur(mWD_ATT_Image);
			// Closing comes last, after the value has been applied, saved and stored, so none of
			// those steps runs against a closed window.
			WDAPIFenetre.ferme();
		}
		@Override
		protected boolean isModeMultiColonne()
		{
			// Returning true lets rows sit side by side in several columns instead of one per
			// line.
			return true;
		}
	}
	@Override
	public void initialiserObjet()
	{
		// Declares four layouts in order, giving indexes 0 to 3; the second and third arguments of
		// each match the window size that appliquerAgencement sets for the same index, for example
		// 503 and 758 for index 0.
		super.declarerAgencement(64,503,758,800,1280,216,0);
		super.declarerAgencement(64,818,470,800,1280,216,1);
		super.declarerAgencement(64,280,387,320,480,160,0);
		super.declarerAgencement(64,440,274,320,480,160,1);
		super.setQuid(3217266096506011231L);
		super.setChecksum("989585120");
		super.setNom("FEN_ListeImage");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		setAgencementEnEdition(3);
		appliquerAgencement(getIndexAgencement());
		super.setTitre("ListeImage");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		activerEcoute();
		// The zone is set up after the window's own properties because it reads the window's
		// layout index; only then is it added to the window.
		mWD_ZR_ListeImage.initialiserObjet();
		super.ajouter("ZR_ListeImage",mWD_ZR_ListeImage);
		terminerInitialisation();
	}
	@Override
	public void appliquerAgencement(int nIndiceAgencement)
	{
		super.appliquerAgencement(nIndiceAgencement);
		// Only the window size changes per layout; an index outside 0 to 3 keeps the size left by
		// the base call.
		switch(nIndiceAgencement)
		{
			case 0:
			{
				super.setTailleInitiale(503,758);
				break;
			}
			case 1:
			{
				super.setTailleInitiale(818,470);
				break;
			}
			case 2:
			{
				super.setTailleInitiale(280,387);
				break;
			}
			case 3:
			{
				super.setTailleInitiale(440,274);
				break;
			}
		}
	}
	@Override
	protected void creerChamps()
	{
		// Creating the zone also creates its attribute and image field through their field
		// initialisers.
		mWD_ZR_ListeImage=new GWDZR_ListeImage();
	}
	@Override
	public boolean isUniteAffichageLogique()
	{
		// This and the following overrides return fixed values for the window's display options,
		// including no title bar, not maximised, automatic scrollbars and a dark theme.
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
		return false;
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
		return true;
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
