/*
 * Project photo screen. onCreate fills the photos list from a template folder on disk or from the
 * application's picked clips, and shows it in a three-column grid through AddPhotoAdapter.
 * onActivityResult replaces the whole list with the items from a successful result of request 100.
 * Export starts a VideoRenderer on the same list and then opens ExportActivity. The adapter and
 * the renderer share photos by reference, so it is cleared and refilled in place and never
 * reassigned.
 */
package com.jalvomex.musicvideomaker;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvomex.musicvideomaker.config.AppConfig;
import com.jalvomex.musicvideomaker.engine.VideoRenderer;
import com.jalvomex.musicvideomaker.media.MediaItem;
import com.jalvomex.musicvideomaker.whatsappadapters.AddPhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The project's photos. Opened with "fileLocation" and "name" (a downloaded template) it shows the
 * template's slot photos; opened from the picker it shows the picked clips. A tap on a photo
 * re-picks them all, exactly as many as there are; Export renders them.
 */
public class PhotoListActivity extends BaseActivity {
    /**
     * This instance is shared by reference with AddPhotoAdapter and VideoRenderer, which is why it
     * is final and only changed in place.
     */
    final List<MediaItem> photos = new ArrayList<>();
    private AddPhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        // Re-picking through AddPhotoAdapter fills exactly the slots this screen has.
        AppConfig.multiSelectMode = false;
        AppConfig.useFixedLimit = false;

        String fileLocation = getIntent().getStringExtra("fileLocation");
        String name = getIntent().getStringExtra("name");
        if (fileLocation != null && name != null) {
            // "name" is the zip's name with its leading slash, e.g. "/Birthday.zip"; the zip holds
            // the folder "Birthday/" with one photo per slot.
            File[] files = new File(fileLocation, name.replace(".zip", "")).listFiles(File::isFile);
            // files is null when the template folder is missing or unreadable, and the screen then
            // opens with no photos.
            if (files != null) {
                // Files are ordered by path name, so the slots come out in a stable order. Names
                // compare as text, for example 1.jpg, 10.jpg, 2.jpg.
                Arrays.sort(files);
                for (File file : files) {
                    photos.add(new MediaItem(file.getAbsolutePath()));
                }
            }
        } else {
            photos.addAll(JalvoMexApplication.getInstance().getClips());
        }

        RecyclerView rvPhotos = findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AddPhotoAdapter(this, photos);
        rvPhotos.setAdapter(adapter);

        findViewById(R.id.txt_export).setOnClickListener(v -> {
            // The renderer gets the live photos list, including any re-picks made on this screen.
            new VideoRenderer(photos).start();
            startActivity(new Intent(this, ExportActivity.class));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data replaces the photos; a cancelled pick leaves
        // the list as it was.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // imgList holds the picked MediaItems as a JSON array. A TypeToken is needed because
            // the target is a generic List.
            List<MediaItem> picked = new Gson().fromJson(data.getStringExtra("imgList"),
                    new TypeToken<List<MediaItem>>() {}.getType());
            photos.clear();
            photos.addAll(picked);
            // A full refresh, because the whole list has been replaced and may have a different
            // length.
            adapter.notifyDataSetChanged();
        }
    }
}
