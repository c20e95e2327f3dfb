/*
 * Tests the start path from Splash. With the server up, the JSON list fills the wallpaper table
 * and the grid. With the server down, the outcome depends on whether the table already has rows. A
 * newer list version refills the table and keeps favorite and saved marks by unique id. A failure
 * during a refill keeps the old rows and marks. Domacin.resetuj runs before each test, and again
 * inside tests that simulate a second app start. The server is stopped after every test.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

import com.albelio.customimageviews.Priview_Wallpaper_ImageView;
import com.albelio.pomocne.WallpaperJsonObject;
import com.wiz.animalwallpapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

/** The start from Splash against the server stub, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void pocetak() {
		Domacin.resetuj();
	}

	@After
	public void kraj() {
		Domacin.zaustaviServer();
	}

	@Test
	public void startSaServeromOtvaraGridOdTriStrane() throws Exception {
		Domacin.pokreniServer(Domacin.PODACI.resolve("wallpapers.json"));
		Activity a = Domacin.pokreniOdSplasha();

		assertTrue(a instanceof FragmentChangeActivity);
		FragmentChangeActivity fca = (FragmentChangeActivity) a;
		ArrayList<WallpaperObjekatClass> redovi = fca.bazaWallpapera.vratiSveWallpaper_e();
		assertEquals(13, redovi.size());
		int sirina = a.getResources().getDisplayMetrics().widthPixels;
		// Link widths follow the screen width, truncated to int. The preview uses width / 2.5 and
		// the full size uses width * 1.5, so a 320 px screen gives sirina=128 and sirina=480.
		assertTrue(redovi.get(0).link_na_sliku_priview.endsWith("/slike/01.png?sirina=" + (int) (sirina / 2.5f)));
		assertTrue(redovi.get(0).link_na_sliku.endsWith("/slike/01.png?sirina=" + (int) (sirina * 1.5f)));
		assertEquals("Wallpapers", a.getTitle().toString());

		// 13 rows at six per page make three pages.
		assertEquals(3, fca.mPager.getAdapter().getCount());
		Domacin.sacekajPreglede(fca);
		ArrayList<Priview_Wallpaper_ImageView> pregledi = new ArrayList<Priview_Wallpaper_ImageView>();
		Domacin.nadjiPreglede(fca.mPager.getChildAt(0), pregledi);
		assertEquals(6, pregledi.size());
		assertTrue(pregledi.get(0).getDrawable() instanceof BitmapDrawable);
		assertNotNull(a.findViewById(R.id.favorites_btn));
	}

	@Test
	public void serverNedostupanIPraznaTabelaZavrsavaPorukom() throws Exception {
		// Starting and at once stopping the server makes the fetch fail. Robolectric's fresh app
		// data leaves the table empty, so the link screen finishes with the data error toast and
		// no main activity instance is set.
		Domacin.pokreniServer(Domacin.PODACI.resolve("wallpapers.json"));
		Domacin.zaustaviServer();

		Activity a = Domacin.pokreniOdSplasha();

		assertTrue(a instanceof InicijalizujLink);
		assertTrue(a.isFinishing());
		assertEquals(a.getString(R.string.problem_getting_data), ShadowToast.getTextOfLatestToast());
		assertEquals(null, FragmentChangeActivity.instancaKlase);
	}

	@Test
	public void serverNedostupanIPopunjenaTabelaOtvaraGlavniEkran() throws Exception {
		Domacin.pokreniServer(Domacin.PODACI.resolve("wallpapers.json"));
		// The first start fills the table. The server then goes down, so the second start has only
		// the stored rows to work from.
		Domacin.pokreniOdSplasha();
		Domacin.zaustaviServer();
		Domacin.resetuj();

		Activity a = Domacin.pokreniOdSplasha();

		assertTrue(a instanceof FragmentChangeActivity);
		assertEquals(13, FragmentChangeActivity.nizTrenutnoAktivnogNiza.size());
	}

	@Test
	public void novijaVerzijaListePunitabeluIZadrzavaOznake() throws Exception {
		Domacin.pokreniServer(Domacin.PODACI.resolve("wallpapers.json"));
		FragmentChangeActivity fca = (FragmentChangeActivity) Domacin.pokreniOdSplasha();
		// Marks database rows 3 and 5, which hold w03 and w05 in version 1. Version 2 drops w01,
		// so rows shift. Checking by jedinstvenIdWallpapera proves the marks follow the unique id,
		// not the row number.
		fca.promeniUbaziFavorit(3, true);
		fca.promeniUbaziSaved(5, true);
		Domacin.zaustaviServer();
		Domacin.resetuj();

		// verzija 2: jedan wallpaper manje na pocetku, pa se redovi pomeraju
		String lista = Files.readString(Domacin.PODACI.resolve("wallpapers.json"))
				.replace("{\"verzija\": 1}", "{\"verzija\": 2}")
				.replaceFirst("\\{\"jedinstven_id\": \"w01\"[^\\n]*\\n", "");
		Path nova = Files.createTempFile("wallpapers", ".json");
		Files.writeString(nova, lista);
		Domacin.pokreniServer(nova);

		fca = (FragmentChangeActivity) Domacin.pokreniOdSplasha();

		ArrayList<WallpaperObjekatClass> redovi = fca.bazaWallpapera.vratiSveWallpaper_e();
		assertEquals(12, redovi.size());
		for (WallpaperObjekatClass w : redovi) {
			assertEquals(w.jedinstvenIdWallpapera, w.jedinstvenIdWallpapera.equals("w03"), w.favorit);
			assertEquals(w.jedinstvenIdWallpapera, w.jedinstvenIdWallpapera.equals("w05"), w.skinuta);
		}
		assertFalse(redovi.get(0).jedinstvenIdWallpapera.equals("w01"));
	}

	@Test
	public void neuspehTokomPunjenjaZadrzavaStareRedoveIOznake() throws Exception {
		Domacin.pokreniServer(Domacin.PODACI.resolve("wallpapers.json"));
		FragmentChangeActivity fca = (FragmentChangeActivity) Domacin.pokreniOdSplasha();
		fca.promeniUbaziFavorit(3, true);
		Domacin.resetuj();
		// nova verzija liste: tabela se puni ponovo
		fca.write("0", "baza");

		// dok nit puni tabelu, drugi start Splash-a donosi duzu listu nego sto ima linkova
		Domacin.postaviMrezu(true);
		// Starts Splash directly and waits until its static list is loaded. It then takes the next
		// activity, whose loader thread is read by reflection.
		Domacin.pokreni(Splash.class, null);
		Domacin.cekaj(() -> Splash.listaWallpapera != null);
		Activity a = Domacin.pokreniSledecu();
		// linkovi su vec napravljeni kada nit zaspi pre brisanja
		Thread nit = ReflectionHelpers.getField(a, "nitZaUcitavanje");
		// Once the thread sleeps, replacing Splash.listaWallpapera with a copy plus a duplicate of
		// its first entry leaves 14 entries against 13 prepared links. The refill must then finish
		// with the data error toast.
		Domacin.cekaj(() -> nit.getState() == Thread.State.TIMED_WAITING);
		ArrayList<WallpaperJsonObject> duza = new ArrayList<WallpaperJsonObject>(Splash.listaWallpapera);
		duza.add(duza.get(0));
		Splash.listaWallpapera = duza;
		Domacin.cekaj(() -> a.isFinishing());

		assertEquals(a.getString(R.string.problem_getting_data), ShadowToast.getTextOfLatestToast());
		// A new DatabaseWallPaperObjekata reads the stored table directly. Exactly one favorite,
		// w03, shows the failed refill kept the old rows and marks.
		ArrayList<WallpaperObjekatClass> favoriti = new DatabaseWallPaperObjekata(a).vratiSveFavorite();
		assertEquals(1, favoriti.size());
		assertEquals("w03", favoriti.get(0).jedinstvenIdWallpapera);
		// tabela nije ostala zakljucana: sledeci start je puni ponovo
		Domacin.resetuj();
		// After resetuj, the next start completes the refill to 13 rows, and row 3 still carries
		// its favorite mark.
		fca = (FragmentChangeActivity) Domacin.pokreniOdSplasha();
		assertEquals(13, fca.bazaWallpapera.vratiSveWallpaper_e().size());
		assertTrue(fca.vratiWallpaperIzBaze(3).favorit);
	}
}
