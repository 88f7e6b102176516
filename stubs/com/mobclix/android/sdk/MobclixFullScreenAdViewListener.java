package com.mobclix.android.sdk;

/** Plain stand-in for the Mobclix SDK's full-screen ad listener interface. */
public interface MobclixFullScreenAdViewListener {
	void onFinishLoad(MobclixFullScreenAdView view);

	void onFailedLoad(MobclixFullScreenAdView view, int errorCode);

	void onPresentAd(MobclixFullScreenAdView view);

	void onDismissAd(MobclixFullScreenAdView view);

	String keywords();

	String query();
}
