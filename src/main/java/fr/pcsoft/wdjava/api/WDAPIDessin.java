/*
 * Captures the current window's view into a bitmap and saves a WDImage's bitmap to a file as JPEG.
 */
package fr.pcsoft.wdjava.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

public class WDAPIDessin
{
	/**
	 * The picture of the current window, laid out on the whole screen.
	 */
	public static WDObjet dCopieImageFenetre(WDObjet fenetre)
	{
		View vue = WDContexte.getMaFenetre().getVue();
		DisplayMetrics ecran = vue.getResources().getDisplayMetrics();
		// Measuring with EXACTLY at the screen size, then laying out at the same size, makes the
		// view draw full-screen whatever its current layout.
		vue.measure(View.MeasureSpec.makeMeasureSpec(ecran.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(ecran.heightPixels, View.MeasureSpec.EXACTLY));
		vue.layout(0, 0, ecran.widthPixels, ecran.heightPixels);
		Bitmap image = Bitmap.createBitmap(ecran.widthPixels, ecran.heightPixels, Bitmap.Config.ARGB_8888);
		vue.draw(new Canvas(image));
		return new WDImage(image);
	}

	public static WDObjet dSauveImageJPEG(WDObjet image, String chemin)
	{
		try (FileOutputStream fichier = new FileOutputStream(chemin))
		{
			// Quality is 90 out of 100. The result is compress's own success flag, and
			// try-with-resources closes the stream on every path.
			return new WDBooleen(((WDImage) image.getValeur()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, fichier));
		}
		catch (IOException e)
		{
			// A file that cannot be opened or written gives false instead of an exception.
			return new WDBooleen(false);
		}
	}
}
