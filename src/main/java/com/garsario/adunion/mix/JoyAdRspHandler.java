/*
 * Static relay from the adapters' init results to a single observer. regObserver replaces any
 * earlier observer, and checkAdSupport forwards each result through the observer's report.
 */
package com.garsario.adunion.mix;

import android.util.Log;

import com.garsario.adunion.ads.JoyAdAdapter;

/**
 * Hands each init report to the registered observer.
 */
public class JoyAdRspHandler {
    private static final String TAG = "JoyAdRspHandler";
    private static JoyAdObserver mObserver = null;

    public static void regObserver(JoyAdObserver observer) {
        mObserver = observer;
    }

    public static void unregObserver() {
        mObserver = null;
    }

    public static void checkAdSupport(JoyAdAdapter.JoyAdType type, boolean isSupport) {
        // Copying the field first means a concurrent unregObserver cannot clear it between the
        // check and the call. Results that arrive with no observer are only logged and are lost.
        JoyAdObserver observer = mObserver;
        if (observer != null) {
            observer.report(type, isSupport);
        } else {
            Log.e(TAG, "No observer, " + type + " support : " + isSupport);
        }
    }
}
