/*
 * Declares the banner calls: setup with an activity, a screen position and a banner point, then
 * show, close and destroy.
 */
package com.garsario.adunion;

import android.app.Activity;

/**
 * Interface of the banner ad front end.
 */
public abstract class JoyBannerAdInitilizer {
    public abstract void initBannerAd(Activity activity, JoyBannerAdPosition pos, String bannerpoint);
    public abstract void showBannerAd();
    public abstract void closeBannerAd();
    public abstract void destroyBannerAd();
}
