/*
 * loadAdPriority opens a named preferences file and keeps it by name: "bannerad" feeds
 * getBannerType, and every other name feeds getString and getInitData. Until a file has been
 * loaded for that role, those getters return null or "".
 */
package com.garsario.adunion.mix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The priority settings, kept in the SharedPreferences files "ad" and "bannerad".
 */
public class JoyAdPriorityPref {
    private static SharedPreferences mAdPref = null;
    private static SharedPreferences mBannerPref = null;

    /**
     * Says whether the preferences file name holds any entry.
     */
    public static boolean loadAdPriority(Context context, String name) {
        SharedPreferences pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Any name other than "bannerad" replaces the ad preferences, so loading a third name
        // redirects getString.
        if (name.equals("bannerad")) {
            mBannerPref = pref;
        } else {
            mAdPref = pref;
        }
        // true when the file holds at least one entry of any type.
        return !pref.getAll().isEmpty();
    }

    /**
     * An "ad" entry; null when missing.
     */
    public static String getString(String key) {
        return mAdPref == null ? null : mAdPref.getString(key, null);
    }

    /**
     * An "ad" entry; "" when missing.
     */
    public static String getInitData(String key) {
        String value = getString(key);
        return value == null ? "" : value;
    }

    /**
     * A "bannerad" entry; null when missing.
     */
    public static String getBannerType(String key) {
        return mBannerPref == null ? null : mBannerPref.getString(key, null);
    }
}
