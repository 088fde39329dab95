/*
 * Runs the app under Robolectric with native graphics, so that a shared quote becomes a decodable
 * JPEG. One test taps the first row and menu item 2, then unwraps the single chooser intent
 * Telephone recorded and checks the image file it points to. The other opens FEN_Partage with no
 * parameter and reads the resulting toast.
 */
package com.RenleRel.CitationsDeLaVie.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.RenleRel.CitationsDeLaVie.Telephone;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.api.WDAPIFenetre;

/**
 * Sharing a quote: a picture of it in external storage, offered to the applications that take it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartageTest
{
	private final Telephone telephone = new Telephone();
	private final GWDPCitations_de_la_vie projet = GWDPCitations_de_la_vie.ms_Project;

	@Test
	public void partagerUneCitationEnFaitUneImageJpegEtOuvreLeChoixDUneApplication() throws Exception
	{
		telephone.demarrer();
		telephone.toucher((ListView) projet.mWD_FEN_LesMethodes.mWD_ZR_LesAnimaux.getVue(), 0);
		Activity retour = telephone.toucherMenu(2);
		assertTrue(retour instanceof GWDFFEN_Detail.WDActiviteFenetre);
		// The share window must have received the same text that the detail window shows.
		assertEquals(projet.mWD_FEN_Detail.mWD_SAI_Texte.getString(), projet.mWD_FEN_Partage.mWD_SAI_Texte.getString());

		assertEquals(1, telephone.partages.size());
		// Each entry of partages is a chooser intent, and the ACTION_SEND intent sits inside it as
		// EXTRA_INTENT.
		Intent envoi = telephone.partages.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envoi.getAction());
		assertEquals("image/jpeg", envoi.getType());
		File image = new File(((Uri) envoi.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(Environment.getExternalStorageDirectory(), image.getParentFile());
		// Exactly 17 digits must follow CaptureEcran, so a name with 16 or 18 digits fails.
		assertTrue(image.getName().matches("CaptureEcran\\d{17}\\.jpg"));
		byte[] jpeg = Files.readAllBytes(image.toPath());
		Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertTrue(photo.getWidth() > 0 && photo.getHeight() > 0);
		assertTrue("the picture shows dark text", aDesPixelsSombres(photo));
	}

	/**
	 * Samples every second pixel on both axes and returns at the first one whose red, green and
	 * blue sum to less than 150. Black sums to 0 and counts, white sums to 765 and does not, and
	 * the masks leave alpha out.
	 */
	private static boolean aDesPixelsSombres(Bitmap photo)
	{
		for (int y = 0; y < photo.getHeight(); y += 2)
		{
			for (int x = 0; x < photo.getWidth(); x += 2)
			{
				int p = photo.getPixel(x, y);
				if (((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff) < 150)
				{
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void sansParametreLePartageSignaleLeManque()
	{
		telephone.demarrer();
		WDAPIFenetre.ouvreFille(projet.mWD_FEN_Partage);
		telephone.suivre();
		String message = ShadowToast.getTextOfLatestToast();
		// Only substrings are checked: FEN_Partage, a 0 and a 1 may appear anywhere in the toast.
		assertTrue(message, message.contains("FEN_Partage") && message.contains("0") && message.contains("1"));
	}
}
