/*
 * Initializes a chain of ad-network adapters one at a time and then shows the one registered for
 * an ad point. initAd starts a background looper thread, and that thread loads the config and
 * starts the chain. The registered observer's onAdSupport callback records each supported adapter
 * and advances the chain until the type reaches maxtype. Only then is mIsInitCompleted set and a
 * showAd request that arrived earlier is replayed. Afterwards showAd, resumeAd and destroyAd work
 * through the shared support container.
 */
package com.garsario.adunion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garsario.adunion.ads.JoyAdAdapter;
import com.garsario.adunion.ads.JoyAdAdcolony;
import com.garsario.adunion.ads.JoyAdAirpush;
import com.garsario.adunion.ads.JoyAdChartboost;
import com.garsario.adunion.ads.JoyAdFlurryAgent;
import com.garsario.adunion.ads.JoyAdMmedia;
import com.garsario.adunion.ads.JoyAdPlayhaven;
import com.garsario.adunion.mix.JoyAdObserver;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.garsario.adunion.mix.JoyAdRspHandler;
import com.garsario.adunion.mix.JoyAdSupportContainter;

public class JoyAd extends JoyAdInitilizer{
    private static final String TAG = "JoyAd";
    Activity mActivity;
    JoyAdInitObserver mInitObserver = null;
    JoyAdAdapter mAd = null;
    /**
     * Written by LooperThread on its own thread and polled by initAd on the caller's thread;
     * volatile lets the polling loop see the new Handler.
     */
    volatile Handler mHandler = null;
    JoyAdAdapter.JoyAdType mAdType = JoyAdAdapter.JoyAdType.none;
    Intent intent = new Intent();
    boolean mIsInitCompleted = false;
    /**
     * Set when showAd arrives before initialization completes. Only the latest ad point is kept,
     * and onAdSupport replays it once the chain ends.
     */
    boolean mHasShowTask = false;
    String mCurrentAdPoint = null;
    /**
     * The cached preference strings are read on the first call made while a network is available
     * and reused after that.
     */
    String mHaveSupport = null;
    String mSwitchString= null;
    Boolean mFirstTime = true;
    Boolean mFirstGetSwitchTime = true;
    
    public JoyAd() {
	}

