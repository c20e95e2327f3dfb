package com.jeremyfeinstein.slidingmenu.example.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.albelio.customimageviews.Priview_Wallpaper_ImageView;

import com.albelio.pomocne.StaticMembers;
import com.wiz.animalwallpapers.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallpaperserver.WallpaperServer;

/**
 * Does the host's part for tests and the launcher: runs the wallpaper server stub, starts each
 * activity that the app asks for, and lets the main looper run.
 */
public class Domacin {

	/**
	 * Resolved against the working directory when the class loads, so tests must run from the
	 * project root.
	 */
	public static final Path PODACI = Paths.get("stubs/server/data").toAbsolutePath();
	public static WallpaperServer server;
	private static final List<ActivityController<? extends Activity>> pokrenute = new ArrayList<ActivityController<? extends Activity>>();

	public static void pokreniServer(Path lista) throws Exception {
		// Port 0 leaves the choice of port to the server, and port() gives the one in use. The
		// list link is rewritten to match, so this must run before Splash starts.
		server = new WallpaperServer(0, lista, PODACI.resolve("slike"));
		StaticMembers.LINK_ZA_JSON = "http://localhost:" + server.port() + "/wallpapers.json";
	}

	public static void zaustaviServer() {
		if (server != null)
			server.stop();
		// Set to null even after stop, so a second call does nothing.
		server = null;
	}

	/** Clears what the app keeps in static fields, as a new process would. */
	public static void resetuj() {
		for (ActivityController<? extends Activity> c : pokrenute) {
			try {
				// Every started activity is destroyed so none carries into the next test. One
				// already destroyed throws, which is ignored.
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// vec unistena
			}
		}
		pokrenute.clear();
		FragmentChangeActivity.instancaKlase = null;
		FragmentSaListom.fs = null;
		Splash.listaWallpapera = null;
		StaticMembers.continue_first = false;
		// Drops start requests left from the previous test, so pokreniSledecu does not launch
		// them.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** Starts the app against the server stub's list and waits until the grid shows its previews. */
	public static FragmentChangeActivity pokreniGlavniEkran() throws Exception {
		return pokreniGlavniEkran(PODACI.resolve("wallpapers.json"));
	}

	public static FragmentChangeActivity pokreniGlavniEkran(Path lista) throws Exception {
		// Order matters: reset first, then the server and its link, then Splash.
		resetuj();
		pokreniServer(lista);
		FragmentChangeActivity fca = (FragmentChangeActivity) pokreniOdSplasha();
		sacekajPreglede(fca);
		return fca;
	}

	/** Taps the preview of the given wallpaper on the grid's first page, as a user would. */
	public static void dodirniPregled(FragmentChangeActivity fca, int indeks) {
		ArrayList<Priview_Wallpaper_ImageView> pregledi = new ArrayList<Priview_Wallpaper_ImageView>();
		// Page 0 is found by the tag FragmentPagerAdapter gives it. indeks counts only the visible
		// previews.
		nadjiPreglede(fca.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView(), pregledi);
		pregledi.get(indeks).performClick();
		odmori(100);
	}

	/** Waits until every preview was downloaded or failed, and the grid has shown them. */
	public static void sacekajPreglede(final FragmentChangeActivity fca) {
		cekaj(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				List<WallpaperObjekatClass> redovi = fca.bazaWallpapera.vratiSveWallpaper_e();
				// Done when every row is either downloaded or listed as failed. An empty table
				// passes at once.
				return FragmentChangeActivity.ListaIDIzBazeSaGreskamaKodDownloada.size()
						+ redovi.stream().filter(w -> w.skinutPriview).count() >= redovi.size();
			}
		});
		// Extra time for the grid to draw the previews after the last download.
		odmori(1500);
	}

	/** Takes a finished activity through to destroyed, as the system does. */
	public static void resetujAktivnost(Activity a) {
		for (ActivityController<? extends Activity> c : pokrenute)
			if (c.get() == a)
				c.pause().stop().destroy();
	}

	/** Collects the previews under a view. */
	public static void nadjiPreglede(View v, List<Priview_Wallpaper_ImageView> pregledi) {
		if (v instanceof Priview_Wallpaper_ImageView && v.getVisibility() == View.VISIBLE)
			pregledi.add((Priview_Wallpaper_ImageView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				nadjiPreglede(((ViewGroup) v).getChildAt(i), pregledi);
	}

	/** Wi-Fi and mobile networks as a device reports them, both connected or both not. */
	public static void postaviMrezu(boolean povezana) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		int[] tipovi = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE };
		String[] imena = { "WIFI", "MOBILE" };
		for (int i = 0; i < tipovi.length; i++) {
			NetworkInfo ni = ShadowNetworkInfo.newInstance(
					povezana ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
					tipovi[i], 0, povezana, povezana ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
			// The type name is set by hand so code reading getTypeName sees WIFI or MOBILE.
			ReflectionHelpers.setField(ni, "mTypeName", imena[i]);
			shadowOf(cm).setNetworkInfo(tipovi[i], ni);
		}
	}

	/** Lets the main looper run (and the clock move) until the condition holds. */
	public static void cekaj(BooleanSupplier uslov) {
		// Gives up after 20 seconds of real time with an AssertionError.
		long kraj = System.currentTimeMillis() + 20000;
		while (!uslov.getAsBoolean()) {
			if (System.currentTimeMillis() > kraj)
				throw new AssertionError("timed out");
			// idleFor runs queued work and moves the looper clock by 100 ms. The short real sleep
			// gives background threads time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void odmori(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Starts the activity that the app asked for last, as the system would; null if none. */
	public static Activity pokreniSledecu() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null)
			return null;
		// Throws if the intent names a class that is not an Activity.
		Class<? extends Activity> klasa = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return pokreni(klasa, intent);
	}

	public static <T extends Activity> T pokreni(Class<T> klasa, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(klasa, intent);
		pokrenute.add(c);
		// setup takes the activity through create, start and resume to visible.
		return c.setup().get();
	}

	/** Starts Splash and every activity it leads to, until the main screen shows or the app stops. */
	public static Activity pokreniOdSplasha() throws Exception {
		postaviMrezu(true);
		Activity poslednja = pokreni(Splash.class, null);
		long kraj = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < kraj) {
			odmori(100);
			Thread.sleep(10);
			Activity sledeca = pokreniSledecu();
			if (sledeca != null)
				poslednja = sledeca;
			// Stops at the main screen, or when an activity other than Splash finishes without
			// starting another. Splash finishing is expected, because it hands over to the next
			// screen.
			if (poslednja instanceof FragmentChangeActivity || (poslednja.isFinishing() && sledeca == null && !(poslednja instanceof Splash)))
				return poslednja;
		}
		// On timeout this returns the last activity reached. pokreniGlavniEkran then fails on the
		// cast unless it is the main screen.
		return poslednja;
	}
}
