// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): called members only.
package com.facebook.ads;

public class AdSettings {
	public static void setIsChildDirected(boolean childDirected) {
	}
}
