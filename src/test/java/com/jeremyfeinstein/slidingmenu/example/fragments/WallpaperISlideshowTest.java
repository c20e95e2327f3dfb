/*
 * Tests the full-size view's actions: the set-wallpaper chooser, setting a saved image after a
 * restart, the crop screen, the slideshow with its mask activity, and the interval dialog. Before
 * each test the main screen is started, Splash.RandomAdsPosition is set to 5 and recorded activity
 * starts are cleared. The server is stopped after each test. otvoriFullSize taps a preview and
 * waits until the full-size fragment shows a non-empty image name. It then clears recorded starts
 * again, so the next started intent comes from the action under test. sadrzaj and pozicija read
 * the fragment in content_frame and its pager position.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.wiz.animalwallpapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/** Set wallpaper and the crop screen, the slideshow, and its interval. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperISlideshowTest {

	FragmentChangeActivity fca;

	@Before
	public void pocetak() throws Exception {
		fca = Domacin.pokreniGlavniEkran();
		Splash.RandomAdsPosition = 5;
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	@After
	public void kraj() {
		Domacin.zaustaviServer();
	}

	private void otvoriFullSize(int indeks) {
		Domacin.dodirniPregled(fca, indeks);
		// The name text fills only once the full-size fragment has loaded its entry, so waiting on
		// it avoids reading a half-built view.
		Domacin.cekaj(() -> !((TextView) sadrzaj().getView().findViewById(R.id.ime_slike)).getText().toString().isEmpty());
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	private Fragment sadrzaj() {
		return fca.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private int pozicija() {
		return ((ViewPager) sadrzaj().getView().findViewById(R.id.vzs)).getCurrentItem();
	}

	/** An installed app whose activity takes images by ACTION_ATTACH_DATA, as on a device. */
	private void aplikacija(String paket) throws Exception {
		ComponentName c = new ComponentName(paket, paket + ".Attach");
		shadowOf(fca.getPackageManager()).addActivityIfNotPresent(c);
		IntentFilter f = new IntentFilter(Intent.ACTION_ATTACH_DATA);
		f.addCategory(Intent.CATEGORY_DEFAULT);
		f.addDataType("image/*");
		shadowOf(fca.getPackageManager()).addIntentFilterForActivity(c, f);
	}

	@Test
	public void dugmeNudiAplikacijeKojePrimajuSlikuBezKontakata() throws Exception {
		// Robolectric's MimeTypeMap starts empty, so the jpg mapping is registered to give the
		// .jpg temp file an image type.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
		aplikacija("com.android.contacts");
		aplikacija("com.example.wallpaperpicker");
		// Preview index 1 is database id 2, so the attached file is temp_Full_Size2.jpg.
		otvoriFullSize(1);

		sadrzaj().getView().findViewById(R.id.set_wallpaer).performClick();
		Domacin.cekaj(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent prvi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.example.wallpaperpicker", prvi.getPackage());
		assertEquals(Intent.ACTION_ATTACH_DATA, prvi.getAction());
		assertTrue(prvi.getData().toString().endsWith("_tmp/temp_Full_Size2.jpg"));
		// The contacts app also accepts images but must be left out. The chooser targets only the
		// other app and carries no extra initial intents.
		Parcelable[] ostali = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(0, ostali.length);
	}

	@Test
	public void setUSacuvanimPosleNovogStartaNudiSacuvaniFajl() throws Exception {
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
		// Saves preview index 5, which is id 6. One back press leaves the full-size view, and two
		// more clear the temp files and exit. The saved file survives into the restarted main
		// screen.
		otvoriFullSize(5);
		sadrzaj().getView().findViewById(R.id.save_wallpaper).performClick();
		fca.onBackPressed();
		Domacin.odmori(100);
		// prvi back brise temp fajlove, drugi izlazi
		fca.onBackPressed();
		fca.onBackPressed();

		fca = Domacin.pokreniGlavniEkran();
		aplikacija("com.example.wallpaperpicker");
		// After the saved filter is applied, the one saved wallpaper is at index 0.
		fca.findViewById(R.id.saved_btn).performClick();
		Domacin.odmori(100);
		otvoriFullSize(0);
		sadrzaj().getView().findViewById(R.id.set_wallpaer).performClick();
		Domacin.cekaj(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent prvi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The intent must point to row 6's stored external path, not to a temp file, and that file
		// must exist.
		assertEquals(fca.vratiWallpaperIzBaze(6).putanjaExternaMemorija_full_size, new File(prvi.getData().getPath()).getPath());
		assertTrue(new File(prvi.getData().getPath()).exists());
	}

	@Test
	public void ekranZaKropPostavljaWallpaperDvostrukeSirine() throws Exception {
		otvoriFullSize(0);
		// Opens the crop screen by calling postaviWallpaper on the static fragment instance, not
		// through a view click.
		FragmentSaListom.fs.postaviWallpaper();
		Domacin.odmori(100);
		assertTrue(sadrzaj() instanceof Fragment_postavi_wallpaper);
		assertNotNull(((ImageView) sadrzaj().getView().findViewById(R.id.iv_photo)).getDrawable());

		sadrzaj().getView().findViewById(R.id.postavi_wallpaper_dugme).performClick();
		assertEquals(fca.getString(R.string.setting_up_wallpaper), ShadowToast.getTextOfLatestToast());
		// Waits until the in-progress toast is replaced, and expects the next toast to be
		// wallpaper_set.
		Domacin.cekaj(() -> !fca.getString(R.string.setting_up_wallpaper).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(fca.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());

		Bitmap postavljen = shadowOf(WallpaperManager.getInstance(fca)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		DisplayMetrics dm = fca.getResources().getDisplayMetrics();
		// The set bitmap is twice the screen width at the screen height, so a 320x480 screen gives
		// 640x480.
		assertEquals(dm.widthPixels * 2, postavljen.getWidth());
		assertEquals(dm.heightPixels, postavljen.getHeight());
		Domacin.odmori(100);
		// After a successful set, the content returns from the crop screen to the full-size view.
		assertTrue(sadrzaj() instanceof Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i);
	}

	@Test
	public void slideshowIdeNaSledeciVracaSeNaPrviIGasiSeDodirom() throws Exception {
		otvoriFullSize(0);
		ImageView dugme = (ImageView) sadrzaj().getView().findViewById(R.id.start_slide_show);
		dugme.performClick();
		assertEquals(fca.getString(R.string.slideshow_started), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.w_f_slideshow_pressed, shadowOf(dugme.getDrawable()).getCreatedFromResId());
		Activity maska = Domacin.pokreniSledecu();
		assertTrue(maska instanceof MaskaZaSlideshow);

		// 3100 ms gives the default interval time to advance one image.
		Domacin.odmori(3100);
		assertEquals(1, pozicija());
		// sledeci nije u kesu: skida se, pa se nastavlja
		Domacin.cekaj(() -> pozicija() == 2);

		// sa poslednjeg na prvi
		((ViewPager) sadrzaj().getView().findViewById(R.id.vzs)).setCurrentItem(12);
		Domacin.cekaj(() -> pozicija() == 0);

		// Tapping the mask stops the slideshow. The 10 s wait then confirms the position no longer
		// moves.
		maska.findViewById(R.id.maska).performClick();
		Domacin.resetujAktivnost(maska);
		assertEquals(fca.getString(R.string.slideshow_stoped), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.w_f_slideshow_normal, shadowOf(dugme.getDrawable()).getCreatedFromResId());
		Domacin.odmori(10000);
		assertEquals(0, pozicija());
	}

	/**
	 * Returns the resource id that a checkbox image's drawable was created from.
	 */
	private int oznaka(Dialog d, int id) {
		return shadowOf(((ImageView) d.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void intervalSeBiraCuvaIliOdustaje() throws Exception {
		fca.findViewById(R.id.slide_show_time_rl).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.check_box_checked, oznaka(d, R.id.imageView1));
		// Picking the 7 s option moves the check from imageView1 to imageView3. OK stores "7"
		// under vreme_slide_show and shows it in textView1, while cancel leaves the stored value
		// alone.
		d.findViewById(R.id.opcija_7_s).performClick();
		assertEquals(R.drawable.check_box_unchecked, oznaka(d, R.id.imageView1));
		assertEquals(R.drawable.check_box_checked, oznaka(d, R.id.imageView3));
		d.findViewById(R.id.dialog_time_button).performClick();
		assertFalse(d.isShowing());
		assertEquals("7", fca.read("vreme_slide_show"));
		assertEquals("7", ((TextView) fca.findViewById(R.id.textView1)).getText().toString());

		fca.findViewById(R.id.slide_show_time_rl).performClick();
		d = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.check_box_checked, oznaka(d, R.id.imageView3));
		d.findViewById(R.id.opcija_15_s).performClick();
		d.findViewById(R.id.dialog_cancel_button).performClick();
		assertEquals("7", fca.read("vreme_slide_show"));

		// slideshow koristi sacuvani interval
		otvoriFullSize(0);
		// Marks id 2 as cached so the step to index 1 does not wait for a download. This makes the
		// stored 7 s interval exact: still at 0 after 5 s, at 1 after 7.5 s.
		InicijalizujLink.kesirani.add(kesiran(2));
		sadrzaj().getView().findViewById(R.id.start_slide_show).performClick();
		Domacin.odmori(5000);
		assertEquals(0, pozicija());
		Domacin.odmori(2500);
		assertEquals(1, pozicija());
	}

	/**
	 * Builds a cache entry for database id id, flagged as already cached.
	 */
	private static KesTempKlasa kesiran(int id) {
		KesTempKlasa k = new KesTempKlasa();
		k.idUbazi = id;
		k.kesiran = true;
		return k;
	}
}
