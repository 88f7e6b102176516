/*
 * Loads shared ad-network settings once and gives each network adapter a common base. loadCfg
 * stores the activity, collects the app's requested permissions and package name, loads priority
 * preferences, and fills mConfigs with one config element per network from properties. Subclasses
 * implement init, show, release and resume for one network, reading the static mConfigs,
 * mPermissions and mActivity. loadCfg must run before any subclass's initAd. Subclasses report
 * each outcome through adResult, which passes init results to JoyAdRspHandler and records every
 * result as a string.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdRecord;
import com.garsario.adunion.mix.JoyAdRspHandler;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class JoyAdAdapter
{
	
	/**
	 * Property keys are built from these constant names via toString, so "chartboost" plus
	 * "_appid" reads "chartboost_appid"; renaming a constant changes both its property keys and
	 * the strings recordAd writes.
	 */
	public enum JoyAdType
	{
		none,
		airpush,
		chartboost,
		mobclix,
		millennialmedia,
		flurryagent,
		playhaven,
		adcolony,
		tapjoy,
		sprinkle,
		joymeng,
		leadbolt,
		maxtype,
		// Add your new ad type above here.
	}
	
	/**
	 * Only init results are passed to JoyAdRspHandler.checkAdSupport; show results are just
	 * logged, and both kinds are recorded.
	 */
	protected enum JoyAdRcdType
	{
		init,
		show
	}
	
	private static final String TAG = "JoyAdAdapter";
	
	/**
	 * mActivity is assigned first because loadPermissionActivitys reads it for the package name. A
	 * failed priority or property load is only logged, so later initAd calls see whatever mConfigs
	 * already holds.
	 */
	public static void loadCfg(Activity act)
	{
		mActivity = act;

		try
		{
			loadPermissionActivitys(mActivity);
			
			// Set before loadCfgFromPro so that its JoyAdProperty.get calls have a context to read
			// from.
			JoyAdProperty.setReadContext(mActivity);
			// Load params from local config file.
			if (loadPriorityCfg(mActivity))
			{
				Log.e(TAG, "Load priority data.");
			}
			else
			{
				Log.e(TAG, "Load priority data failed.");
			}
			if (loadCfgFromPro(mActivity))
			{
				Log.e(TAG, "Load config param from local file.");
			}
			else
			{
				Log.e(TAG, "Failed to load config param .");
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "Load config failed!");
		}
	}
	
	/**
	 * Builds one element per network from keys of the form "<type>_<field>"; none, airpush,
	 * mobclix, joymeng and maxtype get no entry, so their containsKey check fails. An exception
	 * stops the remaining puts, keeps those already made and returns false; repeated calls
	 * overwrite entries by type.
	 */
	private static boolean loadCfgFromPro(Activity act)
	{
		boolean result = true;

		try
		{
			JoyAdCfgElement tmpCfg = new JoyAdCfgElement();
			tmpCfg.setAppId(JoyAdProperty.get(JoyAdType.chartboost.toString() + "_appid"));
			tmpCfg.setAppKey(JoyAdProperty.get(JoyAdType.chartboost.toString() + "_appkey"));
			tmpCfg.setAppSignature(JoyAdProperty.get(JoyAdType.chartboost.toString() + "_appsignatures"));
			mConfigs.put(JoyAdType.chartboost, tmpCfg);

			tmpCfg = new JoyAdCfgElement();
			tmpCfg.setAppId(JoyAdProperty.get(JoyAdType.millennialmedia.toString() + "_appid"));
			tmpCfg.setAppKey(JoyAdProperty.get(JoyAdType.millennialmedia.toString() + "_appkey"));
			tmpCfg.setAppSignature(JoyAdProperty.get(JoyAdType.millennialmedia.toString() + "_appsignatures"));
			mConfigs.put(JoyAdType.millennialmedia, tmpCfg);

			tmpCfg = new JoyAdCfgElement();
			tmpCfg.setAppId(JoyAdProperty.get(JoyAdType.flurryagent.toString() + "_appid"));
			tmpCfg.setAdspace(JoyAdProperty.get(JoyAdType.flurryagent.toString() + "_adspace"));
			mConfigs.put(JoyAdType.flurryagent, tmpCfg);

			tmpCfg = new JoyAdCfgElement();
			tmpCfg.setAppToken(JoyAdProperty.get(JoyAdType.playhaven.toString() + "_token"));
			tmpCfg.setAppSecret(JoyAdProperty.get(JoyAdType.playhaven.toString() + "_secret"));
			tmpCfg.setPlacement(JoyAdProperty.get(JoyAdType.playhaven.toString() + "_placement"));
			mConfigs.put(JoyAdType.playhaven, tmpCfg);

			tmpCfg = new JoyAdCfgElement();
			tmpCfg.setAppId(JoyAdProperty.get(JoyAdType.adcolony.toString() + "_appid"));
			tmpCfg.setZoneId(JoyAdProperty.get(JoyAdType.adcolony.toString() + "_zoneid"));
			mConfigs.put(JoyAdType.adcolony, tmpCfg);

			tmpCfg = new JoyAdCfgElement();
			tmpCfg.setAppId(JoyAdProperty.get(JoyAdType.tapjoy.toString() + "_appid"));
			tmpCfg.setAppKey(JoyAdProperty.get(JoyAdType.tapjoy.toString() + "_appkey"));
			mConfigs.put(JoyAdType.tapjoy, tmpCfg);

			tmpCfg = new JoyAdCfgElement();
			tmpCfg.setAppId(JoyAdProperty.get(JoyAdType.sprinkle.toString() + "_appid"));
			mConfigs.put(JoyAdType.sprinkle, tmpCfg);

			tmpCfg = new JoyAdCfgElement();
			tmpCfg.setSectionId(JoyAdProperty.get(JoyAdType.leadbolt.toString() + "_sectionid"));
			mConfigs.put(JoyAdType.leadbolt, tmpCfg);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			result = false;
		}
		return result;
	}
	/**
	 * mPackageName is set only on this path, so if getPackageManager returns null or
	 * getPackageInfo throws, recordAd later logs an error instead of recording. Each call appends
	 * again, so repeated loadCfg calls leave duplicates, which contains() does not mind.
	 */
	private static void loadPermissionActivitys(Activity act)
	{
		try
		{
			PackageManager pm = act.getPackageManager();
			if (pm != null)
			{
				Log.i(TAG, "Current App permissions:");
				PackageInfo pi = pm.getPackageInfo(act.getPackageName(),
						PackageManager.GET_PERMISSIONS);
				mPackageName = mActivity.getPackageName();
				for (String pem : pi.requestedPermissions)
				{
					mPermissions.add(pem);
					Log.i(TAG, pem);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "loadPermissionActivitys exception!");
		}
	}

	/**
	 * Joins four fields with semicolons, for example "<package>;chartboost;init;true", and appends
	 * the result to the JoyAdRecord singleton.
	 */
	private static void recordAd(JoyAdType adType, JoyAdRcdType rcdType,
			boolean result)
	{

		if (null != mPackageName)
		{
			String recordStr = mPackageName + ";" + adType.toString() + ";"
					+ rcdType.toString() + ";" + result;

			JoyAdRecord.GetInstance().JoyAppendAdRecord(recordStr);
		}
		else
		{
			Log.e(TAG, "recordAd failed, package name null!");
		}
	}

	protected static void adResult(JoyAdType adType, JoyAdRcdType rcdType,
			boolean result)
	{
		if (rcdType == JoyAdRcdType.init)
		{
			JoyAdRspHandler.checkAdSupport(adType, result);
		}

		else
		{

			Log.v(TAG, adType.toString() + " show result : " + result);
		}

		recordAd(adType, rcdType, result);
	}

	private static boolean loadPriorityCfg(Activity act)
	{
		return JoyAdPriorityPref.loadAdPriority(act, "ad");
	}
	
	/**
	 * Clears only the config map; permissions, activity and package name stay set.
	 */
	public static void releaseCfg()
	{
		mConfigs.clear();
	}

	abstract public JoyAdType getTypeId();
	abstract public boolean initAd();
	abstract public void releaseAd();
	abstract public void showAd();
	abstract public void resumeAd(Activity act);
	

	
	
	/**
	 * Static and shared by every adapter instance, keyed by network type.
	 */
	protected static HashMap<JoyAdType, JoyAdCfgElement> mConfigs =
			new HashMap<JoyAdAdapter.JoyAdType, JoyAdCfgElement>();
	protected static ArrayList<String> mPermissions = new ArrayList<String>();
	protected static Activity mActivity = null;
	private static String mPackageName = null;
	
	/**
	 * Created on first use per adapter instance and reused by later calls.
	 */
	private ProgressDialog dialog = null;
	protected void showProgressBar()
	{
		showProgressBar(5); 
	}
	/**
	 * time is in seconds, so the default of 5 gives a 5000 ms timer ticking each second, which
	 * dismisses the dialog when it finishes. The dialog is built on mActivity, so loadCfg must
	 * have set it.
	 */
	protected void showProgressBar(int time)
	{
		if(mHaveShowBar)
		{
		}
		else
		{

			int showTime = time * 1000;
			if(dialog == null)
			{
				dialog = new  ProgressDialog(mActivity);
				dialog.setCancelable( false );
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading....");
			}
			
			dialog.show();
			CountDownTimer cDTimer = new CountDownTimer( showTime, 1000) {
				@Override
				public void onFinish() {
					dialog.dismiss();
				}				
				@Override
				public void onTick(long millisUntilFinished) {
				}
			};
			cDTimer.start();
		}
	}
	/**
	 * Static flag shared by all adapters; while it is true, showProgressBar shows nothing.
	 */
	public static Boolean mHaveShowBar = false;
}
