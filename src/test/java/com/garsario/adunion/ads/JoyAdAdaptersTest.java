/*
 * Exercises the single-network adapters directly rather than through the chain. setUp registers an
 * observer with JoyAdRspHandler that records each onAdSupport report as "type isSupport", and
 * lastReport reads the latest one. Each test runs JoyAdAdapter.loadCfg to fill the shared mConfigs
 * and mPermissions, then builds adapters, calls initAd and showAd, and checks the reports and SDK
 * log lines. Some tests change the package's permissions, meta-data or configs in between.
 */
package com.garsario.adunion.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.garsario.adunion.Waits;
import com.garsario.adunion.mix.JoyAdObserver;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.garsario.adunion.mix.JoyAdRspHandler;
import com.garsario.adunion.mix.JoyAdSupportContainter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JoyAdAdaptersTest {
    private Activity act;
    /**
     * JUnit makes a new test instance for each test, so this list holds only the current test's
     * reports, in arrival order.
     */
    private final List<String> reports = new ArrayList<String>();

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        JoyAdRspHandler.regObserver(new JoyAdObserver(act, null) {
            @Override
            public void onAdSupport(JoyAdAdapter.JoyAdType type, boolean isSupport) {
                // Recorded as, for example, "tapjoy true": the type's toString, a space, then the
                // flag.
                reports.add(type + " " + isSupport);
            }
        });
    }

    private String lastReport() {
        return reports.get(reports.size() - 1);
    }

    @Test
    public void adaptersOutsideTheChainInitAndShow() {
        JoyAdAdapter.loadCfg(act);
        JoyAdAdapter[] ads = {new JoyAdMobclix(), new JoyAdTapjoy(), new JoyAdSprinkle(), new JoyAdLeadbolt()};
        // Holds two entries per adapter, in the order of ads: entry 2*i is the log tag and 2*i+1
        // the expected prefix. For i = 1 that is TapjoyConnect and showOffers.
        String[] shows = {"MobclixFullScreenAdView", "displayRequestedAd", "TapjoyConnect", "showOffers appId=sample-tapjoy-appid",
                "Sprinkle", "startAppWallAd appId=sample-sprinkle-appid", "AdController", "loadAd sectionId=123456789"};
        for (int i = 0; i < ads.length; i++) {
            assertTrue(ads[i].initAd());
            // initAd returns true and also reports support for its own type.
            assertEquals(ads[i].getTypeId() + " true", lastReport());
            ads[i].showAd();
            assertTrue(shows[2 * i + 1], Waits.logged(shows[2 * i], shows[2 * i + 1]));
        }
    }

    @Test
    public void missingPermissionOrBlankIdReportsInitFalse() {
        // Robolectric's mutable PackageInfo lets the test change the permissions loadCfg sees.
        PackageInfo info = shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName());
        info.requestedPermissions = new String[] {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
        // loadCfg only adds to the shared list
        JoyAdAdapter.mPermissions.clear();
        JoyAdAdapter.loadCfg(act);
        // Without READ_PHONE_STATE among the requested permissions, Airpush init returns false and
        // reports false.
        assertFalse(new JoyAdAirpush().initAd());
        assertEquals("airpush false", lastReport());

        info.requestedPermissions = new String[] {"android.permission.READ_PHONE_STATE"};
        JoyAdAdapter.loadCfg(act);
        info.applicationInfo.metaData.putString("com.airpush.android.APIKEY", " ");
        // With a blank API key, init returns true yet reports false, and no Airpush object is
        // built, since its constructor would have logged "Airpush".
        assertTrue(new JoyAdAirpush().initAd());
        assertEquals("airpush false", lastReport());
        assertFalse(Waits.logged("Airpush", "Airpush"));
    }

    @Test
    public void playhavenRotatesItsPlacements() {
        JoyAdAdapter.loadCfg(act);
        // Placements are used in turn and wrap around, so the fourth show returns to main_menu.
        sendsInTurn("main_menu", "level_end", "game_over", "main_menu");
        // a blank entry is skipped
        JoyAdAdapter.mConfigs.get(JoyAdAdapter.JoyAdType.playhaven).setPlacement("main_menu, ,level_end");
        sendsInTurn("main_menu", "level_end", "main_menu");
    }

    private void sendsInTurn(String... placements) {
        // Clearing the log makes line i of PHPublisherContentRequest the i-th show of this call.
        ShadowLog.clear();
        JoyAdPlayhaven playhaven = new JoyAdPlayhaven();
        playhaven.initAd();
        for (String placement : placements) {
            playhaven.showAd();
        }
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("PHPublisherContentRequest");
        for (int i = 0; i < placements.length; i++) {
            // The trailing space in the prefix stops one placement name from matching a longer
            // one.
            assertTrue(sent.get(i).msg.startsWith("send placement=" + placements[i] + " "));
        }
    }

    @Test
    public void mmediaDisplaysLaterAndTakesATextAppId() {
        JoyAdAdapter.loadCfg(act);
        // A text app id, not a number, must reach the MMAdView fetch unchanged.
        JoyAdAdapter.mConfigs.get(JoyAdAdapter.JoyAdType.millennialmedia).setAppId("mm-app");
        JoyAdMmedia mmedia = new JoyAdMmedia();
        mmedia.initAd();
        mmedia.showAd();
        assertTrue(Waits.logged("MMAdView", "fetch apid=mm-app"));
        // Display is deferred: nothing is displayed right after showAd, and display follows once
        // the clock moves three seconds.
        assertFalse(Waits.logged("MMAdView", "display"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Waits.logged("MMAdView", "display apid=mm-app"));
    }

    @Test
    public void flurryEndsTheSessionItStarted() {
        JoyAdAdapter.loadCfg(act);
        JoyAdFlurryAgent flurry = new JoyAdFlurryAgent();
        flurry.initAd();
        flurry.showAd();
        flurry.releaseAd();
        // releaseAd is expected to end the Flurry session that the adapter began.
        assertTrue(Waits.logged("FlurryAgent", "onEndSession"));
    }

    @Test
    public void supportFollowsThePointsPriorityElseFirstAdded() {
        JoyAdSupportContainter container = JoyAdSupportContainter.getInstance();
        JoyAdAdapter tapjoy = new JoyAdTapjoy();
        JoyAdAdapter sprinkle = new JoyAdSprinkle();
        // Tapjoy is added first, then Sprinkle; the order decides the fallback for points with no
        // usable entry.
        container.addSupport(JoyAdAdapter.JoyAdType.tapjoy, tapjoy);
        container.addSupport(JoyAdAdapter.JoyAdType.sprinkle, sprinkle);
        // menu lists airpush first, which the container lacks, so the first present entry,
        // sprinkle, wins despite the spaces. exit lists only the missing leadbolt and pause has no
        // entry, so both fall back to tapjoy, added first.
        act.getSharedPreferences("ad", 0).edit().putString("menu", "airpush, sprinkle ,tapjoy").putString("exit", "leadbolt").commit();
        JoyAdPriorityPref.loadAdPriority(act, "ad");
        assertSame(sprinkle, container.getSupport("menu"));
        assertSame(tapjoy, container.getSupport("exit"));
        assertSame(tapjoy, container.getSupport("pause"));
        // releaseAd empties the container, so even menu gets null.
        container.releaseAd();
        assertNull(container.getSupport("menu"));
    }
}
