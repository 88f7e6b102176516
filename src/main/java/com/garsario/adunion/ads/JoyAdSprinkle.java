/*
 * Adapts the Sprinkle app-wall SDK to the JoyAdAdapter lifecycle. initAd checks permissions and
 * the app id from the sprinkle config entry. It then creates a Sprinkle instance on the UI thread,
 * with an inner listener whose callbacks do nothing. The ifShow flag is set once that instance
 * exists and gates showAd, which opens the app wall. releaseAd and resumeAd do nothing.
 */
package com.garsario.adunion.ads;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.joymeng.sprinkle.Sprinkle;
import com.joymeng.sprinkle.SprinkleListener;
import com.garsario.adunion.mix.JoyAdCfgElement;

public class JoyAdSprinkle extends JoyAdAdapter {
    private static final String TAG = "JoyAdSprinkle";

    private final JoyAdType mLocalType = JoyAdType.sprinkle;

    private JoyAdCfgElement mCfg = null;

    private Sprinkle mSprink = null;

    /**
     * False until the UI-thread task in initAd has created mSprink, so a showAd before that point
     * is ignored.
     */
    private boolean ifShow = false;

    /**
     * Only missing permissions return false.
     */
    @Override
    public boolean initAd() {
        // Missing permissions return before any config is read.
        try {
            if (!mPermissions.contains(Manifest.permission.INTERNET)
                    || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
                    || !mPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                Log.e(TAG,
                        "Sprinkle not support! \r\n"
                                + "Did you forgot to add permissions for Sprinkle? \r\n"
                                + "Required permissions :\r\n"
                                + "android.permission.INTERNET\r\n"
                                + "android.permission.ACCESS_NETWORK_STATE\r\n"
                                + "android.permission.READ_PHONE_STATE\r\n");
                adResult(mLocalType, JoyAdRcdType.init, false);
                return false;
            }
            // An absent entry, a null entry or a blank app id each ends init with a false result
            // and no instance.
            if (mConfigs.containsKey(mLocalType)) {
                mCfg = mConfigs.get(mLocalType);
                if (null == mCfg || null == mCfg.getAppId()
                        || mCfg.getAppId().trim().equals("")) {
                    Log.e(TAG, "Sprinkle id null !");
                    adResult(mLocalType, JoyAdRcdType.init, false);
                } else {
                    Class<?> cls = Class.forName("com.joymeng.sprinkle.Sprinkle");
                    if (null == cls) {
                        Log.e(TAG, "Sprinkle sdk not found!");
                        adResult(mLocalType, JoyAdRcdType.init, false);
                    } else {
                        if (null != mActivity) {
                            // The instance is created on the UI thread, so the success or failure
                            // from this task is reported after initAd has returned true.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SprinkleListener sprinkleListener = new JoyAdSprinkleListen();
                                    // The untrimmed app id is passed to the SDK; only the blank
                                    // check above trims it.
                                    mSprink = new Sprinkle(mActivity, mCfg.getAppId(), sprinkleListener);
                                    if (null != mSprink) {
                                        ifShow = true;
                                        adResult(mLocalType, JoyAdRcdType.init, true);
                                    } else {
                                        Log.e(TAG, "Create sprinkle instance failed!");
                                        adResult(mLocalType, JoyAdRcdType.init, false);
                                    }
                                }
                            });

                        } else {
                            Log.e(TAG, "Activity null !");
                            adResult(mLocalType, JoyAdRcdType.init, false);
                        }
                    }
                }
            } else {
                adResult(mLocalType, JoyAdRcdType.init, false);
            }
        } catch (Exception e) {
            // Any exception, including the ClassNotFoundException that Class.forName throws when
            // the SDK is absent, ends in a false init result.
            e.printStackTrace();
            Log.e(TAG, "Sprinkle init exception!");
            adResult(mLocalType, JoyAdRcdType.init, false);
        }
        return true;
    }

    @Override
    public void releaseAd() {
        // do nothing
    }

    @Override
    public void showAd() {
        if (ifShow) {
            // Each call opens the app wall again through the same instance built during init.
            mSprink.startAppWallAd();
        }
    }

    @Override
    public void resumeAd(Activity act) {
        // do nothing
    }

    @Override
    public JoyAdType getTypeId() {
        return mLocalType;
    }

    /**
     * Required by the Sprinkle constructor. Its init, request and show results are not acted on,
     * so only the checks in initAd feed adResult.
     */
    private class JoyAdSprinkleListen implements SprinkleListener {

        @Override
        public void onInitAdResult(boolean arg0) {
        }

        @Override
        public void onRequestAdResult(boolean arg0) {
        }

        @Override
        public void onShowAdResult(boolean arg0) {
        }
    }

}
