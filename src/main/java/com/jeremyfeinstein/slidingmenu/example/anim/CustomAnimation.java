/*
 * A sliding-menu screen whose subclasses pass a title resource and a canvas transformer. onCreate
 * lays out the content and menu frames, then hands the transformer to the sliding menu so the menu
 * is drawn through it while it opens.
 */
package com.jeremyfeinstein.slidingmenu.example.anim;

import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.wallpapersandbackgrounds.BaseActivity;
import com.wiz.animalwallpapers.R;

/**
 * Ekran ciji se meni pri otvaranju crta kroz zadati CanvasTransformer.
 */
public abstract class CustomAnimation extends BaseActivity {

	private SlidingMenu.CanvasTransformer mTransformer;

	public CustomAnimation(int titleRes, SlidingMenu.CanvasTransformer transformer) {
		super(titleRes);
		mTransformer = transformer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_frame);
		setBehindContentView(R.layout.menu_frame);
		getSlidingMenu().setBehindCanvasTransformer(mTransformer);
	}
}
