/*
 * Checks the background image. The picker grid shows 16 shipped JPEGs. The chosen path is applied
 * to the detail window, kept in vWD_gsImageFondFenetre and the file ImageFond, and read back at
 * the next start. Also checks the default 5.jpg and how fListeFichier filters names.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ListView;

import com.RenleRel.CitationsDeLaVie.Telephone;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFichier;

/**
 * The background: the shipped images, the picker, and the choice kept in the file ImageFond.
 */
@RunWith(RobolectricTestRunner.class)
public class FondTest
{
	private final Telephone telephone = new Telephone();
	private final GWDPCitations_de_la_vie projet = GWDPCitations_de_la_vie.ms_Project;
	private final File fichiers = RuntimeEnvironment.getApplication().getFilesDir();

	@Test
	public void choisirUneImageChangeLeFondEtLeChoixTientApresUnRedemarrage() throws Exception
	{
		telephone.demarrer();
		// Opens a quote first, since the picker is reached through menu item 1 of the detail
		// window.
		telephone.toucher((ListView) projet.mWD_FEN_LesMethodes.mWD_ZR_LesAnimaux.getVue(), 0);
		Activity picker = telephone.toucherMenu(1);
		assertTrue(picker instanceof GWDFFEN_ListeImage.WDActiviteFenetre);
		GridView grille = (GridView) projet.mWD_FEN_ListeImage.mWD_ZR_ListeImage.getVue();
		assertEquals(16, grille.getCount());
		String choix = new File(fichiers, "12.jpg").getPath();
		// The grid follows fListeFichier's listing, with lines separated by CR LF, so the row of
		// 12.jpg is looked up there instead of assumed.
		int position = java.util.Arrays.asList(WDAPIFichier.fListeFichier(fichiers + "/*.jpg").getString().split("\r\n")).indexOf(choix);
		Activity detail = telephone.toucher(grille, position);
		assertTrue(detail instanceof GWDFFEN_Detail.WDActiviteFenetre);
		// Picking must return to the detail window with the background applied.
		assertEquals(choix, projet.mWD_FEN_Detail.getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_IMAGEFOND).getString());
		assertTrue(projet.mWD_FEN_Detail.getVue().getBackground() instanceof BitmapDrawable);
		assertEquals(choix, GWDPCitations_de_la_vie.vWD_gsImageFondFenetre.getString());
		// The file holds the bare path in UTF-8, with no line ending.
		assertEquals(choix, new String(Files.readAllBytes(new File(fichiers, "ImageFond").toPath()), "UTF-8"));

		// A fresh Telephone stands for a restart, and the list window must pick up the stored
		// background.
		new Telephone().demarrer();
		assertEquals(choix, projet.mWD_FEN_LesMethodes.getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_IMAGEFOND).getString());
	}

	@Test
	public void auPremierDemarrageLeFondEst5jpgPuisLeFichierEstRelu() throws Exception
	{
		// Needs a files folder with no ImageFond at the start.
		assertFalse(new File(fichiers, "ImageFond").exists());
		telephone.demarrer();
		assertEquals(new File(fichiers, "5.jpg").getPath(), GWDPCitations_de_la_vie.vWD_gsImageFondFenetre.getString());
		assertTrue(new File(fichiers, "5.jpg").isFile());

		// Any stored path is used as is, even one that names no shipped image.
		Files.write(new File(fichiers, "ImageFond").toPath(), "/autre/fond.jpg".getBytes("UTF-8"));
		new Telephone().demarrer();
		assertEquals("/autre/fond.jpg", GWDPCitations_de_la_vie.vWD_gsImageFondFenetre.getString());
	}

	@Test
	public void laListeNeTientQueLesJpgDuDossier() throws Exception
	{
		File dossier = new File(fichiers, "essai");
		new File(dossier, "sous").mkdirs();
		// Mixes letter cases, another extension, a subfolder and a file named just "jpg".
		for (String nom : new String[] {"b.jpg", "a.JPG", "c.png", "sous/d.jpg", "jpg"})
		{
			new File(dossier, nom).createNewFile();
		}
		// Only top-level names ending in .jpg, in any case, match. They are listed a.JPG before
		// b.jpg and joined by CR LF with no trailing separator.
		assertEquals(dossier + "/a.JPG\r\n" + dossier + "/b.jpg", WDAPIFichier.fListeFichier(dossier + "/*.jpg").getString());
	}
}
