/*
 * Builds the My Creations grid once, in onCreate. It lists the app folder from StorageHelper,
 * sorts it newest first, keeps only plain .mp4 files and gives their absolute paths to
 * SavedStatusAdapter in two columns. The empty view's visibility is set once from that list, so
 * files added later show only after the screen is created again.
 */
package com.jalvomex.musicvideomaker;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.musicvideomaker.engine.util.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * My Creations: the exported videos in the app's folder, newest first, as a grid; a tap opens
 * VideoPreviewActivity. An empty state shows when there are none.
 */
public class MyCreationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        List<String> paths = new ArrayList<>();
        File[] files = StorageHelper.getAppDir().listFiles();
        // listFiles gives null when the folder can't be read; the list then stays empty and the
        // empty state shows.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The arguments are reversed to sort in descending order: a file modified at
                    // 2000 ms sorts before one modified at 1000 ms.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // The name test is case sensitive, so a file ending in ".MP4" is left out, and so
                // are folders whose name ends in .mp4.
                if (file.isFile() && file.getName().endsWith(".mp4")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        RecyclerView list = findViewById(R.id.creations_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // No callback is passed; the adapter handles taps itself by opening VideoPreviewActivity.
        list.setAdapter(new SavedStatusAdapter(paths, this, null));
        findViewById(R.id.creations_empty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.creations_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
