/*
 * Robolectric tests of the full-size wallpaper view. Each test starts from a fresh main screen fed
 * by the server stub's list, with the ad position fixed at 2. The tests drive the app by tapping
 * grid previews, buttons in the shown fragment and items in the sliding menu, and let the main
 * looper run after each step. The first test covers paging, caching, the info fields and taps. The
 * others add and clear favourites and saved wallpapers, checking toasts, database flags and files
 * on external storage.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelio.customimageviews.DoubleTapImageview;
import com.albelio.customimageviews.Priview_Wallpaper_ImageView;
import com.wiz.animalwallpapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The full-size view, favourites, saved, and back from a full-size view. */
@RunWith(RobolectricTestRunner.class)
public class FullSizeTest {

	/**
	 * The main screen for the current test, rebuilt in pocetak.
	 */
	FragmentChangeActivity fca;

	@Before
	public void pocetak() throws Exception {
		fca = Domacin.pokreniGlavniEkran();
		// Set after start-up, so ad placement no longer depends on the random value Splash picked.
		Splash.RandomAdsPosition = 2;
	}

	@After
	public void kraj() {
		// Stops this test's stub server. The next test's pokreniGlavniEkran resets activities and
		// statics itself.
		Domacin.zaustaviServer();
	}

	private void dodirniPregled(int indeks) {
		Domacin.dodirniPregled(fca, indeks);
	}

