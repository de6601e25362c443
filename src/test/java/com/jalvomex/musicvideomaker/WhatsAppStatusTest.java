/*
 * Robolectric tests that drive the WhatsApp status screen the way a user reaches it from the home
 * screen. Before each test the process is reset, then the test writes status files into a WhatsApp
 * media folder and saved files into the app's storySaver folder. open() clicks the home screen's
 * WhatsApp entry, takes the activity that started and waits for its loading dialog to close. The
 * tests check tabs 0 (images), 1 (videos) and 2 (saved) and the activities that a tapped item
 * starts. They also check SliderState.currentPosition, a static value that the viewer's pager
 * writes.
 */
package com.jalvomex.musicvideomaker;

import static com.jalvomex.musicvideomaker.AppStart.click;
import static com.jalvomex.musicvideomaker.AppStart.tap;
import static com.jalvomex.musicvideomaker.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalvomex.musicvideomaker.constants.IntentKeys;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;
import com.jalvomex.musicvideomaker.slider.SliderState;
import com.jalvomex.musicvideomaker.whatsappadapters.StoryArtFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** The WhatsApp status screens, from the app's start: home, then WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusTest {
    /**
     * Both folder paths are relative: statuses() puts them after Android/media/com.whatsapp, so
     * BUSINESS_STATUSES lands in .../Android/media/com.whatsapp/WhatsApp Business/Media/.Statuses.
     */
    private static final String STATUSES = "/WhatsApp/Media/.Statuses";
    private static final String BUSINESS_STATUSES = "/WhatsApp Business/Media/.Statuses";

    @Before
    public void newProcess() throws Exception {
        // Runs the same setup as ExportShareTest before every test, so both test classes start
        // from the same state.
        ExportShareTest.newProcess();
    }

    /** Writes the files only where WhatsApp keeps them at this SDK (35): under Android/media. */
    private static void statuses(String folder, String... names) throws Exception {
        // For example, statuses(STATUSES, "a.jpg") with storage root R creates
        // R/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/a.jpg; mkdirs also creates every
        // missing parent folder.
        File dir = new File(StorageHelper.getStorageRoot() + "/Android/media/com.whatsapp" + folder);
        dir.mkdirs();
        for (String name : names) {
            // Every file gets non-empty content that differs from file to file, for example
            // "status a.jpg".
            Files.write(new File(dir, name).toPath(), ("status " + name).getBytes());
        }
    }

    /**
     * Creates storySaver in the app folder if needed and writes a file whose content is its own
     * name; the returned File lets a test compare absolute paths later.
     */
    private static File saved(String name) throws Exception {
        File dir = new File(StorageHelper.getAppDir(), "storySaver");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    private static void loaded() {
        // Blocks until the most recent dialog is no longer showing; this needs the screen to have
        // shown a dialog, because ShadowDialog.getLatestDialog() gives null when none was shown.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static WhatsAppStatusActivity open() throws Exception {
        HomeActivity home = AppStart.home();
        click(home.findViewById(R.id.ll_whatsapp));
        // AppStart.next returns the WhatsAppStatusActivity started from home, and the wait runs
        // only after that activity exists.
        WhatsAppStatusActivity screen = AppStart.next(home, WhatsAppStatusActivity.class);
        loaded();
        return screen;
    }

    private static void selectTab(WhatsAppStatusActivity screen, int index) {
        screen.tabLayout.getTabAt(index).select();
        // Only tab 2 is followed by a wait for the loading dialog; the visibility of tabs 0 and 1
        // is checked right after select().
        if (index == 2) {
            loaded();
        }
    }

    @Test
    public void tabsListTheStatusImagesTheVideosAndTheSavedFiles() throws Exception {
        // Two .jpg files and one .mp4: the image list should count 2 and rvWhatsappdownloads
        // should count the single .mp4.
        statuses(STATUSES, "a.jpg", "b.jpg", "c.mp4");
        // This file is the one item that the saved tab (index 2) is expected to list.
        saved("s1.mp4");
        WhatsAppStatusActivity screen = open();
        assertEquals("Whatsapp Status", screen.txtTitle.getText().toString());
        assertEquals(2, screen.rvWhatsappimg.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.rlNoCat.getVisibility());
        assertEquals(1, screen.rvWhatsappdownloads.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.rlNoVideo.getVisibility());

        // Each tab shows exactly one of llImages, llVideo and llSaved, so selecting a tab hides
        // the section shown before it.
        selectTab(screen, 1);
        assertEquals(View.VISIBLE, screen.llVideo.getVisibility());
        assertEquals(View.GONE, screen.llImages.getVisibility());
        selectTab(screen, 2);
        assertEquals(View.VISIBLE, screen.llSaved.getVisibility());
        assertEquals(View.GONE, screen.llVideo.getVisibility());
        assertEquals(1, screen.rvSaved.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.rlSavedVideo.getVisibility());
        selectTab(screen, 0);
        assertEquals(View.VISIBLE, screen.llImages.getVisibility());
    }

    @Test
    public void noStatusFolderAndAnEmptySavedFolderShowTheEmptyStates() throws Exception {
        // The storySaver folder exists but is empty, and no status folder is written, so the
        // images, the videos and the saved tab should all fall back to their empty-state views.
        new File(StorageHelper.getAppDir(), "storySaver").mkdirs();
        WhatsAppStatusActivity screen = open();
        assertEquals(View.VISIBLE, screen.rlNoCat.getVisibility());
        assertEquals(View.GONE, screen.rvWhatsappimg.getVisibility());
        assertEquals(View.VISIBLE, screen.rlNoVideo.getVisibility());
        selectTab(screen, 2);
        assertEquals(View.VISIBLE, screen.rlSavedVideo.getVisibility());
        assertEquals(View.GONE, screen.rvSaved.getVisibility());
    }

    @Test
    public void withoutWhatsAppsFolderBothScreensReadTheBusinessFolder() throws Exception {
        // Only the Business folder exists: one image and one video. The list screen,
        // StatusViewerActivity and SavedPreviewActivity must all read from it, so each shows a
        // count of 1.
        statuses(BUSINESS_STATUSES, "x.jpg", "y.mp4");
        WhatsAppStatusActivity screen = open();
        assertEquals(1, screen.rvWhatsappimg.getAdapter().getItemCount());
        assertEquals(1, screen.rvWhatsappdownloads.getAdapter().getItemCount());
        tap(screen.rvWhatsappimg, 0);
        StatusViewerActivity viewer = AppStart.next(screen, StatusViewerActivity.class);
        loaded();
        assertEquals(1, viewer.vpSlider.getAdapter().getCount());
        selectTab(screen, 1);
        tap(screen.rvWhatsappdownloads, 0);
        SavedPreviewActivity videos = AppStart.next(screen, SavedPreviewActivity.class);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) videos.findViewById(R.id.vp_slider)).getAdapter().getCount());
    }

    @Test
    public void aTappedImageOpensTheViewerThereThatRecordsPagingAndCloses() throws Exception {
        statuses(STATUSES, "a.jpg", "b.jpg", "c.mp4");
        WhatsAppStatusActivity screen = open();
        // Taps position 1 of the image list. The viewer receives 1 both as "imgposition" and as
        // the EXTRA_MODE extra, and it opens its pager on that page.
        tap(screen.rvWhatsappimg, 1);
        StatusViewerActivity viewer = AppStart.next(screen, StatusViewerActivity.class);
        assertEquals(1, viewer.getIntent().getIntExtra("imgposition", -1));
        assertEquals(1, viewer.getIntent().getIntExtra(IntentKeys.EXTRA_MODE, -1));
        loaded();
        assertEquals(2, viewer.vpSlider.getAdapter().getCount());
        assertEquals(1, viewer.vpSlider.getCurrentItem());
        assertEquals(1, SliderState.currentPosition);
        // Paging the viewer updates the static SliderState.currentPosition from 1 to 0. The
        // viewer's position therefore stays readable after the viewer is gone.
        viewer.vpSlider.setCurrentItem(0);
        assertEquals(0, SliderState.currentPosition);
        click(viewer.findViewById(R.id.iv_back));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aTappedVideoLoopsInItsPagerAndSharesThroughTheFileProvider() throws Exception {
        // One .jpg and two .mp4 files: the video tab lists 2 items, and tapping position 1 opens
        // the preview pager on its second page.
        statuses(STATUSES, "a.jpg", "v1.mp4", "v2.mp4");
        WhatsAppStatusActivity screen = open();
        selectTab(screen, 1);
        tap(screen.rvWhatsappdownloads, 1);
        SavedPreviewActivity preview = AppStart.next(screen, SavedPreviewActivity.class);
        androidx.viewpager.widget.ViewPager pager = preview.findViewById(R.id.vp_slider);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        StoryArtFragment page = null;
        // The fragment manager can hold neighbouring pages as well, so the page is picked by its
        // "someInt" argument, which must equal the tapped position 1, and not by its place in the
        // list.
        for (Fragment fragment : preview.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("someInt") == 1) {
                page = (StoryArtFragment) fragment;
            }
        }
        // The page's "someTitle" argument carries the path of the status file, and the VideoView
        // is expected to play exactly that path.
        String path = page.getArguments().getString("someTitle");
        assertTrue(path, path.endsWith(".mp4"));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.vv_status).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.img_thumb).getVisibility());
        android.widget.VideoView video = page.getView().findViewById(R.id.vv_status);
        assertEquals(path, shadowOf(video).getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        // The media info must be registered before setDataSource, because ShadowMediaPlayer has no
        // info for a source nobody registered; 1000 is the duration in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        player.setDataSource(path);
        player.prepare();
        // Calling the VideoView's completion listener with a prepared player, and then finding
        // that player playing, shows that the listener restarts playback, so the video loops.
        shadowOf(video).getOnCompletionListener().onCompletion(player);
        assertTrue(player.isPlaying());

        page.getView().findViewById(R.id.cv_share).performClick();
        // Runs the work waiting on the main thread, so the share chooser has been started before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/mp4", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The shared stream must be the FileProvider URI that ExportShareTest.providerUri builds
        // for the same path, not a plain file URI.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ExportShareTest.providerUri(path), uri);
    }

    @Test
    public void aTappedSavedFileOpensTheVideoPreview() throws Exception {
        File file = saved("s1.mp4");
        WhatsAppStatusActivity screen = open();
        selectTab(screen, 2);
        tap(screen.rvSaved, 0);
        VideoPreviewActivity preview = AppStart.next(screen, VideoPreviewActivity.class);
        // The saved file's absolute path goes to VideoPreviewActivity as the "url" extra, and the
        // player is expected to load that same path.
        assertEquals(file.getAbsolutePath(), preview.getIntent().getStringExtra("url"));
        assertEquals(file.getAbsolutePath(), preview.videoplayer.getCurrentUrl());
    }
}
