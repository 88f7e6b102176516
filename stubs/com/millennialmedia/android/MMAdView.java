package com.millennialmedia.android;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.util.Hashtable;

/** Plain stand-in for the Millennial Media SDK's MMAdView: no network; logs each call. */
public class MMAdView extends View {
	private static final String TAG = "MMAdView";

	private String mApid = null;
	private String mAdType = null;

	/**
	 * metaData is ignored and the view draws nothing, unlike the SDK, which fetches and shows ads.
	 */
	public MMAdView(Activity activity, String apid, String adType, boolean option, Hashtable<String, String> metaData) {
		super(activity);
		mApid = apid;
		mAdType = adType;
		Log.i(TAG, "MMAdView apid=" + apid + " adType=" + adType + " option=" + option);
	}

	public void fetch() {
		Log.i(TAG, "fetch apid=" + mApid + " adType=" + mAdType);
	}

	public void display() {
		Log.i(TAG, "display apid=" + mApid + " adType=" + mAdType);
	}

	public interface MMAdListener {
		void MMAdReturned(MMAdView adView);

		void MMAdFailed(MMAdView adView);

		void MMAdClickedToOverlay(MMAdView adView);

		void MMAdOverlayLaunched(MMAdView adView);

		void MMAdRequestIsCaching(MMAdView adView);

		void MMAdCachingCompleted(MMAdView adView, boolean success);
	}
}