	/**
	 * The fragment now in the content frame, which switches between the grid and the full-size
	 * views.
	 */
	private Fragment sadrzaj() {
		return fca.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private String tekst(int id) {
		return ((TextView) sadrzaj().getView().findViewById(id)).getText().toString();
	}

	/**
	 * Clicks a view inside the shown fragment, then lets queued work run for 100 ms.
	 */
	private void klikni(int id) {
		sadrzaj().getView().findViewById(id).performClick();
		Domacin.odmori(100);
	}

	/**
	 * Menu items are looked up on the activity, not on the content fragment.
	 */
	private void klikniUMeniju(int id) {
		fca.findViewById(id).performClick();
		Domacin.odmori(100);
	}

	/** Waits until the full-size image of the current wallpaper is in the cache and shown. */
	private void sacekajKes() {
		// The image counts as loaded when the name field is filled and fca.dijalog is no longer
		// showing.
		Domacin.cekaj(() -> !tekst(R.id.ime_slike).isEmpty() && !fca.dijalog.isShowing());
	}

	private File kes(int id) {
		// Where the full-size image of a wallpaper id is expected, in a DCIM folder named after
		// the app. For id 2, the path ends in _tmp/temp_Full_Size2.jpg.
		return new File(Environment.getExternalStorageDirectory(), "DCIM/" + fca.getString(R.string.app_name) + "_tmp/temp_Full_Size" + id + ".jpg");
	}

	/**
	 * Sends a down and an up at point (50,50). The gap between pocetak and kraj sets how long the
	 * press lasts, and two calls 150 ms apart form a double tap.
	 */
	private void dodir(View v, long pocetak, long kraj) {
		v.dispatchTouchEvent(MotionEvent.obtain(pocetak, pocetak, MotionEvent.ACTION_DOWN, 50, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(pocetak, kraj, MotionEvent.ACTION_UP, 50, 50, 0));
	}

	@Test
	public void fullSizeOtvaraKliknutiKesiraIPrikazujePodatke() throws Exception {
		dodirniPregled(1);

		assertTrue(sadrzaj() instanceof Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i);
		// Grid index 1 is the second of 13 wallpapers, so the counter reads 2/13.
		assertEquals("2/13", tekst(R.id.trenutno_aktivan));
		assertEquals(View.GONE, fca.findViewById(R.id.rl_contentFrame).getVisibility());
		boolean tutorijal = false;
		// Drains every started intent, because the tutorial may not be the last activity
		// requested.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			tutorijal |= i.getComponent().getClassName().equals(Tutorijal.class.getName());
		assertTrue(tutorijal);

		sacekajKes();
		assertEquals("Tiger", tekst(R.id.ime_slike));
		assertEquals("Marko Jovanovic-markoj.example", tekst(R.id.ime_autora_i_sajt));
		assertEquals("CC0", tekst(R.id.licenca));
		// Grid index 1 is database id 2, so its cached file is temp_Full_Size2.jpg.
		assertTrue(kes(2).exists());

		// prevlacenje na treci: brojac, pa oglas koji se ne prikazuje ne ostavlja crnu masku
		ViewPager pager = (ViewPager) sadrzaj().getView().findViewById(R.id.vzs);
		pager.setCurrentItem(2);
		Domacin.odmori(100);
		assertEquals("3/13", tekst(R.id.trenutno_aktivan));
		assertEquals(View.INVISIBLE, sadrzaj().getView().findViewById(R.id.black_mask).getVisibility());
		sacekajKes();
		assertEquals("Zebra", tekst(R.id.ime_slike));
		// susedi se kesiraju u pozadini
		Domacin.cekaj(() -> kes(4).exists());

		// jedan dodir sakriva podatke, dupli dodir menja crop i fit
		DoubleTapImageview slika = Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i.NizDoubleTapSlika[2];
		long t = SystemClock.uptimeMillis();
		// A single tap, then 400 ms, so the detector's double-tap wait runs out and the tap counts
		// as single.
		dodir(slika, t, t + 50);
		Domacin.odmori(400);
		assertEquals(View.INVISIBLE, sadrzaj().getView().findViewById(R.id.dodatni_podaci_wrapper).getVisibility());
		t = SystemClock.uptimeMillis();
		dodir(slika, t, t + 50);
		// Two taps 150 ms apart count as one double tap. The scale type flips from crop to fit,
		// and the info stays hidden.
		dodir(slika, t + 150, t + 200);
		Domacin.odmori(400);
		assertEquals(ImageView.ScaleType.FIT_CENTER, slika.getScaleType());
		assertEquals(View.INVISIBLE, sadrzaj().getView().findViewById(R.id.dodatni_podaci_wrapper).getVisibility());
		// drugi dodir posle 200 ms, a u roku detektora, je i dalje samo dupli dodir
		t = SystemClock.uptimeMillis();
		dodir(slika, t, t + 50);
		Domacin.odmori(230);
		t = SystemClock.uptimeMillis();
		dodir(slika, t, t + 50);
		Domacin.odmori(400);
		// The second double tap flips it back, so the scale type alternates between CENTER_CROP
		// and FIT_CENTER.
		assertEquals(ImageView.ScaleType.CENTER_CROP, slika.getScaleType());
		assertEquals(View.INVISIBLE, sadrzaj().getView().findViewById(R.id.dodatni_podaci_wrapper).getVisibility());

		// back vraca na grid
		fca.onBackPressed();
		Domacin.odmori(100);
		assertTrue(sadrzaj() instanceof Fragment_Wallpapers);
		assertEquals(View.VISIBLE, fca.findViewById(R.id.rl_contentFrame).getVisibility());
		// Back on the grid, GridFragment.onCreateView writes "grupni" under "trenutno" again.
		assertEquals("grupni", fca.read("trenutno"));
	}


	private void nazad() {
		fca.onBackPressed();
		Domacin.odmori(100);
	}

	/**
	 * Opening the menu fires BaseActivity's open listener, which refreshes the counts. The menu is
	 * closed again before the label is read.
	 */
	private String uMeniju(int id) {
		fca.getSlidingMenu().showMenu();
		Domacin.odmori(300);
		fca.getSlidingMenu().showContent();
		return ((TextView) fca.findViewById(id)).getText().toString();
	}

	private void potvrdi() {
		// Confirms the most recent alert dialog, which is the one raised by the clear action just
		// before.
		AlertDialog dijalog = ShadowAlertDialog.getLatestAlertDialog();
		dijalog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Domacin.odmori(100);
	}

	@Test
	public void favoritiSeDodajuPrikazujuUklanjajuIBrisu() throws Exception {
		// With no favourites yet, clearing them only shows a toast.
		klikniUMeniju(R.id.clear_favorites_rl);
		assertEquals(fca.getString(R.string.no_favorites_to_remove), ShadowToast.getTextOfLatestToast());

		dodirniPregled(2);
		klikni(R.id.set_remove_favorite);
		assertEquals(fca.getString(R.string.favorite_wallpaper_added), ShadowToast.getTextOfLatestToast());
		// On the full list, a database id is one more than the grid index, so grid index 2 is id
		// 3.
		assertTrue(fca.vratiWallpaperIzBaze(3).favorit);
		nazad();
		dodirniPregled(4);
		klikni(R.id.set_remove_favorite);
		nazad();

		// Two favourites: grid indexes 2 and 4, which are ids 3 and 5.
		assertEquals("2", uMeniju(R.id.TextView07));
		klikniUMeniju(R.id.favorites_btn);
		assertEquals(2, FragmentChangeActivity.nizTrenutnoAktivnogNiza.size());
		ArrayList<Priview_Wallpaper_ImageView> pregledi = new ArrayList<Priview_Wallpaper_ImageView>();
		// Only visible previews are collected, so the four unused slots on the page are not
		// counted.
		Domacin.nadjiPreglede(fca.mPager.getChildAt(0), pregledi);
		assertEquals(2, pregledi.size());

		// Index 1 in the favourites list is id 5, so the counter reads 2/2.
		dodirniPregled(1);
		assertTrue(sadrzaj() instanceof Fragment_SingleViewSlike_Sa_Slide_om_Favoriti);
		assertEquals("2/2", tekst(R.id.trenutno_aktivan));
		sacekajKes();
		assertEquals("Giraffe", tekst(R.id.ime_slike));
		// cuvanje iz favorita ide na putanju koju citaju i brisu svi ostali
		klikni(R.id.save_wallpaper);
		assertTrue(new File(fca.vratiWallpaperIzBaze(5).putanjaExternaMemorija_full_size).exists());
		assertTrue(fca.vratiWallpaperIzBaze(5).skinuta);

		// Removing a favourite while in the favourites view drops it from the active list, from 2
		// to 1.
		klikni(R.id.set_remove_favorite);
		assertEquals(fca.getString(R.string.favorite_wallpaper_removed), ShadowToast.getTextOfLatestToast());
		assertEquals(1, FragmentChangeActivity.nizTrenutnoAktivnogNiza.size());
		assertFalse(fca.vratiWallpaperIzBaze(5).favorit);

		// After confirming, no favourites remain and the active list goes back to all 13
		// wallpapers.
		klikniUMeniju(R.id.clear_favorites_rl);
		potvrdi();
		assertEquals(0, fca.bazaWallpapera.vratiSveFavorite().size());
		assertEquals(13, FragmentChangeActivity.nizTrenutnoAktivnogNiza.size());
	}

	@Test
	public void sacuvaniSeCuvajuPrikazujuUklanjajuIBrisu() throws Exception {
		dodirniPregled(0);
		sacekajKes();
		// Saving writes the full-size file to the path stored in the row, which is read back
		// below.
		klikni(R.id.save_wallpaper);
		assertEquals(fca.getString(R.string.wallpaper_saved), ShadowToast.getTextOfLatestToast());
		File lav = new File(fca.vratiWallpaperIzBaze(1).putanjaExternaMemorija_full_size);
		assertTrue(lav.exists());
		nazad();
		dodirniPregled(3);
		sacekajKes();
		klikni(R.id.save_wallpaper);
		File slon = new File(fca.vratiWallpaperIzBaze(4).putanjaExternaMemorija_full_size);
		nazad();

		assertEquals("2", uMeniju(R.id.TextView10));
		klikniUMeniju(R.id.saved_btn);
		assertEquals(2, FragmentChangeActivity.nizTrenutnoAktivnogNiza.size());

		// In the saved view, index 0 is id 1, saved first. Here the save button removes the file
		// instead.
		dodirniPregled(0);
		assertTrue(sadrzaj() instanceof Fragment_SingleViewSlike_Sa_Slide_om_Sacuvani);
		assertEquals("Lion", tekst(R.id.ime_slike));
		klikni(R.id.save_wallpaper);
		assertEquals(fca.getString(R.string.saved_wallpaper_removed), ShadowToast.getTextOfLatestToast());
		assertFalse(lav.exists());
		assertEquals(1, FragmentChangeActivity.nizTrenutnoAktivnogNiza.size());

		// Clearing all saved wallpapers deletes the remaining file, slon, and resets every
		// download flag.
		klikniUMeniju(R.id.clear_saved_rl);
		potvrdi();
		assertFalse(slon.exists());
		assertEquals(0, fca.bazaWallpapera.vratiSveDownloadovane().size());
	}
}
