/*
 * Process-wide constants and mutable flags that the screens read and write directly as static
 * fields. A flag keeps its last value until some code sets it again.
 */
package com.jalvomex.musicvideomaker.config;

/**
 * The app's settings and keys. The photo picker's callers set multiSelectMode and useFixedLimit
 * before opening it.
 */
public class AppConfig {
    public static final String SEARCH_QUERY = "search_query";
    /** The app's folder on external storage. */
    public static final String appFolder = "MusicVideoMaker";
    /** The downloaded templates' folder, inside the app's folder. */
    public static final String themeFolder = "themes";
    /**
     * Loaded from saved settings by SettingsLoader.
     */
    public static boolean verticalMode = false;
    public static boolean multiSelectMode = false;
    public static boolean useFixedLimit = false;
}
