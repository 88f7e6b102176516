/*
 * Drives the ad chain facade end to end on a Robolectric activity. Each test seeds the "ad" shared
 * preferences, calls initAd and showAd with point names, and then waits on the log lines the ad
 * classes write to see which network ran. The JoyAdSupportContainter singleton is then asked which
 * adapter serves each point. tearDown calls destroyAd after every test, and the first test checks
 * that after destroyAd the container answers null.
 */
package com.garsario.adunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garsario.adunion.mix.JoyAdSupportContainter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JoyAdTest {
    /**
     * Networks in the order the chain is expected to try them; falsePriorityEntrySkipsNetwork
     * relies on millennialmedia coming right after chartboost.
     */
    private static final String[] CHAIN = {"chartboost", "millennialmedia", "flurryagent", "playhaven", "adcolony", "airpush"};
    private Activity act;
    private JoyAd ad = new JoyAd();

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test maps the point "end" to airpush, which runChain depends on: showing "end" is
        // expected to end in the Airpush startSmartWallAd log line.
        pref("end", "airpush");
    }

    @After
    public void tearDown() {
        ad.destroyAd();
    }

    private void pref(String key, String value) {
        // commit returns only after the write, so the value is in place before the next library
        // call.
        act.getSharedPreferences("ad", 0).edit().putString(key, value).commit();
    }

    private void idle() {
        // Runs only the main-looper tasks already due; unlike idleFor it does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the whole chain: the show of "end", held until the chain ends, shows Airpush. */
    private void runChain() throws InterruptedException {
        ad.initAd(act);
        ad.showAd("end");
        Waits.forLog("Airpush", "startSmartWallAd");
    }

    @Test
    public void chainFillsContainerAndShowsPoints() throws Exception {
        // Maps chartboost_point to chartboost and so on, so each point's expected adapter type
        // equals the value written here.
        for (String type : CHAIN) {
            pref(type + "_point", type);
        }
        ad.initAd(act);
        ad.showAd("menu");
        // Blocks until ChartBoost logs showInterstitial, for up to 1000 rounds of 10 ms, so the
        // chain has settled before the container is read.
        Waits.forLog("ChartBoost", "showInterstitial");
        for (String type : CHAIN) {
            assertEquals(type, JoyAdSupportContainter.getInstance().getSupport(type + "_point").getTypeId().toString());
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Moves the looper clock on six seconds before gameexit; the dialog shown for menu is then
        // expected to be closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ad.showAd("gameexit");
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ad.showAd("adcolony_point");
        idle();
        assertTrue(Waits.logged("AdColonyVideoAd", "show"));
        // level_gamedetail is expected to open this package's market page instead of showing an
        // ad.
        ad.showAd("level_gamedetail");
        assertEquals("market://details?id=" + act.getPackageName(), shadowOf(act).getNextStartedActivity().getDataString());

        ad.resumeAd(act);
        assertTrue(Waits.logged("PHSession", "register"));
        ad.destroyAd();
        assertTrue(Waits.logged("ChartBoost", "clearCache"));
        assertNull(JoyAdSupportContainter.getInstance().getSupport("menu"));
    }

    @Test
    public void falsePriorityEntrySkipsNetwork() throws Exception {
        pref("chartboost", "false");
        pref("cb_point", "chartboost");
        runChain();
        // With chartboost set to "false", its point falls to the next network in CHAIN, and
        // ChartBoost is never installed.
        assertEquals("millennialmedia", JoyAdSupportContainter.getInstance().getSupport("cb_point").getTypeId().toString());
        assertFalse(Waits.logged("ChartBoost", "install"));
    }

    @Test
    public void supportAndSwitchTimeFromPriority() throws Exception {
        pref("joymeng", "false");
        pref("switchtime", "5000");
        runChain();
        // joymeng set to "false" is expected to make haveSupportAd false, and switchtime to be
        // read as the int 5000.
        assertFalse(ad.haveSupportAd());
        assertEquals(5000, ad.getSwitchTime());
    }

    @Test
    public void unityEntryShowsAdsAndBanner() throws Exception {
        // The static Unity entry points wrap the same chain plus a banner; ShowBannerAd(8) is
        // expected to place the banner at the bottom right.
        JoyAd4Unity.InitAdunionUnity(act);
        JoyAd4Unity.ShowBannerAd(8);
        ViewGroup content = act.findViewById(android.R.id.content);
        // The banner is the view added last to the content frame.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        JoyAd4Unity.ShowAd("end");
        Waits.forLog("Airpush", "startSmartWallAd");
        // Both the chain's Airpush show and the banner's AdView load must have run before the
        // banner is checked as visible.
        Waits.forLog("AdView", "loadAd");
        assertEquals(View.VISIBLE, banner.getVisibility());
        JoyAd4Unity.CloseBannerAd();
        // The banner's visibility is read only after the queued main-thread tasks have run.
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        JoyAd4Unity.DestroyAds();
        assertTrue(Waits.logged("AdView", "destroy"));
        assertTrue(Waits.logged("ChartBoost", "clearCache"));
    }
}
