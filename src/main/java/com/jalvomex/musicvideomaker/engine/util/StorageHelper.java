package com.jalvomex.musicvideomaker.engine.util;

import android.os.Environment;

import com.jalvomex.musicvideomaker.config.AppConfig;

import java.io.File;

/**
 * Where the app keeps its files: its folder on external storage and the work folders in it.
 */
public class StorageHelper {
    public static final File tempDir = new File(getAppDir(), "temp");
    public static final File cacheDir = new File(getAppDir(), "cache");

    /** The external storage root. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getStorageRoot() {
        return getRootPath();
    }

    /** The app's folder, created when missing. */
    public static File getAppDir() {
        File dir = new File(getRootPath(), AppConfig.appFolder);
        dir.mkdirs();
        return dir;
    }
}
