/*
 * Wraps Chartboost interstitials. initAd checks two permissions and the chartboost app id and
 * signature, then on the UI thread gets the shared ChartBoost instance, sets its id, signature and
 * delegate, installs it and caches an interstitial. The success result is reported from inside
 * that runnable, so it can arrive after initAd has returned. showAd, releaseAd and resumeAd act
 * only once mChartBoost is non-null, meaning the runnable has run and found an instance. The
 * delegate mostly defers to the SDK but always allows interstitials to be requested and displayed.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;
import com.garsario.adunion.mix.JoyAdCfgElement;

public class JoyAdChartboost extends JoyAdAdapter {
	private static final String TAG = "JoyAdChartboost";
	
	private final JoyAdType mLocalType = JoyAdType.chartboost;

	private ChartBoost mChartBoost = null;
	private JoyAdChartboostDelegate mDelegate = null;
	private boolean mIsIniting = false;
	private JoyAdCfgElement mCfg = null;
	
	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	/**
	 * Returns false only for missing permissions; every other path returns true, so success is
	 * known only from adResult.
	 */
	@Override
	public boolean initAd() {

		try
		{
			mIsIniting = true;

			if (!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
			{
				Log.e(TAG, 
						"Chartboost not support! \r\n" +
						"Did you forgot to add permissions for Chartboost? \r\n" +
						"Required permissions :\r\n"+
						"android.permission.INTERNET\r\n"+
						"android.permission.WRITE_EXTERNAL_STORAGE\r\n");
				
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}
			
			if(mConfigs.containsKey(mLocalType))
			{
				mCfg = mConfigs.get(mLocalType);
				// Only the app id and signature are required; the appkey loaded into the config is
				// not checked here.
				if(null == mCfg 
						|| null == mCfg.getAppId() || mCfg.getAppId().trim().equals("") 
						|| null == mCfg.getAppSignature() || mCfg.getAppSignature().trim().equals(""))
				{
					Log.e(TAG, "App id or app key empty!\r\nDid you forgot to config appid ?\r\n");
					adResult(mLocalType, JoyAdRcdType.init, false);
				}
				else
				{
					Class<?> cls = Class.forName("com.chartboost.sdk.ChartBoost");
					if(null == cls)
					{
						Log.e(TAG,"Chartboost sdk not found!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}
					else
					{
						if(mActivity != null)
						{
							// runOnUiThread runs the block at once when already on the UI thread,
							// otherwise it queues it, leaving mChartBoost null until it runs.
							mActivity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									mChartBoost = ChartBoost.getSharedChartBoost(mActivity);
									if(null != mChartBoost)
									{
										mChartBoost.setAppId(mCfg.getAppId());
										mChartBoost.setAppSignature(mCfg.getAppSignature());
										 
										mDelegate = new JoyAdChartboostDelegate();
										mChartBoost.setDelegate(mDelegate);
										mChartBoost.install();
										mChartBoost.cacheInterstitial();
										
										// Reported on the UI thread, after install and the first
										// cacheInterstitial.
										adResult(mLocalType, JoyAdRcdType.init, true);
									}
									else
									{
										Log.e(TAG, "Create chartboost instance failed!");
										adResult(mLocalType, JoyAdRcdType.init,false);
									}
								}
							});
						}
						else
						{
							Log.e(TAG, "Activity null !");
							adResult(mLocalType, JoyAdRcdType.init,false);
						}
					}
				}
			}	
			else
			{
				Log.e(TAG, "No app config param!\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}
		}
		catch (Exception e) 
		{
			Log.e(TAG, "JoyAdChartboost init exception!");
			e.printStackTrace();
			adResult(mLocalType, JoyAdRcdType.init, false);
		}
		return true;
	}

	@Override
	public void resumeAd(Activity act)
	{
		// Re-binds the shared instance to the given activity; the returned object is not stored,
		// so mChartBoost keeps its earlier reference.
		if (mChartBoost != null) 
			ChartBoost.getSharedChartBoost(act); 
	}

	@Override
	public void releaseAd() {
		if (mChartBoost != null) 
			mChartBoost.clearCache(); 
	}

	@Override
	public void showAd() {
		if (mChartBoost != null)
		{
			
			// Uses the five-second default, unless mHaveShowBar is set.
			showProgressBar();
			// Fetch interstitial.
			mChartBoost.cacheInterstitial();
			mChartBoost.showInterstitial();
		}
	}
	/**
	 * Most callbacks only call super; shouldDisplayInterstitial and shouldRequestInterstitial drop
	 * the super result and return true.
	 */
	private class JoyAdChartboostDelegate extends ChartBoostDelegate
	{
		@Override
		public void didClickInterstitial(View interstitialView) {
			super.didClickInterstitial(interstitialView);
		}

		@Override
		public void didClickMoreApps(View moreAppsView) {
			super.didClickMoreApps(moreAppsView);
		}

		@Override
		public void didCloseInterstitial(View interstitialView) {
			super.didCloseInterstitial(interstitialView);
		}

		@Override
		public void didCloseMoreApps(View moreAppsView) {
			super.didCloseMoreApps(moreAppsView);
		}

		@Override
		public void didDismissInterstitial(View interstitialView) {
			super.didDismissInterstitial(interstitialView);
		}

		@Override
		public void didDismissMoreApps(View moreAppsView) {
			super.didDismissMoreApps(moreAppsView);
		}

		@Override
		public void didFailToLoadInterstitial() {
			super.didFailToLoadInterstitial();
		}

		@Override
		public void didFailToLoadMoreApps() {
			super.didFailToLoadMoreApps();
		}

		@Override
		public boolean shouldDisplayInterstitial(View interstitialView) {
			super.shouldDisplayInterstitial(interstitialView);
			return true;
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return super.shouldDisplayLoadingViewForMoreApps();
		}

		@Override
		public boolean shouldDisplayMoreApps(View moreAppsView) {
			return super.shouldDisplayMoreApps(moreAppsView);
		}

		@Override
		public boolean shouldRequestInterstitial() {
			super.shouldRequestInterstitial();
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			return super.shouldRequestMoreApps();
		
		}
	}
}
