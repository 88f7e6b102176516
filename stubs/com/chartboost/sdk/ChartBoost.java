/*
 * Every call only stores its arguments and logs; install, cache and show never load or display an
 * interstitial, unlike the SDK.
 */
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the Chartboost SDK's ChartBoost class: no network; logs each call. */
public class ChartBoost {
	private static final String TAG = "ChartBoost";
	private static ChartBoost sShared = null;

	private Context mContext = null;
	private String mAppId = null;
	private String mAppSignature = null;
	private ChartBoostDelegate mDelegate = null;

	private ChartBoost() {
	}

	/** One instance shared by all callers; it keeps the latest context. */
	public static synchronized ChartBoost getSharedChartBoost(Context context) {
		if (sShared == null) {
			sShared = new ChartBoost();
		}
		sShared.mContext = context;
		Log.i(TAG, "getSharedChartBoost");
		return sShared;
	}

	public void setAppId(String appId) {
		mAppId = appId;
		Log.i(TAG, "setAppId " + appId);
	}

	public void setAppSignature(String appSignature) {
		mAppSignature = appSignature;
		Log.i(TAG, "setAppSignature " + appSignature);
	}

	public void setDelegate(ChartBoostDelegate delegate) {
		mDelegate = delegate;
		Log.i(TAG, "setDelegate " + delegate);
	}

	public void install() {
		Log.i(TAG, "install appId=" + mAppId + " appSignature=" + mAppSignature);
	}

	public void cacheInterstitial() {
		Log.i(TAG, "cacheInterstitial appId=" + mAppId);
	}

	public void showInterstitial() {
		Log.i(TAG, "showInterstitial appId=" + mAppId);
	}

	public void clearCache() {
		Log.i(TAG, "clearCache appId=" + mAppId);
	}
}
