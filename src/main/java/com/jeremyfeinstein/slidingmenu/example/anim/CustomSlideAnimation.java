/*
 * Slides the menu up into view as it opens: the canvas starts one full height below its place and
 * eases up to it.
 */
package com.jeremyfeinstein.slidingmenu.example.anim;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.wiz.animalwallpapers.R;

public class CustomSlideAnimation extends CustomAnimation {
	
	/**
	 * Cubic ease-out: after shifting t by -1 it returns t³+1, so 0 gives 0, 0.5 gives 0.875 and 1
	 * gives 1.
	 */
	private static Interpolator interp = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t + 1.0f;
		}
	};

	public CustomSlideAnimation() {
		super(R.string.anim_slide, new SlidingMenu.CanvasTransformer() {
			@Override
			public void transformCanvas(Canvas canvas, float percentOpen) {
				canvas.translate(0, canvas.getHeight() * (1 - interp.getInterpolation(percentOpen)));
			}
		});
	}

}
