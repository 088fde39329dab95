/*
 * Drives a Robolectric app like an activity manager. It keeps a stack of activity controllers with
 * the visible one at the head, a set of those paused because another started above them, and the
 * chooser intents it captured. Every action ends in suivre. suivre drains started intents, pauses
 * the old top, builds and sets up each new activity, tears down finishing ones and resumes the new
 * top, repeating until a pass changes nothing.
 */
package com.RenleRel.CitationsDeLaVie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.RenleRel.CitationsDeLaVie.wdgen.GWDPCitations_de_la_vie;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the part of the phone's activity manager: starts the launcher as the home screen would,
 * starts each activity that the app starts, puts back the one below when the top one finishes.
 * Share choosers are kept, as no other application is installed.
 */
public class Telephone
{
	private final Application application = RuntimeEnvironment.getApplication();
	/**
	 * Used as a stack: push and peek act on the head, which is the visible activity.
	 */
	private final Deque<ActivityController<? extends Activity>> pile = new ArrayDeque<>();
	/**
	 * Lets suivre avoid pausing a controller twice and tells it which controller to resume.
	 */
	private final Set<ActivityController<? extends Activity>> enPause = new HashSet<>();
	/**
	 * Public so tests can inspect share intents, which are never launched.
	 */
	public final List<Intent> partages = new ArrayList<>();

	public Activity demarrer()
	{
		// The intent shape a launcher sends. NEW_TASK is required when starting from an
		// application context.
		application.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(application, GWDPCitations_de_la_vie.WDLanceur.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return suivre();
	}

	/**
	 * Carries out what the app asked for, until the screen is stable; gives the activity on top.
	 */
	public Activity suivre()
	{
		boolean change;
		do
		{
			change = false;
			// Runs posted main-thread work first, since the app may start or finish activities
			// from posted tasks.
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent;
			// Each recorded intent is returned once, so this loop empties the queue.
			while ((intent = shadowOf(application).getNextStartedActivity()) != null)
			{
				if (Intent.ACTION_CHOOSER.equals(intent.getAction()))
				{
					partages.add(intent);
					continue;
				}
				// add returns false when the top is already paused, so several intents in one pass
				// pause it only once.
				if (!pile.isEmpty() && enPause.add(pile.peek()))
				{
					pile.peek().pause();
				}
				try
				{
					// The class comes from the intent's component; an intent with no component
					// throws NullPointerException here.
					Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
					// setup drives the new activity through create, start and resume, so it is the
					// visible top.
					pile.push(Robolectric.buildActivity(classe, intent).setup());
				}
				catch (ClassNotFoundException e)
				{
					throw new IllegalStateException(e);
				}
				change = true;
			}
			// Iterates over a copy because finished controllers are removed inside the loop; a
			// controller at any depth may finish, not only the top.
			for (ActivityController<? extends Activity> controleur : new ArrayList<>(pile))
			{
				if (controleur.get().isFinishing())
				{
					// A controller not paused yet, such as a top one finishing itself, is paused
					// first, keeping the order pause, stop, destroy.
					if (!enPause.remove(controleur))
					{
						controleur.pause();
					}
					controleur.stop().destroy();
					pile.remove(controleur);
					change = true;
				}
			}
			// Resumes the new top only if a start had paused it; remove ensures it is resumed
			// once.
			if (!pile.isEmpty() && enPause.remove(pile.peek()))
			{
				pile.peek().resume();
				change = true;
			}
		}
		while (change);
		return ecran();
	}

	/**
	 * Taps a row of a list on screen.
	 */
	public Activity toucher(AbsListView liste, int position)
	{
		// getChildAt takes an index among the rows on screen, so the adapter position is shifted
		// by the first visible one. Position 5 with row 3 first visible uses child 2; a row off
		// screen passes a null view.
		liste.performItemClick(liste.getChildAt(position - liste.getFirstVisiblePosition()), position, position);
		return suivre();
	}

	/**
	 * Taps an item of the action bar (android.R.id.home for its left button).
	 */
	public Activity toucherMenu(int id)
	{
		// Sends the menu item through the activity's own menu handling, via Robolectric's shadow.
		shadowOf(ecran()).clickMenuItem(id);
		return suivre();
	}

	public Activity ecran()
	{
		// null once the stack is empty, and textes and photographier then fail.
		return pile.isEmpty() ? null : pile.peek().get();
	}

	/**
	 * The texts shown on screen, in the order of the views.
	 */
	public List<String> textes()
	{
		List<String> textes = new ArrayList<>();
		ajouterTextes(ecran().getWindow().getDecorView(), textes);
		return textes;
	}

	private static void ajouterTextes(View vue, List<String> textes)
	{
		// A hidden or gone view prunes its whole subtree.
		if (vue.getVisibility() != View.VISIBLE)
		{
			return;
		}
		// Empty texts are skipped; the order is a depth-first walk of the views.
		if (vue instanceof TextView && ((TextView) vue).getText().length() > 0)
		{
			textes.add(((TextView) vue).getText().toString());
		}
		if (vue instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
			{
				ajouterTextes(((ViewGroup) vue).getChildAt(i), textes);
			}
		}
	}

	/**
	 * Writes a PNG of the screen.
	 */
	public void photographier(File fichier) throws IOException
	{
		View ecran = ecran().getWindow().getDecorView();
		// The decor view must already be laid out, since a zero width or height makes createBitmap
		// throw.
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		fichier.getParentFile().mkdirs();
		try (FileOutputStream sortie = new FileOutputStream(fichier))
		{
			// PNG is lossless, so the quality value of 100 has no effect.
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
	}
}
