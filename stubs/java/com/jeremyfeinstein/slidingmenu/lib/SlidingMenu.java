// Stand-in for the SlidingMenu library, which no registry serves: a small working replacement
// written from its callers. The menu lies behind the content; showing it slides the content
// aside, and while it opens the menu is drawn through the CanvasTransformer.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Opens and closes only through showMenu, showContent and toggle; unlike the library's
 * SlidingMenu, it handles no touch events, so the user cannot drag or swipe the menu open or shut.
 */
public class SlidingMenu extends FrameLayout {

	public interface CanvasTransformer {
		public void transformCanvas(Canvas canvas, float percentOpen);
	}

	public interface OnOpenListener {
		public void onOpen();
	}

	/** Share of the width that the content moves aside, uncovering the menu. */
	private static final float UDEO_MENIJA = 0.8f;

	private final FrameLayout menu;
	private final FrameLayout content;
	private CanvasTransformer transformer;
	private OnOpenListener onOpenListener;
	private boolean otvoren = false;
	private float procenatOtvorenosti = 0f;
	private ValueAnimator animator;

	public SlidingMenu(Context context) {
		super(context);
		menu = new FrameLayout(context);
		content = new FrameLayout(context);
		addView(menu, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		menu.setVisibility(View.INVISIBLE);
	}

	public void setMenu(View view) {
		menu.removeAllViews();
		menu.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setBehindCanvasTransformer(CanvasTransformer t) {
		transformer = t;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		onOpenListener = listener;
	}

	public boolean isMenuShowing() {
		return otvoren;
	}

	public void showMenu() {
		if (otvoren)
			return;
		otvoren = true;
		menu.setVisibility(View.VISIBLE);
		pomeri(1f);
		if (onOpenListener != null)
			onOpenListener.onOpen();
	}

	public void showContent() {
		if (!otvoren)
			return;
		otvoren = false;
		pomeri(0f);
	}

	public void toggle() {
		if (otvoren)
			showContent();
		else
			showMenu();
	}

	private void pomeri(final float cilj) {
		if (animator != null)
			animator.cancel();
		animator = ValueAnimator.ofFloat(procenatOtvorenosti, cilj);
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				procenatOtvorenosti = (Float) a.getAnimatedValue();
				content.setTranslationX(procenatOtvorenosti * getWidth() * UDEO_MENIJA);
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator a) {
				if (!otvoren && cilj == 0f)
					menu.setVisibility(View.INVISIBLE);
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		menu.getLayoutParams().width = (int) (MeasureSpec.getSize(widthMeasureSpec) * UDEO_MENIJA);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child != menu || transformer == null)
			return super.drawChild(canvas, child, drawingTime);
		int sacuvano = canvas.save();
		transformer.transformCanvas(canvas, procenatOtvorenosti);
		boolean rezultat = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(sacuvano);
		return rezultat;
	}
}
