/*
 * Tests the photo picker and the project screen. Each test writes small PNG files under external
 * storage and inserts one row per photo into an in-memory SQLite table, served by PhotoStore.
 * PhotoStore is registered under the MediaStore authority, so the app's image queries are answered
 * from that table. Every test opens the picker from the home screen's upload button and taps a
 * grid cell only after Glide has finished or failed loading its thumbnail. Picks are read back
 * through the counter text, the check marks, the selected strip, the application's clip list, and
 * the lists passed to PhotoListActivity or returned as a result. tearDown waits for renders and
 * tears Glide down before closing the table.
 */
package com.jalvomex.musicvideomaker;

import static com.jalvomex.musicvideomaker.AppStart.click;
import static com.jalvomex.musicvideomaker.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;
import com.jalvomex.musicvideomaker.media.MediaItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import templateserver.TemplateServer;

/**
 * Photo picking and the project screen, from the app's start, on photo files made here
 * and listed by a MediaStore stand-in (Robolectric has none).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickingTest {
    /**
     * The bytes written into every photo file that is not marked missing.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4IScHRwzEcQCxYxBBO0tjggAAAABJRU5ErkJggg==");

    /** The device's photo index: the columns that MediaLoader reads, in a real SQLite table. */
    public static class PhotoStore extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; setUp fills it for each test,
         * and one test sets it to null so that query returns no cursor.
         */
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every URI is answered from the one images table, using the caller's columns,
            // selection, arguments and sort; the URI itself is ignored.
            return db == null ? null : db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public String getType(Uri uri) {
            // The other operations return null or zero and change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * The counter behind date_added; JUnit makes a new instance for each test, so it starts at 0
     * every time.
     */
    private int added;

    @Before
    public void setUp() {
        // A fresh in-memory database per test, with null as the cursor factory.
        PhotoStore.db = SQLiteDatabase.create(null);
        // Holds the path, album id and name, type, and the time the picker orders by.
        PhotoStore.db.execSQL("CREATE TABLE images (_data TEXT, bucket_id TEXT, bucket_display_name TEXT,"
                + " mime_type TEXT, date_added INTEGER)");
        // Routes content queries for the MediaStore authority to PhotoStore.
        Robolectric.setupContentProvider(PhotoStore.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.awaitRenders();
        Glide.tearDown();
        if (PhotoStore.db != null) {
            PhotoStore.db.close();
        }
    }

    /** A photo in the folder (written unless missing), each newer than the last; gives its path. */
    private String photo(String folder, String name, boolean missing) throws IOException {
        // The path is under external storage even when the photo is missing, so that row points at
        // a file that does not exist.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        if (!missing) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), PNG);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        // Photos in one folder share a bucket id, the hash code of the folder name.
        row.put("bucket_id", folder.hashCode());
        row.put("bucket_display_name", folder);
        // Only a .gif ending changes the type; the first test shows the gif is not counted in its
        // album.
        row.put("mime_type", name.endsWith(".gif") ? "image/gif" : "image/png");
        // Pre-increment gives the first photo 1, so every row is newer than those before it.
        row.put("date_added", ++added);
        PhotoStore.db.insert("images", null, row);
        return file.getAbsolutePath();
    }

    /** Photos 0..count-1 in the folder, listed newest first as the picker shows them. */
    private List<String> photos(String folder, int count) throws IOException {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Inserting at index 0 reverses the order: for count 3 the list is 2.png, 1.png,
            // 0.png, matching the grid.
            paths.add(0, photo(folder, i + ".png", false));
        }
        return paths;
    }

    /** The home screen's upload button, then the picker once its albums have loaded. */
    private static PhotoPickerActivity openPicker() {
        HomeActivity home = AppStart.home();
        click(home.findViewById(R.id.img_upload));
        PhotoPickerActivity picker = AppStart.next(home, PhotoPickerActivity.class);
        // Finished when the album list has an adapter or a toast has been shown; in the no-photos
        // test only the toast appears.
        waitFor(() -> picker.rvDirectory.getAdapter() != null || ShadowToast.shownToastCount() > 0);
        return picker;
    }

    /** The list's cell at the position, scrolled into view. */
    private static View cell(RecyclerView list, int position) {
        // Scrolling makes the list bind a holder for the position, which is null while that
        // position is off screen.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the grid's photo once its thumbnail has loaded or failed. */
    private static void tapPhoto(PhotoPickerActivity picker, int position) {
        ImageView image = cell(picker.rvPhoto, position).findViewById(R.id.img_photo);
        waitFor(() -> {
            // Glide keeps its request on the view under this tag; a finished or failed request is
            // no longer running, so the tap sees the final state.
            Request request = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            return request != null && !request.isRunning();
        });
        // The tap goes to the cell's clickableView, not to the image.
        click(cell(picker.rvPhoto, position).findViewById(R.id.clickableView));
    }

    private static boolean checked(PhotoPickerActivity picker, int position) {
        // A photo counts as picked when its check mark is visible.
        return cell(picker.rvPhoto, position).findViewById(R.id.imgCheck).getVisibility() == View.VISIBLE;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static List<String> paths(List<? extends MediaItem> items) {
        List<String> paths = new ArrayList<>();
        for (MediaItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }

    /** Three picks in multi-select, then Done: the project screen with them. */
    private static PhotoListActivity project(PhotoPickerActivity picker) {
        // Positions 0 to 2 are the three newest photos, and three is the fewest that Done accepts
        // in multi-select.
        for (int i = 0; i < 3; i++) {
            tapPhoto(picker, i);
        }
        click(picker.txtDone);
        return AppStart.next(picker, PhotoListActivity.class);
    }

    @Test
    public void pickerListsFoldersAndTheFolderRowAndBackToggleTheFolderList() throws IOException {
        String screen = photo("Screens", "s.png", false);
        photos("Camera", 2);
        photo("Camera", "moving.gif", false);
        PhotoPickerActivity picker = openPicker();
        // The picker opens on Camera; its gif is not counted, so Camera holds 2.
        assertEquals("Camera", text(picker.txtDir));
        assertEquals(2, picker.rvPhoto.getAdapter().getItemCount());

        click(picker.findViewById(R.id.ll_dire));
        assertEquals(View.VISIBLE, picker.rvDirectory.getVisibility());
        View second = cell(picker.rvDirectory, 1);
        // Album rows show their photo counts: Camera with 2 at row 0, Screens with 1 at row 1.
        assertEquals("2", text(cell(picker.rvDirectory, 0).findViewById(R.id.txt_count)));
        assertEquals("Screens", text(second.findViewById(R.id.txt_dir)));
        assertEquals("1", text(second.findViewById(R.id.txt_count)));
        // Choosing an album switches the grid to it and closes the album list.
        click(second);
        assertEquals("Screens", text(picker.txtDir));
        assertEquals(View.GONE, picker.rvDirectory.getVisibility());
        assertEquals(1, picker.rvPhoto.getAdapter().getItemCount());

        tapPhoto(picker, 0);
        // A pick is stored in the application's clip list as its file path.
        assertEquals(Arrays.asList(screen), paths(JalvoMexApplication.getInstance().getClips()));
        click(picker.findViewById(R.id.ll_dire));
        // Back first closes an open album list; only a second Back finishes the picker, and that
        // also empties the clips.
        click(picker.ivBack);
        assertEquals(View.GONE, picker.rvDirectory.getVisibility());
        assertFalse(picker.isFinishing());
        click(picker.ivBack);
        assertTrue(picker.isFinishing());
        assertTrue(JalvoMexApplication.getInstance().getClips().isEmpty());
    }

    @Test
    public void gridAndStripKeepCounterChecksAndStripInStepAndAnUnloadedPhotoIsRefused() throws IOException {
        photos("Camera", 3);
        // broken.png has a row but no file, and as the newest row it sits at position 0.
        photo("Camera", "broken.png", true);
        PhotoPickerActivity picker = openPicker();
        assertEquals(View.VISIBLE, picker.emptyView.getVisibility());
        assertEquals(View.GONE, picker.rvSelected.getVisibility());

        tapPhoto(picker, 0);
        // Tapping the photo whose load failed shows a toast and picks nothing.
        assertEquals("Image corrupted.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(picker.txtSelected));
        tapPhoto(picker, 1);
        tapPhoto(picker, 2);
        tapPhoto(picker, 3);
        assertEquals("3", text(picker.txtSelected));
        assertTrue(checked(picker, 1) && checked(picker, 2) && checked(picker, 3));
        assertEquals(View.GONE, picker.emptyView.getVisibility());
        assertEquals(View.VISIBLE, picker.rvSelected.getVisibility());

        // Tapping a picked photo again unpicks it and removes it from the strip.
        tapPhoto(picker, 1);
        assertEquals("2", text(picker.txtSelected));
        assertFalse(checked(picker, 1));
        assertEquals(2, picker.rvSelected.getAdapter().getItemCount());
        click(cell(picker.rvSelected, 0)); // photo 2, the first still picked
        assertEquals("1", text(picker.txtSelected));
        assertFalse(checked(picker, 2));
        assertTrue(checked(picker, 3));
        // Removing the last pick from the strip brings back the empty view.
        click(cell(picker.rvSelected, 0));
        assertEquals("0", text(picker.txtSelected));
        assertEquals(View.VISIBLE, picker.emptyView.getVisibility());
        assertEquals(View.GONE, picker.rvSelected.getVisibility());
    }

    @Test
    public void multiSelectDoneNeedsThreePicksAndOpensTheProjectWithThem() throws IOException {
        List<String> camera = photos("Camera", 3);
        PhotoPickerActivity picker = openPicker();
        // With no picks Done shows one message, and with one or two picks another; either way the
        // picker stays open.
        click(picker.txtDone);
        assertEquals("Please Select Images", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            tapPhoto(picker, i);
            click(picker.txtDone);
            assertEquals("Select More Images", ShadowToast.getTextOfLatestToast());
            assertFalse(picker.isFinishing());
        }
        tapPhoto(picker, 2);
        click(picker.txtDone);
        assertTrue(picker.isFinishing());
        PhotoListActivity project = AppStart.next(picker, PhotoListActivity.class);
        // The project receives the three picks in grid order, newest first.
        assertEquals(camera, paths(project.photos));
        assertEquals(3, ((RecyclerView) project.findViewById(R.id.rv_photos)).getAdapter().getItemCount());
    }

    @Test
    public void multiSelectRefusesThe31stPick() throws IOException {
        // 31 photos, one more than multi-select allows; the last tap is refused with a toast and
        // left unchecked.
        photos("Camera", 31);
        PhotoPickerActivity picker = openPicker();
        for (int i = 0; i < 31; i++) {
            tapPhoto(picker, i);
        }
        assertEquals("You can select maximum 30 photos", ShadowToast.getTextOfLatestToast());
        assertEquals("30", text(picker.txtSelected));
        assertFalse(checked(picker, 30));
    }

    @Test
    public void fixedModeReturnsExactlyAsManyPicksAsItWasGiven() throws IOException {
        List<String> camera = photos("Camera", 4);
        PhotoListActivity project = project(openPicker());
        // Tapping a project photo reopens the picker in fixed mode, sized to the project's three
        // photos, so the counter reads 0/3.
        click(cell(project.findViewById(R.id.rv_photos), 0));
        PhotoPickerActivity picker = AppStart.next(project, PhotoPickerActivity.class);
        waitFor(() -> picker.rvDirectory.getAdapter() != null);
        assertEquals("0/3", text(picker.txtSelected));

        for (int i = 0; i < 4; i++) {
            tapPhoto(picker, i);
        }
        // The fourth tap goes over the limit of three and is refused.
        assertEquals("You can select maximum 3 photos", ShadowToast.getTextOfLatestToast());
        assertEquals("3/3", text(picker.txtSelected));
        // Unpicking position 0 leaves 2 of 3, which Done refuses; picking position 3 makes 3
        // again.
        tapPhoto(picker, 0);
        click(picker.txtDone);
        assertEquals("Please Select Images", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        tapPhoto(picker, 3);
        click(picker.txtDone);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries the picks as JSON under imgList; they are grid positions 1 to 3,
        // which are camera entries 1 to 3.
        List<MediaItem> picked = new Gson().fromJson(shadowOf(picker).getResultIntent().getStringExtra("imgList"),
                new TypeToken<List<MediaItem>>() {}.getType());
        assertEquals(camera.subList(1, 4), paths(picked));
    }

    @Test
    public void aDownloadedTemplatesSlotPhotosAreShownRepickedAndExported() throws Exception {
        // A server over a copy of the sample files, started and stopped within this test alone.
        File served = temp.newFolder("served");
        for (File file : new File("stubs/templateserver/sample").listFiles()) {
            Files.copy(file.toPath(), new File(served, file.getName()).toPath());
        }
        HttpServer server = TemplateServer.start(served, TemplateServer.DEFAULT_PORT);
        try {
            List<String> camera = photos("Camera", 3);
            HomeActivity home = AppStart.home();
            RecyclerView templates = home.findViewById(R.id.home_list);
            waitFor(() -> templates.getAdapter().getItemCount() > 0);
            click(cell(templates, 0));
            PlayActivity play = AppStart.next(home, PlayActivity.class);
            play.llDownloadnow.performClick();
            waitFor(() -> play.llUsenow.getVisibility() == View.VISIBLE);
            click(play.llUsenow);
            PhotoListActivity project = AppStart.next(play, PhotoListActivity.class);
            // After Use Now the project holds the template's own images, 1.png to 3.png from the
            // extracted folder.
            File slots = new File(StorageHelper.getAppDir(), "themes/Birthday");
            assertEquals(Arrays.asList(new File(slots, "1.png").getPath(), new File(slots, "2.png").getPath(),
                    new File(slots, "3.png").getPath()), paths(project.photos));

            click(cell(project.findViewById(R.id.rv_photos), 1));
            PhotoPickerActivity picker = AppStart.next(project, PhotoPickerActivity.class);
            waitFor(() -> picker.rvDirectory.getAdapter() != null);
            for (int i = 0; i < 3; i++) {
                tapPhoto(picker, i);
            }
            click(picker.txtDone);
            // Robolectric does not pass the picker's result back on its own, so it is delivered to
            // the project here; the three picks then replace the template images.
            shadowOf(project).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            assertEquals(camera, paths(project.photos));

            click(project.findViewById(R.id.txt_export));
            Intent export = shadowOf(project).getNextStartedActivity();
            assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noPhotosOrNoCursorGiveNoFoldersAndTheOtherViewMessage() {
        // First an empty table, then no cursor at all; both end in the same toast, no photo
        // adapter and an empty album name.
        for (boolean noCursor : new boolean[]{false, true}) {
            if (noCursor) {
                PhotoStore.db = null;
                // Clears the first pass's toast so the second pass must show its own.
                ShadowToast.reset();
            }
            PhotoPickerActivity picker = openPicker();
            assertEquals("Show other view", ShadowToast.getTextOfLatestToast());
            assertNull(picker.rvPhoto.getAdapter());
            assertEquals("", text(picker.txtDir));
        }
    }
}
