/*
 * Holds one static Properties table. setReadContext swaps in a new copy only after the whole file
 * has loaded, so get never sees a half-read table. Before the first successful read, get returns
 * "" for every key.
 */
package com.garsario.adunion.mix;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * The bundled ad settings, read from the asset default.properties.
 */
public class JoyAdProperty {
    private static final String TAG = "JoyAdProperty";
    private static Properties mProperties = new Properties();

    /**
     * Reads the asset again; if it cannot be read, the settings loaded before are kept.
     */
    public static void setReadContext(Context context) {
        try {
            InputStream is = context.getAssets().open("default.properties");
            Properties properties = new Properties();
            properties.load(is);
            is.close();
            mProperties = properties;
        } catch (Exception e) {
            Log.e(TAG, "default.properties not read!");
        }
    }

    /**
     * A missing key gives "".
     */
    public static String get(String key) {
        return mProperties.getProperty(key, "");
    }
}
