/*
 * Wraps the Leadbolt in-app ad controller behind the JoyAdAdapter lifecycle. initAd checks
 * permissions and the leadbolt section id, then builds the AdController on the UI thread. showAd
 * loads an ad through that controller, and releaseAd destroys it. The mShow flag is set only once
 * the controller exists, and it is what lets showAd act. So initAd must run, and its posted work
 * must finish, before showAd does anything.
 */
package com.garsario.adunion.ads;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.pad.android.iappad.AdController;

public class JoyAdLeadbolt extends JoyAdAdapter {
    private static final String TAG = "JoyAdLeadbolt";
    /**
     * Key used both to look up this network's entry in the inherited mConfigs map and to tag every
     * adResult report.
     */
    private final JoyAdType mLocalType = JoyAdType.leadbolt;
    private JoyAdCfgElement mCfg = null;
    private AdController myController = null;
    /**
     * Stays false until the UI-thread task in initAd has built the controller; showAd does nothing
     * while it is false.
     */
    private boolean mShow = false;

    @Override
    public boolean initAd() {
        // Returns false only when a permission is missing; every other failure is reported through
        // adResult with false while the method still returns true.
        try {
            if (!mPermissions.contains(Manifest.permission.INTERNET)
                    || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
                    || !mPermissions
                    .contains(Manifest.permission.READ_PHONE_STATE)) {
                Log.e(TAG,
                        "Leadbolt not support! \r\n"
                                + "Did you forgot to add permissions for Leadbolt? \r\n"
                                + "Required permissions :\r\n"
                                + "android.permission.INTERNET\r\n"
                                + "android.permission.ACCESS_NETWORK_STATE\r\n" +
                                "android.permission.READ_PHONE_STATE\r\n");
                adResult(mLocalType, JoyAdRcdType.init, false);
                return false;
            }
            // A missing leadbolt entry, a null entry or a blank section id each ends init with a
            // false result and no controller.
            if (mConfigs.containsKey(mLocalType)) {
                mCfg = mConfigs.get(mLocalType);
                if (null == mCfg || null == mCfg.getSectionId() ||
                        mCfg.getSectionId().trim().equals("")) {
                    adResult(mLocalType, JoyAdRcdType.init, false);
                } else {
                    Class<?> cls = Class.forName(
                            "com.pad.android.iappad.AdController");
                    if (null == cls) {
                        Log.e(TAG, "Leadbolet sdk not found!");
                        adResult(mLocalType, JoyAdRcdType.init, false);
                    } else {
                        if (null != mActivity) {
                            // The controller is created on the UI thread, so the init outcome is
                            // reported after initAd has already returned true.
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Log.e(TAG, mCfg.getSectionId());
                                    myController = new AdController(mActivity,
                                            mCfg.getSectionId());
                                    if (null != myController) {
                                        mShow = true;
                                        adResult(mLocalType, JoyAdRcdType.init,
                                                true);
                                    } else {
                                        Log.e(
                                                TAG,
                                                "Create Leadbolt instance failed!");
                                        adResult(mLocalType, JoyAdRcdType.init,
                                                false);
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
            e.printStackTrace();
            Log.e(TAG, "Leadbolt init exception!");
            adResult(mLocalType, JoyAdRcdType.init, false);
        }
        return true;
    }

    @Override
    public void releaseAd() {
        // Relies on initAd having got far enough to build myController.
        myController.destroyAd();

    }

    @Override
    public void showAd() {
        // Guards against a show request that arrives before the posted init task has finished.
        if (mShow) {
            Log.e(TAG, "show");
            myController.loadAd();
        }
    }

    @Override
    public void resumeAd(Activity act) {

    }

    @Override
    public JoyAdType getTypeId() {
        return mLocalType;
    }

}
