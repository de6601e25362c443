/*
 * Holds one folder's display name and cover path, plus a list of its photos that starts empty.
 */
package com.jalvomex.musicvideomaker.model;

import com.jalvomex.musicvideomaker.media.Clip;

import java.util.ArrayList;
import java.util.List;

/** One folder of the device's photos: its name, its cover and its photos. */
public class Album {
    private String name;
    private String coverPath;
    /**
     * getImages returns this list itself, and MediaLoader fills it by adding to that returned
     * list.
     */
    private List<Clip> images = new ArrayList<>();

    /**
     * MediaLoader passes the first path it reads for a folder as the cover, which is the folder's
     * newest photo.
     */
    public Album(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<Clip> getImages() {
        return images;
    }
}
