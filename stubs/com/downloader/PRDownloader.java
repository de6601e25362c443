// Stand-in for the download library's PRDownloader entry point (the real library is not available).
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

/** Entry point: describes a download of url into the file fileName inside dirPath. */
public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
