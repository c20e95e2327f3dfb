/*
 * Keeps wallpaper rows in one SQLite table and turns them into WallpaperObjekatClass objects.
 * Every list query goes through vratiWallpapere, which filters by a where clause and orders rows
 * by idUbazi. The favourite and downloaded flags are stored as integers and written only through
 * postaviOznaku, so a row reads as flagged only when its column holds exactly 1. Each call opens
 * the database through the helper as it needs it.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Tabela wallpapera; InicijalizujLink je puni, ostali citaju redove i menjaju oznake.
 */
public class DatabaseWallPaperObjekata extends SQLiteOpenHelper {

	private static final String IME_BAZE = "baza_wallpapera";
	private static final int VERZIJA_BAZE = 1;
	private static final String TABELA = "tabela_wallpaper_objekata";

	public DatabaseWallPaperObjekata(Context context) {
		super(context, IME_BAZE, null, VERZIJA_BAZE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs this only when the database file does not exist yet. The flag
		// columns are INTEGER, and postaviOznaku writes 0 or 1 into them.
		db.execSQL("CREATE TABLE " + TABELA + " ("
				+ "idUbazi INTEGER PRIMARY KEY, "
				+ "link_na_sliku TEXT, "
				+ "link_na_sliku_priview TEXT, "
				+ "autor_slike TEXT, "
				+ "sajt_autora TEXT, "
				+ "licenca TEXT, "
				+ "ime_slike TEXT, "
				+ "putanja_preview TEXT, "
				+ "putanja_full_size TEXT, "
				+ "favorit_wallpaper INTEGER, "
				+ "indeks_u_glavnom_nizu INTEGER, "
				+ "DOWNLOADOVAN_WALLPAPER INTEGER, "
				+ "DOWNLOADOVAN_PRIVIEW_WALLPAPER INTEGER, "
				+ "KEY_JEDINSTVEN_ID_WALLPAPER_A TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLiteDatabase vratiPokazivacNaBazu() {
		return getWritableDatabase();
	}

	/**
	 * A null where clause and null arguments select every row.
	 */
	public ArrayList<WallpaperObjekatClass> vratiSveWallpaper_e() {
		return vratiWallpapere(null, null);
	}

	public ArrayList<WallpaperObjekatClass> vratiSveFavorite() {
		return vratiWallpapere("favorit_wallpaper = ?", new String[] { "1" });
	}

	public ArrayList<WallpaperObjekatClass> vratiSveDownloadovane() {
		return vratiWallpapere("DOWNLOADOVAN_WALLPAPER = ?", new String[] { "1" });
	}

	/**
	 * Looks a row up by primary key. When no row has that id, the list is empty and null is
	 * returned instead of throwing.
	 */
	public WallpaperObjekatClass vratiWallpaperSaId_jem(int rowId) {
		ArrayList<WallpaperObjekatClass> lista = vratiWallpapere("idUbazi = ?", new String[] { Integer.toString(rowId) });
		return lista.isEmpty() ? null : lista.get(0);
	}

	public ArrayList<String> vratiRazliciteAutore() {
		ArrayList<String> autori = new ArrayList<String>();
		// The first argument true makes the query DISTINCT, so each author appears once, and the
		// results are sorted by autor_slike.
		Cursor c = getReadableDatabase().query(true, TABELA, new String[] { "autor_slike" }, null, null, null, null, "autor_slike", null);
		while (c.moveToNext()) {
			autori.add(c.getString(0));
		}
		c.close();
		return autori;
	}

	public void izbrisiSveWallpapere() {
		getWritableDatabase().delete(TABELA, null, null);
	}

	public void setFavorite(int rowId, boolean favorit) {
		postaviOznaku(rowId, "favorit_wallpaper", favorit);
	}

	public void setDownloadovan(int rowId, boolean downloadovan) {
		postaviOznaku(rowId, "DOWNLOADOVAN_WALLPAPER", downloadovan);
	}

	public void setDownloadovanPriview(int rowId, boolean downloadovan) {
		postaviOznaku(rowId, "DOWNLOADOVAN_PRIVIEW_WALLPAPER", downloadovan);
	}

	/**
	 * Shared by the three setters: it stores true as 1 and false as 0 in the given column of the
	 * row with that idUbazi. An id that matches no row updates nothing.
	 */
	private void postaviOznaku(int rowId, String kolona, boolean vrednost) {
		ContentValues values = new ContentValues();
		values.put(kolona, vrednost ? 1 : 0);
		getWritableDatabase().update(TABELA, values, "idUbazi = ?", new String[] { Integer.toString(rowId) });
	}

	private ArrayList<WallpaperObjekatClass> vratiWallpapere(String uslov, String[] argumenti) {
		ArrayList<WallpaperObjekatClass> lista = new ArrayList<WallpaperObjekatClass>();
		// Null columns select all of them, and rows come back in ascending idUbazi order whatever
		// the filter.
		Cursor c = getReadableDatabase().query(TABELA, null, uslov, argumenti, null, null, "idUbazi");
		while (c.moveToNext()) {
			WallpaperObjekatClass w = new WallpaperObjekatClass();
			// Columns are looked up by name, so a missing column throws IllegalArgumentException
			// here instead of filling the wrong field.
			w.idUbazi = c.getInt(c.getColumnIndexOrThrow("idUbazi"));
			w.link_na_sliku = c.getString(c.getColumnIndexOrThrow("link_na_sliku"));
			w.link_na_sliku_priview = c.getString(c.getColumnIndexOrThrow("link_na_sliku_priview"));
			w.autorSlike = c.getString(c.getColumnIndexOrThrow("autor_slike"));
			w.sajtAutora = c.getString(c.getColumnIndexOrThrow("sajt_autora"));
			w.licenca = c.getString(c.getColumnIndexOrThrow("licenca"));
			w.imeSlike = c.getString(c.getColumnIndexOrThrow("ime_slike"));
			w.putanjaExternaMemorija_priview = c.getString(c.getColumnIndexOrThrow("putanja_preview"));
			w.putanjaExternaMemorija_full_size = c.getString(c.getColumnIndexOrThrow("putanja_full_size"));
			w.jedinstvenIdWallpapera = c.getString(c.getColumnIndexOrThrow("KEY_JEDINSTVEN_ID_WALLPAPER_A"));
			// Any stored value other than 1 reads as false.
			w.favorit = c.getInt(c.getColumnIndexOrThrow("favorit_wallpaper")) == 1;
			w.skinuta = c.getInt(c.getColumnIndexOrThrow("DOWNLOADOVAN_WALLPAPER")) == 1;
			w.skinutPriview = c.getInt(c.getColumnIndexOrThrow("DOWNLOADOVAN_PRIVIEW_WALLPAPER")) == 1;
			lista.add(w);
		}
		// The cursor is closed before returning, so callers get plain objects with no link to the
		// database.
		c.close();
		return lista;
	}
}
