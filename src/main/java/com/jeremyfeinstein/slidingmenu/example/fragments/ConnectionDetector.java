/*
 * Keeps the context it is given and does nothing else with it.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.content.Context;

public class ConnectionDetector {
	private Context con;

	public ConnectionDetector(Context context) {
		this.con = context;
	}
}
