/*
 * Connects the Tapjoy offer wall through the ad adapter. initAd checks the permissions in
 * mPermissions and looks up this type's entry in mConfigs. It then connects on the UI thread with
 * that entry's app id and key, reporting each outcome through adResult. showAd opens the offers
 * only once that connection has run. The TapjoyNotifier point callbacks do nothing.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

public class JoyAdTapjoy extends JoyAdAdapter implements TapjoyNotifier {

	private static final String TAG = "JoyAdTapjoy"; 

	private final JoyAdType mLocalType = JoyAdType.tapjoy;
	private JoyAdCfgElement mCfg = null;
	/**
	 * Set only inside the UI-thread runnable after requestTapjoyConnect returns, so showAd stays a
	 * no-op until initAd's posted work has actually run.
	 */
	private boolean mIfShow = false;

	// Only a missing permission makes this return false; other init failures are reported through adResult.
	@Override
	public boolean initAd() {
		try {
			// All four permissions are required; lacking any one of them is the only path that
			// returns false.
			if (!(mPermissions.contains("android.permission.INTERNET") && mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
					&& mPermissions.contains("android.permission.READ_PHONE_STATE") && mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))) {
				Log.e(TAG,
						"TapJoy not support! \r\n" + "Did you forgot to add permissions for TapJoy? \r\n" + "Required permissions :\r\n" + "android.permission.INTERNET\r\n"
								+ "android.permission.ACCESS_NETWORK_STATE\r\n" + "android.permission.READ_PHONE_STATE\r\n" + "android.permission.WRITE_EXTERNAL_STORAGE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			if (!mConfigs.containsKey(mLocalType)) {
				Log.e(TAG, "AppId and KeyId not found in default.properties. Please add.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);

				return true;
			}

			mCfg = mConfigs.get(mLocalType);

			// An id or key that is null, empty or only whitespace counts as missing: failure is
			// reported, but initAd still returns true.
			if (mCfg == null || mCfg.getAppId() == null || mCfg.getAppId().trim().equals("") || mCfg.getAppKey() == null || mCfg.getAppKey().trim().equals("")) {
				adResult(mLocalType, JoyAdRcdType.init, false);
				return true;
			}

			if (Class.forName("com.tapjoy.TapjoyConnect") == null) {
				Log.e(TAG, "TapJoy SDK not found!");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return true;
			}

			if (mActivity == null) {
				Log.e(TAG, "mActivity is null!");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return true;
			}

			// The connection happens later on the UI thread, so initAd returns true before it
			// runs, and the success adResult arrives from that thread afterwards.
			mActivity.runOnUiThread(new Runnable() {
				public void run() {

					TapjoyConnect.requestTapjoyConnect(mActivity, mCfg.getAppId(), mCfg.getAppKey());

					mIfShow = true;
					adResult(mLocalType, JoyAdRcdType.init, true);
				}
			});
		} catch (Exception e) {
			// Any exception is reported as an init failure, yet execution still falls through to
			// return true.
			e.printStackTrace();
			Log.e(TAG, "TapJoy init exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}

		return true;
	}

	@Override
	public void releaseAd() {

	}

	@Override
	public void showAd() {

		if (mIfShow) {
			// getTapjoyConnectInstance depends on requestTapjoyConnect having run first, which
			// mIfShow ensures.
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
		}
	}

	@Override
	public void resumeAd(Activity act) {

	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	@Override
	public void getUpdatePoints(String arg0, int arg1) {

	}

	@Override
	public void getUpdatePointsFailed(String arg0) {

	}

}
