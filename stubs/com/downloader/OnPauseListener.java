// Stand-in for the download library's OnPauseListener (the real library is not available).
package com.downloader;

public interface OnPauseListener {
    /** Called on the main thread when a download is paused. */
    void onPause();
}
