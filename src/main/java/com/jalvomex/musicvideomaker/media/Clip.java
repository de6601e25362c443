/*
 * A pickable photo path that carries a picked flag and a count of its uses.
 */
package com.jalvomex.musicvideomaker.media;

/**
 * A photo that can be picked: selected is 1 while picked, useCount counts its uses in the project.
 */
public class Clip extends MediaItem {
    /**
     * The shown code sets this only to 0, when a thumbnail tap unpicks the photo.
     */
    public int selected;
    public int useCount;

    public Clip(String path) {
        super(path);
    }

    public String getPath() {
        return path;
    }
}
