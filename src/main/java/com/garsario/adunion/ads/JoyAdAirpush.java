/*
 * Full-screen ad adapter for Airpush. initAd checks the permissions in mPermissions, then the two
 * manifest meta-data keys, then that the SDK class loads, and reports each failure through
 * adResult with the init record. Only when all checks pass does it build the SDK object on the UI
 * thread and report success from there. showAd works only after that posted step has run, and
 * resume and release do nothing.
 */
package com.garsario.adunion.ads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.airpush.android.Airpush;

/**
 * Adapter that creates the SDK object during init, with the app id and api key from the manifest
 * meta-data, and starts the smart wall ad on show.
 */
public class JoyAdAirpush extends JoyAdAdapter {
    private static final String TAG = "JoyAdAirpush";

    /**
     * The type this adapter reports in every adResult call and returns from getTypeId.
     */
    private final JoyAdType mLocalType = JoyAdType.airpush;

    private Airpush mAirpush = null;

    @Override
    public JoyAdType getTypeId() {
        return mLocalType;
    }

    @Override
    public boolean initAd() {
        try {
            // All three permissions must be present. A missing one is the only case in which
            // initAd returns false.
            if (!mPermissions.contains(Manifest.permission.INTERNET)
                    || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
                    || !mPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                Log.e(TAG,
                        "Airpush not support! \r\n"
                                + "Did you forgot to add permissions for Airpush? \r\n"
                                + "Required permissions :\r\n"
                                + "android.permission.INTERNET\r\n"
                                + "android.permission.ACCESS_NETWORK_STATE\r\n"
                                + "android.permission.READ_PHONE_STATE\r\n");
                adResult(mLocalType, JoyAdRcdType.init, false);
                return false;
            }
            // the app id and api key are read from the manifest meta-data; a numeric value is
            // stored as a number, so both are read as objects
            ApplicationInfo ai = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            Object appId = ai.metaData.get("com.airpush.android.APPID");
            Object apiKey = ai.metaData.get("com.airpush.android.APIKEY");
            // A blank value counts as missing: the init report is false, yet the method still
            // returns true.
            if (appId == null || appId.toString().trim().equals("")
                    || apiKey == null || apiKey.toString().trim().equals("")) {
                Log.e(TAG, "APPID or APIKEY not found in Manifest. Please add.\r\n");
                adResult(mLocalType, JoyAdRcdType.init, false);
            } else {
                // If the SDK class cannot be loaded, Class.forName throws and the catch below
                // reports a failed init.
                Class<?> cls = Class.forName("com.airpush.android.Airpush");
                if (null == cls) {
                    Log.e(TAG, "airpush sdk not found!");
                    adResult(mLocalType, JoyAdRcdType.init, false);
                } else {
                    if (null != mActivity) {
                        // The object is built and success reported later, on the UI thread, so
                        // initAd returns before mAirpush is set. A showAd call made in between
                        // only logs.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAirpush = new Airpush(mActivity);
                                adResult(mLocalType, JoyAdRcdType.init, true);
                            }
                        });
                    } else {
                        Log.e(TAG, "Activity null!");
                        adResult(mLocalType, JoyAdRcdType.init, false);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing meta-data bundle, ends in a failed init report.
            Log.e(TAG, "JoyAdAirpush init exception!");
            adResult(mLocalType, JoyAdRcdType.init, false);
        }
        // The outcome after the permission check reaches callers only through adResult, not
        // through this return value.
        return true;
    }

    @Override
    public void showAd() {
        // mAirpush stays null after any failed init and until the posted init step runs.
        if (null != mAirpush) {
            mAirpush.startSmartWallAd();
        } else {
            Log.e(TAG, "mAirpush == NULL");
        }
    }

    @Override
    public void resumeAd(Activity act) {

    }

    @Override
    public void releaseAd() {

    }
}
