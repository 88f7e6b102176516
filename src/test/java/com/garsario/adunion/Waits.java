package com.garsario.adunion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

/** Log checks and waits shared by the ad library's tests. */
public class Waits {
    public static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper, with short sleeps for the background threads, until tag logs start. */
    public static void forLog(String tag, String start) throws InterruptedException {
        for (int i = 0; i < 1000 && !logged(tag, start); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(tag + ": " + start, logged(tag, start));
    }
}
