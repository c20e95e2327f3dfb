/*
 * Tests the sliding menu's entries and side features of the main screen: the About page, outbound
 * link intents, the scheduled notification, the ad hooks and the CustomSlideAnimation transform.
 * Before each test Domacin state is reset and the server is started with wallpapers.json, and
 * after each test it is stopped. pokreni starts from Splash and clears the activity starts
 * recorded so far. This lets pokrenut return only the intent fired by the test's own click.
 * klikniUMeniju clicks a view by id and waits 100 ms for the click to take effect.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.albelio.pomocne.NotifReceiver;
import com.jeremyfeinstein.slidingmenu.example.anim.CustomSlideAnimation;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.wiz.animalwallpapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** About, the menu links, the notification, the ads and CustomSlideAnimation. */
@RunWith(RobolectricTestRunner.class)
public class MeniTest {

	/**
	 * Robolectric's application, whose shadow records started activities and gives access to the
	 * package manager, alarms and notifications.
	 */
	Application app = RuntimeEnvironment.getApplication();
	FragmentChangeActivity fca;

	@Before
	public void pocetak() throws Exception {
		Domacin.resetuj();
		Domacin.pokreniServer(Domacin.PODACI.resolve("wallpapers.json"));
	}

	@After
	public void kraj() {
		Domacin.zaustaviServer();
	}

	private void pokreni() throws Exception {
		fca = (FragmentChangeActivity) Domacin.pokreniOdSplasha();
		// Splash and its successor each launch activities. Clearing the queue here means the next
		// getNextStartedActivity returns a menu click's intent, not a launch intent.
		shadowOf(app).clearNextStartedActivities();
	}

	private void klikniUMeniju(int id) {
		fca.findViewById(id).performClick();
		Domacin.odmori(100);
	}

	private Intent pokrenut() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void aboutPrikazujeRazliciteAutoreIOznacavaSeUMeniju() throws Exception {
		pokreni();
		klikniUMeniju(R.id.about_app);

		assertEquals("About", fca.getTitle().toString());
		ListView lista = (ListView) fca.findViewById(R.id.lista_autora);
		ArrayList<String> autori = new ArrayList<String>();
		// Builds each row through the adapter with no recycled view and reads its author text, so
		// the list reflects exactly what the adapter holds, in order.
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			autori.add(((android.widget.TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.autor_txt)).getText().toString());
		assertEquals(Arrays.asList("Ana Petrovic", "Ivana Kostic", "Jelena Ilic", "Marko Jovanovic", "Milos Djordjevic", "Nikola Savic"), autori);
		// While About is open, ImageView18 is visible, imageView1 is hidden and the content frame
		// is gone. The back press must bring the content frame back.
		assertEquals(View.VISIBLE, fca.findViewById(R.id.ImageView18).getVisibility());
		assertEquals(View.INVISIBLE, fca.findViewById(R.id.imageView1).getVisibility());
		assertEquals(View.GONE, fca.findViewById(R.id.rl_contentFrame).getVisibility());

		fca.onBackPressed();
		Domacin.odmori(100);
		assertEquals(View.VISIBLE, fca.findViewById(R.id.rl_contentFrame).getVisibility());
	}

