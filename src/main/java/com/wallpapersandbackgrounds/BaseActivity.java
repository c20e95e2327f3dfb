/*
 * An activity with a sliding menu; subclasses pass a title resource to the constructor. onCreate
 * sets that title, registers itself on the Aplikacija object and enables the home button. Each
 * time the menu opens, the favourite and saved counts are refreshed when both static instances
 * exist. Tapping home toggles the menu.
 */
package com.wallpapersandbackgrounds;

import android.os.Bundle;
import android.view.MenuItem;

import com.jeremyfeinstein.slidingmenu.example.fragments.Aplikacija;
import com.jeremyfeinstein.slidingmenu.example.fragments.FragmentChangeActivity;
import com.jeremyfeinstein.slidingmenu.example.fragments.FragmentSaListom;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Aktivnost sa menijem sa leve strane; dugme "home" u action baru otvara i zatvara meni.
 */
public class BaseActivity extends SlidingFragmentActivity {

	private int mTitleRes;

	public BaseActivity(int titleRes) {
		mTitleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(mTitleRes);
		((Aplikacija) getApplication()).bca = this;
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// pri otvaranju menija osvezava se broj favorita i sacuvanih
		getSlidingMenu().setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				// Both static references stay null until set elsewhere, and this check skips the
				// refresh while either one is null.
				if (FragmentSaListom.fs != null && FragmentChangeActivity.instancaKlase != null)
					FragmentSaListom.fs.podesiBrojFavoritaISacuvanih();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
