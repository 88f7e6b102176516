/*
 * Wraps AdColony video ads. initAd checks four permissions and the adcolony app id and zone id,
 * confirms the SDK class loads and the activity exists, and reports each outcome through adResult.
 * ifShow is set only when all of these pass, and showAd configures AdColony and plays a video only
 * then.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.jirbo.adcolony.AdColonyVideoListener;
import com.garsario.adunion.mix.JoyAdCfgElement;

public class JoyAdAdcolony extends JoyAdAdapter implements AdColonyVideoListener
{
	
	private static final String TAG = "JoyAdAdcolony";
	
	private final JoyAdType mLocalType = JoyAdType.adcolony;
	private JoyAdCfgElement mCfg = null;
	/**
	 * Gate for showAd; true only after initAd passes every check.
	 */
	private boolean ifShow = false;
	
	
	/**
	 * Returns false only when permissions are missing; every other path returns true even after
	 * reporting failure, so callers learn success from adResult.
	 */
	@Override
	public boolean initAd()
	{
		 try
		{
			// Check permission.
			if (mPermissions.contains("android.permission.INTERNET")
					&&mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
					&& mPermissions.contains("android.permission.GET_TASKS")
					&& mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
			{

			}
			else
			{
				Log.e(TAG,"AdColony not support! \r\nDid you forgot to add permissions for AdColony? \r\n"+
					"Required permissions :\r\n"+
					"android.permission.INTERNET\r\n"+
					"android.permission.ACCESS_NETWORK_STATE\r\n"+
					"android.permission.GET_TASKS\r\n"+
					"android.permission.WRITE_EXTERNAL_STORAGE\r\n");
				
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}
		
			if(mConfigs.containsKey(mLocalType))
			{
				mCfg = mConfigs.get(mLocalType);
				// Whitespace-only ids count as empty, since " " trims to "".
				if(null == mCfg 
						|| null==mCfg.getAppId() || mCfg.getAppId().trim().equals("") 
						|| null==mCfg.getZoneId() || mCfg.getZoneId().trim().equals(""))
				{
					adResult(mLocalType, JoyAdRcdType.init, false);
				}
				else
				{
					Class<?> cls = Class.forName("com.jirbo.adcolony.AdColony");
					if(null == cls)
					{
						Log.e(TAG, "AdColony sdk not found!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}
					else
					{
						if(mActivity != null)
						{
							ifShow = true;
							adResult(mLocalType, JoyAdRcdType.init, true);
						}
						else
						{
							Log.e(TAG, "Activity null!");
							adResult(mLocalType, JoyAdRcdType.init, false);
						}
					}
				}
			}
			else
			{
				Log.e(TAG, "AppId or ZoneId not found in default.properties. Please add.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "AdColony init exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}
		 
		 
		return true;
	}

	@Override
	public void releaseAd() {
		
	}

	@Override
	public void showAd() {
		if(ifShow)
		{
			// Configure runs on every show with version "1.0"; mCfg is non-null here because
			// ifShow is set only after the null checks.
			AdColony.configure(mActivity, "1.0", mCfg.getAppId(), mCfg.getZoneId() );
			AdColonyVideoAd ad = new AdColonyVideoAd();
			ad.show(this);
		}
		
	}

	@Override
	public void resumeAd(Activity act) {
		
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}


	@Override
	public void onAdColonyVideoFinished() {
		// Shown on mActivity when AdColony reports that the video finished.
		Toast.makeText(mActivity, "Video Finished", Toast.LENGTH_SHORT).show();
	}


	@Override
	public void onAdColonyVideoStarted() {
		
	}

}
