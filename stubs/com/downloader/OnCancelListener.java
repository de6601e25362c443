// Stand-in for the download library's OnCancelListener (the real library is not available).
package com.downloader;

public interface OnCancelListener {
    /** Called on the main thread when a download is cancelled; does nothing unless overridden. */
    default void onCancel() {
    }
}
