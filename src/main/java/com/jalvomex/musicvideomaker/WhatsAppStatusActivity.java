/*
 * Shows the files found in the folder returned by StorageHelper.getStatusFolder() in image and
 * video tabs, plus a third tab for files in the app's storySaver folder. onCreate binds the views,
 * and setupViews wires the tabs and builds three two-column grids over the path lists. Each
 * onResume starts a StatusLoadTask that scans the status folder off the main thread and refills
 * the image and video lists. Selecting the saved tab starts a SavedVideosLoadTask for the saved
 * list. Both tasks show a non-cancelable dialog while they scan, and each refresh switches between
 * a grid and its empty-state view.
 */
package com.jalvomex.musicvideomaker;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.jalvomex.musicvideomaker.common.AdapterCallback;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;
import com.jalvomex.musicvideomaker.whatsappadapters.WASaveAdapter;
import com.jalvomex.musicvideomaker.whatsappadapters.WASaveImgAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsAppStatusActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_notfound)
    LinearLayout llNotfound;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_whatsappimg)
    AnimatedRecyclerView rvWhatsappimg;
    @BindView(R.id.rl_no_cat)
    RelativeLayout rlNoCat;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    @BindView(R.id.rv_whatsappdownloads)
    AnimatedRecyclerView rvWhatsappdownloads;
    @BindView(R.id.rl_no_video)
    RelativeLayout rlNoVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.rv_saved)
    AnimatedRecyclerView rvSaved;
    @BindView(R.id.rl_saved_video)
    RelativeLayout rlSavedVideo;
    @BindView(R.id.ll_saved)
    LinearLayout llSaved;
    private WASaveAdapter downloadsAdapter;
    private WASaveImgAdapter imagesAdapter;
    /**
     * Lists behind the three grids; the load tasks clear and refill them in place on the main
     * thread, then notify the matching adapter.
     */
    private ArrayList<String> videoPaths = new ArrayList<String>();
    private ArrayList<String> imagePaths = new ArrayList<String>();
    private ArrayList<String> savedPaths = new ArrayList<>();
    private SavedStatusAdapter savedAdapter;
    private AdapterCallback listener;
    /**
     * Latest task of each kind, kept so onDestroy can cancel it and dismiss its dialog; each new
     * start replaces the previous reference.
     */
    private StatusLoadTask statusLoadTask;
    private SavedVideosLoadTask savedLoadTask;
    private AdView bannerAd;


    private void loadBannerAd() {
        bannerAd = new AdView(this, getResources().getString(R.string.ads_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }


    private void setupViews() {
        this.loadBannerAd();
        this.txtTitle.setText("Whatsapp Status");
        // The back arrow behaves exactly like the system back button.
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WhatsAppStatusActivity.this.onBackPressed();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Shows the panel matching the chosen tab; the saved tab reloads its list
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching is by exact text. Any tab whose getText() is neither "Images" nor "Videos"
                // falls through to the saved panel below.
                if (tab.getText().equals("Images")) {
                    WhatsAppStatusActivity.this.llVideo.setVisibility(View.GONE);
                    WhatsAppStatusActivity.this.llSaved.setVisibility(View.GONE);
                    WhatsAppStatusActivity.this.llImages.setVisibility(View.VISIBLE);
                    return;
                }
                if (tab.getText().equals("Videos")) {
                    WhatsAppStatusActivity.this.llImages.setVisibility(View.GONE);
                    WhatsAppStatusActivity.this.llSaved.setVisibility(View.GONE);
                    WhatsAppStatusActivity.this.llVideo.setVisibility(View.VISIBLE);
                    return;
                }
                WhatsAppStatusActivity.this.llImages.setVisibility(View.GONE);
                WhatsAppStatusActivity.this.llVideo.setVisibility(View.GONE);
                WhatsAppStatusActivity.this.llSaved.setVisibility(View.VISIBLE);
                // A fresh task is needed each time because an AsyncTask can run only once; a new
                // task is PENDING, so the status check below always passes and execute runs.
                WhatsAppStatusActivity.this.savedLoadTask = new SavedVideosLoadTask();
                try {
                    if (savedLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
                        savedLoadTask.execute();
                    }
                } catch (Exception e) {
                    // Any exception from execute is logged here instead of crashing the tab
                    // switch.
                    e.printStackTrace();
                    Log.e("WhatsAppStatusActivity", "Error: " + e.toString());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // The adapters are built before any task fills the lists, so the grids start empty until
        // the first scan finishes.
        imagesAdapter = new WASaveImgAdapter(imagePaths, this, listener);
        // Two columns per grid; fixed size means adapter changes never alter the RecyclerView's
        // own size, so it skips re-measuring itself.
        this.rvWhatsappimg.setLayoutManager(new GridLayoutManager(this, 2));
        this.rvWhatsappimg.setHasFixedSize(true);
        this.rvWhatsappimg.setAdapter(imagesAdapter);
        downloadsAdapter = new WASaveAdapter(videoPaths, this, listener);
        this.rvWhatsappdownloads.setLayoutManager(new GridLayoutManager(this, 2));
        this.rvWhatsappdownloads.setHasFixedSize(true);
        this.rvWhatsappdownloads.setAdapter(downloadsAdapter);
        savedAdapter = new SavedStatusAdapter(savedPaths, WhatsAppStatusActivity.this, listener);
        rvSaved.setLayoutManager(new GridLayoutManager(WhatsAppStatusActivity.this, 2));
        rvSaved.setHasFixedSize(true);
        rvSaved.setAdapter(savedAdapter);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbbbb);
        // Must precede setupViews, which reads tabLayout, txtTitle and the grids.
        ButterKnife.bind(this);
        setupViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Cancelled scans skip onPostExecute, so their dialogs are dismissed here.
        if (statusLoadTask != null) {
            statusLoadTask.cancel(true);
            statusLoadTask.progressDialog.dismiss();
        }
        if (savedLoadTask != null) {
            savedLoadTask.cancel(true);
            savedLoadTask.progressDialog.dismiss();
        }
    }

    /**
     * Rescans on every resume, including the first one after onCreate, so files added while the
     * screen was away appear on return; a new task is built because an executed AsyncTask throws
     * IllegalStateException if executed again.
     */
    public void onResume() {
        super.onResume();
        this.statusLoadTask = new StatusLoadTask();
        try {
            if (statusLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
                statusLoadTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WhatsAppStatusActivity", "Error: " + e.toString());
        }

    }

    /**
     * Reads the saved folder off the main thread and hands the paths to onPostExecute, which
     * updates the saved grid.
     */
    private class SavedVideosLoadTask extends AsyncTask<Void, Void, List<String>> {
        private Dialog progressDialog;

        private SavedVideosLoadTask() {

        }

        protected List<String> doInBackground(Void... voids) {
            List<String> list = new ArrayList();
            // Path is storage root, then appFolder, then /storySaver/; every entry is taken with
            // no filtering by type, so subfolders would appear as well.
            File folder = new File(StorageHelper.getStorageRoot()+"/" + AppConfig.appFolder+"/storySaver/");
            if (folder.exists()) {
                File[] savedFiles = folder.listFiles();
                // listFiles returns null when the path is not a readable directory, and the result
                // then stays empty.
                if (savedFiles != null) {
                    for (File f : savedFiles) {
                        list.add(f.getAbsolutePath());
                    }
                }
            }
            return list;
        }

        protected void onPostExecute(List<String> s) {
            super.onPostExecute(s);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // An empty result shows rlSavedVideo in place of the grid and leaves savedPaths
            // untouched; a non-empty one replaces the whole list.
            if (s.size() > 0) {
                savedPaths.clear();
                rlSavedVideo.setVisibility(View.GONE);
                rvSaved.setVisibility(View.VISIBLE);
                savedPaths.addAll(s);
                savedAdapter.notifyDataSetChanged();
                // The layout animation replays on each refill.
                rvSaved.scheduleLayoutAnimation();

            } else {
                rlSavedVideo.setVisibility(View.VISIBLE);
                rvSaved.setVisibility(View.GONE);
            }
        }

        /**
         * The dialog cannot be cancelled, so it stays on screen until onPostExecute or onDestroy
         * dismisses it.
         */
        protected void onPreExecute() {
            progressDialog = new Dialog(WhatsAppStatusActivity.this);
            progressDialog.setContentView(R.layout.dialog_adsart);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();
        }
    }


    /**
     * Scans the status folder off the main thread and returns two lists, images first and videos
     * second.
     */
    private class StatusLoadTask extends AsyncTask<Void, Void, List<List<String>>> {
        private Dialog progressDialog;

        private StatusLoadTask() {
        }

        protected List<List<String>> doInBackground(Void... voids) {
            List<List<String>> files = new ArrayList<>();
            List<String> pathsImg = new ArrayList<>();
            List<String> pathsVideo = new ArrayList<>();
            File waFolder = StorageHelper.getStatusFolder();
            // A missing folder yields two empty lists, which onPostExecute turns into both
            // empty-state views.
            if (waFolder.exists()) {
                File[] statusFiles = waFolder.listFiles();
                if (statusFiles != null) {
                    for (File f : statusFiles) {
                        // Sorting is by substring: a path containing ".mp4", such as "/s/a.mp4",
                        // goes to videos, and every other entry, such as "/s/b.jpg" or a non-media
                        // file, goes to images.
                        if (f.getAbsolutePath().contains(".mp4")) {
                            pathsVideo.add(f.getAbsolutePath());
                        } else {
                            pathsImg.add(f.getAbsolutePath());
                        }
                    }
                }
            }
            // Order matters: onPostExecute reads index 0 as images and index 1 as videos.
            files.add(pathsImg);
            files.add(pathsVideo);
            return files;
        }

        @Override
        protected void onPostExecute(List<List<String>> s) {
            super.onPostExecute(s);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // s always holds two lists here, so this block always runs; the per-list size checks
            // below decide grid or placeholder.
            if (s.size() > 0) {
                imagePaths.clear();
                videoPaths.clear();
                imagePaths.addAll(s.get(0));
                videoPaths.addAll(s.get(1));
                downloadsAdapter.notifyDataSetChanged();
                imagesAdapter.notifyDataSetChanged();
                rvWhatsappdownloads.scheduleLayoutAnimation();
                rvWhatsappimg.scheduleLayoutAnimation();
                // Each tab decides on its own: e.g. three images and zero videos show the image
                // grid and the rlNoVideo placeholder.
                if(imagePaths.size()>0){
                    rlNoCat.setVisibility(View.GONE);
                    rvWhatsappimg.setVisibility(View.VISIBLE);
                }else {
                    rlNoCat.setVisibility(View.VISIBLE);
                    rvWhatsappimg.setVisibility(View.GONE);
                }
                if(videoPaths.size()>0){
                    rlNoVideo.setVisibility(View.GONE);
                    rvWhatsappdownloads.setVisibility(View.VISIBLE);
                }else {
                    rlNoVideo.setVisibility(View.VISIBLE);
                    rvWhatsappdownloads.setVisibility(View.GONE);
                }
            }

        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread inside execute, so progressDialog is already set when
            // onResume returns and onDestroy can dismiss it.
            progressDialog = new Dialog(WhatsAppStatusActivity.this);
            progressDialog.setContentView(R.layout.dialog_adsart);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();
        }
    }
}
