/*
 * Adapts the Mobclix full-screen ad view to the JoyAdAdapter lifecycle. initAd checks permissions
 * and reads the application id from the manifest meta-data rather than from mConfigs. It then
 * creates the view on the UI thread, registers this class as its listener and requests an ad.
 * While mIsIniting is set, the load callbacks report the init outcome once. showAd displays the ad
 * requested during init, and releaseAd detaches the listener.
 */
package com.garsario.adunion.ads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;

public class JoyAdMobclix extends JoyAdAdapter implements MobclixFullScreenAdViewListener {
    private static final String TAG = "JoyAdMobclix";

    private MobclixFullScreenAdView mMobclix = null;

    private final JoyAdType mLocalType = JoyAdType.mobclix;

    private JoyAdCfgElement mCfg = null;

    /**
     * True from the start of initAd until the first load callback, so only one of onFinishLoad and
     * onFailedLoad reports an init result.
     */
    private boolean mIsIniting = false;

    @Override
    public JoyAdType getTypeId() {
        return mLocalType;
    }

    @Override
    public boolean initAd() {
        // Returns false only for missing permissions; other failures are reported through adResult
        // with false and still return true.
        try {
            mIsIniting = true;
            if (!mPermissions.contains(Manifest.permission.INTERNET)
                    || !mPermissions
                    .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || !mPermissions.contains(Manifest.permission.READ_PHONE_STATE)
                    || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")) {
                Log.e(TAG,
                        "Mobclix not support! \r\n"
                                + "Did you forgot to add permissions for Mobclix? \r\n"
                                + "Required permissions :\r\n"
                                + "android.permission.INTERNET\r\n" +
                                "android.permission.READ_PHONE_STATE\r\n");
                adResult(mLocalType, JoyAdRcdType.init, false);
                return false;
            }
            // the application id is read from the manifest meta-data
            ApplicationInfo ai = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            // If the key is absent, get returns null and toString throws; the catch below then
            // reports a failed init.
            String _appId = ai.metaData.get("com.mobclix.APPLICATION_ID").toString();
            if (_appId == null || _appId.trim().equals("")) {
                Log.e(TAG, "ApplicationId not found in Manifest. Please add.\r\n");
                adResult(mLocalType, JoyAdRcdType.init, false);
            } else {
                Class<?> cls = Class.forName("com.mobclix.android.sdk.MobclixFullScreenAdView");
                if (null == cls) {
                    Log.e(TAG, "mobclix sdk not found!");
                    adResult(mLocalType, JoyAdRcdType.init, false);
                } else {
                    if (null != mActivity) {
                        // The view is built on the UI thread, so the results from this task and
                        // from the load callbacks arrive after initAd has returned.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMobclix = new MobclixFullScreenAdView(mActivity);
                                // The listener is registered before requestAd so that the load
                                // callbacks for that request reach this instance.
                                mMobclix.addMobclixAdViewListener(JoyAdMobclix.this);
                                if (null != mMobclix) {
                                    mMobclix.requestAd();
                                    // Success is reported as soon as the request is sent;
                                    // onFinishLoad may report success again if it fires while
                                    // mIsIniting is still set.
                                    adResult(mLocalType, JoyAdRcdType.init, true);
                                } else {
                                    adResult(mLocalType, JoyAdRcdType.init, false);
                                }
                            }
                        });
                    } else {
                        Log.e(TAG, "Activity null!");
                        adResult(mLocalType, JoyAdRcdType.init, false);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "JoyAdMobclix init exception!");
            adResult(mLocalType, JoyAdRcdType.init, false);
        }
        return true;
    }

    @Override
    public void onPresentAd(MobclixFullScreenAdView arg0) {

    }

    @Override
    public void onDismissAd(MobclixFullScreenAdView arg0) {

    }

    @Override
    public String keywords() {
        return null;
    }

    @Override
    public void onFailedLoad(MobclixFullScreenAdView arg0, int errorCode) {
        if (mIsIniting) {
            Log.v(TAG,
                    "MobclixFullScreenAdView failed to load with error code: "
                            + errorCode);
            // Clearing the flag first makes later load failures, after init, silent.
            mIsIniting = false;
            adResult(mLocalType, JoyAdRcdType.init, false);
        }
    }

    @Override
    public void onFinishLoad(MobclixFullScreenAdView arg0) {
        if (mIsIniting) {
            mIsIniting = false;
            adResult(mLocalType, JoyAdRcdType.init, true);
        }
    }

    @Override
    public String query() {
        return null;
    }

    @Override
    public void showAd() {
        if (null != mMobclix) {
            // Shows the ad fetched by the request made in initAd; no new request is issued here.
            mMobclix.displayRequestedAd();
        } else {
            Log.e(TAG, "mMobclix == NULL");
        }
    }

    @Override
    public void resumeAd(Activity act) {

    }

    @Override
    public void releaseAd() {
        // Only the listener is removed; the view itself is kept.
        if (null != mMobclix)
            mMobclix.removeMobclixAdViewListener(this);
        else
            Log.e(TAG, "mMobclix == NULL");
    }
}
