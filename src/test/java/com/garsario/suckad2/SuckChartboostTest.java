package com.garsario.suckad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsario.adunion.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuckChartboostTest {
    @Test
    public void installsFromAssetCachesAndShowsOneAtATime() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        SuckChartboost chartboost = SuckChartboost.GetInstance(act);
        assertTrue(Waits.logged("ChartBoost", "install appId=sample-cb-appid appSignature=sample-cb-signature"));
        Waits.forLog("ChartBoost", "cacheInterstitial appId=sample-cb-appid");

        chartboost.ShowChartboost();
        Waits.forLog("ChartBoost", "showInterstitial");
        chartboost.ShowChartboost();
        assertTrue(Waits.logged("SuckChartboost", "Chartboost showing ... return"));

        chartboost.ResumeChartboost();
        assertEquals(2, Waits.count("ChartBoost", "getSharedChartBoost"));
        chartboost.DestroyChartboost();
    }
}
