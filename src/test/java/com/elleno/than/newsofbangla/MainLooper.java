package com.elleno.than.newsofbangla;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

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

    /** The news page of a category, found by the "category_id" argument MainActivity gives it. */
    public static Fragment newsPage(AppCompatActivity activity, int categoryId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("category_id") == categoryId) {
                return fragment;
            }
        }
        return null;
    }
}
