/*
 * A single lazily made registry maps each ad type to its adapter in insertion order. Adding a type
 * again replaces its adapter but keeps its first place. getSupport picks the adapter for an ad
 * point, resumeAd and releaseAd reach every adapter, and releaseAd then empties the map.
 */
package com.garsario.adunion.mix;

import android.app.Activity;

import com.garsario.adunion.ads.JoyAdAdapter;

import java.util.LinkedHashMap;

/**
 * The adapters whose init succeeded, in the order they were added.
 */
public class JoyAdSupportContainter {
    private static JoyAdSupportContainter mInstance = null;
    private LinkedHashMap<JoyAdAdapter.JoyAdType, JoyAdAdapter> mSupports =
            new LinkedHashMap<JoyAdAdapter.JoyAdType, JoyAdAdapter>();

    public static synchronized JoyAdSupportContainter getInstance() {
        if (mInstance == null) {
            mInstance = new JoyAdSupportContainter();
        }
        return mInstance;
    }

    public void addSupport(JoyAdAdapter.JoyAdType type, JoyAdAdapter adapter) {
        mSupports.put(type, adapter);
    }

    /**
     * The ad point's "ad" priority entry lists type names, comma separated; the first supported
     * one wins. Otherwise the first adapter added; null when there is none.
     */
    public JoyAdAdapter getSupport(String adPoint) {
        String priority = JoyAdPriorityPref.getString(adPoint);
        if (priority != null) {
            // Names are trimmed and matched against each type's toString. For example, with only
            // chartboost added, the entry "airpush, chartboost" skips airpush and returns
            // chartboost.
            for (String name : priority.split(",")) {
                for (JoyAdAdapter.JoyAdType type : mSupports.keySet()) {
                    if (type.toString().equals(name.trim())) {
                        return mSupports.get(type);
                    }
                }
            }
        }
        // A missing entry, or one that names no added type, falls back to the earliest added
        // adapter.
        return mSupports.isEmpty() ? null : mSupports.values().iterator().next();
    }

    public void setHaveShowBar(boolean haveShowBar) {
        // Writes a static of JoyAdAdapter, so it affects every adapter, not only those held here.
        JoyAdAdapter.mHaveShowBar = haveShowBar;
    }

    public void resumeAd(Activity act) {
        for (JoyAdAdapter adapter : mSupports.values()) {
            adapter.resumeAd(act);
        }
    }

    public void releaseAd() {
        for (JoyAdAdapter adapter : mSupports.values()) {
            adapter.releaseAd();
        }
        mSupports.clear();
    }
}
