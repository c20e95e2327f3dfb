/*
 * The first screen. On create it picks the ad position, makes sure the slide show interval file
 * exists, schedules a repeating notification alarm and starts the list parse with itself as
 * callback. Both callbacks end by starting InicijalizujLink and finishing. A successful parse
 * leaves the list and its version in static fields for the next screen.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.albelio.pomocne.IzparsirajLinkove;
import com.albelio.pomocne.JsonParseLinksCallBack;
import com.albelio.pomocne.NotifReceiver;
import com.albelio.pomocne.StaticMembers;
import com.albelio.pomocne.WallpaperJsonObject;
import com.wiz.animalwallpapers.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Pocetna aktivnost: skida listu wallpapera, pa otvara InicijalizujLink koji puni tabelu.
 */
public class Splash extends Activity implements JsonParseLinksCallBack {

	public static ArrayList<WallpaperJsonObject> listaWallpapera;
	public static int aktuelnaVerzijaJSON;
	/*
	 * Pozicija oglasa u full size pregledu; deli se njome, pa nije nikad 0.
	 */
	public static int RandomAdsPosition = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inicijalizuj_link);

		// nextInt(5) returns 0 to 4, so the position is 1 to 5.
		RandomAdsPosition = new Random().nextInt(5) + 1;

		// svi koji citaju interval slide show-a ocekuju broj, podrazumevano 3 sekunde
		if (!getFileStreamPath("vreme_slide_show").exists())
			write("3", "vreme_slide_show");

		postaviAlarmZaNotifikaciju();

		// Runs after the file and the alarm are set up. The result comes back through
		// ObradioLinkove or GreskaUParsiranju.
		new IzparsirajLinkove(this).ObradiJson();
	}

	@Override
	public void ObradioLinkove(ArrayList<WallpaperJsonObject> lista, int verzijaJson) {
		listaWallpapera = lista;
		aktuelnaVerzijaJSON = verzijaJson;
		// A missing preference reads as -1, so on the first run any version other than -1 counts
		// as new.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// nova verzija liste: tabela se puni ponovo
		if (sp.getInt(StaticMembers.KLJUC_JSON_VERZIJA_APLIKACIJE, -1) != verzijaJson)
			write("0", "baza");
		otvoriInicijalizaciju();
	}

	@Override
	public void GreskaUParsiranju() {
		otvoriInicijalizaciju();
	}

	private void otvoriInicijalizaciju() {
		startActivity(new Intent(Splash.this, InicijalizujLink.class));
		// Finishing removes Splash from the back stack, so pressing back on the next screen does
		// not return here.
		finish();
	}

	private void postaviAlarmZaNotifikaciju() {
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, NotifReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC does not wake the device. The alarm first fires three days from now and then every
		// three days. Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on
		// every launch, so the alarm is replaced rather than added again.
		am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_DAY,
				3 * AlarmManager.INTERVAL_DAY, pi);
	}

	/**
	 * Overwrites the app-private file with the string's bytes in the platform default charset. An
	 * IOException is only printed.
	 */
	public void write(String cont, String fileName) {
		try {
			FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
			try {
				fos.write(cont.getBytes());
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
