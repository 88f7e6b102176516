package com.garsario.suckad2;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;

import java.io.InputStream;
import java.util.Properties;

/**
 * Singleton Chartboost delegate bound to one activity. It installs the SDK from asset settings and
 * keeps interstitials cached on a background loop.
 */
public class SuckChartboost extends ChartBoostDelegate {
	private static final String TAG = "SuckChartboost";

	/**
	 * Built on the first GetInstance call. Later calls return this same object and ignore the
	 * activity they pass.
	 */
	private static SuckChartboost _mInstance = null;
	private Activity _mActivity = null;

	private String _mAppId = null;
	private String _mAppSig = null;
	private int _mDelay = 0;
	private int _mDelayShow = 0;
	private ChartBoost _mChartBoost = null;

	/**
	 * With a null activity nothing is loaded or installed, and ShowChartboost does nothing because
	 * _mActivity stays null.
	 */
	private SuckChartboost(Activity act) {
		Log.e(TAG, "SuckChartboost");
		if (act != null) {
			_mActivity = act;
			if (!this._LoadParam()) {
				Log.e(TAG, "SuckChartboost load param failed!");
			}
		} else {
			Log.e(TAG, "SuckChartboost init activity null!");
		}
	}

	public static SuckChartboost GetInstance(Activity act) {
		if (_mInstance == null) {
			_mInstance = new SuckChartboost(act);
		}
		return _mInstance;
	}

