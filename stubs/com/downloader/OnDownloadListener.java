// Stand-in for the download library's OnDownloadListener (the real library is not available).
package com.downloader;

/** Called on the main thread when a download ends. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
