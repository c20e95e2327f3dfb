// Stand-in for the Heyzap ads SDK (ad service, not rebuilt): no interstitial is ever available.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {
	public static boolean isAvailable() {
		return false;
	}

	public static void display(Activity activity) {
	}

	public static void fetch() {
	}
}
