/*
 * Sets the shared statics before building the view: the screen size, the asset manager for Tools
 * and the sound pool. MC's constructor loads bitmaps through Tools at once, so this order is
 * required. The ad wrapper is then joined and follows the activity's resume and destroy.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.app.Activity;
import android.os.Bundle;

// The game's activity: shows the game view MC and joins the ad wrapper.
public class MID extends Activity {
    // The screen size, which About scales touches by.
    static int SJ_SW;
    static int SJ_SH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SJ_SW = getResources().getDisplayMetrics().widthPixels;
        SJ_SH = getResources().getDisplayMetrics().heightPixels;
        Tools.am = getAssets();
        Music.init(this);
        setContentView(new MC(this));
        AdunionIns.GetInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdunionIns.GetInstance(this).ResumeAd();
    }

    @Override
    protected void onDestroy() {
        AdunionIns.GetInstance(this).DestroyAd();
        super.onDestroy();
    }
}
