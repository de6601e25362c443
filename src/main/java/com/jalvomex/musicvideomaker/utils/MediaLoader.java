/*
 * Loads the device's images into a list of folders without blocking the caller. loadAlbums reads
 * the GIF flag on the calling thread, queries MediaStore on a new thread, and returns to the
 * activity's main thread to hand the result to the callback. The query sorts by DATE_ADDED
 * descending and groups rows by BUCKET_ID in a LinkedHashMap. Folders therefore come out in the
 * order of their newest photo, with each folder's photos newest first and its first photo as the
 * cover.
 */
package com.jalvomex.musicvideomaker.utils;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jalvomex.musicvideomaker.media.Clip;
import com.jalvomex.musicvideomaker.model.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's photos from MediaStore, newest first, as one album per folder. GIFs are left
 * out unless the bundle's "SHOW_GIF" is true.
 */
public class MediaLoader {

    public interface AlbumCallback {
        void onAlbumsLoaded(List<Album> albums);
    }

    /**
     * Path, folder id and folder name are the only columns the loop reads; the name is read only
     * when a folder is first met.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    /** Queries on a background thread; the callback runs on the main thread. */
    public static void loadAlbums(Activity activity, Bundle bundle, AlbumCallback callback) {
        // Read before the thread starts, so the bundle is not touched from the background.
        boolean showGif = bundle.getBoolean("SHOW_GIF", false);
        new Thread(() -> {
            List<Album> albums = queryAlbums(activity, showGif);
            // The callback runs on the main thread; if the activity is gone by then, it still
            // runs.
            activity.runOnUiThread(() -> callback.onAlbumsLoaded(albums));
        }).start();
    }

    private static List<Album> queryAlbums(Activity activity, boolean showGif) {
        // Without GIFs the filter is MIME_TYPE != "image/gif", passed as a bound argument; with
        // GIFs there is no filter at all.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + " != ?";
        String[] selectionArgs = showGif ? null : new String[]{"image/gif"};
        Map<String, Album> albums = new LinkedHashMap<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list, so the callback always gets a list and never null.
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                // Photos are grouped by folder id, not by name, so two folders with the same
                // display name stay apart.
                String bucket = cursor.getString(bucketColumn);
                Album album = albums.get(bucket);
                if (album == null) {
                    album = new Album(cursor.getString(nameColumn), path);
                    albums.put(bucket, album);
                }
                album.getImages().add(new Clip(path));
            }
        } finally {
            // Closed in finally, so a missing column from getColumnIndexOrThrow still releases the
            // cursor.
            cursor.close();
        }
        // Copies the map's values in insertion order, e.g. newest photos in Camera, then
        // Screenshots, give [Camera, Screenshots].
        return new ArrayList<>(albums.values());
    }
}
