package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.util.Log;

import com.playhaven.src.common.PHConfig;

/** Plain stand-in for the PlayHaven SDK's content request: no network; send() logs. */
public class PHPublisherContentRequest {
	private final Activity mActivity;
	private final String mPlacement;

	public PHPublisherContentRequest(Activity activity, String placement) {
		mActivity = activity;
		mPlacement = placement;
	}

	/**
	 * Only logs; PlayHaven's SDK sends it over the network.
	 */
	public void send() {
		Log.i("PHPublisherContentRequest", "send placement=" + mPlacement + " token=" + PHConfig.token + " secret=" + PHConfig.secret);
	}
}
