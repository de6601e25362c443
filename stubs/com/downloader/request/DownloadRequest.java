// Stand-in for the download library's DownloadRequest (the real library is not available).
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HTTP download into a file, run on a background thread. Listeners are called on the main
 * thread. This stand-in cannot pause or cancel, so those listeners are accepted but never called.
 */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final int PROGRESS_STEP = 64 * 1024;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        // Ids in this stub come from a counter, so repeating a request for the same url and file
        // gives a new id each time; PRDownloader derives the id from url, dirPath and fileName.
        int id = NEXT_ID.incrementAndGet();
        new Thread(() -> download(listener), "download-" + id).start();
        return id;
    }

    private void download(final OnDownloadListener listener) {
        final OnStartOrResumeListener startListener = onStartOrResumeListener;
        if (startListener != null) {
            mainHandler.post(startListener::onStartOrResume);
        }
        File dir = new File(dirPath);
        File file = new File(dir, fileName);
        boolean fileOpened = false;
        HttpURLConnection connection = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create directory " + dir);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                final Error error = new Error(code, connection.getResponseMessage());
                mainHandler.post(() -> listener.onError(error));
                return;
            }
            long total = connection.getContentLength(); // -1 when unknown
            long step = Math.max(PROGRESS_STEP, total / 100);
            long current = 0;
            long posted = 0;
            try (InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file)) {
                fileOpened = true;
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    if (current - posted >= step) {
                        postProgress(current, total);
                        posted = current;
                    }
                }
            }
            if (total >= 0 && current != total) {
                throw new IOException("Got " + current + " of " + total + " bytes");
            }
            if (current != posted) {
                postProgress(current, total);
            }
            mainHandler.post(listener::onDownloadComplete);
        } catch (Exception e) {
            if (fileOpened) {
                file.delete();
            }
            final Error error = new Error(e);
            mainHandler.post(() -> listener.onError(error));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress(long current, long total) {
        final OnProgressListener progressListener = onProgressListener;
        if (progressListener != null) {
            final Progress progress = new Progress(current, total);
            mainHandler.post(() -> progressListener.onProgress(progress));
        }
    }
}
