package com.albelio.pomocne;

import java.util.ArrayList;

/**
 * Shared constants and process-wide flags. Static fields keep their values only for the life of
 * the process, so tests reset them by hand.
 */
public class StaticMembers {
	public static final String LOGTAG = "AnimalWallpapers";
	public static final String ERROR = "error";

	/*
	 * Adresa liste wallpapera na serveru; podesava se sistemskim svojstvom "link_za_json".
	 */
	public static String LINK_ZA_JSON = System.getProperty("link_za_json", "http://localhost:8089/wallpapers.json");

	// kljucevi u JSON listi
	public static final String TAG_VERZIJA_JSON = "verzija";
	public static final String TAG_AUTOR = "autor";
	public static final String TAG_URL = "url";
	public static final String TAG_SAJT_AUTORA = "sajt_autora";
	public static final String TAG_LICENCA = "licenca";
	public static final String TAG_IME_SLIKE = "ime_slike";
	public static final String TAG_JEDINSTVEN_ID = "jedinstven_id";

	// kljucevi u SharedPreferences
	public static final String KLJUC_JSON_VERZIJA_APLIKACIJE = "json_verzija_aplikacije";
	public static final String KLJUC_VREME_USPESNE_PROVERE_JSON = "vreme_uspesne_provere_json";

	public static final long inMobi_interstitial = 0L;

	/*
	 * Postaje true kada se "continue" dijalog prvi put prikaze.
	 */
	public static boolean continue_first = false;

	/*
	 * Za svaki wallpaper, redom, link koji trazi sliku zadate sirine.
	 */
	public static ArrayList<String> obradiLinkove(int sirina, ArrayList<WallpaperJsonObject> listaWallpapera) {
		// Builds one link per wallpaper in list order, so result index i belongs to
		// listaWallpapera.get(i). An empty list gives an empty result. Example: width 1080 turns
		// base link L into L?sirina=1080.
		ArrayList<String> linkovi = new ArrayList<String>();
		for (int i = 0; i < listaWallpapera.size(); i++) {
			linkovi.add(listaWallpapera.get(i).osnovniLink + "?sirina=" + sirina);
		}
		return linkovi;
	}
}
