package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

/** Plain stand-in for the AdColony SDK's AdColony class: no network; logs each call. */
public class AdColony {
	public static void configure(Activity activity, String appVersion, String appId, String zoneId) {
		Log.i("AdColony", "configure appVersion=" + appVersion + " appId=" + appId + " zoneId=" + zoneId);
	}
}
