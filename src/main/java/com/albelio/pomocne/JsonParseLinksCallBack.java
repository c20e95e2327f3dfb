package com.albelio.pomocne;

import java.util.ArrayList;

/**
 * Prima rezultat IzparsirajLinkove: listu wallpapera sa verzijom liste, ili gresku.
 */
public interface JsonParseLinksCallBack {
	/**
	 * Called with the parsed list and the version number the list declares.
	 */
	public void ObradioLinkove(ArrayList<WallpaperJsonObject> listaWallpapera, int verzijaJson);
	public void GreskaUParsiranju();
}
