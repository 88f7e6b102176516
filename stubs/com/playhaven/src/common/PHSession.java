package com.playhaven.src.common;

import android.app.Activity;
import android.util.Log;

/** Plain stand-in for the PlayHaven SDK's PHSession: no network; logs each call. */
public class PHSession {
	public static void register(Activity activity) {
		Log.i("PHSession", "register " + activity);
	}

	public static void unregister(Activity activity) {
		Log.i("PHSession", "unregister " + activity);
	}
}
