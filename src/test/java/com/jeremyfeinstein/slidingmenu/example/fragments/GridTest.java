/*
 * Checks the main screen's paged grid of wallpaper previews under Robolectric. Each test starts
 * the main activity from a JSON wallpaper list through Domacin. It then drives the pager, dialogs
 * and back key, and asserts on the static state of FragmentChangeActivity and FragmentSaListom.
 * The @After hook stops the server after every test. pregledi must run after pokreni, because it
 * reads fca. It turns the pager to one page and gathers that page's preview views, six per full
 * page.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.albelio.customimageviews.Priview_Wallpaper_ImageView;
import com.wiz.animalwallpapers.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

/** The grid of previews, and back from the grid. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

	/**
	 * Set only by pokreni, so it stays null until a test calls it.
	 */
	FragmentChangeActivity fca;

	@After
	public void kraj() {
		Domacin.zaustaviServer();
	}

	private void pokreni(Path lista) throws Exception {
		fca = Domacin.pokreniGlavniEkran(lista);
	}

	/**
	 * Selects page strana and waits 1500 ms for it to build. It then finds the page fragment by
	 * the tag the support pager adapter gives its items, "android:switcher:<pager id>:<position>".
	 * If that fragment is not attached yet, findFragmentByTag returns null and getView fails.
	 */
	private ArrayList<Priview_Wallpaper_ImageView> pregledi(int strana) {
		fca.mPager.setCurrentItem(strana);
		Domacin.odmori(1500);
		ArrayList<Priview_Wallpaper_ImageView> pregledi = new ArrayList<Priview_Wallpaper_ImageView>();
		Domacin.nadjiPreglede(fca.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + strana).getView(), pregledi);
		return pregledi;
	}

	@Test
	public void straneImajuPoSestPregledaIzAktivnogNiza() throws Exception {
		pokreni(Domacin.PODACI.resolve("wallpapers.json"));

		// The 13 wallpapers split six per page as 6 + 6 + 1, which gives three pages.
		assertEquals(3, FragmentChangeActivity.brojGrid_ova);
		assertEquals(6, pregledi(0).size());
		assertEquals(6, pregledi(1).size());
		ArrayList<Priview_Wallpaper_ImageView> poslednja = pregledi(2);
		assertEquals(1, poslednja.size());
		assertTrue(poslednja.get(0).getDrawable() instanceof BitmapDrawable);

		// dodir na trinaesti pregled otvara full size pregled na njemu
		poslednja.get(0).performClick();
		Domacin.odmori(500);
		// The lone preview on page 2 sits at index 2 * 6 + 0 = 12 in the active array.
		assertEquals(12, FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
		assertTrue(fca.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i);
	}

	@Test
	public void neuspeliPregledPokazujeBrokenSlikuIDijalogNaStrani() throws Exception {
		// Pointing one entry at a missing image makes its preview download fail. The assertions
		// expect that entry to have id 8 and to sit at index 7, which is page 1 (7 / 6), slot 1 (7
		// % 6).
		String lista = Files.readString(Domacin.PODACI.resolve("wallpapers.json")).replace("slike/08.png", "slike/nema.png");
		Path nova = Files.createTempFile("wallpapers", ".json");
		Files.writeString(nova, lista);
		pokreni(nova);

		assertTrue(FragmentChangeActivity.ListaIDIzBazeSaGreskamaKodDownloada.contains(8));
		ArrayList<Priview_Wallpaper_ImageView> druga = pregledi(1);
		assertEquals(R.drawable.broken_image, shadowOf(druga.get(1).getDrawable()).getCreatedFromResId());
		assertTrue(druga.get(0).getDrawable() instanceof BitmapDrawable);

		AlertDialog dijalog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(fca.getString(R.string.problem_downloading_image), shadowOf(dijalog).getMessage());
		// Holding the old adapter lets assertNotSame prove that the dialog's positive button
		// installs a new adapter rather than refreshing the old one.
		PagerAdapter stari = fca.mPager.getAdapter();
		dijalog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Domacin.odmori(100);
		assertNotSame(stari, fca.mPager.getAdapter());
	}

	@Test
	public void prviGridOtvaraTutorijalPaContinueDijalog() throws Exception {
		pokreni(Domacin.PODACI.resolve("wallpapers.json"));
		assertTrue(FragmentChangeActivity.tutorijalPrikazan);

		// The grid tutorial starts as the next activity. Clicking its layout finishes it, and only
		// then does the continue dialog, with its button visible, come up.
		TutorijalGrid tutorijal = (TutorijalGrid) Domacin.pokreniSledecu();
		tutorijal.findViewById(R.id.singleWrapLayoutGrid).performClick();
		assertTrue(tutorijal.isFinishing());
		Domacin.resetujAktivnost(tutorijal);

		Dialog dijalog2 = ShadowDialog.getLatestDialog();
		assertTrue(dijalog2.isShowing());
		View dugme = dijalog2.findViewById(R.id.continue_dialog_button);
		assertEquals(View.VISIBLE, dugme.getVisibility());
		dugme.performClick();
		Domacin.odmori(2000);
		assertFalse(dijalog2.isShowing());
	}

	@Test
	public void prviBackBriseTempFajloveDrugiIzlazi() throws Exception {
		pokreni(Domacin.PODACI.resolve("wallpapers.json"));
		// The temp folder sits under external storage at DCIM/<app name>_tmp.
		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + fca.getString(R.string.app_name) + "_tmp");
		folder.mkdirs();
		// fajlovi nose id iz baze, 1..13
		File tmp = new File(folder, "temp_Full_Size3.jpg");
		File poslednji = new File(folder, "temp_Full_Size13.jpg");
		tmp.createNewFile();
		poslednji.createNewFile();

		// The first back press deletes the temp files and shows a toast but does not finish. Only
		// the second press finishes the activity.
		fca.onBackPressed();
		assertFalse(tmp.exists());
		assertFalse(poslednji.exists());
		assertEquals("Press back to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(fca.isFinishing());

		fca.onBackPressed();
		assertTrue(fca.isFinishing());
	}
}
