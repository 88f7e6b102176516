/*
 * Static bridge for Unity callers that keeps a single JoyAd and a single JoyBannerAd, each created
 * lazily on first use with the activity saved by InitAdunionUnity. InitAdunionUnity therefore has
 * to be called first.
 */
package com.garsario.adunion;

import android.app.Activity;

public class JoyAd4Unity {
	
	private static Activity mAdAct = null;
	private static JoyAd mAd = null;
	private static JoyBannerAd mBanner = null;
	private static JoyBannerAdPosition mShowPosition;
	public static void InitAdunionUnity(Activity act)
	{
		mAdAct = act;
	}
	
	public static void ShowAd(String adpoint)
	{
		if(null == mAd)
		{
			mAd = new JoyAd();
			mAd.initAd(mAdAct);
		}
		
		mAd.showAd(adpoint);
	}
	
	public static void ShowBannerAd(int pos)
	{
	    // Positions 0 to 8 index JoyBannerAdPosition by ordinal; any other value falls back to the
	    // left-top position.
	    if(pos < 0 || pos > 8)
	    {
	        mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	    }
	    else
	    {
	        mShowPosition = JoyBannerAdPosition.values()[pos];
	    }
	    
		mAdAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The position only takes effect when the banner is first created; later calls
				// just show the existing banner.
				if(null == mBanner)
				{
					mBanner = new JoyBannerAd();
					mBanner.initBannerAd(mAdAct,mShowPosition);
				}
				
				mBanner.showBannerAd();
			}
		});

			
	}
	
	public static void CloseBannerAd()
	{
		if(mBanner != null)
		{
			mBanner.closeBannerAd();
		}
	}
	
	public static void DestroyAds()
	{
		if(mBanner != null)
		{
			mBanner.destroyBannerAd();
		}
		
		if(mAd != null)
		{
			mAd.destroyAd();
		}
	}

}
