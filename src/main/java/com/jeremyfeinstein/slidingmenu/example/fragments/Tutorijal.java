/*
 * A tutorial overlay closed by a tap anywhere on its layout. When it is destroyed it clears
 * FragmentChangeActivity.tutorijalPrikazan. If oglasNaUlazuPozvan is still false and instancaKlase
 * exists, it sets that flag to true without calling anything else.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.wiz.animalwallpapers.R;

public class Tutorijal extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorijal);
		
		RelativeLayout tutWrap = (RelativeLayout) findViewById(R.id.singleWrapLayout);
		tutWrap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		FragmentChangeActivity.tutorijalPrikazan = false;
	if(FragmentChangeActivity.oglasNaUlazuPozvan==false && FragmentChangeActivity.instancaKlase != null){
		FragmentChangeActivity.oglasNaUlazuPozvan = true;

	}
		super.onDestroy();
	}
}
