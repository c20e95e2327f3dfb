// Stand-in for Google Mobile Ads (ad service, not rebuilt): a banner view that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Does nothing here; the SDK throws IllegalStateException when size or unit ID is unset.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
