/*
 * Drives the home screen, which AppStart.home() provides before each test, by clicking its views
 * by id and checking what changes: the pager page, the title and search box, which tab icons are
 * shown, which Lottie animation starts, the template list read from the theme folder, and which
 * activity each button starts. Started activities are read from the Robolectric shadow of the home
 * activity. Each call to getNextStartedActivity takes the next unread intent, so each check uses
 * up the intent it inspects. The home field is the only state the tests share, and the @Before
 * method replaces it for every test.
 */
package com.jalvomex.musicvideomaker;

import static com.jalvomex.musicvideomaker.AppStart.tap;
import static com.jalvomex.musicvideomaker.AppStart.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The home screen's tabs, pages and buttons, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Replaced for each test; every helper below acts on it.
     */
    private HomeActivity home;

    @Before
    public void startApp() {
        home = AppStart.home();
    }

    /**
     * Looks the view up on the current home screen and passes it to AppStart.click, so tests can
     * name buttons by resource id alone.
     */
    private void click(int id) {
        AppStart.click(home.findViewById(id));
    }

    /**
     * Takes the oldest intent the home screen has started and not yet handed out, or null when
     * there is none; the blank-search check relies on that null.
     */
    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * The intent is used unchecked, so if nothing was started this fails with a
     * NullPointerException rather than an assertion message.
     */
    private void assertOpened(Class<?> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void tabsSelectPagesSetTitlesSwapIconsAndPlayTheirAnimation() {
        // Reports the app's window as visible and drains the main looper, so the screen is in its
        // shown state before the animations are attached.
        home.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        // A tiny real animation, so that playing can be seen (the layout shows placeholder images);
        // the paused looper runs all its frames at once.
        LottieComposition composition = new LottieComposition();
        // Frames 0 to 60 at 30 per second, with every layer, image, font and marker collection
        // empty; nothing is drawn, and only the start event is observed.
        composition.init(new Rect(0, 0, 24, 24), 0, 60, 30, new ArrayList<>(), new LongSparseArray<>(),
                new HashMap<>(), new HashMap<>(), new SparseArrayCompat<>(), new HashMap<>(), new ArrayList<>());
        // Each animation is added when its start fires, so the assertions check both which tab
        // animated and in what order.
        List<View> played = new ArrayList<>();
        for (LottieAnimationView anim : Arrays.asList(home.favAnim, home.homeAnim, home.tempAnim)) {
            anim.setComposition(composition);
            anim.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    played.add(anim);
                }
            });
        }
        // The app opens on page 1, the home page, with the search box shown.
        assertEquals(1, home.videoPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.etSearch.getVisibility());

        // Favorites is page 0: it hides search, shows the title, swaps the plain favorites icon
        // for its selected one, restores the plain home icon, and plays only favAnim.
        click(R.id.favorites);
        assertEquals(0, home.videoPager.getCurrentItem());
        assertEquals(View.GONE, home.etSearch.getVisibility());
        assertEquals("My Favorite", home.txtTitle.getText().toString());
        assertEquals(View.INVISIBLE, home.favorites.getVisibility());
        assertEquals(View.VISIBLE, home.favoritesSelect.getVisibility());
        assertEquals(View.VISIBLE, home.homeall.getVisibility());
        assertEquals(View.INVISIBLE, home.homeSelect.getVisibility());
        assertEquals(Arrays.asList(home.favAnim), played);
        assertEquals(View.VISIBLE, home.findViewById(R.id.favorites_empty).getVisibility());

        // Templates is page 2; leaving favorites hides favAnim and brings back the plain favorites
        // icon, and tempAnim is appended after favAnim.
        click(R.id.templates);
        assertEquals(2, home.videoPager.getCurrentItem());
        assertEquals("My Template", home.txtTitle.getText().toString());
        assertEquals(View.INVISIBLE, home.templates.getVisibility());
        assertEquals(View.VISIBLE, home.favorites.getVisibility());
        assertEquals(View.INVISIBLE, home.favAnim.getVisibility());
        assertEquals(Arrays.asList(home.favAnim, home.tempAnim), played);

        // Back on home the title is hidden rather than emptied, and homeAnim is third, so each tab
        // plays its animation once per selection.
        click(R.id.homeall);
        assertEquals(1, home.videoPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.etSearch.getVisibility());
        assertEquals(View.GONE, home.txtTitle.getVisibility());
        assertEquals(View.VISIBLE, home.templates.getVisibility());
        assertEquals(View.VISIBLE, home.homeSelect.getVisibility());
        assertEquals(Arrays.asList(home.favAnim, home.tempAnim, home.homeAnim), played);
    }

    @Test
    public void templatesTabRereadsTheDownloadsEachTimeAndATapOpensThem() throws Exception {
        // The folder under the app directory whose entries the templates page lists.
        File themes = new File(StorageHelper.getAppDir(), AppConfig.themeFolder);
        RecyclerView list = home.findViewById(R.id.templates_list);
        // No downloads: the empty state.
        assertEquals(View.VISIBLE, home.findViewById(R.id.templates_empty).getVisibility());

        // mkdirs returns false if the folder already exists, so this also checks that the test
        // starts with no theme folder.
        assertTrue(themes.mkdirs() && new File(themes, "Travel.zip").createNewFile());
        new File(themes, "Travel").mkdir(); // an extracted folder is not a template
        click(R.id.templates);
        // Titles are the zip names without .zip; the Travel folder next to Travel.zip adds no
        // entry.
        assertEquals(Arrays.asList("Travel"), titles(list));

        // Picked again while current: read again.
        assertTrue(new File(themes, "Birthday.zip").createNewFile());
        click(R.id.templates);
        // The new zip shows up with no other refresh, and the empty view is hidden once the list
        // has entries.
        assertEquals(Arrays.asList("Birthday", "Travel"), titles(list));
        assertEquals(View.GONE, home.findViewById(R.id.templates_empty).getVisibility());

        // Position 1 is Travel, per the order asserted above; the name extra is the zip file name
        // with a leading slash, kept separate from the folder path.
        tap(list, 1);
        Intent intent = started();
        assertEquals(PhotoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(themes.getAbsolutePath(), intent.getStringExtra("fileLocation"));
        assertEquals("/Travel.zip", intent.getStringExtra("name"));
    }

    @Test
    public void searchActionOpensSearchWithTheTrimmedQueryButNotForABlankOne() {
        // A query of only spaces counts as blank, so no intent is started.
        home.etSearch.setText("   ");
        home.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(started());

        // Surrounding spaces are trimmed before the query goes into the intent, and the box is
        // cleared afterwards.
        home.etSearch.setText("  birth ");
        home.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = started();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("birth", intent.getStringExtra(AppConfig.SEARCH_QUERY));
        assertEquals("", home.etSearch.getText().toString());

        // The search icon opens search without carrying any text, so the search field starts
        // empty.
        click(R.id.img_search);
        SearchActivity search = AppStart.next(home, SearchActivity.class);
        assertEquals("", ((EditText) search.findViewById(R.id.search_field)).getText().toString());
    }

    @Test
    public void uploadOpensThePhotoPickerInMultiSelectMode() {
        // Both flags are static and outlive a test, so they are cleared first to show that the
        // upload click is what sets them.
        AppConfig.multiSelectMode = false;
        AppConfig.useFixedLimit = false;
        click(R.id.img_upload);
        assertOpened(PhotoPickerActivity.class);
        assertTrue(AppConfig.multiSelectMode);
        assertTrue(AppConfig.useFixedLimit);
    }

    @Test
    public void feedbackOpensTheMailChooserAndPrivacyThePolicy() {
        // The mail intent is wrapped in a chooser, so the SENDTO intent is read from the chooser's
        // EXTRA_INTENT.
        click(R.id.img_feedback);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        click(R.id.ll_privacy);
        Intent policy = started();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());
    }

    @Test
    public void savedEntriesOpenMyCreationsNewestFirstAndATapPreviews() throws Exception {
        // Before any video exists, the creations screen shows its empty view.
        click(R.id.ll_bottom_saved);
        MyCreationActivity empty = AppStart.next(home, MyCreationActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.creations_empty).getVisibility());

        File older = new File(StorageHelper.getAppDir(), "older.mp4");
        File newer = new File(StorageHelper.getAppDir(), "newer.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());
        // 1.5e12 ms is later than 1.0e12 ms, so newer must be at position 0 of the list.
        assertTrue(older.setLastModified(1_000_000_000_000L) && newer.setLastModified(1_500_000_000_000L));
        // The same screen entered a second time, after the files exist; its list is read afresh.
        click(R.id.fb_directory);
        MyCreationActivity creations = AppStart.next(home, MyCreationActivity.class);
        assertEquals(View.GONE, creations.findViewById(R.id.creations_empty).getVisibility());
        RecyclerView list = creations.findViewById(R.id.creations_list);
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list, 0);
        Intent preview = shadowOf(creations).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the full path of the tapped video in its url extra.
        assertEquals(newer.getAbsolutePath(), preview.getStringExtra("url"));
    }

    @Test
    public void whatsappRowOpensTheStatusScreen() {
        click(R.id.ll_whatsapp);
        assertOpened(WhatsAppStatusActivity.class);
    }
}
