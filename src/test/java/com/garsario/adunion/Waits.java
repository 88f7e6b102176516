/*
 * Helpers over Robolectric's ShadowLog: the ad classes report each SDK call as a log line, and
 * tests check for those lines or wait for them. until alternates main-looper idling with real
 * sleeps, so tasks posted from other threads get time to run. forLog builds on until and logged,
 * and fails the test if the line never appears.
 */
package com.garsario.adunion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** Log checks and waits shared by the ad library's tests. */
public class Waits {
    /**
     * True if any line logged under tag starts with start; it is a prefix match, so any arguments
     * after the prefix are ignored.
     */
    public static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /** How many lines tag logged that are msg exactly. */
    public static int count(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.equals(msg) ? 1 : 0;
        }
        return n;
    }

    /** Runs the main looper, with 10 ms sleeps for the background threads, until done or tries run out. */
    public static void until(int tries, BooleanSupplier done) throws InterruptedException {
        // Runs at most tries rounds of 10 ms, so 1000 tries wait about 10 s of real time; done is
        // checked before each round, so a condition that is already true costs nothing.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until tag logs start. */
    public static void forLog(String tag, String start) throws InterruptedException {
        until(1000, () -> logged(tag, start));
        // until never fails on its own, so the result is asserted here, with the tag and line as
        // the message.
        assertTrue(tag + ": " + start, logged(tag, start));
    }
}
