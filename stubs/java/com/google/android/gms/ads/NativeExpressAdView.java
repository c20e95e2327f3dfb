// Stand-in for Google Mobile Ads (ad service, not rebuilt): only named as a field type.
package com.google.android.gms.ads;

/**
 * Not a view here, unlike the SDK class.
 */
public class NativeExpressAdView {
}
