/*
 * End-to-end tests of export, preview and share, each starting from the splash. exportFromHome
 * writes three photos, adds them as picked clips and presses Export. The tests then follow
 * ExportActivity's progress text until the screen finishes and VideoPreviewActivity opens. Each
 * written .mp4 must hold the three photos' bytes in pick order. Every test first resets library
 * statics that would otherwise carry over from earlier tests, and waits for its render thread to
 * end before the next test runs.
 */
package com.jalvomex.musicvideomaker;

import static com.jalvomex.musicvideomaker.AppStart.awaitRenders;
import static com.jalvomex.musicvideomaker.AppStart.click;
import static com.jalvomex.musicvideomaker.AppStart.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.jzvd.JZVideoPlayerManager;

import com.bumptech.glide.Glide;

import com.jalvomex.musicvideomaker.engine.util.StorageHelper;
import com.jalvomex.musicvideomaker.media.Clip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Export, preview and share, from the app's start through the photo list's Export. */
@RunWith(RobolectricTestRunner.class)
public class ExportShareTest {
    /**
     * Collects the photos' bytes in the order they are written, for comparison with the exported
     * video.
     */
    private final ByteArrayOutputStream photoBytes = new ByteArrayOutputStream();

    /**
     * Each test is a new app process: the libraries' statics from an earlier test (the FileProvider's
     * roots, on another storage folder, the current player, Glide) are dropped.
     */
    @Before
    public void newTest() throws Exception {
        newProcess();
    }

    static void newProcess() throws Exception {
        // FileProvider keeps its path roots in a private static map; since each test gets a new
        // storage folder, stale roots would map the new files wrongly.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Clears the video player's static current player, so one from an earlier test receives no
        // calls.
        JZVideoPlayerManager.setFirstFloor(null);
        Glide.tearDown();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Waits for the render thread so it cannot call into a later test's screens.
        awaitRenders();
    }

    /** Home, New video, three photos picked, Done, then Export: the photo list that started it. */
    private PhotoListActivity exportFromHome() throws Exception {
        HomeActivity home = AppStart.home();
        // Goes from home through img_upload to the picker, as a user would.
        click(home.findViewById(R.id.img_upload));
        PhotoPickerActivity picker = AppStart.next(home, PhotoPickerActivity.class);
        for (int i = 0; i < 3; i++) {
            File photo = new File(StorageHelper.getStorageRoot(), "DCIM/photo" + i + ".jpg");
            photo.getParentFile().mkdirs();
            // Gives each photo different content and length: "photo 0 " (8 bytes) repeated 100
            // times is 800 bytes, then 808 and 816, 2424 in all. A file that is missing or out of
            // order then changes the result.
            byte[] bytes = ("photo " + i + " ").repeat(100 + i).getBytes();
            Files.write(photo.toPath(), bytes);
            photoBytes.write(bytes);
            // The clips are added straight to the application instead of being tapped in the
            // picker's grid.
            JalvoMexApplication.getInstance().addClip(new Clip(photo.getPath()));
        }
        click(picker.findViewById(R.id.txt_done));
        PhotoListActivity list = AppStart.next(picker, PhotoListActivity.class);
        click(list.findViewById(R.id.txt_export));
        return list;
    }

