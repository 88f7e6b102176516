/*
 * Adapts the Millennial Media full-screen ad view to the JoyAdAdapter lifecycle. initAd only
 * validates the permissions, the app id from the millennialmedia config entry and the activity,
 * and reports the outcome through adResult. No view exists until showAd builds one on the UI
 * thread, fetches it and schedules its display. While mInitilizing is set, the MMAdListener
 * callbacks forward caching success or failure to JoyAdRspHandler.checkAdSupport. releaseAd and
 * resumeAd do nothing.
 */
package com.garsario.adunion.ads;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdRspHandler;
import com.millennialmedia.android.MMAdView;

public class JoyAdMmedia extends JoyAdAdapter implements MMAdView.MMAdListener {

	private static final String TAG = "JoyAdMmedia";

	// ad view
	private MMAdView mMmAdView = null;
	private final JoyAdAdapter.JoyAdType mLocalType = JoyAdAdapter.JoyAdType.millennialmedia;

	/**
	 * Set when initAd starts; the caching callbacks report to JoyAdRspHandler only while it is
	 * true.
	 */
	private boolean mInitilizing = false;

	private JoyAdCfgElement mCfg = null;

	@Override
	public boolean initAd() {
		// Returns false only for missing permissions; a blank app id, an absent config entry, a
		// null activity or an exception still return true after reporting false.
		try {
			mInitilizing = true;
			if (!mPermissions.contains(Manifest.permission.INTERNET)
					|| !mPermissions
							.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					|| !mPermissions.contains(Manifest.permission.READ_PHONE_STATE)
					|| !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")) {
				Log.e(TAG,
						"Millennialmedia not support! \r\n"
								+ "Did you forgot to add permissions for Millennialmedia? \r\n"
								+ "Required permissions :\r\n"
								+ "android.permission.INTERNET\r\n"
								+ "android.permission.WRITE_EXTERNAL_STORAGE\r\n"
								+ "android.permission.READ_PHONE_STATE\r\n"
								+ "android.permission.ACCESS_NETWORK_STATE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}
			if (mConfigs.containsKey(mLocalType)) {
				mCfg = mConfigs.get(mLocalType);
				// The app id is required here because showAd passes it, trimmed, to the MMAdView
				// constructor.
				if (null == mCfg || null == mCfg.getAppId()
						|| mCfg.getAppId().trim().equals("")) {
					Log.e(TAG, "No app config param!\r\n");
					adResult(mLocalType, JoyAdRcdType.init, false);
				} else {
					Class<?> cls = Class
							.forName("com.millennialmedia.android.MMAdView");
					if (null == cls) {
						Log.e(TAG, "MMAdView sdk not found!");
						JoyAdRspHandler.checkAdSupport(mLocalType, false);
					} else {
						// Success at this stage means only that the configuration is usable; no ad
						// has been requested yet.
						if (null != mActivity) {
							adResult(mLocalType, JoyAdRcdType.init, true);
						} else {
							Log.e(TAG,
									"App id or app key empty!\r\n"
											+ "Did you forgot to config appid ?\r\n");
							adResult(mLocalType, JoyAdRcdType.init, false);
						}

					}
				}
			} else {
				Log.e(TAG, "JoyAdMmedia init exception!");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			adResult(mLocalType, JoyAdRcdType.init, false);
		}
		return true;
	}

	@Override
	public void resumeAd(Activity act) {
	}

	@Override
	public void releaseAd() {
	}

	/**
	 * Requires a successful init, as it reads mCfg and mActivity. Each call builds a new view,
	 * fetches, and displays it three seconds later.
	 */
	@Override
	public void showAd() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mMmAdView = new MMAdView(mActivity, mCfg.getAppId().trim(),
						"MMFullScreenAdTransition", true, null);
				// The app id doubles as the view id when it is a number.
				try {
					// A non-numeric id leaves the view's default id in place and only prints the
					// parse failure.
					mMmAdView.setId(Integer.parseInt(mCfg.getAppId().trim()));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (null != mMmAdView) {
					mMmAdView.fetch();
					// displayed three seconds later, without holding the UI thread
					final MMAdView adView = mMmAdView;
					// The Handler is created on the UI thread, so the delayed display also runs
					// there.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							adView.display();
						}
					}, 3000);
				} else {
					Log.e(TAG, "Activity null!");
				}
			}
		});
		
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	@Override
	public void MMAdCachingCompleted(MMAdView adView, boolean success) {
		// Forwarded only while the init flag is set; caching at other times is ignored.
		if (mInitilizing) {
			JoyAdRspHandler.checkAdSupport(mLocalType, true);
		}

	}

	@Override
	public void MMAdClickedToOverlay(MMAdView arg0) {

	}

	@Override
	public void MMAdFailed(MMAdView arg0) {
		if (mInitilizing) {
			JoyAdRspHandler.checkAdSupport(mLocalType, false);
		}

	}

	@Override
	public void MMAdOverlayLaunched(MMAdView arg0) {

	}

	@Override
	public void MMAdRequestIsCaching(MMAdView arg0) {

	}

	@Override
	public void MMAdReturned(MMAdView arg0) {

	}

}
