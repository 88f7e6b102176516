/*
 * Calls log only; no wall appears.
 */
package com.airpush.android;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the Airpush SDK's Airpush class: no network; logs each call. */
public class Airpush {
	private final Context mContext;

	public Airpush(Context context) {
		mContext = context;
		Log.i("Airpush", "Airpush");
	}

	public void startSmartWallAd() {
		Log.i("Airpush", "startSmartWallAd");
	}
}
