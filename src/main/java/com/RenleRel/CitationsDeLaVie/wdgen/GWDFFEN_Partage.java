/*
 * Shows a window that takes one text argument and puts it in a multi-line edit field. It then
 * captures the window as an image, saves it as a JPEG on external storage and hands that file to
 * the system share action before closing itself. declarerGlobale must run before init: it stores
 * the argument in vWD_gTexte, which init then copies into SAI_Texte. Window and field geometry
 * come from two layouts chosen by one layout index, applied first by the window and then by the
 * field with the same index. The background image path is read from a project-wide global that the
 * project loads at startup.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieMultiLigne;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

public class GWDFFEN_Partage extends WDFenetre
{
	public GWDSAI_Texte mWD_SAI_Texte;

	/**
	 * Holds the window's single parameter. It starts unallocated and declarerGlobale sets it to
	 * the first argument, or to null when no argument was given.
	 */
	public WDObjet vWD_gTexte = WDVarNonAllouee.ref;

	@Override
	public void declarerGlobale(WDObjet apParam[])
	{
		super.declarerGlobale(apParam);

		// A null parameter array counts as zero arguments, and zero is reported as a missing
		// parameter because exactly one is expected.
		int nNbParam = apParam != null ? apParam.length : 0;
		if (nNbParam > 0)
		{
			vWD_gTexte = apParam[0];
		}
		else
		{
			vWD_gTexte = null;
			erreurPassageParametreFenetre(nNbParam, 1);
		}
		// Registered under the name gTexte so window code can reach the parameter by name.
		super.ajouterVariableGlobale("gTexte", vWD_gTexte);
		// Relies on GWDPCitations_de_la_vie.initProjet having already loaded
		// vWD_gsImageFondFenetre from the ImageFond file.
		WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_IMAGEFOND, GWDPCitations_de_la_vie.vWD_gsImageFondFenetre);
	}

	@Override
	public void init()
	{
		super.init();
		final WDObjet __wd_vTemp_4_Promo_CheminImage = WDVarNonAllouee.ref;
		final WDObjet __wd_vTemp_2_Local_CheminImage = new WDChaineU();
		final WDObjet __wd_vTemp_3_Local_CaptureEcran = new WDInstance(new WDImage());
		// The field is filled before the window image is copied, so the passed text is set when
		// the capture is made.
		mWD_SAI_Texte.setValeur(vWD_gTexte);

		// Screenshot of the window, saved to external storage and shared
		__wd_vTemp_3_Local_CaptureEcran.setValeur(fr.pcsoft.wdjava.api.WDAPIDessin.dCopieImageFenetre(new WDChaineU("")));
		// The file name joins the external storage directory, a separator, CaptureEcran, the
		// current system date-time and .jpg, so captures made at different times get distinct
		// names.
		__wd_vTemp_2_Local_CheminImage.setValeur((fr.pcsoft.wdjava.api.WDAPIStorage.sysRepStockageExterne(1 , 10)).opPlus(fr.pcsoft.wdjava.api.WDAPIFichier.fSep()).opPlus("CaptureEcran").opPlus(fr.pcsoft.wdjava.api.WDAPIDate.dateHeureSys()).opPlus(".jpg"));
		fr.pcsoft.wdjava.api.WDAPIDessin.dSauveImageJPEG(__wd_vTemp_3_Local_CaptureEcran, __wd_vTemp_2_Local_CheminImage.getString());
		// Sharing uses the saved path, so the JPEG must be written first. The window closes right
		// after the share is launched.
		fr.pcsoft.wdjava.api.WDAPIDiversSTD.lancePartage(new WDEntier4(1), __wd_vTemp_2_Local_CheminImage);
		fr.pcsoft.wdjava.api.WDAPIFenetre.ferme();
	}

	class GWDSAI_Texte extends WDChampSaisieMultiLigne
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Binds the field to the enclosing window instance, whose layout index is applied to
			// the field further down.
			super.setFenetre(GWDFFEN_Partage.this.getWDFenetreThis());
			super.setRectCompPrincipal(0, 2, 426, 402);
			super.setQuid(3217280377370491919L);
			super.setChecksum("");
			super.setNom("SAI_Texte");
			super.setType(20001);
			super.setLibelle("Texte");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(1);
			appliquerAgencement(GWDFFEN_Partage.this.getIndexAgencement());
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setEllipse(0);
			super.setIndication("");
			super.setNumTab(1);
			super.setModeAscenseur(2, 1);
			super.setEffacementAutomatique(false);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0, "");
			super.setRetraitGauche(2);
			super.setMiseABlancSiZero(false);
			super.setVerifieOrthographe(true);
			super.setTauxParallaxe(0, 0);
			super.setBoutonSuppression(0);
			super.setPresenceLibelle(false);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 12231986, 3810560, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(1, 755048461, 0, -1, 4, 4, 1, 1));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

			/**
			 * Layout 0 places the field at 92,122 with size 426x406. Layout 1 places it at 49,69
			 * with size 230x243 and uses the Dieter font that the project registers as a custom
			 * font. Any other index gets only the base behaviour.
			 */
			@Override
		public void appliquerAgencement(final int nIndiceAgencement)
		{
			super.appliquerAgencement(nIndiceAgencement);
			switch (nIndiceAgencement)
			{
				case 0:
					super.setPositionInitiale(92, 122);
					super.setTailleInitiale(426, 406);
					super.setAncrageInitial(9, 1000, 1000, 1000, 500, 0);
					super.setStyleLibelle(8684162, creerPolice_GEN("Droid Sans", -19.0, 0), -1, 0, 8421504);
					super.setStyleSaisie(0, creerPolice_GEN("Droid Sans Mono", -11.0, 0));
					break;
				case 1:
					super.setPositionInitiale(49, 69);
					super.setTailleInitiale(230, 243);
					super.setAncrageInitial(9, 1000, 1000, 1000, 500, 0);
					super.setStyleLibelle(8684162, creerPolice_GEN("Droid Sans", -13.0, 0), -1, 0, 8421504);
					super.setStyleSaisie(0, creerPolice_GEN("Dieter", -15.0, 1));
					break;
			}
		}
	}

	@Override
	protected void creerChamps()
	{
		// Must run before initialiserObjet, which dereferences mWD_SAI_Texte to initialise and add
		// the field.
		mWD_SAI_Texte = new GWDSAI_Texte();
	}

	@Override
	public void initialiserObjet()
	{
		// Both layouts are declared before appliquerAgencement so that getIndexAgencement can
		// select one of them.
		declarerAgencement(64, 593, 537, 800, 1280, 216, 2);
		declarerAgencement(64, 320, 320, 320, 480, 160, 2);
		super.setQuid(3217277143247371849L);
		super.setChecksum("");
		super.setNom("FEN_Partage");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		setAgencementEnEdition(0);
		appliquerAgencement(getIndexAgencement());
		super.setTitre("Partage");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("C:\\Mes Projets Mobile\\Citation de la vie\\Exe\\citations.jpg", 262151, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		activerEcoute();
		// The field is initialised before it is added to the window, and the window finishes its
		// own initialisation only after the field is in place.
		mWD_SAI_Texte.initialiserObjet();
		super.ajouter("SAI_Texte", mWD_SAI_Texte);
		super.terminerInitialisation();
	}

	@Override
	public void activerEcoute()
	{
	}

		/**
		 * Layout 0 sizes the window 593x537 and layout 1 sizes it 320x320; no other index changes
		 * the size here.
		 */
		@Override
	public void appliquerAgencement(final int nIndiceAgencement)
	{
		super.appliquerAgencement(nIndiceAgencement);
		switch (nIndiceAgencement)
		{
			case 0:
				super.setTailleInitiale(593, 537);
				break;
			case 1:
				super.setTailleInitiale(320, 320);
				break;
		}
	}

	/**
	 * Activity wrapper that returns the project's single FEN_Partage instance instead of creating
	 * a new window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPCitations_de_la_vie.ms_Project.mWD_FEN_Partage;
		}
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

		/**
		 * The window opens maximised, without a title bar, with automatic scrolling and a dark
		 * theme, per the overrides below.
		 */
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
		return 0;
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
		return ("");
	}

}
