package com.joymeng.sprinkle;

import android.app.Activity;
import android.util.Log;

/** Plain stand-in for the Sprinkle SDK's Sprinkle class: no network; logs each call. */
public class Sprinkle {
	private static final String TAG = "Sprinkle";

	private final Activity mActivity;
	private final String mAppId;
	/**
	 * Never called here, so no ad result arrives, unlike the SDK.
	 */
	private final SprinkleListener mListener;

	public Sprinkle(Activity activity, String appId, SprinkleListener listener) {
		mActivity = activity;
		mAppId = appId;
		mListener = listener;
		Log.i(TAG, "Sprinkle appId=" + appId);
	}

	public void startAppWallAd() {
		Log.i(TAG, "startAppWallAd appId=" + mAppId);
	}

	public void startBannerAd(SprinklePos pos) {
		Log.i(TAG, "startBannerAd appId=" + mAppId + " pos=" + pos);
	}

	public void hideBannerAd() {
		Log.i(TAG, "hideBannerAd appId=" + mAppId);
	}
}
