/*
 * Each round is a 10 ms real sleep, which lets network threads answer, then a 20 ms looper idle,
 * which runs the callbacks they posted. After 500 rounds, about five seconds, it fails with timed
 * out.
 */
package com.elleno.than.newsofbangla;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, which takes the network callbacks, until a condition holds. */
public class MainLooper {

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
