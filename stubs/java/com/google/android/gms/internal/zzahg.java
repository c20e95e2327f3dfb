// Stand-in for the Google Play services helper that the code calls to get back onto the main
// thread: runs the Runnable on the main looper.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public class zzahg {
	public static void runOnUiThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
