/*
 * Keeps one shared ad helper. The first GetInstance call builds a JoyAd, initializes it with the
 * given activity and creates the banner object; later calls return that same instance and ignore
 * their activity argument. The show, close, resume and destroy methods then pass straight to the
 * JoyAd or JoyBannerAd held here. The position-only ShowBannerAd sets up the banner just once,
 * guarded by mIsBannerInited. The overload that takes a banner point runs initBannerAd on every
 * call.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.app.Activity;

import com.garsario.adunion.JoyAd;
import com.garsario.adunion.JoyBannerAd;
import com.garsario.adunion.JoyBannerAdPosition;

/*
 * Singleton wrapper around JoyAd and JoyBannerAd
 */
public class AdunionIns {

	private static AdunionIns mInstanceAdunion = null;
	private JoyAd mAd = null;
	private Activity mAdAct = null;
	/**
	 * Set by the first position-only ShowBannerAd call, so later calls skip initBannerAd and only
	 * show the banner.
	 */
	private boolean mIsBannerInited = false;
	private JoyBannerAd mBanner = null;
	private boolean mIsAdInit = false;

	private AdunionIns(Activity act) {

		if (!mIsAdInit) {
			mIsAdInit = true;
			if (mAd == null) {
				mAd = new JoyAd();
			}
			mAdAct = act;
			mAd.initAd(mAdAct);
			mBanner = new JoyBannerAd();
		}
	}

	public static AdunionIns GetInstance(Activity act) {
		if (mInstanceAdunion == null) {
			// The activity is stored and used for initAd only here, so this first call decides
			// which activity every later ad call uses.
			mInstanceAdunion = new AdunionIns(act);
		}
		return mInstanceAdunion;
	}

	public void InitAds() {
	}

	public void ShowBannerAd(JoyBannerAdPosition pos) {
		if (!mIsBannerInited) {
			mBanner.initBannerAd(mAdAct, pos);
			mIsBannerInited = true;
		}
		if (mBanner != null && mInstanceAdunion != null) {
			mBanner.showBannerAd();
		}
	}

	public void ShowBannerAd(JoyBannerAdPosition pos, String bannerpoint) {
		// No init guard here: each call reinitializes the banner with the new position and point
		// before showing it.
		mBanner.initBannerAd(mAdAct, pos, bannerpoint);
		if (mBanner != null && mInstanceAdunion != null) {
			mBanner.showBannerAd();
		}
	}

	public void CloseBannerAd() {
		if (mBanner != null && mInstanceAdunion != null) {
			mBanner.closeBannerAd();
		}
	}

	public void ShowAds(String adpoint) {
		if (mInstanceAdunion != null && mAd != null) {
			mAd.showAd(adpoint);
		}
	}

	public void ResumeAd() {
		if (mInstanceAdunion != null && mAd != null) {
			mAd.resumeAd(mAdAct);
		}
	}

	public void DestroyAd() {	
		if (mInstanceAdunion != null && mAd != null) {
			mAd.destroyAd();
		}
		if (mInstanceAdunion != null && mBanner != null) {
			mBanner.destroyBannerAd();
		}
	}
	/**
	 * If mAd is null, this creates a JoyAd without calling initAd before asking whether ads are
	 * supported.
	 */
	public boolean haveSupportAd() {
		if(mAd==null)
		{
			mAd = new JoyAd();
		}
		return mAd.haveSupportAd();
	}
	public int getSwitchTime() {
		if(mAd==null)
		{
			mAd = new JoyAd();
		}
		return mAd.getSwitchTime();
	}
}
