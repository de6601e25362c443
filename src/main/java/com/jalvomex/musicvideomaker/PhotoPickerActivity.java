/*
 * Lets the user pick images from device albums into the app-wide clip list held by the application
 * object, then either opens the next screen or returns the picks to the caller. initViews clears
 * that shared list, reads an optional JSON "imgList" from the launch intent and starts an
 * asynchronous album load whose callback runs setupDirectories to build the folder list and the
 * 3-column photo grid. Taps in the grid and in the horizontal selected strip both refresh the
 * counter text and the other adapter, so the two stay in step through the shared clip list. The
 * Done button checks the clip count against mode-specific rules before leaving.
 */
package com.jalvomex.musicvideomaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.jalvomex.musicvideomaker.model.Album;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.media.MediaItem;
import com.jalvomex.musicvideomaker.utils.MediaLoader;
import com.jalvomex.musicvideomaker.utils.PermissionUtils;
import com.jalvomex.musicvideomaker.whatsappadapters.FolderAdapter;
import com.jalvomex.musicvideomaker.whatsappadapters.PhotoSelectAdapter;
import com.jalvomex.musicvideomaker.whatsappadapters.SelectedImagesAdapter;
import com.jalvomex.musicvideomaker.common.EmptyRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseActivity {

    @BindView(R.id.txt_dir)
    TextView txtDir;
    @BindView(R.id.rv_directory)
    RecyclerView rvDirectory;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ic_arrow)
    ImageView icArrow;
    @BindView(R.id.rv_selected)
    EmptyRecyclerView rvSelected;
    @BindView(R.id.txt_selected)
    TextView txtSelected;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.txt_done)
    TextView txtDone;
    /**
     * Filled only by the album-load callback; index 0 is the album shown first.
     */
    private List<Album> directories = new ArrayList<>();
    private SelectedImagesAdapter selectedAdapter;
    /**
     * Vertical scroll distance per scroll event, in pixels, above which grid image loading is
     * paused.
     */
    private int scrollThreshold = 30;
    private RequestManager requestManager;
    private PhotoSelectAdapter photoAdapter;
    private FolderAdapter directoryAdapter;
    /**
     * In single-select mode this holds the caller's list, and its size is how many images must be
     * picked.
     */
    private List<MediaItem> selectedImages = new ArrayList<>();
    private JalvoMexApplication selectionManager;
    private AdView adView;

    private void loadBannerAd() {
        adView = new AdView(this, getResources().getString(R.string.ads_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    private void initViews() {
        loadBannerAd();
        selectionManager=JalvoMexApplication.getInstance();
            // The selection counter and every Done check read the shared clip list, so a new visit
            // starts from zero picks.
            selectionManager.getClips().clear();
            selectedImages.clear();
            txtSelected.setText(String.valueOf(selectionManager.getClips().size()));
        if (getIntent().getExtras() != null) {
            String imgList = getIntent().getStringExtra("imgList");
            Type imgType = new TypeToken<List<MediaItem>>() {}.getType();
            // Replaces the empty list with the caller's items, e.g. a JSON array of 5 items makes
            // the counter read "0/5".
            selectedImages = new Gson().fromJson(imgList, imgType);
            txtSelected.setText("0/" + selectedImages.size());

        }
        requestManager = Glide.with(this);
        rvSelected.setEmptyView(emptyView);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_GIF", false);
        // setupDirectories runs only from this callback, so the folder list and photo grid appear
        // once albums are loaded.
        MediaLoader.loadAlbums(this, bundle, albums -> {
            directories.addAll(albums);
            setupDirectories();
        });

        selectedAdapter = new SelectedImagesAdapter(this);
        // Multi-select shows a bare count such as "4"; otherwise count over expected, e.g. 2
        // picked of 5 shows "2/5". The grid is refreshed so its marks follow changes made in the
        // strip.
        selectedAdapter.setItemClickListener((view, object) -> {
            if (AppConfig.multiSelectMode) {
                txtSelected.setText(String.valueOf(selectionManager.getClips().size()));
            } else {
                txtSelected.setText(String.valueOf(selectionManager.getClips().size()) + "/" + selectedImages.size());
            }
            photoAdapter.notifyDataSetChanged();
        });
        rvSelected.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvSelected.setItemAnimator(new DefaultItemAnimator());
        rvSelected.setAdapter(selectedAdapter);
    }

    private void resumeImageLoading() {
        // Without media permission, paused Glide requests stay paused.
        if (!PermissionUtils.hasPermission(this)) return;
        requestManager.resumeRequests();
    }

    private void setupDirectories() {
        if (directories.size() > 0) {
            txtDir.setText(directories.get(0).getName());
            // Choosing a folder closes the list, resets the arrow, points the grid at that album's
            // index and scrolls back to the first photo.
            directoryAdapter = new FolderAdapter(this, directories, position -> {
                Glide.with(this).load(R.drawable.ic_down).into(icArrow);
                txtDir.setText(directories.get(position).getName());
                rvDirectory.setVisibility(View.GONE);
                photoAdapter.albumIndex = position;
                photoAdapter.notifyDataSetChanged();
                rvPhoto.scrollToPosition(0);
            });
            rvDirectory.setLayoutManager(new LinearLayoutManager(this));
            rvDirectory.setItemAnimator(new DefaultItemAnimator());
            rvDirectory.setAdapter(directoryAdapter);
            directoryAdapter.notifyDataSetChanged();
            // The grid gets the whole album list plus the caller's expected count.
            photoAdapter = new PhotoSelectAdapter(this, requestManager, directories, selectedImages.size());
            // Mirrors the strip listener: updates the counter, then refreshes the strip so it
            // shows the new clip list.
            photoAdapter.setPhotoClickListener((view, object) -> {
                if (AppConfig.multiSelectMode) {
                    txtSelected.setText(String.valueOf(selectionManager.getClips().size()));
                } else {
                    txtSelected.setText(String.valueOf(selectionManager.getClips().size()) + "/" + selectedImages.size());
                }
                selectedAdapter.notifyDataSetChanged();
            });
            rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
            rvPhoto.setAdapter(photoAdapter);
            rvPhoto.setItemAnimator(new DefaultItemAnimator());
            photoAdapter.notifyDataSetChanged();
            // Pause image loading while scrolling fast, resume when slow or idle
            rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        resumeImageLoading();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: dy of 45 pauses Glide, dy of 10 resumes it; reaching idle also
                    // resumes, so loading never stays paused once scrolling stops.
                    if (Math.abs(dy) > scrollThreshold) {
                        requestManager.pauseRequests();
                    } else {
                        resumeImageLoading();
                    }
                }
            });
        } else {
            Toast.makeText(selectionManager, "Show other view", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            UCrop.getOutput(data);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press closes an open folder list first; only a second press clears the shared
        // clips and leaves.
        if (rvDirectory.getVisibility() == View.VISIBLE) {
            rvDirectory.setVisibility(View.GONE);
        } else {
            selectionManager.getClips().clear();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before ButterKnife binds them, and initViews needs the bound
        // fields.
        setContentView(R.layout.iiiiiii);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Click routing for the back arrow, folder header and Done button.
     */
    @OnClick({R.id.iv_back, R.id.ll_dire, R.id.txt_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_dire:
                // Toggles the folder list and swaps the arrow icon to match.
                if (rvDirectory.getVisibility() == View.VISIBLE) {
                    Glide.with(this).load(R.drawable.ic_down).into(icArrow);
                    rvDirectory.setVisibility(View.GONE);
                } else {
                    Glide.with(this).load(R.drawable.ic_arrow_up).into(icArrow);
                    rvDirectory.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_done:
                if (AppConfig.multiSelectMode) {
                    // Multi-select rule: 0 clips shows "Please Select Images", 1 or 2 shows
                    // "Select More Images", 3 or more opens PhotoListActivity with the shared
                    // clips left in place.
                    if (selectionManager.getClips().size() == 0) {
                        showMessage("Please Select Images");
                        return;
                    } else if (selectionManager.getClips().size() <= 2) {
                        showMessage("Select More Images");
                        return;
                    }
                    else {
                        Intent intent = new Intent(this, PhotoListActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.animfadein, R.anim.animfadeout);
                    }
                } else {
                    // Single-select needs an exact match, e.g. 4 picked when 5 are expected shows
                    // the message and stays.
                    if (selectedImages.size() != selectionManager.getClips().size()) {
                        showMessage("Please Select Images");
                        return;
                    }
                    // Reuses the launch intent, so the "imgList" key now carries the picked clips
                    // as JSON back to the caller.
                    Intent intent = getIntent();
                    intent.putExtra("imgList", new Gson().toJson(selectionManager.getClips()));
                    setResult(RESULT_OK, intent);
                }
                // Reached by both successful paths; failed checks return before this.
                finish();
                break;
        }
    }
}
