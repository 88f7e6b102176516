/*
 * Adapts PlayHaven content requests to the JoyAdAdapter lifecycle and rotates through the
 * configured placements. initAd checks permissions and requires an app token, a secret and a
 * placement list in the playhaven config entry. It stores them and splits the list with
 * getPlaceList. Each showAd picks a placement, sets the static PHConfig credentials and sends a
 * content request. resumeAd and releaseAd register and unregister the PHSession for an activity.
 */
package com.garsario.adunion.ads;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.common.PHSession;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import java.util.Arrays;
import java.util.StringTokenizer;

public class JoyAdPlayhaven extends JoyAdAdapter {

	private static final String TAG = "JoyAdPlayhaven";

	private final JoyAdType mLocalType = JoyAdType.playhaven;

	private JoyAdCfgElement mCfg = null;

	/**
	 * Set only after a complete config has been stored; showAd does nothing until then.
	 */
	private boolean mIfShow = false;

	private String mPlaceMent = null;

	private String[] placeList;
	private String mToken = null;
	private String mSecret = null;
	private String mAllPlace = null;
	/**
	 * Index of the next placement for the round robin in getPlaceMent.
	 */
	private int mCycleParam = 0;

	@Override
	public boolean initAd() {
		// Returns false only when a permission is missing; any other failure reports false and
		// still returns true.
		try {
			if (!mPermissions.contains(Manifest.permission.INTERNET)
					|| !mPermissions
							.contains("android.permission.ACCESS_NETWORK_STATE")
					|| !mPermissions.contains(Manifest.permission.READ_PHONE_STATE)
					|| !mPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Log.e(TAG,
						"PlayHaven not support! \r\n"
								+ "Did you forgot to add permissions for PlayHaven? \r\n"
								+ "Required permissions :\r\n"
								+ "android.permission.INTERNET\r\n"
								+ "android.permission.ACCESS_NETWORK_STATE\r\n"
								+ "android.permission.READ_PHONE_STATE\r\n"
								+ "android.permission.WRITE_EXTERNAL_STORAGE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}
			if (mConfigs.containsKey(mLocalType)) {
				mCfg = mConfigs.get(mLocalType);
				if (null == mCfg || mCfg.getAppToken() == null
						|| mCfg.getAppToken().trim().equals("")
						|| mCfg.getAppSecret() == null
						|| mCfg.getAppSecret().trim().equals("")
						|| mCfg.getPlacement() == null
						|| mCfg.getPlacement().trim().equals("")) {
					adResult(mLocalType, JoyAdRcdType.init, false);
				} else {
					Class<?> cls = Class
							.forName("com.playhaven.src.publishersdk.content.PHPublisherContentRequest");
					if (null == cls) {
						Log.e(TAG, "PlayHaven sdk not found!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					} else {
						if (null != mActivity) {
							mAllPlace = mCfg.getPlacement();
							mToken = mCfg.getAppToken();
							mSecret = mCfg.getAppSecret();
							getPlaceList();
							mIfShow = true;
							adResult(mLocalType, JoyAdRcdType.init, true);
						} else {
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
			e.printStackTrace();
			Log.e(TAG, "PlayHaven init exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}
		return true;
	}

	@Override
	public void releaseAd() {
		if (null != mActivity)
			PHSession.unregister(mActivity);
	}

	@Override
	public void showAd() {
		if (mIfShow) {
			showProgressBar();
			// A single placement is used on every show.
			if (1==placeList.length) {
				mPlaceMent = placeList[0];
			} else {
				getPlaceMent();
			}
			// The credentials are static, so they are written on every show before the request is
			// built.
			PHConfig.token = mToken;
			PHConfig.secret = mSecret;
			PHPublisherContentRequest request = new PHPublisherContentRequest(mActivity, mPlaceMent);
			request.send();
		}
	}

	@Override
	public void resumeAd(Activity act) {
		PHSession.register(act);
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}
	
	// placements are given as a comma-separated list
	public void getPlaceList(){
		
		    String pl = null;

	    	int i=0;
	   	     // Whitespace-only entries are skipped, so "a, ,b" gives [a, b].
	   	     StringTokenizer stringTokenizer = new StringTokenizer(this.mAllPlace,",");
	   	     // StringTokenizer skips empty fields, so "a,,b" counts 2 tokens. The array is sized
	   	     // for every token and trimmed at the end to the i entries kept.
	   	     placeList = new String[stringTokenizer.countTokens()];
	   	     while (stringTokenizer.hasMoreTokens()) { 
	   	    	 pl = stringTokenizer.nextToken().trim();
	   	    	 if (pl != null && !pl.equals("")) {
	   	    		 this.placeList[i] = pl;
	   	    		 i++;
				}
	   	     }
	   	     placeList = Arrays.copyOf(placeList, i);
	}
	
	/**
	 * Round robin over placeList. With three placements, calls use indexes 0, 1 and 2, then the
	 * counter resets at 3 and starts again at 0.
	 */
	public void getPlaceMent(){		
		// The counter wraps just before it would run past the end, so it stays a valid index while
		// placeList is not empty.
		if (mCycleParam==placeList.length) {
			mCycleParam=0;
		}
		this.mPlaceMent = placeList[mCycleParam];
		mCycleParam++;
		Log.e(TAG, mPlaceMent);
	}

}
