// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): a banner view that
// never loads an ad, so its listener is never called.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Loads nothing, unlike the SDK, which requests a banner.
	 */
	public void loadAd() {
	}

	public void destroy() {
	}
}
