package com.mobclix.android.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

/** Plain stand-in for the Mobclix SDK's full-screen ad: no network; requestAd reports a finished load. */
public class MobclixFullScreenAdView {
	private static final String TAG = "MobclixFullScreenAdView";

	private final Activity mActivity;
	private final ArrayList<MobclixFullScreenAdViewListener> mListeners = new ArrayList<MobclixFullScreenAdViewListener>();

	public MobclixFullScreenAdView(Activity activity) {
		mActivity = activity;
	}

	public void addMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		mListeners.add(listener);
		Log.i(TAG, "addMobclixAdViewListener");
	}

	public void removeMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		mListeners.remove(listener);
		Log.i(TAG, "removeMobclixAdViewListener");
	}

	/**
	 * Reports onFinishLoad at once to each listener, never onFailedLoad; the Mobclix SDK reports
	 * after fetching an ad.
	 */
	public void requestAd() {
		Log.i(TAG, "requestAd");
		for (MobclixFullScreenAdViewListener listener : new ArrayList<MobclixFullScreenAdViewListener>(mListeners)) {
			listener.onFinishLoad(this);
		}
	}

	public void displayRequestedAd() {
		Log.i(TAG, "displayRequestedAd");
	}
}
