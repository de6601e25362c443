/*
 * An enum with the single theme constant Shine.
 */
package com.jalvomex.musicvideomaker.engine;

public enum ThemeName {
    Shine
}
