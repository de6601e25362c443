/*
 * Builds and sets up the splash activity, then lets 1.8 seconds of main-looper time pass so a
 * delayed start can run. It then prints the class name of the first activity the splash started,
 * and asserts nothing.
 */
package com.jalvomex.musicvideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app under Robolectric as its launcher does and prints the screen that opened:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        System.out.println("Opened: " + shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
