/*
 * Tests the banner wrapper on a Robolectric activity. initBannerAd adds a layout as the last child
 * of the content view, and showBannerAd loads the chosen network. Closing, reloading and
 * destroying are then followed through the layout's visibility and through the AdView and Sprinkle
 * log lines. The bannerad preference admob_id_type picks the network ahead of the bundled choice.
 * Time moves on the main looper's clock, so the delays under test pass at once.
 */
package com.garsario.adunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JoyBannerAdTest {
    private Activity act;
    private ViewGroup content;
    private JoyBannerAd banner = new JoyBannerAd();

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        content = act.findViewById(android.R.id.content);
    }

    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void bannerType(String type) {
        // This preference is read by initBannerAd as the priority banner type.
        act.getSharedPreferences("bannerad", 0).edit().putString("admob_id_type", type).commit();
    }

    @Test
    public void admobBannerShowsOnArrivalClosesAndComesBack() throws Exception {
        banner.initBannerAd(act, JoyBannerAdPosition.POS_MID_BOTTOM);
        // initBannerAd appends its layout last, so the last child is the banner container.
        ViewGroup layout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        banner.showBannerAd();
        // The layout stays hidden until the ad arrives, and it turns visible only after AdView
        // logs loadAd.
        assertEquals(View.GONE, layout.getVisibility());
        Waits.forLog("AdView", "loadAd adUnitId=sample-admob-unit-id");
        assertEquals(View.VISIBLE, layout.getVisibility());
        // The second child of the layout is the close control.
        View close = layout.getChildAt(1);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        // idleFor(0) runs the tasks the click posted without moving the clock.
        idleFor(0);
        assertEquals(View.GONE, layout.getVisibility());
        // the bundled review time (20 s) is shorter than the default 30 s, so 30 s it stays
        idleFor(29);
        assertEquals(View.GONE, layout.getVisibility());
        // At 0 + 29 + 2 = 31 s in total the banner is back, so the reload delay lies between 29
        // and 31 s.
        idleFor(2);
        assertEquals(View.VISIBLE, layout.getVisibility());

        banner.closeBannerAd();
        idleFor(0);
        assertEquals(View.GONE, layout.getVisibility());
        banner.destroyBannerAd();
        // destroyBannerAd removes every child from the layout and destroys the AdView.
        assertEquals(0, layout.getChildCount());
        assertTrue(Waits.logged("AdView", "destroy"));
    }

    @Test
    public void admobBannerComesBackAfterDestroy() throws Exception {
        banner.initBannerAd(act, JoyBannerAdPosition.POS_LEFT_TOP);
        // Showing after a destroy, with no init, must not throw; a fresh init then brings the
        // banner back.
        banner.destroyBannerAd();
        banner.showBannerAd();
        banner.initBannerAd(act, JoyBannerAdPosition.POS_LEFT_TOP);
        ViewGroup layout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        banner.showBannerAd();
        // Loading is not immediate here, so the test polls for up to 1000 rounds before it
        // asserts.
        Waits.until(1000, () -> layout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, layout.getVisibility());
        banner.destroyBannerAd();
    }

    @Test
    public void firstBannerPointStartIsNotSkipped() {
        int views = content.getChildCount();
        // The point name "start" must still add the layout, so the view count goes up by one.
        banner.initBannerAd(act, JoyBannerAdPosition.POS_LEFT_TOP, "start");
        assertEquals(views + 1, content.getChildCount());
        banner.destroyBannerAd();
    }

    @Test
    public void bundledIntervalLengthensTheReload() throws Exception {
        banner.initBannerAd(act, JoyBannerAdPosition.POS_LEFT_TOP);
        // mIntervalTime is private, so reflection reads it; the bundled interval is expected to
        // give 60000.
        Field interval = banner.mBanner.getClass().getDeclaredField("mIntervalTime");
        interval.setAccessible(true);
        assertEquals(60000, interval.get(banner.mBanner));
        banner.destroyBannerAd();
    }

    @Test
    public void priorityTypeComesBeforeBundledOne() {
        bannerType("sprinkle");
        int views = content.getChildCount();
        banner.initBannerAd(act, JoyBannerAdPosition.POS_RIGHT_TOP);
        banner.showBannerAd();
        assertTrue(Waits.logged("Sprinkle", "startBannerAd appId=sample-sprinkle-appid pos=POS_RIGHT_TOP"));
        // A Sprinkle banner adds no view to the content, so the count stays as before.
        assertEquals(views, content.getChildCount());
        String hide = "hideBannerAd appId=sample-sprinkle-appid";
        banner.closeBannerAd();
        // closeBannerAd hides the Sprinkle banner exactly once, with the app id it started with.
        assertEquals(1, Waits.count("Sprinkle", hide));

        // a blank entry leaves the bundled type, which is missing: AdMob
        bannerType(" ");
        banner.initBannerAd(act, JoyBannerAdPosition.POS_RIGHT_TOP);
        // Re-init with a blank type first hides the Sprinkle banner again (count 2), then adds the
        // AdMob layout (views + 1).
        assertEquals(2, Waits.count("Sprinkle", hide));
        assertEquals(views + 1, content.getChildCount());
        banner.destroyBannerAd();
    }
}
