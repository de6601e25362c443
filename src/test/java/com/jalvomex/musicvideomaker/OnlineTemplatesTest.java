/*
 * Runs the app against TemplateServer. Before each test the server starts on its default port over
 * a temporary copy of the files in stubs/templateserver/sample, and it is stopped after. Tests
 * reach PlayActivity by tapping the first home-list entry, then check preview setup, download and
 * extraction into the app's theme folder, and the hand-off to PhotoListActivity. Because the
 * served folder is a copy, tests can delete from it or stop the server to force failures. Lists
 * fill and downloads finish later than the calls that start them, so results are awaited with
 * waitFor or by joining the download threads.
 */
package com.jalvomex.musicvideomaker;

import static com.jalvomex.musicvideomaker.AppStart.tap;
import static com.jalvomex.musicvideomaker.AppStart.titles;
import static com.jalvomex.musicvideomaker.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.data.online.VideoInfo;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import templateserver.TemplateServer;

/**
 * The online templates: catalogue, search, preview, download and "use now", with the
 * template server stand-in on the port that the catalogue_url setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTemplatesTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * The per-test copy the server reads; deleting a file here makes its URL fail.
     */
    private File served;
    /**
     * One test swaps in a hand-made server here, so stopServer stops whichever server is current.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        served = temp.newFolder("served");
        // The relative path resolves against the working directory, so the tests must run from the
        // project root; elsewhere listFiles returns null and the loop throws.
        for (File file : new File("stubs/templateserver/sample").listFiles()) {
            Files.copy(file.toPath(), new File(served, file.getName()).toPath());
        }
        server = TemplateServer.start(served, TemplateServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // Null if startServer failed before assigning it.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Returns only once the home list holds at least one entry from the server.
     */
    private static RecyclerView homeList(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.home_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Starts the app and opens the Birthday template from the home page. */
    private PlayActivity openBirthday() {
        HomeActivity home = AppStart.home();
        tap(homeList(home), 0);
        return AppStart.next(home, PlayActivity.class);
    }

    @Test
    public void homeAndSearchListTheServersTemplatesAndATapOpensPlay() {
        HomeActivity home = AppStart.home();
        RecyclerView list = homeList(home);
        // Birthday is at 0 and Travel at 1, an order that openBirthday relies on.
        assertEquals(Arrays.asList("Birthday", "Travel"), titles(list));
        tap(list, 1);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The template reaches PlayActivity as JSON in the videoInfo extra, and its zip URL points
        // at the test server.
        VideoInfo travel = new Gson().fromJson(play.getStringExtra("videoInfo"), VideoInfo.class);
        assertEquals("Travel", travel.title);
        assertEquals("http://localhost:8765/Travel.zip", travel.zipUrl);

        // Upper-case input still finds Birthday, so matching ignores case.
        home.etSearch.setText("BIRTH");
        home.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        SearchActivity search = AppStart.next(home, SearchActivity.class);
        RecyclerView found = search.findViewById(R.id.search_list);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Birthday"), titles(found));
        ((EditText) search.findViewById(R.id.search_field)).setText("");
        // Clearing the field lists everything again without another search action, so the list
        // filters as the text changes.
        assertEquals(Arrays.asList("Birthday", "Travel"), titles(found));
        ((EditText) search.findViewById(R.id.search_field)).setText("xyz");
        // A query that matches nothing shows the empty view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_empty).getVisibility());
        ((EditText) search.findViewById(R.id.search_field)).setText("vel");
        // Only Travel contains vel, so it is at position 0 of the filtered list.
        tap(found, 0);
        VideoInfo picked = new Gson().fromJson(
                shadowOf(search).getNextStartedActivity().getStringExtra("videoInfo"), VideoInfo.class);
        assertEquals("Travel", picked.title);
    }

    @Test
    public void playShowsTheTitleAndPreparesThePreviewAndHidesProgressWhenItFails() {
        PlayActivity play = openBirthday();
        assertEquals("Birthday", play.txtTitle.getText().toString());
        // The player is given the preview video from the server, named after the template.
        assertEquals("http://localhost:8765/Birthday.mp4",
                play.playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // The sample preview is a placeholder, not a real video: the player fails.
        waitFor(() -> play.flProgress.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void thePreviewKeepsItsPlaceWhenLeftAndItsPauseWhenTurned() {
        HomeActivity home = AppStart.home();
        tap(homeList(home), 0);
        ActivityController<PlayActivity> play =
                Robolectric.buildActivity(PlayActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Seeks to 3000 ms, then takes the activity through pause, stop, restart and resume, as
        // leaving and returning would.
        play.get().playerView.getPlayer().seekTo(3000);
        play.pause().stop().restart().resume();
        assertEquals(3000, play.get().playerView.getPlayer().getCurrentPosition());
        // Pausing before recreate checks that a configuration change keeps the paused state as
        // well as the position.
        play.get().playerView.getPlayer().setPlayWhenReady(false);
        play.recreate();
        assertEquals(3000, play.get().playerView.getPlayer().getCurrentPosition());
        assertFalse(play.get().playerView.getPlayer().getPlayWhenReady());
    }

    @Test
    public void downloadExtractsTheTemplateAndUseNowOpensItsPhotos() {
        PlayActivity play = openBirthday();
        play.llDownloadnow.performClick();
        // The download has finished once Use Now appears; the progress then reads 100 and the
        // download button is gone.
        waitFor(() -> play.llUsenow.getVisibility() == View.VISIBLE);
        assertEquals(100, play.cvProgress.getProgress());
        assertEquals(View.GONE, play.llDownloadnow.getVisibility());
        File themes = new File(StorageHelper.getAppDir(), AppConfig.themeFolder);
        assertTrue(new File(themes, "Birthday.zip").isFile());
        // The zip is kept, and it is also extracted into a folder of the same name holding three
        // entries.
        assertEquals(3, new File(themes, "Birthday").list().length);

        shadowOf(Looper.getMainLooper()).idle();
        play.llUsenow.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        Intent intent = shadowOf(play).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(themes.getAbsolutePath(), intent.getStringExtra("fileLocation"));
        assertEquals("/Birthday.zip", intent.getStringExtra("name"));
        // Use Now both starts the photo list and finishes the preview screen.
        assertTrue(play.isFinishing());
    }

    @Test
    public void aFailedDownloadShowsTheDownloadButtonAgain() throws Exception {
        PlayActivity play = openBirthday();
        // Two failures in turn on the same screen, first a missing file and then no server; the
        // second pass also shows that a failed attempt leaves the button usable.
        for (int attempt = 0; attempt < 2; attempt++) {
            if (attempt == 0) {
                assertTrue(new File(served, "Birthday.zip").delete()); // 404
            } else {
                server.stop(0); // no server
            }
            // Threads alive before the click are recorded so that only the download thread this
            // click starts is joined, for up to 20 seconds.
            List<Thread> before = new ArrayList<>(Thread.getAllStackTraces().keySet());
            play.llDownloadnow.performClick();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("download-") && !before.contains(thread)) {
                    thread.join(20000);
                }
            }
            // Runs whatever the finished thread left queued for the main thread before the views
            // are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, play.llDownloadnow.getVisibility());
            assertEquals(View.GONE, play.cvProgress.getVisibility());
            assertEquals(View.GONE, play.llUsenow.getVisibility());
        }
    }

    @Test
    public void noServerOrABadAnswerGivesTheEmptyState() throws Exception {
        // With the server stopped before the app starts, the home list's request fails and the
        // empty state shows.
        server.stop(0);
        HomeActivity home = AppStart.home();
        waitFor(() -> home.findViewById(R.id.home_empty).getVisibility() == View.VISIBLE);

        // A new server on the same port answers every path with 200 and a truncated JSON body, so
        // the request succeeds but parsing fails.
        server = HttpServer.create(new InetSocketAddress(TemplateServer.DEFAULT_PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"title\": oops".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Search opens from the icon with no query and loads the whole catalogue, which on this
        // bad body leaves it empty.
        home.findViewById(R.id.img_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchActivity search = AppStart.next(home, SearchActivity.class);
        waitFor(() -> search.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.search_list)).getAdapter().getItemCount());
    }
}
