/*
 * Adapts the Sprinkle banner library to the banner adapter. intiBannerAd reads sprinkle_appid from
 * JoyAdProperty and creates a Sprinkle instance with a listener. showBannerAd maps the
 * JoyBannerAdPosition to a SprinklePos and starts the banner. Release and close both only hide it.
 * The listener's result callbacks do nothing, so nothing here reacts to load or show outcomes.
 */
package com.garsario.adunion.bannerads;

import android.app.Activity;
import android.util.Log;

import com.joymeng.sprinkle.Sprinkle;
import com.joymeng.sprinkle.SprinkleListener;
import com.joymeng.sprinkle.SprinklePos;
import com.garsario.adunion.JoyBannerAdPosition;
import com.garsario.adunion.mix.JoyAdProperty;

public class JoyBannerAdsprinkle extends JoyBannerAdAdapter {

	private static final String TAG = "JoyBannerAdsprinkle";

	private Sprinkle mSprink = null;
	
	/**
	 * Set once a Sprinkle instance has been created; showBannerAd does nothing while it is false.
	 */
	private boolean mBShow = false;

	JoyBannerAdPosition mPosition = null;

	private Activity mActivity = null;
	private String sprinkleAppId = null ;
	private SprinklePos sprinklePos = null;

	@Override
	public void intiBannerAd(Activity act, JoyBannerAdPosition pos, String bannerpoint) {
		mPosition = pos;
		mActivity = act;
		// With no activity, or no app id below, init returns early and keeps any earlier mSprink
		// and mBShow.
		if(mActivity == null)
		{
			Log.e(TAG, "intiBannerAd activity empty!");
			return;
		}
		
		sprinkleAppId = JoyAdProperty.get("sprinkle_appid");
		if(sprinkleAppId == null || sprinkleAppId.trim().equals(""))
		{
			Log.e(TAG, "appid is null");
			return;
		}
		SprinkleListener sprinkleListener = new JoyAdSprinkleListen();
		mSprink = new Sprinkle(mActivity, sprinkleAppId, sprinkleListener);
		if(mSprink != null)
		{
			mBShow = true;
		}else
		{
			Log.e(TAG, "Create sprinklebanner instance failed!");
		}

	}

	@Override
	public void showBannerAd() {
		if(mBShow)
		{

			// mPosition is the pos given to intiBannerAd; a null pos makes this switch throw
			// NullPointerException.
			switch (mPosition) {
			case POS_LEFT_TOP:
				sprinklePos = SprinklePos.POS_LEFT_TOP;
				break;
			case POS_MID_TOP:
				sprinklePos = SprinklePos.POS_MID_TOP;
				break;
			case POS_RIGHT_TOP:
				sprinklePos = SprinklePos.POS_RIGHT_TOP;
				break;
			case POS_LEFT_MID:
				sprinklePos = SprinklePos.POS_LEFT_MID;
				break;
			case POS_MID_MID:
				sprinklePos = SprinklePos.POS_MID_MID;
				break;
			case POS_MID_RIGHT:
				sprinklePos = SprinklePos.POS_MID_RIGHT;
				break;
			case POS_LEFT_BOTTOM:
				sprinklePos = SprinklePos.POS_LEFT_BOTTOM;
				break;
			case POS_MID_BOTTOM:
				sprinklePos = SprinklePos.POS_MID_BOTTOM;
				break;
			case POS_RIGHT_BOTTOM:
				sprinklePos = SprinklePos.POS_RIGHT_BOTTOM;
				break;
			default:
				// Any other position falls back to the middle top.
				sprinklePos = SprinklePos.POS_MID_TOP;
				break;
			}
			
			// Each call starts the banner again at the current position.
			mSprink.startBannerAd(sprinklePos);
		}
	}

	@Override
	public void releaseBannerAd() {
		if (mSprink != null) {
			// Only hides the banner: mSprink and mBShow are kept, so showBannerAd can start it
			// again.
			mSprink.hideBannerAd();
		}
	}

	@Override
	public void closeBannerAd() {
		// Closing behaves the same as releasing here.
		releaseBannerAd();
	}
	
	/**
	 * 相关回调监听处理类,由广告接口传递各类广告运行状态.
	 */
	private class JoyAdSprinkleListen implements SprinkleListener
	{

		/**
		 * Results are ignored, so mBShow never reflects init, request or show failures reported
		 * here.
		 */
		public void onRequestAdResult(boolean arg0) {
		
		}
		
		// 相关广告显示回调
		public void onShowAdResult(boolean arg0) {
		
		}


		public void onInitAdResult(boolean arg0) {
		
		}

	}

}
