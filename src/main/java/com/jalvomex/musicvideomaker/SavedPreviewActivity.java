/*
 * Pager over the status folder's videos. onCreate collects every path containing .mp4 from
 * StorageHelper.getStatusFolder, in the order listFiles returns them. It gives them to
 * StatusSliderAdapter and jumps to the requested page.
 */
package com.jalvomex.musicvideomaker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.jalvomex.musicvideomaker.engine.util.StorageHelper;
import com.jalvomex.musicvideomaker.viewer.StatusSliderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the status videos in a pager, opening at the "imgposition" extra (default 0). The list is
 * read as StatusViewerActivity reads its images, keeping the ".mp4" files instead.
 */
public class SavedPreviewActivity extends BaseActivity {
    private List<String> videoPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_preview_activity);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        File directory = StorageHelper.getStatusFolder();
        // files is null when the folder is missing or unreadable, which leaves the pager empty.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                // This matches .mp4 anywhere in the path, not only at the end of the name.
                if (file.getAbsolutePath().contains(".mp4")) {
                    videoPaths.add(file.getAbsolutePath());
                }
            }
        }
        ViewPager vpSlider = findViewById(R.id.vp_slider);
        vpSlider.setAdapter(new StatusSliderAdapter(videoPaths, this));
        // The index counts positions in this listing; ViewPager clamps an index past the end to
        // the last valid page.
        vpSlider.setCurrentItem(getIntent().getIntExtra("imgposition", 0));
    }
}
