/*
 * Checks what the first start leaves behind: the list window on top with its title, layout and
 * background, and the database and images copied out of the package. It also checks two rules of
 * that copy: files already present are kept, and an empty mask extracts everything.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;

import com.RenleRel.CitationsDeLaVie.Telephone;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.ressources.ResourceCache;

/**
 * The start: the launcher initialises the project and FEN_Entree leads to the list of quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class DemarrageTest
{
	private final Application application = RuntimeEnvironment.getApplication();

	@Test
	public void leLanceurOuvreLaListeDesCitations()
	{
		Activity ecran = new Telephone().demarrer();
		assertTrue(ecran instanceof GWDFFEN_LesMethodes.WDActiviteFenetre);
		assertEquals("Citations De la Vie", ecran.getTitle().toString());
		GWDFFEN_LesMethodes liste = GWDPCitations_de_la_vie.ms_Project.mWD_FEN_LesMethodes;
		// Exact layout index and list height expected on the test's emulated screen.
		assertEquals(2, liste.getIndexAgencement());
		assertEquals(351, liste.mWD_ZR_LesAnimaux.getVue().getLayoutParams().height);
		assertTrue(liste.getVue().getBackground() instanceof BitmapDrawable);
		// The database goes to the app's database folder and the images to its files folder.
		assertTrue(application.getDatabasePath("Citations.db").isFile());
		assertTrue(new File(application.getFilesDir(), "16.jpg").isFile());
	}

	@Test
	public void unFichierAssocieDejaPresentNEstPasRemplace() throws Exception
	{
		File image = new File(application.getFilesDir(), "1.jpg");
		image.getParentFile().mkdirs();
		// Three marker bytes, so any copy over the file would change its length.
		Files.write(image.toPath(), new byte[] {1, 2, 3});
		new Telephone().demarrer();
		assertEquals(3, image.length());
	}

	@Test
	public void unMasqueVideExtraitTousLesFichiersAssocies() throws Exception
	{
		new Telephone().demarrer();
		File dossier = new File(application.getCacheDir(), "extraits");
		// An empty mask extracts every associated file. The returned count must equal the folder's
		// content, where the database appears as citations.db in lower case.
		int nombre = ResourceCache.extractResources("", dossier.getPath());
		assertEquals(dossier.list().length, nombre);
		assertTrue(new File(dossier, "citations.db").isFile());
		assertTrue(new File(dossier, "16.jpg").isFile());
	}
}