	/**
	 * Reads the properties file suck.cb from assets and needs the keys cb_id, cb_signature,
	 * cb_delay and cb_delay_show. A missing file or key makes it return false, and nothing after
	 * that point runs.
	 */
	private boolean _LoadParam() {
		try {
			InputStream is = _mActivity.getAssets().open("suck.cb");
			Properties properties = new Properties();
			properties.load(is);
			is.close();

			_mAppId = properties.getProperty("cb_id").trim();
			_mAppSig = properties.getProperty("cb_signature").trim();
			// Both delays go to Thread.sleep, so they are milliseconds. A non-integer value throws
			// before the SDK is touched.
			_mDelay = Integer.parseInt(properties.getProperty("cb_delay")
					.trim());
			_mDelayShow = Integer.parseInt(properties
					.getProperty("cb_delay_show").trim());

			// The delegate is set before install(), so shouldRequestInterstitial is asked whether
			// to load automatically at start-up.
			_mChartBoost = ChartBoost.getSharedChartBoost(_mActivity);
			_mChartBoost.setDelegate(this);

			_mChartBoost.setAppId(_mAppId);

			_mChartBoost.setAppSignature(_mAppSig);

			_mChartBoost.install();
			_mBshow = true;
			// Requests an interstitial every _mDelay ms until DestroyChartboost clears _mBshow.
			// With a delay of 0 it loops with no pause. Errors from the SDK or the sleep are
			// dropped, so the loop keeps going.
			_mCacheThread = new Thread() {
				@Override
				public void run() {
					while (_mBshow) {
						try {
							_mChartBoost.cacheInterstitial();
							Thread.sleep(_mDelay);
						} catch (Exception e) {
						}
					}
				}
			};
			_mCacheThread.start();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private Thread _mCacheThread = null;
	private Thread _mShowThread = null;
	volatile boolean _mBshow = true;
	volatile boolean _mBisShowing = false;

	/**
	 * Allows one show in flight at a time. _mBisShowing blocks further calls until the show thread
	 * clears it.
	 */
	public void ShowChartboost() {
		try {
			Log.e(TAG, "ShowChartboost");
			if (_mActivity != null && _mChartBoost != null) {
				if (_mBisShowing) {
					Log.e(TAG, "Chartboost showing ... return");
				} else {
					_mBisShowing = true;
					// The UI thread only starts the worker; the optional _mDelayShow wait happens
					// on the worker, not the UI thread.
					_mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_mShowThread = new Thread() {
								@Override
								public void run() {
									if (_mDelayShow > 0) {
										try {
											Thread.sleep(_mDelayShow);
										} catch (Exception e) {

										}
									}
									// Gives the worker its own Looper for showInterstitial.
									// Looper.loop() runs what the show posted to it, then returns,
									// and only then is _mBisShowing cleared.
									Looper.prepare();
									_mChartBoost.showInterstitial();
									Looper.myLooper().quitSafely();
									Looper.loop();
									_mBisShowing = false;
								}
							};
							_mShowThread.start();
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only fetches the shared instance for this activity again; the result is not kept.
	 */
	public void ResumeChartboost() {
		ChartBoost.getSharedChartBoost(_mActivity);
	}

	/**
	 * The cache loop ends after its current sleep. The threads are not interrupted or joined; only
	 * the references are dropped.
	 */
	public void DestroyChartboost() {
		_mBshow = false;
		_mCacheThread = null;
		_mShowThread = null;
	}

	// ================================回调部分=====================
	/**
	 * Pass false in this delegate method if you do not wish to have Chartboost
	 * request a new interstitial when the user has clicked on one.
	 * Additionally, returning false will also disable the automatic loading of
	 * interstitials upon the initialization of the Chartboost system.
	 * 
	 * @return boolean Pass false if you do not wish to allow automatic caching
	 *         on this iteration
	 */
	@Override
	public boolean shouldRequestInterstitial() {
		// Always true, so automatic caching on click and at start-up runs in addition to the loop
		// above.
		Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL?");
		return true;
	}

	/**
	 * Pass false in this delegate method if you do not wish to have Chartboost
	 * display an interstitial immediately after it is received.
	 * 
	 * @return boolean Pass false if you do not wish to display any interstitial
	 *         at this time
	 */
	@Override
	public boolean shouldDisplayInterstitial(View interstitialView) {
		Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL?");
		return true;
	}

	/**
	 * This delegate method is fired when an interstitial fails to load for a
	 * given reason. These reasons include Internet connectivity failures,
	 * unavailability of interstitials, etc.
	 */
	@Override
	public void didFailToLoadInterstitial() {
		Log.i(TAG, "INTERSTITIAL REQUEST FAILED");
		// Every failed load, including those from the periodic cache loop, shows a short toast.
		Toast.makeText(this._mActivity, "Interstitial Load Failed",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * This delegate method is fired when an interstitial is closed by the user.
	 */
	@Override
	public void didDismissInterstitial(View interstitialView) {
		Log.i(TAG, "INTERSTITIAL DISMISSED");

	}

	/**
	 * This deleage method is fired when an interstitial's native window is
	 * closed, and returning to the app.
	 */
	@Override
	public void didCloseInterstitial(View interstitialView) {
		Log.i(TAG, "INSTERSTITIAL CLOSED");

	}

	/**
	 * This deleage method is fired when an interstitial is clicked. If it is
	 * clicked, an activity window is launching out of this app. It is important
	 * to pause app processing and to resume later of this event.
	 */
	@Override
	public void didClickInterstitial(View interstitialView) {
		Log.i(TAG, "DID CLICK INTERSTITIAL");
	}

	// ================MoreAppsWithSpinner================
	/**
	 * Pass false in this delegate method if you do not wish to show the
	 * loading overlay when requesting the More Apps page.
	 * 
	 * @return boolean Pass false if you do not wish to show the loading overlay
	 */
	@Override
	public boolean shouldDisplayLoadingViewForMoreApps() {
		return true;
	}

	/**
	 * Pass false in this delegate method if you do not wish to have the
	 * Chartboost SDK automatically load the More Apps page upon launch.
	 * 
	 * @return boolean Pass false if you do not wish to allow this behavior
	 */
	@Override
	public boolean shouldRequestMoreApps() {
		return true;
	}

	/**
	 * Pass false in this delegate method if you do not wish to have Chartboost
	 * display the More Apps page immediately after it is received.
	 * 
	 * @return boolean Pass false if you do not wish to allow this behavior
	 */
	@Override
	public boolean shouldDisplayMoreApps(View interstitialView) {
		Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
		return true;
	}

	/**
	 * This delegate method is fired when the Chartboost SDK encounters any
	 * failure related to loading the More Apps page (including connectivity
	 * failures).
	 */
	@Override
	public void didFailToLoadMoreApps() {
		Log.i(TAG, "MORE APPS REQUEST FAILED");
	}

	/**
	 * This delegate method is fired when the More Apps page is closed by the
	 * user.
	 * 
	 * @param moreAppsView
	 *            The moreApps view that was closed.
	 */
	@Override
	public void didDismissMoreApps(View moreAppsView) {
		Log.i(TAG, "MORE APPS DISMISSED");
	}

	/**
	 * This deleage method is fired when a More Apps's native window is closed,
	 * and returning to the app.
	 */
	@Override
	public void didCloseMoreApps(View interstitialView) {
		Log.i(TAG, "MORE APPS CLOSED");
	}

	/**
	 * This delegate method is fired when the More Apps page is clicked from
	 * within the Chartboost SDK.
	 * 
	 * @param moreAppsView
	 *            The moreApps view that was clicked.
	 */
	@Override
	public void didClickMoreApps(View moreAppsView) {
		Log.i(TAG, "MORE APPS CLICKED");
	}
}
