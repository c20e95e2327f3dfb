// Stand-in for Google Mobile Ads (ad service, not rebuilt): called members only.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * Flags are dropped here; the SDK builder carries them into the request.
		 */
		public Builder setIsDesignedForFamilies(boolean forFamilies) {
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