    private static int shown(ExportActivity export) {
        String text = ((TextView) export.findViewById(R.id.txtProgress)).getText().toString();
        // Requires "Video Rendering", then two or more digits and "%"; a one-digit value fails
        // here.
        assertTrue(text, text.matches("Video Rendering \\d\\d+%"));
        // Stripping every non-digit leaves the number, e.g. "Video Rendering 42%" gives 42.
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    private VideoPreviewActivity exportToPreview() throws Exception {
        ExportActivity export = AppStart.next(exportFromHome(), ExportActivity.class);
        // ExportActivity finishes itself when the render completes; the preview it starts is then
        // taken.
        waitFor(export::isFinishing);
        return AppStart.next(export, VideoPreviewActivity.class);
    }

    @Test
    public void exportFollowsTheRenderStaysOnBackThenOpensThePreview() throws Exception {
        // A file left in the temp folder before export must be gone afterwards, while the folder
        // itself remains.
        File leftover = new File(StorageHelper.tempDir, "leftover.jpg");
        leftover.getParentFile().mkdirs();
        Files.write(leftover.toPath(), new byte[]{1});
        ExportActivity export = AppStart.next(exportFromHome(), ExportActivity.class);
        assertEquals("Save HD Video", export.txtTitle.getText().toString());
        List<Integer> seen = new ArrayList<>();
        // seen.add always returns true, so the wait records every value shown and stops at the
        // first one above 25.
        waitFor(() -> seen.add(shown(export)) && seen.get(seen.size() - 1) > 25);
        // A back press mid-render must show the wait dialog and keep the screen open.
        export.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please wait, video is exporting...",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        // The on-screen back arrow must do the same as the back press.
        click(export.findViewById(R.id.iv_left));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(export.isFinishing());
        waitFor(() -> seen.add(shown(export)) && export.isFinishing());
        // Runs the last posted update, so the final value read is the one shown when the render
        // ends.
        shadowOf(Looper.getMainLooper()).idle();
        seen.add(shown(export));
        // The progress must be seen both below and above 25, end at 100, and never go down.
        assertTrue(seen.toString(), seen.stream().anyMatch(p -> p > 0 && p < 25));
        assertTrue(seen.toString(), seen.stream().anyMatch(p -> p > 25 && p < 100));
        assertEquals(100, (int) seen.get(seen.size() - 1));
        for (int i = 1; i < seen.size(); i++) {
            assertTrue(seen.toString(), seen.get(i - 1) <= seen.get(i));
        }

        Intent preview = shadowOf(export).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview must be told that it comes from an export, and get the video's path in
        // "url".
        assertTrue(preview.getBooleanExtra("isExpo", false));
        File video = new File(preview.getStringExtra("url"));
        assertEquals(StorageHelper.getAppDir(), video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4"));
        // The .mp4 in the app folder must hold exactly the 2424 photo bytes.
        assertArrayEquals(photoBytes.toByteArray(), Files.readAllBytes(video.toPath()));
        assertTrue(StorageHelper.tempDir.isDirectory());
        assertEquals(0, StorageHelper.tempDir.list().length);
    }

    @Test
    public void aScreenClosedMidRenderGetsNoMoreCallsAndTheVideoIsStillWritten() throws Exception {
        PhotoListActivity list = exportFromHome();
        // Built by hand to keep the controller, so the screen can be destroyed while the render
        // runs.
        ActivityController<ExportActivity> controller = Robolectric.buildActivity(ExportActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        ExportActivity export = controller.get();
        waitFor(() -> shown(export) > 25);
        controller.pause().stop().destroy();
        // Destroying the screen must clear the application's render listener.
        assertNull(JalvoMexApplication.getInstance().getRenderListener());

        awaitRenders();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the render has ended, the destroyed screen must have started no preview.
        assertNull(shadowOf(export).getNextStartedActivity());
        File[] videos = StorageHelper.getAppDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        // Exactly one video must be written, and its bytes must match the photos'.
        assertEquals(1, videos.length);
        assertArrayEquals(photoBytes.toByteArray(), Files.readAllBytes(videos[0].toPath()));
    }

    @Test
    public void previewPlaysTheVideoAndRegistersItWithTheMediaScanner() throws Exception {
        ExportActivity export = AppStart.next(exportFromHome(), ExportActivity.class);
        waitFor(export::isFinishing);
        ActivityController<VideoPreviewActivity> controller = Robolectric.buildActivity(
                VideoPreviewActivity.class, shadowOf(export).getNextStartedActivity()).setup();
        VideoPreviewActivity preview = controller.get();
        String url = preview.getIntent().getStringExtra("url");
        assertEquals("My Video", preview.txtTitle.getText().toString());
        assertEquals(url, preview.videoplayer.getCurrentUrl());
        // Opening the preview must pass the video's path to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(url));
        click(preview.findViewById(R.id.iv_back));
        controller.pause().stop().destroy();
        assertTrue(preview.isFinishing());
    }

    /** The content URI the app's FileProvider gives for the file. */
    static Uri providerUri(String path) {
        // The authority must match the app's FileProvider, or getUriForFile throws.
        return FileProvider.getUriForFile(JalvoMexApplication.getInstance(), "com.jalvomex.musicvideomaker.provider", new File(path));
    }

    @Test
    public void eachShareButtonSendsTheVideoThroughTheFileProvider() throws Exception {
        VideoPreviewActivity preview = exportToPreview();
        // Aligned with buttons by index; null for img_more means a send with no set package.
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", null};
        int[] buttons = {R.id.img_wa, R.id.img_fa, R.id.img_insta, R.id.img_more};
        for (int i = 0; i < buttons.length; i++) {
            click(preview.findViewById(buttons[i]));
            Intent started = shadowOf(preview).getNextStartedActivity();
            // img_insta starts the send intent directly; the other buttons start a chooser that
            // wraps it in EXTRA_INTENT.
            Intent send = buttons[i] == R.id.img_insta ? started
                    : started.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(buttons[i] == R.id.img_insta ? Intent.ACTION_SEND : Intent.ACTION_CHOOSER,
                    started.getAction());
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            // Every button must share the video as its content URI, not as a file path.
            assertEquals(providerUri(preview.getIntent().getStringExtra("url")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void aMissingShareTargetShowsItsToast() throws Exception {
        VideoPreviewActivity preview = exportToPreview();
        // With this check on, starting an activity that nothing resolves throws, so every share
        // target is missing.
        shadowOf(preview.getApplication()).checkActivities(true);
        String[] toasts = {"Please install whatsapp first", "Please install facebook first",
                "Please install instagram first", "Something went wrong"};
        int[] buttons = {R.id.img_wa, R.id.img_fa, R.id.img_insta, R.id.img_more};
        for (int i = 0; i < buttons.length; i++) {
            click(preview.findViewById(buttons[i]));
            // Each failed share must show its own toast and leave no started activity behind.
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(preview).getNextStartedActivity());
        }
    }
}
