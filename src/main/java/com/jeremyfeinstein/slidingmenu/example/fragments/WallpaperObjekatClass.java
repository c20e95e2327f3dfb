/*
 * One table row as DatabaseWallPaperObjekata.vratiWallpapere reads it. Each field maps to one
 * column, and each of the three booleans is true only when its column holds 1.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

/**
 * Jedan red tabele wallpapera.
 */
public class WallpaperObjekatClass {
	public int idUbazi;
	public String link_na_sliku;
	public String link_na_sliku_priview;
	public String autorSlike;
	public String sajtAutora;
	public String licenca;
	public String imeSlike;
	public String putanjaExternaMemorija_priview;
	public String putanjaExternaMemorija_full_size;
	public String jedinstvenIdWallpapera;
	public boolean favorit;
	public boolean skinuta;
	public boolean skinutPriview;
}
