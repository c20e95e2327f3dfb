/*
 * The grid tutorial overlay, closed by a tap on its layout; when it is destroyed it clears
 * FragmentChangeActivity.tutorijalPrikazan.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.wiz.animalwallpapers.R;

public class TutorijalGrid extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorijal_grid);
		
		RelativeLayout tutWrap = (RelativeLayout) findViewById(R.id.singleWrapLayoutGrid);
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
	// The flag is set before ZoviOglas_PrvoPokretanje is called, so this path calls it only when
	// no earlier path has set oglasNaUlazuPozvan and instancaKlase is not null.
	if(FragmentChangeActivity.oglasNaUlazuPozvan==false && FragmentChangeActivity.instancaKlase != null){
		FragmentChangeActivity.oglasNaUlazuPozvan = true;
		FragmentChangeActivity.instancaKlase.ZoviOglas_PrvoPokretanje();

	}
		super.onDestroy();
	}
}
