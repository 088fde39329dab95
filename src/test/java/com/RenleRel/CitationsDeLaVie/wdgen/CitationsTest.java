/*
 * Exercises the quote list and the detail window on the shipped database through Telephone. It
 * checks the list content and colour, tapping a row and going back, and opening the detail without
 * a parameter. It also covers record lookups through WDAPIHF, the palette helpers of ColorUtils
 * and fWD_dc on empty input.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.RenleRel.CitationsDeLaVie.Telephone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.color.ColorUtils;

/**
 * The list of quotes and a quote's detail, from the shipped Citations.db.
 */
@RunWith(RobolectricTestRunner.class)
public class CitationsTest
{
	/**
	 * Text of the quote at list position 2, shown with the number 3.
	 */
	private static final String TROISIEME = "On apprend davantage d'une chute que d'une journée sans faux pas.";

	private final Telephone telephone = new Telephone();
	/**
	 * Static project instance through which the tests reach each window's controls.
	 */
	private final GWDPCitations_de_la_vie projet = GWDPCitations_de_la_vie.ms_Project;

	@Test
	public void laListeMontreChaqueCitationAvecSonNumero()
	{
		telephone.demarrer();
		GWDFFEN_LesMethodes liste = projet.mWD_FEN_LesMethodes;
		// The shipped data holds six quotes.
		assertEquals(6, ((ListView) liste.mWD_ZR_LesAnimaux.getVue()).getCount());
		// The row number and the quote appear as separate texts on screen.
		assertTrue(telephone.textes().contains("3"));
		assertTrue(telephone.textes().contains(TROISIEME));
		// The style's colour 8421376 is blue 0x80, green 0x80, red 0 from the high byte down.
		assertEquals(0xFF008080, ((TextView) liste.mWD_ZR_LesAnimaux.mWD_LIB_Texte.getVue()).getCurrentTextColor());
	}

	@Test
	public void uneCouleurVivePasseClaireEtLaPaletteDonneSesCouleursPuisPlusClaires()
	{
		// Bright yellow and pure red count as light, and 0x202040 counts as dark.
		assertFalse(ColorUtils.isDark(0xFFFFFF00));
		assertFalse(ColorUtils.isDark(0xFFFF0000));
		assertTrue(ColorUtils.isDark(0xFF202040));
		// Colours 1 and 2 must differ. Index 7 is taken past the palette: it must keep colour 1's
		// hue within 2 and have a higher lightness.
		int premiere = ColorUtils.nextPaletteColor(1);
		assertNotEquals(premiere, ColorUtils.nextPaletteColor(2));
		int apresLaPalette = ColorUtils.nextPaletteColor(7);
		assertEquals(ColorUtils.rgbToHsl(premiere)[0], ColorUtils.rgbToHsl(apresLaPalette)[0], 2);
		assertTrue(ColorUtils.rgbToHsl(apresLaPalette)[2] > ColorUtils.rgbToHsl(premiere)[2]);
	}

	@Test
	public void toucherUneLigneOuvreLaCitationEtLeBoutonGaucheRevientALaListe()
	{
		telephone.demarrer();
		// Tapping position 2 must open the detail of the third quote, whose title carries its
		// number 3.
		Activity detail = telephone.toucher((ListView) projet.mWD_FEN_LesMethodes.mWD_ZR_LesAnimaux.getVue(), 2);
		assertTrue(detail instanceof GWDFFEN_Detail.WDActiviteFenetre);
		assertEquals("Citations Nº3", detail.getTitle().toString());
		assertEquals(TROISIEME, projet.mWD_FEN_Detail.mWD_SAI_Texte.getString());
		// The action bar's up button must leave the list window on top again.
		assertTrue(telephone.toucherMenu(android.R.id.home) instanceof GWDFFEN_LesMethodes.WDActiviteFenetre);
	}

	@Test
	public void sansParametreLeDetailSignaleLeManqueEtSOuvreVide()
	{
		telephone.demarrer();
		// Opens the detail directly from code, with no parameter, and lets suivre build its
		// activity.
		WDAPIFenetre.ouvreFille(projet.mWD_FEN_Detail);
		Activity detail = telephone.suivre();
		assertTrue(detail instanceof GWDFFEN_Detail.WDActiviteFenetre);
		String message = ShadowToast.getTextOfLatestToast();
		// Only requires the toast to contain the window name and the digits 0 and 1, not its exact
		// wording.
		assertTrue(message, message.contains("FEN_Detail") && message.contains("0") && message.contains("1"));
		assertEquals("", projet.mWD_FEN_Detail.mWD_SAI_Texte.getString());
	}

	@Test
	public void uneRechercheSansResultatLaisseLesRubriquesVides()
	{
		telephone.demarrer();
		// File and field names match regardless of case, so both spellings reach the same data.
		// Key 2 exists and key 99 does not.
		assertTrue(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("Citations"), "IDCITATIONS", new WDChaineU("2")).getBoolean());
		assertEquals(false, WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("citations"), "idcitations", new WDChaineU("99")).getBoolean());
		// After the failed search the field reads empty, not the value of the record found before.
		assertEquals("", WDAPIHF.getFichierSansCasseNiAccent("citations").getRubriqueSansCasseNiAccent("texte").getString());
	}

	@Test
	public void dcDUnTexteVideRendUneChaineVide()
	{
		telephone.demarrer();
		// An empty buffer must give an empty string, not an error.
		assertEquals("", GWDCPCOL_ProceduresGlobales.fWD_dc(new WDBuffer()).getString());
	}
}
