package com.pad.android.iappad;

import android.app.Activity;
import android.util.Log;

/** Plain stand-in for the Leadbolt SDK's AdController: no network; logs each call. */
public class AdController {
	private static final String TAG = "AdController";

	private final Activity mActivity;
	private final String mSectionId;

	public AdController(Activity activity, String sectionId) {
		mActivity = activity;
		mSectionId = sectionId;
		Log.i(TAG, "AdController sectionId=" + sectionId);
	}

	public void loadAd() {
		Log.i(TAG, "loadAd sectionId=" + mSectionId);
	}

	public void destroyAd() {
		Log.i(TAG, "destroyAd sectionId=" + mSectionId);
	}
}
