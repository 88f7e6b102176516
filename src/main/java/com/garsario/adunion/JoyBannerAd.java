/*
 * Picks one banner adapter for a banner point, the sprinkle adapter for the type "sprinkle" and
 * the admob adapter for any other type, and routes show, close and destroy calls to it.
 * initBannerAd must run before showBannerAd, because the type string it sets decides which adapter
 * is shown. While that string is "banner", nothing is shown.
 */
package com.garsario.adunion;

import android.app.Activity;
import android.util.Log;

import com.garsario.adunion.bannerads.JoyBannerAdAdapter;
import com.garsario.adunion.bannerads.JoyBannerAdAdmob;
import com.garsario.adunion.bannerads.JoyBannerAdsprinkle;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.garsario.adunion.mix.JoyAdProperty;

public class JoyBannerAd extends JoyBannerAdInitilizer{
    private static final String TAG = "JoyBannerAd";

    Activity mActivity;
    private String mBannerType = "banner";
    private boolean mFirstAdmob = true;
    private boolean mFirstSprinkle = true;
    JoyBannerAdAdapter mBanner = null;
    JoyBannerAdAdapter mSBanner = null;

    public void initBannerAd(final Activity activity, JoyBannerAdPosition pos) {
        initBannerAd(activity, pos, "admob_id");
    }
    
    @Override
    public void initBannerAd(final Activity activity, JoyBannerAdPosition pos, String bannerpoint) {
        mActivity = activity;
        JoyAdProperty.setReadContext(mActivity);
        JoyAdPriorityPref.loadAdPriority(activity,"bannerad");
        // For the default point "admob_id", the key looked up is "admob_id_type".
        String proBannerType = bannerpoint + "_type";
        String typeString;
        // a type from the priority config wins over the bundled property
        if((JoyAdPriorityPref.getBannerType(proBannerType) != null) && (!JoyAdPriorityPref.getBannerType(proBannerType).trim().equals(""))){
        	typeString = JoyAdPriorityPref.getBannerType(proBannerType);
        }else{
        	typeString = JoyAdProperty.get(proBannerType);
        }
		if(typeString.trim().equals("sprinkle")){
			// The other adapter is released so that only one banner is active.
			if(mBanner != null){
             	mBanner.releaseBannerAd();
            }
			// Each adapter object is created once and reused by later init calls, which initialize
			// it again with the new position.
			if(mFirstSprinkle){
				mSBanner = new JoyBannerAdsprinkle();
				mFirstSprinkle = false;
			}
            mSBanner.intiBannerAd(mActivity, pos, bannerpoint);
            mBannerType = "sprinkle";
        }else{
         	if(mSBanner != null){
         		mSBanner.releaseBannerAd();
             }
         	if(mFirstAdmob){
         		mBanner = new JoyBannerAdAdmob();
         		mFirstAdmob = false;
         	}
         	mBanner.intiBannerAd(mActivity, pos, bannerpoint);
         	mBannerType = "admob";
         	}
    }

    @Override
    public void showBannerAd() {
    	// Only the adapter chosen by the last init is shown. After destroyBannerAd the type is
    	// "banner" and neither branch runs.
    	if(mBannerType.trim().equals("sprinkle")){
    		mSBanner.showBannerAd();
    	}
    	
    	if(mBannerType.trim().equals("admob")){
    		mBanner.showBannerAd();
    	}
    }

    @Override
    public void destroyBannerAd() {
    	Log.e(TAG, "destroy banner ad");
        // Both adapters are released; the admob one is cleared and made again by the next init,
        // and no type is shown until then.
        if(mBanner != null){
        	mBanner.releaseBannerAd();
        }
        if(mSBanner != null){
        	mSBanner.releaseBannerAd();
        }
        // The sprinkle adapter keeps its object and its flag, so a later sprinkle init reuses it.
        mBanner = null;
        mFirstAdmob = true;
        mBannerType = "banner";
    }

    @Override
    public void closeBannerAd() {
    	// Both existing adapters are closed, not only the active one.
    	if(mBanner != null){
        	mBanner.closeBannerAd();
        }
    	if(mSBanner != null){
        	mSBanner.closeBannerAd();
        }
    }
}
