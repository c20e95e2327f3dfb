/*
 * A full-screen overlay shown during a slideshow: a tap on it, or the activity leaving the screen,
 * finishes it. When it is destroyed it stops the slideshow in three fragment instances, each in
 * its own try so that a failure in one does not skip the rest.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.wiz.animalwallpapers.R;

public class MaskaZaSlideshow extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maska_slide_show);
		RelativeLayout maska = (RelativeLayout) findViewById(R.id.maska);
		maska.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ugasi();
			}
		});
	}
	public void ugasi(){
		finish();
	}
	@Override
	protected void onStop() {
		// Finishing in onStop means the overlay never stays behind once it is hidden.
		finish();
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		//zaustavi slide show u sve tri nase instance
		try{Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i.fssw.ZaustaviSlideShow();}catch(Exception e){}
		try{Fragment_SingleViewSlike_Sa_Slide_om_Favoriti.fsf.ZaustaviSlideShow();}catch(Exception e){}
		try{Fragment_SingleViewSlike_Sa_Slide_om_Sacuvani.fss.ZaustaviSlideShow();}catch(Exception e){}
		super.onDestroy();
	}
}
