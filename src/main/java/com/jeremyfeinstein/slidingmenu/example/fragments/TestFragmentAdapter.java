package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Strane grida u pageru glavnog ekrana, po sest wallpapera na strani.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {

	public TestFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return GridFragment.novaStrana(position);
	}

	@Override
	public int getCount() {
		// Must be at least the active list size divided by six, rounded up, e.g. 3 for 13
		// wallpapers, or the last ones get no page.
		return FragmentChangeActivity.brojGrid_ova;
	}
}