    @Override
    public void initAd(final Activity activity) {
        try {
            mActivity = activity;

            // The looper thread is started only once per instance, and later initAd calls reuse
            // its handler.
            if(mHandler == null)
            {
                LooperThread lt = new LooperThread();
                lt.start();

                // wait for the looper thread to create its handler
                try{
                    // Polls every 10 ms until LooperThread.run has created the Handler on its
                    // looper, because the observer and the posted task below need it.
                    while (mHandler == null) {
                        Thread.sleep(10);
                    }
                }
                catch(Exception e){}
            }

            JoyAdInitObserver observer = new JoyAdInitObserver(activity, mHandler);
            JoyAdRspHandler.regObserver(observer);

            if (IsNetworkAvaliable()) {
                if (mHandler != null)
                {
                    // Config loading and the whole initialization chain run on the looper thread,
                    // not on the caller's thread.
                    mHandler.post(new Runnable() {
						
						@Override
						public void run() {
						    JoyAdAdapter.loadCfg(mActivity);
			                adInitStateSwitch();
						}
					});
                }
            } else {
                // With no network no chain starts, so mIsInitCompleted stays false and later
                // showAd calls are only stored.
                Log.e(TAG, "Network not avaliable!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(String adPoint) {
        try {
        	//如果是游戏详情页点图标，则直接跳到app详情页
        	if(adPoint.trim().endsWith("gamedetail") && null != mActivity ){
        		// Opens the store details page for this app's own package, with request code 1.
        		Uri uri = Uri.parse("market://details?id="+mActivity.getPackageName());
        		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        		mActivity.startActivityForResult(intent, 1);
        	}else{
	        	if(mIsInitCompleted)
	        	{
	                mAd = JoyAdSupportContainter.getInstance().getSupport(adPoint);
	                if (mAd != null) {
	                	// Only "gameexit" sets the container's show-bar flag; every other point
	                	// clears it, so the flag follows the latest shown point.
	                	if(adPoint.trim().equals("gameexit")) {
	                		JoyAdSupportContainter.getInstance().setHaveShowBar(true);
	                	} else {
	                		JoyAdSupportContainter.getInstance().setHaveShowBar(false);
	                	}
	                	
	                    Log.i(TAG, "Show " + mAd.toString());

	                    // The adapter is shown on the UI thread, whichever thread called showAd,
	                    // including the replay from onAdSupport.
	                    mActivity.runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                            mAd.showAd();
	                        }
	                    });
	                }
	            }
	            else
	            {
	                // remember the request until initialization completes
	                mCurrentAdPoint = adPoint;
	                mHasShowTask = true;
	            }
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeAd(Activity activity) {
        try {
        	if(mIsInitCompleted)
        	{
        		JoyAdSupportContainter.getInstance().resumeAd(activity);
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyAd() {
        try {
            Log.e(TAG, "destroy ad");
            if(mIsInitCompleted)
            {
            	JoyAdSupportContainter.getInstance().releaseAd();
            }
            // The config and the observer are released even if initialization never completed.
            JoyAdAdapter.releaseCfg();
            JoyAdRspHandler.unregObserver();
            mAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // initializes the ad networks one after another, each step chosen by the previous type
    private void adInitStateSwitch() {
        try {
            // The case is the type that the previous adapter reported. The first call with none
            // creates Chartboost, and each later call creates the adapter that follows the type
            // the previous adapter reported.
            switch (mAdType) {
                case none: {
                    mAd = new JoyAdChartboost();
                }
                break;

                // Airpush is the last network; a null mAd leads below to maxtype, which ends the
                // chain.
                case airpush: {
                    mAd = null;
                	mIsInitCompleted = false;
                }
                break;

                case chartboost: {
                    mAd = new JoyAdMmedia();
                }
                break;

                case millennialmedia: {
                    mAd = new JoyAdFlurryAgent();
                }
                break;

                case flurryagent: {
                    mAd = new JoyAdPlayhaven();
                }
                break;
                
                case playhaven: {
                    mAd = new JoyAdAdcolony();
                }
                break;
                
                case adcolony: {
                    mAd = new JoyAdAirpush();
                }
                break;

                // Any other type, maxtype included, also ends the chain.
                default: {   
                    Log.e(TAG, "init end");
                    mAd = null;
                    mIsInitCompleted = false;
                }
                break;
            }

            if (mAd != null) {
                // The reported type is stored so that the next call of this method, and the
                // observer's maxtype check, continue from it.
                mAdType = mAd.getTypeId();
                String priStr = JoyAdPriorityPref.getInitData(mAdType.toString());
                // A priority value of "true" or an empty value means the network is initialized.
                // Any other value skips it by reporting it as unsupported, so the observer moves
                // straight on to the next network.
                if(priStr.trim().equals("true") || priStr.trim().equals(""))
                {
                	mAd.initAd();
                	Log.e(TAG, "init " + mAdType);
                }
                else
                {
                	Log.e(TAG, "not init " + mAdType);
                	JoyAdRspHandler.checkAdSupport(mAdType, false); 
                }
            } else {
                // Reporting maxtype is what makes the observer mark initialization complete
                // instead of calling this method again.
                mAdType = JoyAdAdapter.JoyAdType.maxtype;
                JoyAdRspHandler.checkAdSupport(mAdType, false); 
            }
        } catch(Exception e) {
            // Any exception ends the chain the same way, so the remaining networks are skipped.
            e.printStackTrace();
            mAdType = JoyAdAdapter.JoyAdType.maxtype;
            JoyAdRspHandler.checkAdSupport(mAdType, false); 
        }
    }
    
    /**
     * Returns true only for an active network that is both connected and in the CONNECTED state. A
     * missing service or an exception gives false.
     */
    private boolean IsNetworkAvaliable() {
        boolean retResult = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null
                        && info.isConnected()
                        && info.getState() == NetworkInfo.State.CONNECTED) {
                	retResult = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Get network state exception! \r\nDid you forgot to add \r\nandroid.permission.ACCESS_NETWORK_STATE in AndroidManifest.xml？\r\n");
        }
        return retResult;
    }

	/**
	 * Returns false without a network. Otherwise a null or empty cached value gives true, "true"
	 * gives true, and any other text gives false.
	 */
	public boolean haveSupportAd() {
		if (IsNetworkAvaliable()) {
			if(mFirstTime){
				mHaveSupport = JoyAdPriorityPref.getString(JoyAdAdapter.JoyAdType.joymeng.toString());
				mFirstTime = false;
			}
			if((mHaveSupport!= null)&&(!mHaveSupport.trim().equals(""))){
				if(mHaveSupport.trim().equals("true")){
					Log.e(TAG, "return true");
					return true;
				}else{
					Log.e(TAG, "return false");
					return false;
				}
			}else {
				
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns 10000 without a network and -1 when no switch time is configured; otherwise it
	 * returns the configured text parsed as an int.
	 */
	public int getSwitchTime() {
		if (IsNetworkAvaliable()) {
			if(mFirstGetSwitchTime){
				mSwitchString = JoyAdPriorityPref.getString("switchtime");
				mFirstGetSwitchTime = false;
			}
			if(mSwitchString!= null&&(!mSwitchString.trim().equals(""))){
				return Integer.parseInt(mSwitchString);
			}else {
				
				return -1;
			}
		} else {
			return 10000;
		}
	}

    private class JoyAdInitObserver extends JoyAdObserver {
        public JoyAdInitObserver(Activity act, Handler handler) {
            super(act, handler);
        }

        @Override
        public void onAdSupport(JoyAdAdapter.JoyAdType type, boolean isSupport) {
            if (isSupport) {
                // mAd is the adapter currently being initialized, because the chain creates
                // exactly one adapter per step.
                JoyAdSupportContainter.getInstance().addSupport(type, mAd);
                Log.e(TAG, "init ad ok, type :" + type);
            } else {
                Log.e(TAG, "init ad failed, type :" + type);
            }

            // Until maxtype has been reported, each result, supported or not, moves the chain to
            // its next network.
            if(JoyAdAdapter.JoyAdType.maxtype != mAdType)
            {
                adInitStateSwitch();
            }
            else
            {
            	mIsInitCompleted = true;
            	if(mHasShowTask)
            		showAd(mCurrentAdPoint);
            }
        }
    }
    
    class LooperThread extends Thread
    {
        @Override
        public void run()
        {
            // The Handler is created after prepare so it binds to this thread's looper; loop then
            // keeps the thread running its posted tasks.
            Looper.prepare();
            mHandler = new Handler();
            Looper.loop();
        }
    }
}
