// Stand-in for the download library's Progress (the real library is not available).
package com.downloader;

/** Bytes received so far, and the total size (-1 when the server does not tell it). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
