/*
 * Declares what each banner network adapter supplies: setup with an activity, a position and a
 * banner point, then show, release and close.
 */
package com.garsario.adunion.bannerads;

import android.app.Activity;

import com.garsario.adunion.JoyBannerAdPosition;

/**
 * Base class for one banner network adapter.
 */
public abstract class JoyBannerAdAdapter {
    public abstract void intiBannerAd(Activity act, JoyBannerAdPosition pos, String bannerpoint);
    public abstract void showBannerAd();
    public abstract void releaseBannerAd();
    public abstract void closeBannerAd();
}
