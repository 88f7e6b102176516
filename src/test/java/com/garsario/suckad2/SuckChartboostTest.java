/*
 * Tests the SuckChartboost singleton against the logging ChartBoost class. setUp clears the
 * private static _mInstance by reflection, so each test's GetInstance builds a fresh object for
 * its own activity. GetInstance is expected to read the app id and signature from the assets, then
 * install and cache. ShowChartboost turns a show away while _mBisShowing is set.
 */
package com.garsario.suckad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.garsario.adunion.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SuckChartboostTest {
    @Before
    public void setUp() throws Exception {
        Field instance = SuckChartboost.class.getDeclaredField("_mInstance");
        instance.setAccessible(true);
        // The field is static, so the receiver is null; the reset keeps GetInstance from handing
        // back an instance left over from an earlier test.
        instance.set(null, null);
    }

    @Test
    public void installsFromAssetCachesAndShowsOneAtATime() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        SuckChartboost chartboost = SuckChartboost.GetInstance(act);
        assertTrue(Waits.logged("ChartBoost", "install appId=sample-cb-appid appSignature=sample-cb-signature"));
        Waits.forLog("ChartBoost", "cacheInterstitial appId=sample-cb-appid");

        chartboost.ShowChartboost();
        // This second call comes while the first is still showing, so it only logs the return
        // message.
        chartboost.ShowChartboost();
        assertTrue(Waits.logged("SuckChartboost", "Chartboost showing ... return"));
        Waits.forLog("ChartBoost", "showInterstitial");
        // once that show has run, the next one is shown too
        Waits.until(1000, () -> !chartboost._mBisShowing);
        chartboost.ShowChartboost();
        Waits.until(1000, () -> Waits.count("ChartBoost", "showInterstitial appId=sample-cb-appid") == 2);
        assertEquals(2, Waits.count("ChartBoost", "showInterstitial appId=sample-cb-appid"));

        chartboost.ResumeChartboost();
        // Two calls in all: ResumeChartboost adds one to the one made during setup.
        assertEquals(2, Waits.count("ChartBoost", "getSharedChartBoost"));
        chartboost.DestroyChartboost();
    }

    @Test
    public void unreadableSettingsAreReportedAndNothingIsShown() {
        SuckChartboost chartboost = SuckChartboost.GetInstance(Robolectric.buildActivity(NoAssets.class).setup().get());
        assertTrue(Waits.logged("SuckChartboost", "SuckChartboost load param failed!"));
        chartboost.ShowChartboost();
        assertFalse(chartboost._mBisShowing);
    }

    /**
     * getAssets returns null, so reading the settings fails; GetInstance is expected to log the
     * failure rather than throw.
     */
    public static class NoAssets extends Activity {
        @Override
        public AssetManager getAssets() {
            return null;
        }
    }
}
