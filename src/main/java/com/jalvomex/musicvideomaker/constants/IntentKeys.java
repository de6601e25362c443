/*
 * Holds the names of intent extras shared between screens.
 */
package com.jalvomex.musicvideomaker.constants;

/** Keys of intent extras. */
public class IntentKeys {
    public static final String EXTRA_MODE = "extra_mode";
}
