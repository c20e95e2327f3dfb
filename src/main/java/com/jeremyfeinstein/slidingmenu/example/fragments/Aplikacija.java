/*
 * Application subclass whose fields hold bitmaps and references to activities and a wallpaper
 * fragment, shared by all components of the process.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.app.Application;
import android.graphics.Bitmap;

import com.wallpapersandbackgrounds.BaseActivity;

public class Aplikacija extends Application {

	public static Bitmap bmp=null;
	public static Bitmap kropovana;
	public FragmentChangeActivity fca=null;
	public BaseActivity bca=null;
	
	
	Fragment_Wallpapers  fg=null;
	
}
