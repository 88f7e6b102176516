package com.flurry.android;

import java.util.Map;

/** Plain stand-in for the Flurry SDK's ad listener interface. */
public interface IListener {
	void onAdClosed(String adSpace);

	void onApplicationExit(String adSpace);

	void onRenderFailed(String adSpace);

	boolean shouldDisplayAd(String adSpace, FlurryAdType type);

	void onReward(String adSpace, Map<String, String> rewards);
}
