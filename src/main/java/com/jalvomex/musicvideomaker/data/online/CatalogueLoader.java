/*
 * Fetches the template catalogue. load reads the URL on the calling thread, then a background
 * thread runs fetch and posts the result to a Handler on the main looper, where the callback runs.
 * fetch turns every failure, non-200 status or empty body into an empty list. The callback
 * therefore always gets a list and never an exception.
 */
package com.jalvomex.musicvideomaker.data.online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvomex.musicvideomaker.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the online template catalogue (the catalogue_url setting) on a background thread and
 * hands the templates to the callback on the main thread. No server or a bad answer gives an
 * empty list.
 */
public class CatalogueLoader {
    public interface Callback {
        void onCatalogueLoaded(List<VideoInfo> templates);
    }

    public static void load(Context context, final Callback callback) {
        // Read here, before the thread starts, so the background thread never touches the Context.
        final String url = context.getString(R.string.catalogue_url);
        // Bound to the main looper so the callback may update views whichever thread load was
        // called on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new thread is started per call and nothing here stops it, so the callback runs
        // whenever the fetch ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<VideoInfo> templates = fetch(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCatalogueLoaded(templates);
                    }
                });
            }
        }, "catalogue").start();
    }

    private static List<VideoInfo> fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds; a timeout lands in the catch and
            // gives an empty list.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new ArrayList<>();
            }
            List<VideoInfo> templates;
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Gson returns null for an empty body, and the return below turns that into an
                // empty list.
                templates = new Gson().fromJson(reader, new TypeToken<List<VideoInfo>>() {
                }.getType());
            }
            return templates != null ? templates : new ArrayList<VideoInfo>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
