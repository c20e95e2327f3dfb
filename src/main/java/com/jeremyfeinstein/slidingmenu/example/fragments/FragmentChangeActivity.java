/*
 * Hosts the wallpaper browser: a ViewPager of grid pages with a circle indicator in the content
 * frame, a FragmentSaListom menu behind it, and a DatabaseWallPaperObjekata that supplies the all,
 * favorite and saved lists. Screen state lives in small private files such as "trenutno", "indeks"
 * and "vreme_slide_show", reached through read and write, and in static fields, with the live
 * activity published in instancaKlase. The setujNiz methods pick the active list and page count,
 * postaviAdapterSvihSlika rebuilds the pager and restores the remembered page, and failed
 * downloads lead to a retry or wifi-settings dialog. Interstitials from four ad networks are
 * loaded in onCreate, offered five seconds after entry behind a continue dialog, and shown by
 * ZoviOglas through a fallback chain; an ad closed after the exit back press finishes the
 * activity.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.HeyzapAds;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;
import com.albelio.pomocne.KesirajFullSizeSlikeAsyncTask;
import com.albelio.pomocne.StaticMembers;
import com.wallpapersandbackgrounds.BaseActivity;
import com.wiz.animalwallpapers.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class FragmentChangeActivity extends BaseActivity {

	/**
	 * Reset to false in onCreate; while true, the delayed entry-ad runnable does nothing.
	 */
	public static boolean tutorijalPrikazan = false;
	/**
	 * Set in onCreate, onRestart and onStart and cleared in onDestroy, so the ad listeners that
	 * call finish on it do nothing once the activity is destroyed.
	 */
	public static FragmentChangeActivity instancaKlase;
	private Fragment mContent;

	public static boolean vidljivostDodatnihPodataka = true;

	Dialog dijalog, dijalog2, timerDialog;

	/**
	 * Database ids whose preview download failed; onPageSelected checks the ids on the newly shown
	 * page against this list, and onCreate empties it.
	 */
	public static ArrayList<Integer> ListaIDIzBazeSaGreskamaKodDownloada = new ArrayList<Integer>();
	public static ArrayList<KesirajFullSizeSlikeAsyncTask> ListaTaskovaZaKesiranjeFullSize = new ArrayList<KesirajFullSizeSlikeAsyncTask>();

	/**
	 * Each flag limits its error dialog to once per onCreate, which resets both flags.
	 */
	public static boolean prikazanProblemSaDownloadomPriviewa = false;
	public static boolean prikazanProblemSaDownloadomFullSize = false;

	/**
	 * Chooses which single-view fragment postaviAdapterSvihSlikaFullSize refreshes on retry: the
	 * all-wallpapers one when true, the favorites one when false.
	 */
	public static boolean problemFullSizeSaSvimWallpaperima = true;

	/**
	 * Last selected pager page per category in the "grupni" view, written by onPageSelected and
	 * restored by postaviAdapterSvihSlika.
	 */
	public static int trenutnaPozicijaGrupnogViewaSviWallpaperi = 0;
	public static int trenutnaPozicijaGrupnogViewaFavoritesWallpaperi = 0;
	public static int trenutnaPozicijaGrupnogViewaSavedWallpaperi = 0;

	/**
	 * One of "svi", "favoriti" or "sacuvani", set by the matching setujNiz method and used to pick
	 * which remembered page to store or restore.
	 */
	public static String kategorija = "svi";
	/*
	 * Broj grid stranica u pageru
	 */
	public static int brojGrid_ova = 0;

	public PageIndicator mIndicator;
	public ViewPager mPager;
	/**
	 * Opened in onCreate and closed in finish; every list, count and favorite or saved flag in
	 * this class goes through it.
	 */
	public DatabaseWallPaperObjekata bazaWallpapera;

	/**
	 * Set when an offline dialog sends the user to wifi settings, so that onResume rebuilds the
	 * grid pager or the full-size view on return.
	 */
	public boolean otisaoNaSettings = false;
	public boolean otisaoNaSettingsFullSize = false;

	/**
	 * True only when the last ZoviOglas call actually showed an ad from one of the networks.
	 */
	public static boolean show_interstital;

	public boolean show_ads = false;
	/**
	 * Set when an AdMob or Facebook interstitial opens, marking that the activity left the
	 * foreground because of an ad.
	 */
	private boolean otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a = false;
	public int brojacReklamaZaOnResume = 0;

	/**
	 * Posted with runnableCekanjeNaUlazu in onCreate; the runnable nulls both fields when it runs,
	 * and onStop removes it if it is still pending.
	 */
	Handler hnCekanjeNaUlazu = null;
	Runnable runnableCekanjeNaUlazu = null;
	/**
	 * False until the first back press in the "svi" grid view; after that a second back press
	 * exits, and a closing AdMob or Facebook ad finishes the activity.
	 */
	private boolean pozvanOglazNaIzlazu = false;

	RelativeLayout rlframeZaindikator;
	TestFragmentAdapter mAdapter;

	InMobiInterstitial InMobi_interstitial;

	private InterstitialAd FBInterstitialAd;

	private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd;
	private static final String TAG = "ReklameTag";

	/**
	 * The list the grid pages show, replaced by setujNizSvihSlika, setujNizFavorita and
	 * setujNizSacuvanih; page positions index into it.
	 */
	public static ArrayList<WallpaperObjekatClass> nizTrenutnoAktivnogNiza;
	public static ArrayList<WallpaperObjekatClass> nizSvihWallpaper_a;

	private int brojPokusajaLoadovanja = 0;

	/**
	 * Passes a string resource id to the BaseActivity constructor.
	 */
	public FragmentChangeActivity() {
		super(R.string.changing_fragments);
	}

	boolean otisaoUPozadinuZbogGoogleaIliMopuba = false;
	private Thread instancaTrenutnoAktivnogThreada = null;

	private boolean prviOnResume = true;

	ViewPager.OnPageChangeListener listenerZaPromenuStrane;

	@Override
	protected void onDestroy() {
		// Drops the InMobi interstitial reference before the static instance is cleared.
		if (InMobi_interstitial != null) {
			InMobi_interstitial = null;
		}

		instancaKlase = null;
		System.gc();
		super.onDestroy();

	}

	@Override
	protected void onRestart() {
		instancaKlase = this;
		super.onRestart();
	}

	private boolean isActivityFinished = false;

	@Override
	public void finish() {
		isActivityFinished = true;
		// Closes the database before the activity finishes, so nothing in this class may query it
		// after finish.
		bazaWallpapera.close();
		super.finish();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		new Handler().postDelayed(new Runnable() {
			public void run() {
			}
		}, 100);
	}

	/*
	 * Kada se aplikacija vrati iz setingsa, da resuje ovaj problem
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Each flag is cleared before rebuilding so the rebuild runs once per trip to settings,
		// not on every later resume.
		if (otisaoNaSettings == true) {
			otisaoNaSettings = false;
			postaviAdapterSvihSlika();
		}
		if (otisaoNaSettingsFullSize == true) {
			otisaoNaSettingsFullSize = false;
			postaviAdapterSvihSlikaFullSize();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Applied before super.onCreate so that every view and dialog created afterwards uses this
		// theme.
		setTheme(R.style.Theme_AndroidDevelopers);
		super.onCreate(savedInstanceState);

		// Static flags survive a recreated activity in the same process, so they are reset here
		// for each new instance.
		oglasNaUlazuPozvan = false;

		tutorijalPrikazan = false;

		instancaKlase = this;

		ListaIDIzBazeSaGreskamaKodDownloada = new ArrayList<Integer>();
		ListaTaskovaZaKesiranjeFullSize = new ArrayList<KesirajFullSizeSlikeAsyncTask>();

		prikazanProblemSaDownloadomPriviewa = false;
		prikazanProblemSaDownloadomFullSize = false;

		bazaWallpapera = new DatabaseWallPaperObjekata(this);

		// Full-screen loader shown by PokreniDijalog while a worker thread runs; cancelling it
		// with back stops that thread and reloads the current list.
		dijalog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		dijalog.setContentView(R.layout.loader_dijalog);
		dijalog.setTitle("");
		dijalog.setCancelable(true);

		dijalog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				try {
					// The thread can be null when no PokreniDijalog call came first; the empty
					// catch absorbs that.
					instancaTrenutnoAktivnogThreada.interrupt();
				} catch (Exception e) {

				}

				// "trenutno" names the current screen; read returns an empty string when the file
				// is missing, and then no branch runs.
				if (read("trenutno").equals("svi")) {
					FragmentSaListom.fs.postaviSvewallpapere();
				} else if (read("trenutno").equals("sacuvani")) {
					FragmentSaListom.fs.postaviSacuvane();
				} else if (read("trenutno").equals("favoriti")) {
					FragmentSaListom.fs.postaviFavorite();
				}
			}
		});

		// Non-cancelable loader with a continue button, used to hold the user until an entry
		// interstitial is shown.
		dijalog2 = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		dijalog2.setContentView(R.layout.loader_dijalog_continue);
		dijalog2.setTitle("");
		dijalog2.setCancelable(false);
		dijalog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		setContentView(R.layout.content_frame);

		ucitajReklameNapocetku();

		hnCekanjeNaUlazu = new Handler();

		dijalog2.findViewById(R.id.continue_dialog_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dijalog2.findViewById(R.id.continue_dialog_button)
								.setVisibility(View.INVISIBLE);

						// Showing the ad also schedules both loaders to close, and this handler
						// closes dijalog2 again after 500 ms in case it is still up.
						ZoviOglas();

						Handler hx = new Handler();

						hx.postDelayed(new Runnable() {
							public void run() {
								try {
									dijalog2.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, 500);
					}
				});

		// Runs five seconds after onCreate and offers the entry ad once, provided the tutorial is
		// not showing and no entry ad was offered yet.
		runnableCekanjeNaUlazu = new Runnable() {
			@Override
			public void run() {

				if (tutorijalPrikazan == false
						&& oglasNaUlazuPozvan == false) {

					oglasNaUlazuPozvan = true;
					// With an AdMob or Facebook ad already loaded, the continue dialog comes up
					// and the user's tap shows the ad; otherwise ZoviOglas runs at once and tries
					// the fallback networks.
					if (ad_mob_interstitialAd.isLoaded()
							|| FBInterstitialAd.isAdLoaded()) {

						try {
							// posle prvog pravljenja aktivnosti dijalog jos nije prikazan
							dijalog2.show();
							dijalog2.findViewById(R.id.continue_dialog_button)
									.setVisibility(View.VISIBLE);

						} catch (Exception e) {
							e.printStackTrace();
						}

						Handler hn5 = new Handler();
						// Hides the spinner 700 ms after the dialog appears, leaving only the
						// continue button.
						hn5.postDelayed(new Runnable() {
							public void run() {
								try {
									dijalog2.findViewById(R.id.progressBar1)
											.setVisibility(View.INVISIBLE);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, 700);

					} else {
						ZoviOglas();
					}

				}

				// Nulling both lets onStop skip removeCallbacks once the runnable has already run.
				hnCekanjeNaUlazu = null;
				runnableCekanjeNaUlazu = null;
			}

		};

		hnCekanjeNaUlazu.postDelayed(runnableCekanjeNaUlazu, 5000);

		// continue_first is static, so the continue dialog opens right away only for the first
		// activity created in the process.
		if (!StaticMembers.continue_first) {

			Log.e("Show_continue", "PRIKAZI");
			dijalog2.show();
		}

		StaticMembers.continue_first = true;
		// inicijalizuj and setujNizSvihSlika must run before the adapter below is created, because
		// they set brojGrid_ova and the active list that the pages read.
		inicijalizuj();

		setujNizSvihSlika();

		// Tries to restore the content fragment stored under "mContent"; without it a new
		// Fragment_Wallpapers is used.
		if (savedInstanceState != null)
			mContent = getSupportFragmentManager().getFragment(
					savedInstanceState, "mContent");
		if (mContent == null)
			mContent = new Fragment_Wallpapers(5);

		rlframeZaindikator = (RelativeLayout) findViewById(R.id.rl_contentFrame);

		mAdapter = new TestFragmentAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// Keeps three pages on each side of the current one alive, so nearby grid pages are not
		// rebuilt while swiping.
		mPager.setOffscreenPageLimit(3);

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);

		// The indicator owns the pager's page-change callback, so this listener is registered on
		// the indicator, and postaviAdapterSvihSlika registers it again after each rebuild.
		listenerZaPromenuStrane = new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Remembers the page for the current category only in the "grupni" view, so a
				// rebuild can return to it.
				if (read("trenutno").equals("grupni") == true) {
					if (kategorija.equals("svi"))
						trenutnaPozicijaGrupnogViewaSviWallpaperi = position;
					if (kategorija.equals("favoriti"))
						trenutnaPozicijaGrupnogViewaFavoritesWallpaperi = position;
					if (kategorija.equals("sacuvani"))
						trenutnaPozicijaGrupnogViewaSavedWallpaperi = position;

				}
				int i = 0;
				for (i = 0; i < ListaIDIzBazeSaGreskamaKodDownloada.size(); i++) {
					Log.i("test_vrednosti_wallpapera",
							"Id u greskama "
									+ String.valueOf(ListaIDIzBazeSaGreskamaKodDownloada
											.get(i)));
				}

				// Checks only the wallpapers on the selected page. With, say, 6 per page, page 2
				// covers indexes 12 to 17, and the upper bound is cut to the list size on the
				// last, shorter page.
				if (ListaIDIzBazeSaGreskamaKodDownloada.size() > 0) {
					boolean postojiProblematicni = false;

					int indeksPrvogWallpaperTrenutnogFragmenta = position * GridFragment.BROJ_NA_STRANI;
					int gornjaGranicaZaIndeks = indeksPrvogWallpaperTrenutnogFragmenta + GridFragment.BROJ_NA_STRANI;

					if (gornjaGranicaZaIndeks > nizTrenutnoAktivnogNiza.size()) {
						gornjaGranicaZaIndeks = nizTrenutnoAktivnogNiza.size();
					}

					for (i = indeksPrvogWallpaperTrenutnogFragmenta; i < gornjaGranicaZaIndeks; i++) {
						Log.i("test_vrednosti_wallpapera",
								"id u nizu "
										+ nizTrenutnoAktivnogNiza.get(i).idUbazi);
					}

					for (i = indeksPrvogWallpaperTrenutnogFragmenta; i < gornjaGranicaZaIndeks; i++) {
						if (ListaIDIzBazeSaGreskamaKodDownloada
								.contains(nizTrenutnoAktivnogNiza.get(i).idUbazi)) {
							postojiProblematicni = true;
						}
					}

					// Shows the download-problem dialog the first time a shown page holds a failed
					// id; later pages stay silent until onCreate resets the flag.
					if (postojiProblematicni
							&& !prikazanProblemSaDownloadomPriviewa) {
						prikazanProblemSaDownloadomPriviewa = true;
						PrikaziDijalogOGresciPriDownloadu();
					}

				}

			}
		};

		mIndicator.setOnPageChangeListener(listenerZaPromenuStrane);

		// Turns off sliding of the action bar, so the menu slides only the content.
		setSlidingActionBarEnabled(false);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, mContent).commit();

		// The menu layout sits behind the content, and FragmentSaListom fills it.
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new FragmentSaListom()).commit();

	}

	/**
	 * Offline, offers wifi settings and marks the full-size view for rebuild in onResume; online,
	 * offers a retry that reloads the full-size image right away.
	 */
	public void PrikaziDijalogProblemSaDownloadomFullSize() {
		if (!isOnline()) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			alertDialog.setMessage(getResources().getString(
					R.string.no_internet_connection));

			alertDialog.setPositiveButton(
					getResources().getString(R.string.go_to_settings),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							otisaoNaSettingsFullSize = true;
							// Opens the system wifi picker through its intent action string.
							startActivity(new Intent(
									"android.net.wifi.PICK_WIFI_NETWORK"));
						}
					});

			alertDialog.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

			alertDialog.show();
		} else {
			{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

				alertDialog.setMessage(getResources().getString(
						R.string.problem_downloading_image));

				alertDialog.setPositiveButton(
						getResources().getString(R.string.retry),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								postaviAdapterSvihSlikaFullSize();
							}
						});

				alertDialog.setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				alertDialog.show();
			}
		}

	}

	/**
	 * Same choice as PrikaziDijalogProblemSaDownloadomFullSize, but retry and the return from
	 * settings rebuild the grid pager through postaviAdapterSvihSlika.
	 */
	public void PrikaziDijalogOGresciPriDownloadu() {

		if (!isOnline()) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			alertDialog.setMessage(getResources().getString(
					R.string.no_internet_connection));

			alertDialog.setPositiveButton(
					getResources().getString(R.string.go_to_settings),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							otisaoNaSettings = true;
							startActivity(new Intent(
									"android.net.wifi.PICK_WIFI_NETWORK"));

						}
					});

			alertDialog.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

			alertDialog.show();
		} else {
			{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

				alertDialog.setMessage(getResources().getString(
						R.string.problem_downloading_image));

				alertDialog.setPositiveButton(
						getResources().getString(R.string.retry),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								postaviAdapterSvihSlika();

							}
						});

				alertDialog.setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				alertDialog.show();
			}

		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Swaps the content fragment and then slides the menu closed so the new content is visible.
	 */
	public void switchContent(Fragment fragment) {
		mContent = fragment;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		getSlidingMenu().showContent();
	}

	/**
	 * Overwrites the named app-private file with the string's bytes in the platform default
	 * charset; I/O errors are only printed.
	 */
	public void write(String content, String fileName) {
		try {
			FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
			try {
				fos.write(content.getBytes());
			} finally {
				fos.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole app-private file into a string. A missing file is caught and gives an empty
	 * result, so the callers' equals checks on it do not throw.
	 */
	public String read(String fileName) {
		String content = "";
		try {
			FileInputStream fis = openFileInput(fileName);
			try {
				// Sizes the buffer from available(), which for a local file is its remaining
				// length, so one read fills it.
				byte[] input = new byte[fis.available()];
				while (fis.read(input) != -1) {
				}
				content += new String(input);
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}

	@Override
	protected void onStart() {
		super.onStart();
		instancaKlase = this;
		// Starts the Flurry analytics session that onStop ends.
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {

		// Cancels the pending entry-ad offer so it cannot show dialogs after the activity has
		// stopped.
		if (hnCekanjeNaUlazu != null) {
			if (runnableCekanjeNaUlazu != null) {
				try {
					hnCekanjeNaUlazu.removeCallbacks(runnableCekanjeNaUlazu);
				} catch (Exception e) {

				}
			}

		}

		FlurryAgent.onEndSession(this);
		super.onStop();

	}

	/**
	 * Back moves up one level: from a single image to its list, from a list to its grid or to all
	 * wallpapers when the list is empty, and from the all-wallpapers grid to the exit prompt.
	 */
	@Override
	public void onBackPressed() {

		if (read("trenutno").equals("svi")) {
			// "indeks" holds "nije_kliknuo" when no single image is open; anything else returns to
			// the single view at the clicked position.
			if (read("indeks").equals("nije_kliknuo")) {
				FragmentSaListom.fs.postaviSvewallpapere();
			} else {

				FragmentSaListom.fs
						.postaviSingleViewSlike(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
			}
		} else if (read("trenutno").equals("sacuvani")) {
			if (read("indeks").equals("nije_kliknuo")) {
				// An empty saved list falls back to all wallpapers instead of showing an empty
				// screen.
				if (nizTrenutnoAktivnogNiza.size() == 0)
					FragmentSaListom.fs.postaviSvewallpapere();
				else
					FragmentSaListom.fs.postaviSacuvane();
			} else {

				FragmentSaListom.fs
						.postaviSingleViewSlike(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
			}
		} else if (read("trenutno").equals("favoriti")) {
			if (read("indeks").equals("nije_kliknuo")) {
				if (nizTrenutnoAktivnogNiza.size() == 0)
					FragmentSaListom.fs.postaviSvewallpapere();
				else
					FragmentSaListom.fs.postaviFavorite();
			} else {

				FragmentSaListom.fs
						.postaviSingleViewSlike(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
			}
		} else if (read("trenutno").equals("grupni")) {
			if (kategorija.equals("favoriti") || kategorija.equals("sacuvani")) {
				FragmentSaListom.fs.postaviSvewallpapere();
			} else {

				// The first back press here deletes the temporary full-size files and shows a
				// toast; the second reaches super.onBackPressed and leaves.
				if (pozvanOglazNaIzlazu == false) {

					// Loops from 1 to the database's wallpaper count, on the same numbering as the
					// temp file names.
					for (int i = 1; i <= bazaWallpapera.vratiSveWallpaper_e()
							.size(); i++) {
						if (i % 3 == 0)
							Log.e("FCA", "MOD 3");
						else
							Log.e("FCA-1", Integer.toString(i));

						// The temporary files are named by database id, from 1 up to the number of
						// wallpapers in the database, under DCIM/<app name>_tmp. Missing files are
						// skipped.
						String putanjaZaTmpFullSize = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath()
								+ "/DCIM/"
								+ getResources().getString(R.string.app_name)
								+ "_tmp/temp_Full_Size" + Integer.toString(i)
								+ ".jpg";

						File myFile = new File(putanjaZaTmpFullSize);
						if (myFile.exists())
							myFile.delete();

					}

					// Arms the exit, which also makes the ad listeners finish the activity when an
					// interstitial closes.
					pozvanOglazNaIzlazu = true;
					Toast.makeText(getApplicationContext(),
							"Press back to exit.", Toast.LENGTH_SHORT).show();
				} else
					super.onBackPressed();
			}
		} else if (read("trenutno").equals("about_app")) {
			FragmentSaListom.fs.postaviSvewallpapere();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Returns true if any WIFI or MOBILE network is both connected and available; with no
	 * ConnectivityManager it returns false.
	 */
	public boolean isOnline() {
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {

			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni
						.getTypeName().equalsIgnoreCase("MOBILE"))
						&& ni.isConnected() && ni.isAvailable())
					connected = true;
			}
		}
		return connected;
	}

	/**
	 * Sakriva ili prikazuje pozadinski view sa indikatorom
	 * 
	 * @param b
	 */
	public void postaviPozadinskiViewPrazan(boolean b) {
		if (b) {
			rlframeZaindikator.setVisibility(View.GONE);
		} else {
			rlframeZaindikator.setVisibility(View.VISIBLE);
		}
	}

	public void postaviAdapterFavorita() {

	}

	public void postaviAdapterSacuvanihSlika() {

	}

	/**
	 * Refreshes the matching single-view fragment's adapter and restarts its loader at the clicked
	 * position; any exception, such as the fragment not existing yet, is ignored.
	 */
	public void postaviAdapterSvihSlikaFullSize() {

		try {
			if (problemFullSizeSaSvimWallpaperima == true) {
				Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i.fssw.adapter
						.notifyDataSetChanged();
				Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i.fssw
						.pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);

			} else {// problemFullSizeSaSvimWallpaperima==false
				Fragment_SingleViewSlike_Sa_Slide_om_Favoriti.fsf.adapter
						.notifyDataSetChanged();
				Fragment_SingleViewSlike_Sa_Slide_om_Favoriti.fsf
						.pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Rebuilds the grid pager from scratch so pages re-read the active list and brojGrid_ova, then
	 * reattaches the indicator and its listener.
	 */
	public void postaviAdapterSvihSlika() {

		mAdapter = new TestFragmentAdapter(getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		mPager.setOffscreenPageLimit(3);

		mIndicator.setViewPager(mPager);
		mIndicator.setOnPageChangeListener(listenerZaPromenuStrane);

		((View) mIndicator).setVisibility(View.VISIBLE);

		// Outside the "grupni" view the pager stays on its first page.
		if (read("trenutno").equals("grupni") == true) {

			if (kategorija.equals("svi"))
				mPager.setCurrentItem(trenutnaPozicijaGrupnogViewaSviWallpaperi);

			if (kategorija.equals("favoriti")) {
				/*
				 * Ukoliko je pozicija grupnog fragmenta favorita veca od broja
				 * grid fragmenata, svodi se na poslednji
				 */
				if (nizTrenutnoAktivnogNiza.size() / GridFragment.BROJ_NA_STRANI < trenutnaPozicijaGrupnogViewaFavoritesWallpaperi) {
					trenutnaPozicijaGrupnogViewaFavoritesWallpaperi = nizTrenutnoAktivnogNiza
							.size() / GridFragment.BROJ_NA_STRANI;
				}

				mPager.setCurrentItem(trenutnaPozicijaGrupnogViewaFavoritesWallpaperi);
			}

			if (kategorija.equals("sacuvani")) {
				if (nizTrenutnoAktivnogNiza.size() / GridFragment.BROJ_NA_STRANI < trenutnaPozicijaGrupnogViewaSavedWallpaperi) {
					trenutnaPozicijaGrupnogViewaSavedWallpaperi = nizTrenutnoAktivnogNiza
							.size() / GridFragment.BROJ_NA_STRANI;
				}
				mPager.setCurrentItem(trenutnaPozicijaGrupnogViewaSavedWallpaperi);
			}

		}

	}

	/**
	 * Reloads all wallpapers and sets brojGrid_ova to the page count rounded up plus one sixth of
	 * it. With 6 per page, 75 wallpapers give 13 pages, plus 13 / 6 = 2, so 15.
	 */
	public void inicijalizuj() {
		nizSvihWallpaper_a = new ArrayList<WallpaperObjekatClass>();
		nizSvihWallpaper_a = bazaWallpapera.vratiSveWallpaper_e();
		int brojSlika = nizSvihWallpaper_a.size();
		if (brojSlika % GridFragment.BROJ_NA_STRANI == 0) {
			brojGrid_ova = brojSlika / GridFragment.BROJ_NA_STRANI;
		} else {
			brojGrid_ova = brojSlika / GridFragment.BROJ_NA_STRANI + 1;
		}

		int pom = brojGrid_ova / 6;
		brojGrid_ova = brojGrid_ova + pom;

	}

	/**
	 * Makes all wallpapers the active list and recomputes the page count with its own extra pages,
	 * replacing what inicijalizuj set.
	 */
	public void setujNizSvihSlika() {
		kategorija = "svi";

		inicijalizuj();
		nizTrenutnoAktivnogNiza = bazaWallpapera.vratiSveWallpaper_e();
		if (nizTrenutnoAktivnogNiza.size() % GridFragment.BROJ_NA_STRANI == 0) {
			brojGrid_ova = nizTrenutnoAktivnogNiza.size() / GridFragment.BROJ_NA_STRANI;
		} else {
			brojGrid_ova = nizTrenutnoAktivnogNiza.size() / GridFragment.BROJ_NA_STRANI + 1;
		}
		int pom;
		/*
		 * Ovo je ista stvar za 51, 54, 60, 53, 42, 58
		 */
		if (nizTrenutnoAktivnogNiza.size() > 80
				|| nizTrenutnoAktivnogNiza.size() == 53
				|| nizTrenutnoAktivnogNiza.size() == 60
				|| nizTrenutnoAktivnogNiza.size() == 54
				|| nizTrenutnoAktivnogNiza.size() == 51
				|| nizTrenutnoAktivnogNiza.size() == 42
				|| nizTrenutnoAktivnogNiza.size() == 58) {
			pom = brojGrid_ova / 6 + 1;
		} else if (nizTrenutnoAktivnogNiza.size() == 66) {
			pom = brojGrid_ova / 6 + 2;
		} else {
			pom = brojGrid_ova / 6;
		}
		Log.e("PomocnaGRID", String.valueOf(pom));
		brojGrid_ova = brojGrid_ova + pom;
		Log.e("brojGrid_ova", String.valueOf(brojGrid_ova));
	}

	/**
	 * Unlike the all-wallpapers case, favorites get exactly the rounded-up page count, with no
	 * extra pages; inicijalizuj only refreshes nizSvihWallpaper_a here.
	 */
	public void setujNizFavorita() {

		kategorija = "favoriti";

		inicijalizuj();
		nizTrenutnoAktivnogNiza = new ArrayList<WallpaperObjekatClass>();

		nizTrenutnoAktivnogNiza = bazaWallpapera.vratiSveFavorite();

		if (nizTrenutnoAktivnogNiza.size() % GridFragment.BROJ_NA_STRANI == 0) {
			brojGrid_ova = nizTrenutnoAktivnogNiza.size() / GridFragment.BROJ_NA_STRANI;
		} else {
			brojGrid_ova = nizTrenutnoAktivnogNiza.size() / GridFragment.BROJ_NA_STRANI + 1;
		}

	}

	/**
	 * Saved wallpapers, like favorites, use only the rounded-up page count; inicijalizuj only
	 * refreshes nizSvihWallpaper_a here.
	 */
	public void setujNizSacuvanih() {

		kategorija = "sacuvani";

		inicijalizuj();
		nizTrenutnoAktivnogNiza = new ArrayList<WallpaperObjekatClass>();

		nizTrenutnoAktivnogNiza = bazaWallpapera.vratiSveDownloadovane();

		if (nizTrenutnoAktivnogNiza.size() % GridFragment.BROJ_NA_STRANI == 0) {
			brojGrid_ova = nizTrenutnoAktivnogNiza.size() / GridFragment.BROJ_NA_STRANI;
		} else {
			brojGrid_ova = nizTrenutnoAktivnogNiza.size() / GridFragment.BROJ_NA_STRANI + 1;
		}

	}

	public void setujAdapterZaSingleView() {

	}

	/**
	 * Shows the loader and interrupts the given thread after five seconds whether or not it has
	 * finished; cancelling the loader interrupts it sooner.
	 */
	public void PokreniDijalog(final Thread t) {
		instancaTrenutnoAktivnogThreada = t;
		dijalog.show();
		Handler hn = new Handler();
		hn.postDelayed(new Runnable() {
			public void run() {
				try {
					t.interrupt();

				} catch (Exception e) {

				}
			}
		}, 5000);
	}

	/**
	 * Dismisses the loader after 500 ms rather than at once.
	 */
	public void UgasiDijalog() {
		Log.e("UgasiDijalog", "UgasiDijalog");
		Handler hn = new Handler();
		hn.postDelayed(new Runnable() {
			public void run() {
				dijalog.dismiss();
			}
		}, 500);
	}

	public void PokreniDijalog2() {
		dijalog2.show();
	}

	/**
	 * Dismisses the continue dialog after 1500 ms, so when called from ZoviOglas it stays up while
	 * the interstitial starts.
	 */
	public void UgasiDijalog2() {

		Handler hn = new Handler();
		hn.postDelayed(new Runnable() {
			public void run() {
				dijalog2.dismiss();
			}
		}, 1500);

	}

	public void promeniUbaziFavorit(int rowId, boolean Boolfav) {
		bazaWallpapera.setFavorite(rowId, Boolfav);
	}

	public void promeniUbaziSaved(int rowId, boolean Boolsaved) {
		bazaWallpapera.setDownloadovan(rowId, Boolsaved);
	}

	public void promeniUbaziSavedPriview(int rowId, boolean Boolsaved) {
		bazaWallpapera.setDownloadovanPriview(rowId, Boolsaved);
	}

	/**
	 * Sets the title on the BaseActivity kept in the application's bca field, not necessarily on
	 * this activity.
	 */
	public void setujNaslov(String naslov) {
		BaseActivity ba = ((Aplikacija) getApplication()).bca;
		ba.setTitle(naslov);
	}

	/**
	 * Counts by loading every favorite from the database and returns the count as text.
	 */
	public String VratiBrojFavorita() {

		return Integer.toString(bazaWallpapera.vratiSveFavorite().size());
	}

	public String VratiBrojSacuvanih() {
		return Integer.toString(bazaWallpapera.vratiSveDownloadovane().size());
	}

	/**
	 * Clears the favorite flag row by row; the wallpapers themselves stay in the database.
	 */
	public void izbrisiSveFavorite() {
		ArrayList<WallpaperObjekatClass> pom = bazaWallpapera
				.vratiSveFavorite();
		for (int i = 0; i < pom.size(); i++) {
			promeniUbaziFavorit(pom.get(i).idUbazi, false);
		}
	}

	/**
	 * Clears each saved flag and deletes that wallpaper's full-size file from external storage
	 * when it exists.
	 */
	public void izbrisiSveSacuvane() {

		ArrayList<WallpaperObjekatClass> pom = bazaWallpapera
				.vratiSveDownloadovane();
		for (int i = 0; i < pom.size(); i++) {

			promeniUbaziSaved(pom.get(i).idUbazi, false);
			String putanja = pom.get(i).putanjaExternaMemorija_full_size;
			File myFile = new File(putanja);
			if (myFile.exists())
				myFile.delete();

		}

	}

	/**
	 * Saves the selected interval and updates the menu label; only 3, 5, 7, 9, 11, 13 and 15 are
	 * stored, and any other value leaves both unchanged.
	 */
	public void postaviVreme() {
		switch (trVrSlideShow) {
		case 3:
			write("3", "vreme_slide_show");
			FragmentSaListom.fs.postaviTxtSlideShow("3");
			break;

		case 5:
			write("5", "vreme_slide_show");
			FragmentSaListom.fs.postaviTxtSlideShow("5");
			break;

		case 7:
			write("7", "vreme_slide_show");
			FragmentSaListom.fs.postaviTxtSlideShow("7");
			break;

		case 9:
			write("9", "vreme_slide_show");
			FragmentSaListom.fs.postaviTxtSlideShow("9");
			break;

		case 11:
			write("11", "vreme_slide_show");
			FragmentSaListom.fs.postaviTxtSlideShow("11");
			break;

		case 13:
			write("13", "vreme_slide_show");
			FragmentSaListom.fs.postaviTxtSlideShow("13");
			break;

		case 15:
			write("15", "vreme_slide_show");
			FragmentSaListom.fs.postaviTxtSlideShow("15");
			break;

		default:
			break;
		}

	}

	/**
	 * Builds the slide-show interval dialog; the stored value, which must parse as an integer,
	 * preselects a checkbox, and the interval is saved only through the OK button.
	 */
	public void pokreniWheelView() {
		trVrSlideShow = Integer.valueOf(read("vreme_slide_show"));

		timerDialog = new Dialog(this, R.style.Theme_CustomDialog);
		timerDialog.setTitle("");
		timerDialog.setContentView(R.layout.timer_dialog);
		timerDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		timerDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		timerDialog.getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		// Tapping outside closes the dialog just like cancel, without saving.
		timerDialog.setCanceledOnTouchOutside(true);

		Button TimerButton = (Button) timerDialog
				.findViewById(R.id.dialog_time_button);

		TimerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// postaviVreme writes trVrSlideShow, which the option rows below have already set.
				postaviVreme();
				timerDialog.dismiss();

			}
		});

		Button TimerCancelButton = (Button) timerDialog
				.findViewById(R.id.dialog_cancel_button);

		TimerCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				timerDialog.dismiss();

			}
		});

		PodesiInterfejsDijalogaZaTimer();

		final ImageView slika3s = (ImageView) timerDialog
				.findViewById(R.id.imageView1);
		final ImageView slika5s = (ImageView) timerDialog
				.findViewById(R.id.imageView2);
		final ImageView slika7s = (ImageView) timerDialog
				.findViewById(R.id.imageView3);
		final ImageView slika9s = (ImageView) timerDialog
				.findViewById(R.id.imageView4);
		final ImageView slika11s = (ImageView) timerDialog
				.findViewById(R.id.imageView5);
		final ImageView slika13s = (ImageView) timerDialog
				.findViewById(R.id.imageView6);
		final ImageView slika15s = (ImageView) timerDialog
				.findViewById(R.id.imageView7);

		// All boxes are cleared first, and the switch then checks the one for the current
		// interval, so exactly one is checked for a listed value and none otherwise.
		slika3s.setImageResource(R.drawable.check_box_unchecked);
		slika5s.setImageResource(R.drawable.check_box_unchecked);
		slika7s.setImageResource(R.drawable.check_box_unchecked);
		slika9s.setImageResource(R.drawable.check_box_unchecked);
		slika11s.setImageResource(R.drawable.check_box_unchecked);
		slika13s.setImageResource(R.drawable.check_box_unchecked);
		slika15s.setImageResource(R.drawable.check_box_unchecked);

		int trenutnaVrednost = Integer.valueOf(read("vreme_slide_show"));

		switch (trVrSlideShow) {
		case 3:
			slika3s.setImageResource(R.drawable.check_box_checked);

			break;

		case 5:
			slika5s.setImageResource(R.drawable.check_box_checked);
			break;

		case 7:
			slika7s.setImageResource(R.drawable.check_box_checked);
			break;

		case 9:
			slika9s.setImageResource(R.drawable.check_box_checked);
			break;

		case 11:
			slika11s.setImageResource(R.drawable.check_box_checked);
			break;

		case 13:
			slika13s.setImageResource(R.drawable.check_box_checked);
			break;

		case 15:
			slika15s.setImageResource(R.drawable.check_box_checked);
			break;

		default:
			break;
		}

		RelativeLayout opcija3s = (RelativeLayout) timerDialog
				.findViewById(R.id.opcija_3_s);
		RelativeLayout opcija5s = (RelativeLayout) timerDialog
				.findViewById(R.id.opcija_5_s);
		RelativeLayout opcija7s = (RelativeLayout) timerDialog
				.findViewById(R.id.opcija_7_s);
		RelativeLayout opcija9s = (RelativeLayout) timerDialog
				.findViewById(R.id.opcija_9_s);
		RelativeLayout opcija11s = (RelativeLayout) timerDialog
				.findViewById(R.id.opcija_11_s);
		RelativeLayout opcija13s = (RelativeLayout) timerDialog
				.findViewById(R.id.opcija_13_s);
		RelativeLayout opcija15s = (RelativeLayout) timerDialog
				.findViewById(R.id.opcija_15_s);

		// Each option row sets trVrSlideShow to its seconds and redraws the boxes with the same
		// clear-then-check steps; nothing is written until OK.
		opcija3s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				trVrSlideShow = 3;
				slika3s.setImageResource(R.drawable.check_box_unchecked);
				slika5s.setImageResource(R.drawable.check_box_unchecked);
				slika7s.setImageResource(R.drawable.check_box_unchecked);
				slika9s.setImageResource(R.drawable.check_box_unchecked);
				slika11s.setImageResource(R.drawable.check_box_unchecked);
				slika13s.setImageResource(R.drawable.check_box_unchecked);
				slika15s.setImageResource(R.drawable.check_box_unchecked);

				switch (trVrSlideShow) {
				case 3:
					slika3s.setImageResource(R.drawable.check_box_checked);
					break;

				case 5:
					slika5s.setImageResource(R.drawable.check_box_checked);
					break;

				case 7:
					slika7s.setImageResource(R.drawable.check_box_checked);
					break;

				case 9:
					slika9s.setImageResource(R.drawable.check_box_checked);
					break;

				case 11:
					slika11s.setImageResource(R.drawable.check_box_checked);
					break;

				case 13:
					slika13s.setImageResource(R.drawable.check_box_checked);
					break;

				case 15:
					slika15s.setImageResource(R.drawable.check_box_checked);
					break;

				default:
					break;
				}

			}
		});

		opcija5s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				trVrSlideShow = 5;
				slika3s.setImageResource(R.drawable.check_box_unchecked);
				slika5s.setImageResource(R.drawable.check_box_unchecked);
				slika7s.setImageResource(R.drawable.check_box_unchecked);
				slika9s.setImageResource(R.drawable.check_box_unchecked);
				slika11s.setImageResource(R.drawable.check_box_unchecked);
				slika13s.setImageResource(R.drawable.check_box_unchecked);
				slika15s.setImageResource(R.drawable.check_box_unchecked);

				switch (trVrSlideShow) {
				case 3:
					slika3s.setImageResource(R.drawable.check_box_checked);
					break;

				case 5:
					slika5s.setImageResource(R.drawable.check_box_checked);
					break;

				case 7:
					slika7s.setImageResource(R.drawable.check_box_checked);
					break;

				case 9:
					slika9s.setImageResource(R.drawable.check_box_checked);
					break;

				case 11:
					slika11s.setImageResource(R.drawable.check_box_checked);
					break;

				case 13:
					slika13s.setImageResource(R.drawable.check_box_checked);
					break;

				case 15:
					slika15s.setImageResource(R.drawable.check_box_checked);
					break;

				default:
					break;
				}

			}
		});

		opcija7s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				trVrSlideShow = 7;
				slika3s.setImageResource(R.drawable.check_box_unchecked);
				slika5s.setImageResource(R.drawable.check_box_unchecked);
				slika7s.setImageResource(R.drawable.check_box_unchecked);
				slika9s.setImageResource(R.drawable.check_box_unchecked);
				slika11s.setImageResource(R.drawable.check_box_unchecked);
				slika13s.setImageResource(R.drawable.check_box_unchecked);
				slika15s.setImageResource(R.drawable.check_box_unchecked);

				switch (trVrSlideShow) {
				case 3:
					slika3s.setImageResource(R.drawable.check_box_checked);
					break;

				case 5:
					slika5s.setImageResource(R.drawable.check_box_checked);
					break;

				case 7:
					slika7s.setImageResource(R.drawable.check_box_checked);
					break;

				case 9:
					slika9s.setImageResource(R.drawable.check_box_checked);
					break;

				case 11:
					slika11s.setImageResource(R.drawable.check_box_checked);
					break;

				case 13:
					slika13s.setImageResource(R.drawable.check_box_checked);
					break;

				case 15:
					slika15s.setImageResource(R.drawable.check_box_checked);
					break;

				default:
					break;
				}

			}
		});

		opcija9s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				trVrSlideShow = 9;
				slika3s.setImageResource(R.drawable.check_box_unchecked);
				slika5s.setImageResource(R.drawable.check_box_unchecked);
				slika7s.setImageResource(R.drawable.check_box_unchecked);
				slika9s.setImageResource(R.drawable.check_box_unchecked);
				slika11s.setImageResource(R.drawable.check_box_unchecked);
				slika13s.setImageResource(R.drawable.check_box_unchecked);
				slika15s.setImageResource(R.drawable.check_box_unchecked);

				switch (trVrSlideShow) {
				case 3:
					slika3s.setImageResource(R.drawable.check_box_checked);
					break;

				case 5:
					slika5s.setImageResource(R.drawable.check_box_checked);
					break;

				case 7:
					slika7s.setImageResource(R.drawable.check_box_checked);
					break;

				case 9:
					slika9s.setImageResource(R.drawable.check_box_checked);
					break;

				case 11:
					slika11s.setImageResource(R.drawable.check_box_checked);
					break;

				case 13:
					slika13s.setImageResource(R.drawable.check_box_checked);
					break;

				case 15:
					slika15s.setImageResource(R.drawable.check_box_checked);
					break;

				default:
					break;
				}

			}
		});

		opcija11s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				trVrSlideShow = 11;
				slika3s.setImageResource(R.drawable.check_box_unchecked);
				slika5s.setImageResource(R.drawable.check_box_unchecked);
				slika7s.setImageResource(R.drawable.check_box_unchecked);
				slika9s.setImageResource(R.drawable.check_box_unchecked);
				slika11s.setImageResource(R.drawable.check_box_unchecked);
				slika13s.setImageResource(R.drawable.check_box_unchecked);
				slika15s.setImageResource(R.drawable.check_box_unchecked);

				switch (trVrSlideShow) {
				case 3:
					slika3s.setImageResource(R.drawable.check_box_checked);
					break;

				case 5:
					slika5s.setImageResource(R.drawable.check_box_checked);
					break;

				case 7:
					slika7s.setImageResource(R.drawable.check_box_checked);
					break;

				case 9:
					slika9s.setImageResource(R.drawable.check_box_checked);
					break;

				case 11:
					slika11s.setImageResource(R.drawable.check_box_checked);
					break;

				case 13:
					slika13s.setImageResource(R.drawable.check_box_checked);
					break;

				case 15:
					slika15s.setImageResource(R.drawable.check_box_checked);
					break;

				default:
					break;
				}

			}
		});

		opcija13s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				trVrSlideShow = 13;
				slika3s.setImageResource(R.drawable.check_box_unchecked);
				slika5s.setImageResource(R.drawable.check_box_unchecked);
				slika7s.setImageResource(R.drawable.check_box_unchecked);
				slika9s.setImageResource(R.drawable.check_box_unchecked);
				slika11s.setImageResource(R.drawable.check_box_unchecked);
				slika13s.setImageResource(R.drawable.check_box_unchecked);
				slika15s.setImageResource(R.drawable.check_box_unchecked);

				switch (trVrSlideShow) {
				case 3:
					slika3s.setImageResource(R.drawable.check_box_checked);
					break;

				case 5:
					slika5s.setImageResource(R.drawable.check_box_checked);
					break;

				case 7:
					slika7s.setImageResource(R.drawable.check_box_checked);
					break;

				case 9:
					slika9s.setImageResource(R.drawable.check_box_checked);
					break;

				case 11:
					slika11s.setImageResource(R.drawable.check_box_checked);
					break;

				case 13:
					slika13s.setImageResource(R.drawable.check_box_checked);
					break;

				case 15:
					slika15s.setImageResource(R.drawable.check_box_checked);
					break;

				default:
					break;
				}

			}
		});

		opcija15s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				trVrSlideShow = 15;
				slika3s.setImageResource(R.drawable.check_box_unchecked);
				slika5s.setImageResource(R.drawable.check_box_unchecked);
				slika7s.setImageResource(R.drawable.check_box_unchecked);
				slika9s.setImageResource(R.drawable.check_box_unchecked);
				slika11s.setImageResource(R.drawable.check_box_unchecked);
				slika13s.setImageResource(R.drawable.check_box_unchecked);
				slika15s.setImageResource(R.drawable.check_box_unchecked);

				switch (trVrSlideShow) {
				case 3:
					slika3s.setImageResource(R.drawable.check_box_checked);
					break;

				case 5:
					slika5s.setImageResource(R.drawable.check_box_checked);
					break;

				case 7:
					slika7s.setImageResource(R.drawable.check_box_checked);
					break;

				case 9:
					slika9s.setImageResource(R.drawable.check_box_checked);
					break;

				case 11:
					slika11s.setImageResource(R.drawable.check_box_checked);
					break;

				case 13:
					slika13s.setImageResource(R.drawable.check_box_checked);
					break;

				case 15:
					slika15s.setImageResource(R.drawable.check_box_checked);
					break;

				default:
					break;
				}

			}
		});

		timerDialog.show();

	}

	/**
	 * Default interval; pokreniWheelView overwrites it from the stored file before use.
	 */
	int trVrSlideShow = 3;

	public void PodesiInterfejsDijalogaZaTimer() {

		int trenutnaVrednost = Integer.valueOf(read("vreme_slide_show"));

	}

	public WallpaperObjekatClass vratiWallpaperIzBaze(int rowId) {
		return bazaWallpapera.vratiWallpaperSaId_jem(rowId);
	}

	public void SaljiEvent(String greskaKodPostavljanja) {

	}

	public ArrayList<String> vratiRazliciteAutore() {

		return bazaWallpapera.vratiRazliciteAutore();
	}

	private boolean FBInterstitialUcitan = false;

	/**
	 * Starts loading all four interstitial networks at creation, so at least one may be ready when
	 * the entry offer runs five seconds later.
	 */
	public void ucitajReklameNapocetku() {
		loadFBInterstitialAd();
		ucitajGoogleadMob(this);
		
		HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);
		
		InMobi_interstitial = new InMobiInterstitial(getApplicationContext(),
				StaticMembers.inMobi_interstitial,
				new InMobiInterstitial.InterstitialAdListener() {

					@Override
					public void onAdRewardActionCompleted(
							InMobiInterstitial ad, Map<Object, Object> rewards) {
					}

					@Override
					public void onAdDisplayed(InMobiInterstitial ad) {
					}

					@Override
					public void onAdDismissed(InMobiInterstitial ad) {
					}

					@Override
					public void onAdInteraction(InMobiInterstitial ad,
							Map<Object, Object> params) {
					}

					@Override
					public void onAdLoadSucceeded(InMobiInterstitial ad) {
						Log.i("inMobi", "onAdLoadSucceeded");
					}

					@Override
					public void onAdLoadFailed(InMobiInterstitial ad,
							InMobiAdRequestStatus requestStatus) {
						Log.i("inMobi", requestStatus.getMessage());
					}

					@Override
					public void onUserLeftApplication(
							InMobiInterstitial ad) {
					}
				});

		// The InMobi ad only loads here; ZoviOglas shows it when ready and loads it again
		// otherwise.
		InMobi_interstitial.load();

	}

	/**
	 * Creates a new AdMob interstitial each call and starts its load; the listener is set
	 * afterwards on that new object.
	 */
	public void ucitajGoogleadMob(Activity act) {
		// Create the interstitial.
		ad_mob_interstitialAd = new com.google.android.gms.ads.InterstitialAd(
				act);
		ad_mob_interstitialAd
				.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

		AdRequest adRequest = new AdRequest.Builder().build();

		ad_mob_interstitialAd.loadAd(adRequest);

		postaviListenereZaGoogleAdMob();
	}

	public void postaviListenereZaGoogleAdMob() {

		ad_mob_interstitialAd.setAdListener(new AdListener() {

			public void onAdLoaded() {

			}

			public void onAdOpened() {
				otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a = true;
			}

			// When the exit is armed, closing the ad finishes the activity through the static
			// instance, if it still exists.
			public void onAdClosed() {
				if (pozvanOglazNaIzlazu) {

					if (instancaKlase != null) {
						instancaKlase.finish();
					}

				}
			}

			public void onAdFailedToLoad(int errorCode) {

			}

		});
	}



	/*
	 * Ucitava Interstitial Facebook reklamu
	 */
	private void loadFBInterstitialAd() {
		FBInterstitialAd = new InterstitialAd(this,
				"YOUR_FACEBOOK_PLACEMENT_ID");

		FBInterstitialAd
				.setAdListener(new InterstitialAdListener() {
					@Override
					public void onError(Ad ad, AdError error) {

						FBInterstitialUcitan = false;

					}

					@Override
					public void onAdLoaded(Ad ad) {
						FBInterstitialUcitan = true;
					}

					@Override
					public void onAdClicked(Ad ad) {
					}

					@Override
					public void onInterstitialDisplayed(Ad ad) {
						otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a = true;
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {

						// After the exit is armed, closing finishes the activity; otherwise a new
						// ad loads at once, ready for the next ZoviOglas.
						if (pozvanOglazNaIzlazu) {

							if (instancaKlase != null) {
								instancaKlase.finish();
							}

						} else {
							loadFBInterstitialAd();
						}
					}

					@Override
					public void onLoggingImpression(Ad ad) {

					}

				});

		FBInterstitialUcitan = false;
		FBInterstitialAd.loadAd();
	}


	/**
	 * Static so the entry ad is offered once per activity instance; onCreate resets it and the
	 * delayed runnable sets it.
	 */
	public static boolean oglasNaUlazuPozvan = false;

	/**
	 * Opens the continue dialog with its button visible and hides the spinner after 700 ms,
	 * matching the entry offer in onCreate.
	 */
	public void ZoviOglas_PrvoPokretanje() {
		dijalog2.show();

		Handler hn5 = new Handler();
		hn5.postDelayed(new Runnable() {
			public void run() {
				try {
					dijalog2.findViewById(R.id.progressBar1).setVisibility(

					View.INVISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 700);

		try {
			dijalog2.findViewById(R.id.continue_dialog_button).setVisibility(
					View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Closes both loaders and then shows the first ready interstitial in the order AdMob,
	 * Facebook, Heyzap, InMobi; each network passed over as not ready starts a new load or fetch
	 * for next time.
	 */
	public void ZoviOglas() {

		UgasiDijalog();

		UgasiDijalog2();

		if (ad_mob_interstitialAd.isLoaded()) {

			show_interstital = true;
			ad_mob_interstitialAd.show();

		} else {

			show_interstital = false;
			ucitajGoogleadMob(this);

			if (FBInterstitialAd.isAdLoaded()) {
				show_interstital = true;
				FBInterstitialAd.show();
			} else {

				show_interstital = false;
				loadFBInterstitialAd();

				if (com.heyzap.sdk.ads.InterstitialAd.isAvailable()) {
					show_interstital = true;
					com.heyzap.sdk.ads.InterstitialAd.display(FragmentChangeActivity.this);
				} else {
					show_interstital = false;
					com.heyzap.sdk.ads.InterstitialAd.fetch();

					if (InMobi_interstitial.isReady()) {
						show_interstital = true;
						InMobi_interstitial.show();
					} else {
						InMobi_interstitial.load();
						show_interstital = false;
					}
				}

			}

		}

	}

}
