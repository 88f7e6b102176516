/*
 * Places an AdMob banner and a close button in a RelativeLayout added over the activity's content.
 * intiBannerAd reads settings from JoyAdProperty, builds the close button and calls initUi. initUi
 * creates the AdView, positions the container and starts a Timer that reloads the ad every
 * mIntervalTime ms. All visibility changes go through setShow, which posts to the UI thread; a
 * show asked for before any ad has loaded is held in mHaveShowBanner until onReceiveAd. The close
 * button hides the banner and starts a mReviewTime countdown that shows it again while mCanShow is
 * still true.
 */
package com.garsario.adunion.bannerads;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.garsario.adunion.JoyBannerAdPosition;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdUtils;

import java.util.Timer;
import java.util.TimerTask;

public class JoyBannerAdAdmob extends JoyBannerAdAdapter {

	private static final int GOOGLE_ADMOB_BANNER_WIDTH_MAX = 320;

	private String mAdmobId = null;
	/**
	 * Reload period in ms. Properties can only raise it, e.g. admob_interval "20000" keeps 30000
	 * while "60000" sets 60000, and a raised value stays for later inits.
	 */
	private int mIntervalTime = 30 * 1000;
	/**
	 * Countdown before a closed banner reappears; raised by admob_Review under the same
	 * only-larger rule as mIntervalTime.
	 */
	private int mReviewTime = 30 * 1000;

	/**
	 * Set at the end of initUi; showBannerAd ignores calls until then.
	 */
	private boolean mInitComplete = false;

	private String TAG = "JoyBannerAdAdmob";

	private String admobIfClo = JoyAdProperty.get("admob_close");

	private WindowManager windowManager = null;
	private WindowManager.LayoutParams wmParams = null;

	private Activity mActivity = null;
	private boolean mbShow = false;

	private Timer timer = null;

	private Handler mHandler = null;

	/**
	 * Set by onReceiveAd; setShow(true) makes the layout visible only once this is true.
	 */
	private boolean mRequestDone = false;

	/**
	 * Pending-show flag: set when a show is asked for before an ad has loaded, and also set by
	 * releaseBannerAd, which lets a later intiBannerAd with the same banner point rebuild.
	 */
	private boolean mHaveShowBanner = false;

	private RelativeLayout mFinalLayout = null;
	private Drawable mDrawable = null;
	private AdView mAdView = null;
	private ImageButton mCloseBtn = null;

	/**
	 * Set by showBannerAd and cleared by closeBannerAd; the review countdown reshows only while it
	 * is true.
	 */
	private boolean mCanShow = false;

	JoyBannerAdPosition mPosition = JoyBannerAdPosition.POS_LEFT_TOP;

	private String mBannerType = null; 

	int mScreenWidth = 0;
	int mScreenHeight = 0;
	
	/**
	 * Passed to JoyAdUtils.GetPicFromFile when loading the close image; the default is 2.
	 */
	private int mAdmobCloseSizeLevel = 2;
	private int mHShift = 0; // admob_close_hShift
	private int mVShift = 0; // admob_close_vShift

