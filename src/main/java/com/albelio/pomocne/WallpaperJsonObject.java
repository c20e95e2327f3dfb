package com.albelio.pomocne;

/**
 * Jedan wallpaper iz JSON liste sa servera.
 */
public class WallpaperJsonObject {
	public String autorSlike;
	/**
	 * This is the base link; obradiLinkove appends the width query to it.
	 */
	public String osnovniLink;
	public String sajtAutora;
	public String licenca;
	public String imeSlike;
	public String jedinstvenIdWallpapera;
}
