package com.jeremyfeinstein.slidingmenu.example.fragments;

/**
 * Oznaka da je full size slika wallpapera sa datim id-jem kesirana u temp folderu.
 */
public class KesTempKlasa {
	public int idUbazi;
	public boolean kesiran;
}
