/*
 * Robolectric test of the ad wrapper as MID drives it. It seeds the "ad" preferences before the
 * activity starts, then checks several things: a second MID reuses the same AdunionIns, showing at
 * "end" reaches Airpush, banners replace one another at their positions, and pause, resume and
 * destroy pass through to the networks. Log lines, watched via Waits, show what the networks were
 * asked to do.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import static org.junit.Assert.*;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garsario.adunion.JoyBannerAdPosition;
import com.garsario.adunion.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdunionInsTest {
    static View banner(MID mid) {
        // The banner is taken to be the last child of the content frame, added after the game
        // view.
        ViewGroup content = mid.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    static int gravity(View v) {
        return ((FrameLayout.LayoutParams) v.getLayoutParams()).gravity;
    }

    @Test
    public void midJoinsTheAdsOnce() throws Exception {
        // Written before setup so the entries are already in place when MID first creates the
        // wrapper.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad", 0).edit().putString("end", "airpush")
                .putString("joymeng", "false").putString("switchtime", "5000").commit();
        ActivityController<MID> c = Robolectric.buildActivity(MID.class).setup();
        MID mid = c.get();
        // Passing null relies on MID having already made the instance.
        AdunionIns ins = AdunionIns.GetInstance(null);
        Robolectric.buildActivity(MID.class).setup();
        assertSame(ins, AdunionIns.GetInstance(null));
        ins.ShowAds("end");
        Waits.forLog("Airpush", "startSmartWallAd");
        // A single chartboost init line shows that the second activity did not set the networks up
        // again.
        assertEquals(1, Waits.count("JoyAd", "init chartboost"));
        assertFalse(ins.haveSupportAd());
        assertEquals(5000, ins.getSwitchTime());
        c.pause().resume();
        assertTrue(Waits.logged("PHSession", "register " + mid));

        ins.ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
        View first = banner(mid);
        assertEquals(Gravity.TOP | Gravity.LEFT, gravity(first));
        Waits.forLog("AdView", "loadAd adUnitId=sample-admob-unit-id");
        assertEquals(View.VISIBLE, first.getVisibility());
        // A second show with a new id hides and destroys the first banner before the new one
        // becomes visible.
        ins.ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_BOTTOM, "other_id");
        View second = banner(mid);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravity(second));
        assertEquals(View.GONE, first.getVisibility());
        assertTrue(Waits.logged("AdView", "destroy adUnitId=sample-admob-unit-id"));
        // The new banner becomes visible only after a delay, so the test waits up to 300 before
        // checking.
        Waits.until(300, () -> second.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, second.getVisibility());
        ins.CloseBannerAd();
        assertEquals(View.GONE, second.getVisibility());

        // Destroying the activity must release both the banner network and the full-screen
        // networks.
        c.pause().stop().destroy();
        assertTrue(Waits.logged("JoyBannerAd", "destroy banner ad"));
        assertTrue(Waits.logged("ChartBoost", "clearCache"));
    }
}
