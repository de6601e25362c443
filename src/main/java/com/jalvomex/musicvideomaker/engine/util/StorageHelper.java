/*
 * Builds the app's file paths from the external storage root. getAppDir joins the root with
 * AppConfig.appFolder and creates that folder, and the temp and cache folders sit inside it.
 * getStatusFolder picks a WhatsApp status folder by Android version and by which folder exists.
 */
package com.jalvomex.musicvideomaker.engine.util;

import android.os.Build;
import android.os.Environment;

import com.jalvomex.musicvideomaker.config.AppConfig;

import java.io.File;

/**
 * Where the app keeps its files: its folder on external storage and the work folders in it.
 */
public class StorageHelper {
    /**
     * Static initialisation calls getAppDir, so loading this class creates the app folder; temp
     * and cache themselves are not created here.
     */
    public static final File tempDir = new File(getAppDir(), "temp");
    public static final File cacheDir = new File(getAppDir(), "cache");

    /** The external storage root. */
    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's folder, created when missing. */
    public static File getAppDir() {
        File dir = new File(getStorageRoot(), AppConfig.appFolder);
        // The mkdirs result is ignored: it is false when the folder already exists, and the same
        // File is returned either way.
        dir.mkdirs();
        return dir;
    }

    /**
     * The WhatsApp status folder that the status screens read: WhatsApp's own when it exists,
     * else the WhatsApp Business one, so the two are never merged. From API 30 (R) on, the
     * folders live under Android/media, so the path depends on the running version.
     */
    public static File getStatusFolder() {
        File waFolder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            waFolder = new File(getStorageRoot() + "/WhatsApp/Media/.Statuses/");
        } else {
            waFolder = new File(getStorageRoot() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        }
        // Only the WhatsApp folder is checked for existence. The Business path is returned whether
        // or not it exists, so callers must cope with listFiles giving null.
        if (waFolder.exists()) {
            return waFolder;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            return new File(getStorageRoot() + "/WhatsApp Business/Media/.Statuses/");
        }
        return new File(getStorageRoot() + "/Android/media/com.whatsapp/WhatsApp Business/Media/.Statuses/");
    }
}
