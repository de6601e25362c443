/*
 * The base class for a device photo, holding only its path.
 */
package com.jalvomex.musicvideomaker.media;

/** A photo on the device, by its file path. */
public class MediaItem {
    public String path;

    public MediaItem(String path) {
        this.path = path;
    }
}
