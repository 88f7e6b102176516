/*
 * Declares the full-screen ad calls: setup with an activity, showing at a named ad point, and the
 * resume and destroy hooks.
 */
package com.garsario.adunion;

import android.app.Activity;

/**
 * Interface of the full-screen ad front end.
 */
public abstract class JoyAdInitilizer {
    public abstract void initAd(Activity activity);
    public abstract void showAd(String adPoint);
    public abstract void resumeAd(Activity activity);
    public abstract void destroyAd();
}
