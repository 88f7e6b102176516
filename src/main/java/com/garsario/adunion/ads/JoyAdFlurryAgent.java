/*
 * Wraps Flurry full-screen ads. initAd checks four permissions and the flurryagent app id,
 * confirms the SDK class loads and the activity exists, and reports through adResult. It does not
 * set ifShow and starts no session. showAd, on the UI thread, starts a session, initializes ads,
 * puts a fresh full-screen layout into the activity and requests an ad for the configured adspace
 * into it. releaseAd ends the session only after showAd has started one. showAd reads mCfg, so
 * initAd must have run first.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAgent;
import com.flurry.android.IListener;
import com.garsario.adunion.mix.JoyAdCfgElement;

import java.util.Map;

public class JoyAdFlurryAgent extends JoyAdAdapter implements IListener {
	private static final String TAG = "JoyAdFlurryAgent";

	private FlurryAgent mFlurryAgent;
	private final JoyAdType mLocalType = JoyAdType.flurryagent;
	private JoyAdCfgElement mCfg = null;
	private boolean mIsIniting = false;
	/**
	 * Set when showAd starts a Flurry session; releaseAd ends the session only when this is true.
	 */
	private boolean ifShow = false;
	/**
	 * The container added by the last showAd, kept so the next call can remove it from its parent.
	 */
	private RelativeLayout mLayout = null;

	/**
	 * Returns false only for missing permissions; every other path returns true, so success is
	 * known only from adResult.
	 */
	@Override
	public boolean initAd() {
		try {
			mIsIniting = true;
			if (!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions
							.contains("android.permission.WRITE_EXTERNAL_STORAGE")
					|| !mPermissions
							.contains("android.permission.READ_PHONE_STATE")
					|| !mPermissions
							.contains("android.permission.ACCESS_NETWORK_STATE")) {
				Log.e(TAG, "FlurryAgent not support! \r\n"
						+ "Did you forgot to add permissions for FlurryAgent? \r\n"
						+ "Required permissions :\r\n"
						+ "android.permission.INTERNET\r\n"
						+ "android.permission.READ_PHONE_STATE\r\n");

				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			if (mConfigs.containsKey(mLocalType)) {
				mCfg = mConfigs.get(mLocalType);
				// The adspace is not validated; getAd receives whatever getAdspace returns.
				if (null == mCfg || null == mCfg.getAppId() || mCfg.getAppId().trim().equals("")) 
				{
					adResult(mLocalType, JoyAdRcdType.init, false);
				} 
				else 
				{
					Class<?> cls = Class.forName("com.flurry.android.FlurryAgent");
					if(null == cls)
					{
						Log.e(TAG, "FlurryAgent sdk not found!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}
					else
					{
						if (mActivity != null) 
						{
							adResult(mLocalType, JoyAdRcdType.init, true);
						} 
						else 
						{
							Log.e(TAG, "Activity null!");
							adResult(mLocalType, JoyAdRcdType.init, false);
						}
					}
				}
			} else {
				Log.e(TAG,
						"AppId or ApiKey not found in default.properties. Please add.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}

		} catch (Exception e) {
			Log.e(TAG, "JoyAdFlurryAgentinit exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}

		return true;
	}

	@Override
	public void releaseAd() {
		if(ifShow)
		{
			// Ends the session with the same activity that showAd used to start it.
			FlurryAgent.onEndSession(mActivity);
		}		
	}

	@Override
	public void showAd() {
		// Runs on the UI thread because it adds views to the activity.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FlurryAgent.onStartSession(mActivity, mCfg.getAppId());
				ifShow = true;
				FlurryAgent.initializeAds(mActivity);

				// Each call replaces the full-screen RelativeLayout that holds the ad.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				RelativeLayout mainLayout = new RelativeLayout(mActivity);
				mainLayout.setLayoutParams(params);

				if (null != mLayout) {
					((ViewGroup) mLayout.getParent()).removeView(mLayout);
				}
				mLayout = mainLayout;
				mActivity.addContentView(mainLayout, params);
				FlurryAgent.getAd(mActivity, mCfg.getAdspace(), mainLayout,
						FlurryAdSize.FULLSCREEN, 1000);
			}
		});
	}

	@Override
	public void resumeAd(Activity act) {

	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	@Override
	public void onAdClosed(String arg0) {

	}

	@Override
	public void onApplicationExit(String arg0) {

	}

	@Override
	public void onRenderFailed(String arg0) {

	}

	/**
	 * Returns false for every ad space and type.
	 */
	@Override
	public boolean shouldDisplayAd(String arg0, FlurryAdType arg1) {
		return false;
	}

	@Override
	public void onReward(String arg0, Map<String, String> arg1) {

	}

}
