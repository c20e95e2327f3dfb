// Stand-in for the InMobi ads SDK (ad service, not rebuilt): called members only.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
	/**
	 * Fixed value; the SDK returns text describing why the request failed.
	 */
	public String getMessage() {
		return "";
	}
}
