package com.jirbo.adcolony;

import android.util.Log;

/** Plain stand-in for the AdColony SDK's video ad: show() plays nothing and reports start, then finish. */
public class AdColonyVideoAd {
	/**
	 * Unlike AdColony, no video plays.
	 */
	public void show(AdColonyVideoListener listener) {
		Log.i("AdColonyVideoAd", "show");
		listener.onAdColonyVideoStarted();
		listener.onAdColonyVideoFinished();
	}
}