	@Test
	public void linkoviUMenijuPokrecuSvojeIntente() throws Exception {
		pokreni();
		// bez prodavnice na uredjaju ocena ide na web stranu; bez e-mail klijenta poruka
		shadowOf(app).checkActivities(true);
		ComponentName pregledac = new ComponentName("com.example.browser", "com.example.browser.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(pregledac);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		web.addDataScheme("http");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(pregledac, web);

		klikniUMeniju(R.id.rate_rl);
		assertEquals("https://play.google.com/store/apps/details?id=com.wiz.animalwallpapers", pokrenut().getDataString());

		klikniUMeniju(R.id.more_apps);
		assertTrue(pokrenut().getDataString().startsWith("http://play.google.com/store/search?q=pub"));

		klikniUMeniju(R.id.privacy_policy);
		assertEquals("http://sample-studio.example/privacy-policy.html", pokrenut().getDataString());

		klikniUMeniju(R.id.feed_back);
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

		// With checking off, every intent is recorded. Share and feedback wrap their real intent
		// in a chooser, so the inner intent is read from EXTRA_INTENT.
		shadowOf(app).checkActivities(false);
		klikniUMeniju(R.id.share_rl);
		Intent deljenje = pokrenut();
		assertEquals(Intent.ACTION_CHOOSER, deljenje.getAction());
		Intent tekst = deljenje.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.wiz.animalwallpapers", tekst.getStringExtra(Intent.EXTRA_TEXT));

		klikniUMeniju(R.id.feed_back);
		Intent email = ((Intent) pokrenut().getParcelableExtra(Intent.EXTRA_INTENT));
		assertEquals("message/rfc822", email.getType());
		assertEquals("feedback@sample-studio.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void alarmIzSplashaPostavljaNotifikacijuKojaOtvaraSplash() throws Exception {
		pokreni();
		// Launching from Splash schedules a repeating alarm whose PendingIntent targets
		// NotifReceiver. The test sends that saved intent itself instead of advancing alarm time.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertTrue(alarm.getIntervalMs() > 0);
		Intent poruka = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotifReceiver.class.getName(), poruka.getComponent().getClassName());

		app.sendBroadcast(poruka);
		Domacin.odmori(100);

		// The notification uses id 1001. Its text is drawn from five strings, so the check is
		// membership rather than a fixed value, and its content intent reopens Splash.
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1001);
		String tekst = shadowOf(n).getContentText().toString();
		assertTrue(tekst, Arrays.asList(app.getString(R.string.notifikacionaporuka1), app.getString(R.string.notifikacionaporuka2),
				app.getString(R.string.notifikacionaporuka3), app.getString(R.string.notifikacionaporuka4),
				app.getString(R.string.notifikacionaporuka5)).contains(tekst));
		assertEquals(Splash.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void oglasiNemajuEfektaAContinueDijalogSeSamZatvara() throws Exception {
		// tutorijal grida je vec vidjen, pa se posle pet sekundi zove oglas
		app.openFileOutput("prvi_put_grid_tutorijal", 0).write("vec_pokrenut".getBytes());
		// With the tutorial-seen file written, the continue button starts invisible. Waiting 7000
		// ms goes past the five-second delay with margin. The dialog must close by itself, the
		// interstitial must never show, and oglasNaUlazuPozvan must still record the call.
		pokreni();
		Dialog dijalog2 = ShadowDialog.getLatestDialog();
		assertTrue(dijalog2.isShowing());
		assertEquals(View.INVISIBLE, dijalog2.findViewById(R.id.continue_dialog_button).getVisibility());

		Domacin.odmori(7000);
		assertFalse(dijalog2.isShowing());
		assertFalse(FragmentChangeActivity.show_interstital);
		assertTrue(FragmentChangeActivity.oglasNaUlazuPozvan);
	}

	/** Records how far the canvas is first moved down: by the transformer, before the menu draws. */
	static class Platno extends Canvas {
		/**
		 * A value of -1 means nothing recorded yet, so only the first translate's dy is kept.
		 * Later translates from the menu's own drawing do not overwrite it.
		 */
		float pomak = -1;

		Platno() {
			// A real 320x400 ARGB bitmap backs the canvas, so draw runs through a full canvas.
			super(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void translate(float dx, float dy) {
			if (pomak < 0)
				pomak = dy;
			super.translate(dx, dy);
		}
	}

	@Test
	public void customSlideAnimationCrtaMeniKrozTransformer() throws Exception {
		// Starts CustomSlideAnimation directly, with no Splash. The home item toggles the menu.
		CustomSlideAnimation a = Domacin.pokreni(CustomSlideAnimation.class, null);
		assertEquals("Slide", a.getTitle().toString());
		SlidingMenu meni = a.getSlidingMenu();

		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(meni.isMenuShowing());
		Platno platno = new Platno();
		meni.draw(platno);
		// Right after opening, the first vertical shift is 400. After 500 ms of animation it is 0,
		// checked within 0.01.
		assertEquals(400f, platno.pomak, 0.01f);

		Domacin.odmori(500);
		platno = new Platno();
		meni.draw(platno);
		assertEquals(0f, platno.pomak, 0.01f);

		shadowOf(a).clickMenuItem(android.R.id.home);
		assertFalse(meni.isMenuShowing());
	}
}
