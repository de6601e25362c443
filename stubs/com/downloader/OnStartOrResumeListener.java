// Stand-in for the download library's OnStartOrResumeListener (the real library is not available).
package com.downloader;

public interface OnStartOrResumeListener {
    /** Called on the main thread when the download starts. */
    void onStartOrResume();
}
