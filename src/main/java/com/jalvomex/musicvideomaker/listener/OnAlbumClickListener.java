/*
 * Callback for a tapped photo folder, identified by its list position.
 */
package com.jalvomex.musicvideomaker.listener;

/** A tap on a folder in the folder list, by its position. */
public interface OnAlbumClickListener {
    void onAlbumClick(int position);
}
