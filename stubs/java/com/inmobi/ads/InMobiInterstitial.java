// Stand-in for the InMobi ads SDK (ad service, not rebuilt): an interstitial that is never ready
// and never shows.
package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

public class InMobiInterstitial {
	public interface InterstitialAdListener {
		void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);
		void onAdDisplayed(InMobiInterstitial ad);
		void onAdDismissed(InMobiInterstitial ad);
		void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);
		void onAdLoadSucceeded(InMobiInterstitial ad);
		void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus requestStatus);
		void onUserLeftApplication(InMobiInterstitial ad);
	}

	/**
	 * Listener is dropped, so no callback ever fires.
	 */
	public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
	}

	public void load() {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
