/*
 * A plain data holder that Gson fills from one catalogue JSON object. HomeFragment turns it back
 * into JSON for PlayActivity.
 */
package com.jalvomex.musicvideomaker.data.online;

/**
 * One online template, as the catalogue's JSON gives it: its title, its preview video and its zip.
 */
public class VideoInfo {
    public String title;
    public String videoUrl;
    public String zipUrl;
}
