/*
 * Test helpers that drive the app under Robolectric's paused main looper. home opens the splash
 * and advances the looper clock so the delayed start of HomeActivity runs. next takes the intent
 * the previous screen started, checks its class and builds the new activity from it. waitFor moves
 * both the looper clock and real time so work on background threads can finish and post back.
 * titles and tap lay out a list, then read or click its cells by adapter position.
 */
package com.jalvomex.musicvideomaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does (the splash, then the screen it opens 1.8 s later) and drives its screens. */
final class AppStart {
    private AppStart() {
    }

    static HomeActivity home() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moving the looper clock 1800 ms runs the splash's delayed start; a real wait would not,
        // because the looper is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        return next(splash, HomeActivity.class);
    }

    /** Builds and shows the activity that `from` started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compared by class name, because the intent holds only a component name.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        // setup runs create, start, resume and makes the screen visible; the following idle runs
        // whatever those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Clicks the view, then lets the main looper run what the click posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run (and the clock move) until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // The 20 s limit is real time, so a condition that never holds fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each round moves the looper 10 ms, so delayed posts such as progress updates become
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeping in real time lets background threads such as the render make progress
                // between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** No render may outlive its test: a later test's screen would get its calls. */
    static void awaitRenders() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matched by thread name; each matching thread is joined for up to 20 s.
            if (thread.getName().equals("VideoRenderer")) {
                thread.join(20000);
            }
        }
    }

    /** Lets the list lay its cells out. */
    private static void layOut() {
        // 100 ms of looper time lets the RecyclerView's layout pass run, so cell holders exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The titles that a template list shows. */
    static List<String> titles(RecyclerView list) {
        layOut();
        List<String> titles = new ArrayList<>();
        // Expects every row to be laid out; a position with no holder would fail here.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View cell = list.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) cell.findViewById(R.id.txt_template_title)).getText().toString());
        }
        return titles;
    }

    /** Taps a list cell. */
    static void tap(RecyclerView list, int position) {
        layOut();
        // Clicks the cell's root view, which is where TitleAdapter sets its listener.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
