/*
 * Runs the Unity-facing calls in the order a host would: init, an ad for gamestart, a banner at
 * position 7, then close and destroy. The window is saved to target/adunion.png while the banner
 * is up. It then shows a SuckChartboost interstitial on the same activity and prints every
 * captured log line, which is where the ad calls appear.
 */
package starts;

import android.app.Activity;

import com.garsario.adunion.JoyAd4Unity;
import com.garsario.suckad2.SuckChartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The library's example, the Unity host's part on a plain activity: mvn -q test -Dtest=AdunionExample */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdunionExample {
    @Test
    public void example() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JoyAd4Unity.InitAdunionUnity(activity);
        JoyAd4Unity.ShowAd("gamestart");
        // Three seconds pass on both the looper clock and real time, so loads on other threads can
        // arrive.
        Screen.run(3);
        JoyAd4Unity.ShowBannerAd(7);
        Screen.run(3);
        Screen.save(activity, "adunion");
        JoyAd4Unity.CloseBannerAd();
        JoyAd4Unity.DestroyAds();

        SuckChartboost chartboost = SuckChartboost.GetInstance(activity);
        chartboost.ShowChartboost();
        Screen.run(1);
        chartboost.DestroyChartboost();

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
