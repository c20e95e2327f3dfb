// Stand-in for Google Mobile Ads (ad service, not rebuilt): called members only.
package com.google.android.gms.ads;

/**
 * An enum here; in the SDK AdSize is a class with these constants.
 */
public enum AdSize {
	FLUID, SMART_BANNER
}
