/*
 * Unit tests of the application singleton and the splash start, run under Robolectric. They check
 * the splash's delayed move to home, the theme saved apart for each mode, the clip list with its
 * use counts, and the values that resetState and clearAll set. Because AppConfig.verticalMode is
 * static, it is set back to false after every test.
 */
package com.jalvomex.musicvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.engine.ThemeName;
import com.jalvomex.musicvideomaker.mask.model.ShapeType;
import com.jalvomex.musicvideomaker.media.Clip;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    /**
     * Without this, a test that switches to vertical mode would leave the next test in that mode.
     */
    @After
    public void resetMode() {
        AppConfig.verticalMode = false;
    }

    @Test
    public void startOpensHomeAfterTheSplash() {
        // The instance the app keeps must be the application object Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), JalvoMexApplication.getInstance());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1700 ms nothing is started yet; the next 100 ms reaches 1800 ms, when home opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        HomeActivity home = AppStart.next(splash, HomeActivity.class);
        // Home is expected to open on page 1 of its pager, not page 0.
        assertEquals(1, home.videoPager.getCurrentItem());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Stopping the splash before 1800 ms must cancel its pending start, so nothing opens even
        // after 2 s.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void savedThemeFollowsTheMode() {
        JalvoMexApplication app = JalvoMexApplication.getInstance();
        // Expects Shine as the default theme outside vertical mode.
        assertEquals(ThemeName.Shine.toString(), app.getSavedTheme());
        app.saveTheme("Love");
        assertEquals("Love", app.getSavedTheme());
        AppConfig.verticalMode = true;
        // After "Love" is saved in the normal mode, vertical mode still gives its own default, so
        // each mode keeps its theme apart.
        assertEquals(ShapeType.HORIZONTAL_RECT.toString(), app.getSavedTheme());
        app.saveTheme("Square");
        assertEquals("Square", app.getSavedTheme());
    }

    @Test
    public void clipsKeepTheListAndUseCount() {
        JalvoMexApplication app = JalvoMexApplication.getInstance();
        Clip first = new Clip("/a.png");
        Clip second = new Clip("/b.png");
        app.addClip(first);
        app.addClip(second);
        // Each addClip is expected to count one use on the clip.
        assertEquals(1, first.useCount);
        // Index 5 of a two-clip list must be ignored, with no exception and no removal.
        app.removeClipAt(5);
        assertEquals(2, app.getClips().size());
        app.removeClipAt(0);
        // Removing by index also takes back the clip's use, from 1 to 0.
        assertEquals(0, first.useCount);
        app.removeClip(second);
        assertTrue(app.getClips().isEmpty());
        assertEquals(0, second.useCount);
    }

    @Test
    public void resetStateAndClearAll() {
        JalvoMexApplication app = JalvoMexApplication.getInstance();
        app.setCurrentIndex(4);
        app.setMaxScale(5f);
        app.maxCount = 3;
        app.locked = true;
        // resetState is expected to give index -1, max scale 3.0, no count limit
        // (Integer.MAX_VALUE) and unlocked.
        app.resetState();
        assertEquals(-1, app.getCurrentIndex());
        assertEquals(3.0f, app.getMaxScale(), 0f);
        assertEquals(Integer.MAX_VALUE, app.maxCount);
        assertTrue(!app.locked);
        app.names.add("x");
        app.addClip(new Clip("/c.png"));
        // clearAll must empty both the names and the clips.
        app.clearAll();
        assertTrue(app.names.isEmpty() && app.getClips().isEmpty());
    }
}
