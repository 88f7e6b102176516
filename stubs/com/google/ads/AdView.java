package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

/** Plain stand-in for the AdMob SDK's AdView: a plain coloured banner; loadAd reports a received ad. */
public class AdView extends FrameLayout implements Ad {
	private static final String TAG = "AdView";

	private final String mAdUnitId;
	private AdListener mListener = null;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		mAdUnitId = adUnitId;
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.mWidth * density));
		setMinimumHeight((int) (size.mHeight * density));
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	/**
	 * Reports onReceiveAd at once, on the caller's thread; the AdMob SDK reports after a network
	 * fetch.
	 */
	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd adUnitId=" + mAdUnitId);
		if (mListener != null) {
			mListener.onReceiveAd(this);
		}
	}

	public void destroy() {
		Log.i(TAG, "destroy adUnitId=" + mAdUnitId);
	}
}
