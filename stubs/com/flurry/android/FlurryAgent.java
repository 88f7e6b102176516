package com.flurry.android;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/** Plain stand-in for the Flurry SDK's FlurryAgent: no network; logs each call, getAd puts a plain view in the layout. */
public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession apiKey=" + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}

	public static void initializeAds(Context context) {
		Log.i(TAG, "initializeAds");
	}

	/**
	 * Adds a grey placeholder at once; the Flurry SDK fetches a real ad over the network.
	 */
	public static void getAd(Context context, String adSpace, ViewGroup layout, FlurryAdSize size, long timeout) {
		Log.i(TAG, "getAd adSpace=" + adSpace + " size=" + size + " timeout=" + timeout);
		View ad = new View(context);
		ad.setBackgroundColor(Color.DKGRAY);
		layout.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
