/*
 * Smoke run. It starts the app through Telephone and prints the open window's name and layout
 * index, the activity title and every visible text. It then saves a screenshot, which the class's
 * native graphics mode lets Robolectric actually draw.
 */
package com.RenleRel.CitationsDeLaVie;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.core.context.WDContexte;

/**
 * The start: the phone starts the app's launcher; prints the window on screen, its title and the
 * texts it shows, and writes a picture of the screen to target/ecran.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage
{
	@Test
	public void demarrer() throws Exception
	{
		Telephone telephone = new Telephone();
		Activity ecran = telephone.demarrer();
		// Reads the current window from WDContexte, which is valid only because demarrer waited
		// for the screen to settle.
		System.out.println("Fenêtre : " + WDContexte.getMaFenetre().getNom() + " (agencement " + WDContexte.getMaFenetre().getIndexAgencement() + ")");
		System.out.println("Titre : " + ecran.getTitle());
		for (String texte : telephone.textes())
		{
			System.out.println("  " + texte);
		}
		// The relative path resolves against the test's working directory.
		File image = new File("target/ecran.png");
		telephone.photographier(image);
		System.out.println("Image de l'écran : " + image.getPath());
	}
}
