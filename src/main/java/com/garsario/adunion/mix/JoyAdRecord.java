/*
 * One lazily created instance collects record strings in memory in call order and logs each one.
 * Both entry points are synchronized, so records added from several threads keep a single order.
 */
package com.garsario.adunion.mix;

import android.util.Log;

import java.util.ArrayList;

/**
 * Keeps the ad init and show records in order.
 */
public class JoyAdRecord {
    private static final String TAG = "JoyAdRecord";
    private static JoyAdRecord mInstance = null;
    private ArrayList<String> mRecords = new ArrayList<String>();

    public static synchronized JoyAdRecord GetInstance() {
        if (mInstance == null) {
            mInstance = new JoyAdRecord();
        }
        return mInstance;
    }

    public synchronized void JoyAppendAdRecord(String record) {
        mRecords.add(record);
        Log.i(TAG, record);
    }
}
