package com.chartboost.sdk;

import android.view.View;

/** Plain stand-in for the Chartboost SDK's delegate: empty callbacks, should* answer true. */
public class ChartBoostDelegate {
	public boolean shouldRequestInterstitial() {
		return true;
	}

	public boolean shouldDisplayInterstitial(View interstitialView) {
		return true;
	}

	public void didFailToLoadInterstitial() {
	}

	public void didDismissInterstitial(View interstitialView) {
	}

	public void didCloseInterstitial(View interstitialView) {
	}

	public void didClickInterstitial(View interstitialView) {
	}

	public boolean shouldDisplayLoadingViewForMoreApps() {
		return true;
	}

	public boolean shouldRequestMoreApps() {
		return true;
	}

	public boolean shouldDisplayMoreApps(View moreAppsView) {
		return true;
	}

	public void didFailToLoadMoreApps() {
	}

	public void didDismissMoreApps(View moreAppsView) {
	}

	public void didCloseMoreApps(View moreAppsView) {
	}

	public void didClickMoreApps(View moreAppsView) {
	}
}
