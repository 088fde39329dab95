/*
 * Checks the ad code in GWDCPCOL_ProceduresGlobales through its static state: the interstitial
 * counter vWD_gnCompteurPubInterstitiel, the flags vWD_gbPubCharger and vWD_gbPubFermer, and the
 * current mInterstitialAd. With the stub InterstitialAd, a load succeeds only for a non-empty ad
 * unit id, which lets one test reach a loaded interstitial and another the failure path. The
 * banner tests look up AdView instances by the ids 190001 and 190002 in the list activity that
 * demarrer returns.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.RenleRel.CitationsDeLaVie.Telephone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Ads: the interstitial every third row tap, the banners in place of the PUB controls.
 */
@RunWith(RobolectricTestRunner.class)
public class PubliciteTest
{
	private final Telephone telephone = new Telephone();
	private final GWDPCitations_de_la_vie projet = GWDPCitations_de_la_vie.ms_Project;

	@Test
	public void avecUnIdentifiantLeTroisiemeToucherMontreEtFermeUnInterstitielAvantLaCitation()
	{
		telephone.demarrer();
		// The id is set before the load because the stub fails any load made with an empty id.
		GWDPCitations_de_la_vie.vWD_IdI.setValeur("ca-app-pub-essai");
		GWDCPCOL_ProceduresGlobales.JInterstitielCharge("GestionPubInterstitiel", GWDPCitations_de_la_vie.vWD_IdI.getString());
		assertTrue(GWDCPCOL_ProceduresGlobales.vWD_gbPubCharger.getBoolean());
		// Two tap-and-back rounds come first, so the tap on row 2 is the third.
		for (int i = 0; i < 2; i++)
		{
			telephone.toucher((ListView) projet.mWD_FEN_LesMethodes.mWD_ZR_LesAnimaux.getVue(), i);
			telephone.toucherMenu(android.R.id.home);
		}
		InterstitialAd montree = GWDCPCOL_ProceduresGlobales.mInterstitialAd;
		Activity detail = telephone.toucher((ListView) projet.mWD_FEN_LesMethodes.mWD_ZR_LesAnimaux.getVue(), 2);
		assertTrue(detail instanceof GWDFFEN_Detail.WDActiviteFenetre);
		// A different object means a fresh interstitial was created after the one that was shown.
		assertNotSame("the next one is loaded", montree, GWDCPCOL_ProceduresGlobales.mInterstitialAd);
		assertEquals(false, GWDCPCOL_ProceduresGlobales.vWD_gbPubFermer.getBoolean());
		assertEquals(0, GWDCPCOL_ProceduresGlobales.vWD_gnCompteurPubInterstitiel.getInt());
	}

	@Test
	public void sansIdentifiantLeChargementEchoueEtLeCompteurTourneQuandMeme()
	{
		telephone.demarrer();
		assertEquals(false, GWDCPCOL_ProceduresGlobales.vWD_gbPubCharger.getBoolean());
		// Starting from 0, each call adds one and the third call wraps to 0. Only that wrapping
		// call replaces mInterstitialAd, which the second assertion checks.
		int[] attendus = {1, 2, 0, 1};
		for (int attendu : attendus)
		{
			InterstitialAd avant = GWDCPCOL_ProceduresGlobales.mInterstitialAd;
			GWDCPCOL_ProceduresGlobales.fWD_gestionPubInterstitiel();
			assertEquals(attendu, GWDCPCOL_ProceduresGlobales.vWD_gnCompteurPubInterstitiel.getInt());
			assertEquals(attendu == 0, avant != GWDCPCOL_ProceduresGlobales.mInterstitialAd);
		}
	}

	@Test
	public void lesRappelsOkKoEtCloseNeFontQueLeverLeursIndicateurs()
	{
		telephone.demarrer();
		GWDCPCOL_ProceduresGlobales.fWD_gestionPubInterstitiel(new WDChaineU("ok"));
		assertTrue(GWDCPCOL_ProceduresGlobales.vWD_gbPubCharger.getBoolean());
		// The ko case is sent by procedure name through appelProcedureWL rather than by a direct
		// call.
		fr.pcsoft.wdjava.core.application.WDCollProc.appelProcedureWL("GestionPubInterstitiel", "ko");
		assertEquals(false, GWDCPCOL_ProceduresGlobales.vWD_gbPubCharger.getBoolean());
		GWDCPCOL_ProceduresGlobales.fWD_gestionPubInterstitiel(new WDChaineU("close"));
		assertTrue(GWDCPCOL_ProceduresGlobales.vWD_gbPubFermer.getBoolean());
		// None of the three callbacks moves the counter.
		assertEquals(0, GWDCPCOL_ProceduresGlobales.vWD_gnCompteurPubInterstitiel.getInt());
	}

	@Test
	public void uneBanniereRemplacePub1EtLaRotationMontreLAutre()
	{
		Activity liste = telephone.demarrer();
		View portrait = liste.findViewById(190001);
		assertTrue(portrait instanceof AdView);
		// The PUB_1 control's own view is detached, and the banner has taken its place.
		assertNull(projet.mWD_FEN_LesMethodes.mWD_PUB_1.getVue().getParent());
		assertEquals(2, projet.mWD_FEN_LesMethodes.getIndexAgencement());

		// setQualifiers does not notify the activity, so the new configuration is passed to
		// onConfigurationChanged by hand.
		RuntimeEnvironment.setQualifiers("+land");
		Configuration paysage = new Configuration(liste.getResources().getConfiguration());
		liste.onConfigurationChanged(paysage);
		assertEquals(3, projet.mWD_FEN_LesMethodes.getIndexAgencement());
		assertTrue(liste.findViewById(190002) instanceof AdView);
		assertEquals(View.VISIBLE, liste.findViewById(190002).getVisibility());
		// The portrait banner stays in the layout, hidden rather than removed.
		assertEquals(View.INVISIBLE, portrait.getVisibility());
		assertSame(portrait, liste.findViewById(190001));
	}

	@Test
	public void sansControlePubAucuneBanniereNestCreee()
	{
		Activity liste = telephone.demarrer();
		// With these arguments no banner 190002 is built, and the portrait banner from demarrer is
		// left hidden.
		GWDCPCOL_ProceduresGlobales.JGestionBaniere("FEN_ListeImage", 2, "");
		assertNull(liste.findViewById(190002));
		assertEquals(View.INVISIBLE, liste.findViewById(190001).getVisibility());
	}
}
