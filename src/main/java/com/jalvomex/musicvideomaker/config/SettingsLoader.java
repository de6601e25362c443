/*
 * Copies saved preferences into AppConfig's static flags; load must run before any code reads
 * those flags.
 */
package com.jalvomex.musicvideomaker.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Loads the app's saved settings into AppConfig.
 */
public class SettingsLoader {
    private final Context context;

    public SettingsLoader(Context context) {
        this.context = context;
    }

    public void load() {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The current value is the default, so with no saved key verticalMode keeps what it had.
        AppConfig.verticalMode = preferences.getBoolean("vertical_mode", AppConfig.verticalMode);
    }
}
