// Stand-in for the Heyzap ads SDK (ad service, not rebuilt): called members only.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
	public static void start(String publisherId, Activity activity) {
	}
}
