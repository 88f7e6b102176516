package com.tapjoy;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the Tapjoy SDK's TapjoyConnect: no network; logs each call. */
public class TapjoyConnect {
	private static final String TAG = "TapjoyConnect";
	private static TapjoyConnect sInstance = null;

	private final String mAppId;
	private final String mAppKey;

	private TapjoyConnect(String appId, String appKey) {
		mAppId = appId;
		mAppKey = appKey;
	}

	public static void requestTapjoyConnect(Context context, String appId, String appKey) {
		sInstance = new TapjoyConnect(appId, appKey);
		Log.i(TAG, "requestTapjoyConnect appId=" + appId + " appKey=" + appKey);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return sInstance;
	}

	/**
	 * Only logs here; the Tapjoy SDK opens its offer wall instead.
	 */
	public void showOffers() {
		Log.i(TAG, "showOffers appId=" + mAppId);
	}
}
