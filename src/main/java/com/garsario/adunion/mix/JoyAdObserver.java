/*
 * Subclasses implement onAdSupport. report, which is package-private, is the entry JoyAdRspHandler
 * uses, and it wraps the call in a Runnable. A handler always defers that Runnable to its thread.
 */
package com.garsario.adunion.mix;

import android.app.Activity;
import android.os.Handler;

import com.garsario.adunion.ads.JoyAdAdapter;

/**
 * Receives the init reports of the ad networks, on the thread of its handler, or on the
 * activity's UI thread when the handler is null.
 */
public abstract class JoyAdObserver {
    private Activity mActivity;
    private Handler mHandler;

    public JoyAdObserver(Activity act, Handler handler) {
        mActivity = act;
        mHandler = handler;
    }

    public abstract void onAdSupport(JoyAdAdapter.JoyAdType type, boolean isSupport);

    void report(final JoyAdAdapter.JoyAdType type, final boolean isSupport) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                onAdSupport(type, isSupport);
            }
        };
        if (mHandler != null) {
            mHandler.post(r);
        } else {
            // With no handler, mActivity must be non-null. runOnUiThread runs the callback at once
            // when report is already on the UI thread.
            mActivity.runOnUiThread(r);
        }
    }
}
