/*
 * Shows the files of the status folder in a swipeable pager, opening at the index passed as
 * "imgposition". initSlider attaches the adapter over an empty path list, then starts
 * LoadStatusesTask, which lists the folder off the main thread behind a non-cancellable dialog. On
 * completion the task appends the paths to that same list, notifies the adapter and jumps to the
 * start index. Each page change is written to the static SliderState.currentPosition.
 */
package com.jalvomex.musicvideomaker;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.jalvomex.musicvideomaker.slider.SliderState;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;
import com.jalvomex.musicvideomaker.viewer.StatusSliderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatusViewerActivity extends BaseActivity {
    @BindView(R.id.vp_slider)
    ViewPager vpSlider;
    @BindView(R.id.iv_back)
    ImageView ivClose;
    /**
     * The adapter is built with this list, and the task's results are appended to it later.
     */
    private List<String> imagePaths = new ArrayList<>();
    private StatusSliderAdapter imageAdapter;

    private int startPosition = 0;
    private AdView adView;
    private LoadStatusesTask loadTask;

    private void initSlider() {
        loadBannerAd();
        // Defaults to 0 when the extra is absent.
        startPosition = getIntent().getIntExtra("imgposition", 0);
        imageAdapter = new StatusSliderAdapter(imagePaths, this);
        vpSlider.setAdapter(imageAdapter);
        vpSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored in static state, so it outlives this screen.
                SliderState.currentPosition = position;
            }
        });
        loadTask = new LoadStatusesTask();
        loadTask.execute();
    }

    private void loadBannerAd() {
        adView = new AdView(this, getResources().getString(R.string.ads_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hhchjfhjfh);
        ButterKnife.bind(this);
        initSlider();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // A cancelled load skips onPostExecute, so its dialog is dismissed here.
        if (loadTask != null) {
            // cancel(true) may interrupt the background listing while it runs.
            loadTask.cancel(true);
            loadTask.progressDialog.dismiss();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private class LoadStatusesTask extends AsyncTask<Void, Void, List<String>> {
        private Dialog progressDialog;

        @Override
        protected List<String> doInBackground(Void... voids) {
            List<String> statuses = new ArrayList<>();
            File directory = StorageHelper.getStatusFolder();
            // A missing folder gives an empty list, so the pager stays blank.
            if (directory.exists()) {
                File[] files = directory.listFiles();
                // listFiles returns null on an I/O error or if the path is not a directory.
                if (files != null) {
                    for (File file : files) {
                        // Matches anywhere in the full path, e.g. "/s/a.mp4" is skipped, and so is
                        // any file whose path contains ".mp4" elsewhere.
                        if (!file.getAbsolutePath().contains(".mp4")) {
                            statuses.add(file.getAbsolutePath());
                        }
                    }
                }
            }
            return statuses;
        }

        @Override
        protected void onPostExecute(List<String> imagePaths) {
            super.onPostExecute(imagePaths);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // With no files the start position is not applied.
            if (imagePaths.size() > 0) {
                StatusViewerActivity.this.imagePaths.addAll(imagePaths);
                imageAdapter.notifyDataSetChanged();
                // Done after notify, because before the data arrives the pager has no page at that
                // index.
                vpSlider.setCurrentItem(startPosition);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is up during the scan.
            progressDialog = new Dialog(StatusViewerActivity.this);
            progressDialog.setContentView(R.layout.dialog_adsart);
            // Cannot be cancelled by the user; it closes when the task finishes or the screen goes.
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();
        }
    }
}
