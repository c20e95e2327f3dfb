/*
 * Runs the app end to end under Robolectric with native graphics, so drawing the window yields
 * real pixels. It prints only the screen name and stops when Splash ends anywhere but the main
 * screen. Otherwise it waits for previews before printing and capturing, so that loaded images
 * appear. The server is stopped in finally, so a failed run never leaves it running.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.albelio.customimageviews.Priview_Wallpaper_ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The launcher of the README's start command: Robolectric is the Android host here. It runs the
 * wallpaper server stub, starts Splash and what it leads to, prints what the main screen shows and
 * writes a screenshot of its window to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PokreniAplikaciju {

	@Test
	public void pokreni() throws Exception {
		Domacin.pokreniServer(Domacin.PODACI.resolve("wallpapers.json"));
		try {
			Activity a = Domacin.pokreniOdSplasha();
			System.out.println("Screen: " + a.getClass().getSimpleName());
			// Splash can end on another activity, for example the link screen when data cannot be
			// fetched.
			if (!(a instanceof FragmentChangeActivity))
				return;
			Domacin.sacekajPreglede((FragmentChangeActivity) a);
			View prozor = a.getWindow().getDecorView();
			System.out.println("Title: " + a.getTitle());
			System.out.println("Grid: " + FragmentChangeActivity.nizTrenutnoAktivnogNiza.size() + " wallpapers on "
					+ FragmentChangeActivity.brojGrid_ova + " pages; the first page:");
			// Reads exactly six entries, so the active array must hold at least six. The
			// wallpapers.json list holds 13.
			for (int i = 0; i < 6; i++) {
				WallpaperObjekatClass w = FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(i);
				System.out.println("  " + (i + 1) + ". " + w.imeSlike + " by " + w.autorSlike);
			}
			ispisiPreglede(prozor);
			// The bitmap takes the decor view's laid-out size, and drawing the view into it
			// captures the whole window tree.
			Bitmap slika = Bitmap.createBitmap(prozor.getWidth(), prozor.getHeight(), Bitmap.Config.ARGB_8888);
			prozor.draw(new Canvas(slika));
			try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
				slika.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/screenshot.png");
		} finally {
			Domacin.zaustaviServer();
		}
	}

	/**
	 * Walks the view tree depth first. A preview is reported only when getGlobalVisibleRect finds
	 * part of it on screen, so previews on off-screen pages are skipped. A BitmapDrawable marks a
	 * downloaded image, and any other drawable counts as not loaded.
	 */
	private void ispisiPreglede(View v) {
		if (v instanceof Priview_Wallpaper_ImageView && v.getGlobalVisibleRect(new Rect())) {
			Drawable d = ((Priview_Wallpaper_ImageView) v).getDrawable();
			System.out.println("  preview on screen, " + v.getWidth() + "x" + v.getHeight() + ": "
					+ (d instanceof BitmapDrawable ? "the downloaded image" : "no image yet"));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				ispisiPreglede(((ViewGroup) v).getChildAt(i));
	}
}
