// Stand-in for the download library's OnProgressListener (the real library is not available).
package com.downloader;

public interface OnProgressListener {
    /** Called on the main thread as bytes arrive. */
    void onProgress(Progress progress);
}