	@Override
	public void intiBannerAd(Activity act, JoyBannerAdPosition pos, String bannerpoint) {
		try {
			// A repeat call with the same banner point is ignored while mHaveShowBanner is false.
			if(bannerpoint.trim().equals(mBannerType) && !mHaveShowBanner)
			{
				return;
			}
			// Tears down any previous AdView, timer and layout before new ones are created.
			releaseBannerAd();
			mActivity = act;
			mPosition = pos;
 
			// The banner point is a property key whose value is the AdMob unit id.
			mAdmobId = JoyAdProperty.get(bannerpoint);
			mBannerType = bannerpoint;

			DisplayMetrics metrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			mScreenWidth = metrics.widthPixels;
			mScreenHeight = metrics.heightPixels;

			// Tuning properties are read only when an id exists; otherwise the earlier values are
			// kept and initUi still runs.
			if (mAdmobId != null && !mAdmobId.trim().equals("")) {

				String admobInterval = JoyAdProperty.get("admob_interval");
				if (admobInterval != null && !admobInterval.trim().equals("")) {
					// Non-numeric text throws NumberFormatException, caught below, which aborts
					// init before initUi is reached.
					int tmpInt = Integer.parseInt(admobInterval);
					if (tmpInt > 0 && tmpInt > mIntervalTime) {
						mIntervalTime = tmpInt;
					}
				}

				String admobReview = JoyAdProperty.get("admob_Review");
				if (admobReview != null && !admobReview.trim().equals("")) {
					int tmpInt = Integer.parseInt(admobReview);
					if (tmpInt > 0 && tmpInt > mReviewTime) {
						mReviewTime = tmpInt;
					}
				}

				// admob_close_sizelevel admob_close_hShift admob_close_vShift
				String admobCloseSize = JoyAdProperty.get("admob_close_sizelevel");
				if (admobCloseSize != null && !admobCloseSize.trim().equals("")) {
					// Taken as given, with no range check, so zero or negative values pass
					// through.
					mAdmobCloseSizeLevel = Integer.parseInt(admobCloseSize);
				}

				String admobCloseHShift = JoyAdProperty.get("admob_close_hShift");
				if (admobCloseHShift != null && !admobCloseHShift.trim().equals("")) {
					mHShift = Integer.parseInt(admobCloseHShift);
				}

				String admobCloseVShift = JoyAdProperty.get("admob_close_vShift");
				if (admobCloseVShift != null && !admobCloseVShift.trim().equals("")) {
					mVShift = Integer.parseInt(admobCloseVShift);
				}
			}

			// The drawable must exist before initUi, which sizes the button from its intrinsic
			// width and height.
			mDrawable = JoyAdUtils.GetPicFromFile(mActivity, "close.png",mAdmobCloseSizeLevel);
			mCloseBtn = new ImageButton(mActivity);
		 
			mCloseBtn.setBackgroundDrawable(mDrawable);

			mCloseBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Hides without clearing mCanShow, so the review countdown can bring the
					// banner back; closeBannerAd is the lasting close.
					setShow(false);
					StartReviewTimer();
				}
			});
			// Kept hidden until setShow(true) runs with a loaded ad.
			mCloseBtn.setVisibility(View.GONE);
			
			initUi();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when probability, read as a percentage, is below a random 1..100. For example,
	 * "30" gives true for 31..100, a 70% chance. Null or blank gives true, and non-numeric text
	 * throws.
	 */
	public boolean admobIfClose(String probability) {

		int randn = (int) (Math.random() * 100) + 1;

		Log.e(TAG, "admobIfClose probability = " + probability);
		Log.e(TAG, "randn probability = " + randn);

		if (probability == null || probability.trim().equals("")) {
			return true;
		}

		int i_probability = Integer.parseInt(probability);

		if (i_probability < randn) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void showBannerAd() {
		Log.e(TAG, "start show banner");
		// Before initUi finishes, the call is dropped entirely and mCanShow stays unchanged.
		if (mInitComplete) {
			Log.e(TAG, "real show banner");
			mCanShow = true;
			setShow(true);
		}
	}

	/**
	 * Same as setShow(true), but leaves mCanShow untouched.
	 */
	public void RealShow() {
		setShow(true);
	}

	@Override
	public void releaseBannerAd() {
		try {

			if (mAdView != null) {
				setShow(false);
				mHaveShowBanner = true;
				// Order matters: hide first, then stop reloads, then detach and destroy the
				// AdView. The empty catch swallows any failure part way through.
				timer.cancel();
				mFinalLayout.removeAllViews();	
				mAdView.removeAllViewsInLayout();	
				mAdView.destroy();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Only the mbShow write happens under the lock; the view changes run later on the UI thread,
	 * and mRequestDone is checked when the runnable executes.
	 */
	public synchronized void setShow(boolean ishow) {
		if (ishow) {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mAdView != null) {
						if (mRequestDone) {
							Log.e(TAG, "show banner show banner");
							mFinalLayout.setVisibility(View.VISIBLE);
							mCloseBtn.setVisibility(View.VISIBLE);
							Log.e(TAG, "show banner show banner end");
						} else {
							// Not loaded yet: show once the ad arrives
							mHaveShowBanner = true;
						}
					}
				}
			});
		} else {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mAdView != null) {
						mFinalLayout.setVisibility(View.GONE);
					}
				}
			});
		}

		mbShow = ishow;
	}

	private void initUi() {

		RelativeLayout.LayoutParams rlBtnCloseParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Pins the button to the container's top-right corner at the drawable's intrinsic size,
		// over the banner.
		rlBtnCloseParams.width = mDrawable.getIntrinsicWidth();
		rlBtnCloseParams.height = mDrawable.getIntrinsicHeight(); 
		

		mAdView = new AdView(mActivity, AdSize.BANNER, mAdmobId);

		mAdView.setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(Ad arg0) {
				Log.e(TAG, "request success");
				mRequestDone = true;

				// Runs on every reload. The flag is cleared so later reloads don't force a show.
				if (mHaveShowBanner) {
					// showBannerAd works here because mInitComplete is already true: loads start
					// only from the timer that initUi schedules after setting it. The call also
					// sets mCanShow again.
					showBannerAd();
					mCloseBtn.setVisibility(View.VISIBLE);
					mHaveShowBanner = false;
				}
			}

			@Override
			public void onPresentScreen(Ad arg0) {
			}

			@Override
			public void onLeaveApplication(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
			}

			@Override
			public void onDismissScreen(Ad arg0) {
			}

		});

		// Width is the shorter screen side, clamped to 320 when it exceeds 640: 1080x1920 gives
		// 320, while 480x800 keeps 480.
		int tmpBannerWidth = 0;
		if (mScreenWidth > mScreenHeight) {
			tmpBannerWidth = mScreenHeight;
		} else {
			tmpBannerWidth = mScreenWidth;
		}
		if (tmpBannerWidth > GOOGLE_ADMOB_BANNER_WIDTH_MAX * 2) {
			tmpBannerWidth = GOOGLE_ADMOB_BANNER_WIDTH_MAX;
		}

		// tmpLayoutParam sizes the AdView inside the container; finalLayoutParam places the
		// container in the content frame.
		FrameLayout.LayoutParams tmpLayoutParam = new FrameLayout.LayoutParams(tmpBannerWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams finalLayoutParam = new FrameLayout.LayoutParams(tmpBannerWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

		Log.e(TAG, "tmpBannerWidth " + tmpBannerWidth);
		Log.e(TAG, "mScreenWidth " + mScreenWidth);
		Log.e(TAG, "mScreenHeight " + mScreenHeight);

		// mHShift becomes leftMargin for left and centred gravities and rightMargin for right
		// ones; mVShift becomes topMargin for top and middle, and bottomMargin for bottom.
		switch (mPosition) {
		case POS_LEFT_TOP:
			finalLayoutParam.gravity = Gravity.TOP | Gravity.LEFT;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_MID_TOP:
			finalLayoutParam.gravity = Gravity.TOP | Gravity.CENTER;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_RIGHT_TOP:
			finalLayoutParam.gravity = Gravity.TOP | Gravity.RIGHT;
			finalLayoutParam.rightMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_LEFT_MID:
			finalLayoutParam.gravity = Gravity.CENTER | Gravity.LEFT;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_MID_MID:
			finalLayoutParam.gravity = Gravity.CENTER |Gravity.CENTER;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_MID_RIGHT:
			finalLayoutParam.gravity = Gravity.CENTER | Gravity.RIGHT;
			finalLayoutParam.rightMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_LEFT_BOTTOM:
			finalLayoutParam.gravity = Gravity.BOTTOM | Gravity.LEFT;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.bottomMargin = mVShift;
			break;
		case POS_MID_BOTTOM:
			finalLayoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.bottomMargin = mVShift;
			break;
		case POS_RIGHT_BOTTOM:
			finalLayoutParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			finalLayoutParam.rightMargin = mHShift;
			finalLayoutParam.bottomMargin = mVShift;
			break;
		// Any other position gets top-left gravity with right and bottom margins.
		default:
			finalLayoutParam.gravity = Gravity.TOP | Gravity.LEFT;
			finalLayoutParam.rightMargin = mHShift;
			finalLayoutParam.bottomMargin = mVShift;
			break;
		}

		mFinalLayout = new RelativeLayout(mActivity);
		mFinalLayout.removeAllViewsInLayout();
		mFinalLayout.addView(mAdView, tmpLayoutParam);
		mFinalLayout.addView(mCloseBtn, rlBtnCloseParams);

		Log.e(TAG, mActivity.toString());

		mActivity.addContentView(mFinalLayout, finalLayoutParam);

		mInitComplete = true;

		// Reload the ad periodically
		timer = new Timer();
		// First reload after 1 s, then every mIntervalTime ms. The task runs on the Timer's
		// thread, so request posts loadAd to the UI thread.
		timer.schedule(new RequestTimerTask(), 1000, mIntervalTime);

		// The container starts hidden until a show request meets a loaded ad.
		mFinalLayout.setVisibility(View.GONE);

		Log.e(TAG, "init end");

	}

	// Shows the banner again after the review time, unless it was closed meanwhile
	public void StartReviewTimer() {
		// Each call starts its own countdown, and onFinish reads mCanShow at expiry; the
		// per-second ticks do nothing.
		new CountDownTimer(mReviewTime, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				if (mCanShow) {
					setShow(true);
					RealShow();
				}
			}
		}.start();
	}

	public class RequestTimerTask extends TimerTask {
		@Override
		public void run() {
			request();
		}
	}

	private void request() {
		// Does nothing until initUi has created mAdView.
		if (mAdView != null) {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Log.e(TAG, "request");

					mAdView.loadAd(new AdRequest());
				}

			});
		}
	}

	/**
	 * Runs a Looper whose Handler calls request for message 1; mHandler is assigned only once this
	 * thread has started running.
	 */
	class LooperThread extends Thread {

		@Override
		public void run() {
			Looper.prepare();
			mHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						request();
						break;
					default:
						break;
					}
				}
			};
			Looper.loop();
		}

	}

	@Override
	public void closeBannerAd() {
		// Clearing mCanShow first keeps any pending review countdown from reshowing the banner.
		mCanShow = false;
		setShow(false);
	}

}
