// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): an interstitial that
// is never loaded and never shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	public void loadAd() {
	}

	/**
	 * Always false here; the SDK returns true once loaded.
	 */
	public boolean isAdLoaded() {
		return false;
	}

	public boolean show() {
		return false;
	}
}
