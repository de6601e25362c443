// Stand-in for the video renderer, which is not rebuilt here: it does not encode a video. It writes
// the photos' bytes, in order, into the output .mp4 file and reports progress as the renderer does.
package com.jalvomex.musicvideomaker.engine;

import com.jalvomex.musicvideomaker.JalvoMexApplication;
import com.jalvomex.musicvideomaker.engine.util.StorageHelper;
import com.jalvomex.musicvideomaker.media.MediaItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders the photos into a file in the app's folder on a background thread. Each callback goes to
 * the application's RenderListener as it is at that moment; a null listener is skipped.
 */
public class VideoRenderer {
    /** The render phase's steps and the pause between steps, so the progress can be followed. */
    private static final int RENDER_STEPS = 20;
    private static final long STEP_MS = 100;

    private final List<MediaItem> photos;

    public VideoRenderer(List<? extends MediaItem> photos) {
        this.photos = new ArrayList<>(photos);
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    render();
                } catch (IOException | InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }, "VideoRenderer").start();
    }

    private void render() throws IOException, InterruptedException {
        // Save phase: read the photos in order.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        saveProgress(0);
        for (int i = 0; i < photos.size(); i++) {
            content.write(Files.readAllBytes(new File(photos.get(i).path).toPath()));
            Thread.sleep(STEP_MS);
            saveProgress((i + 1) * 100f / photos.size());
        }
        if (photos.isEmpty()) {
            saveProgress(100);
        }

        // Render phase: write the output file in steps.
        byte[] bytes = content.toByteArray();
        File output = new File(StorageHelper.getAppDir(), "Video_" + System.currentTimeMillis() + ".mp4");
        try (OutputStream out = new FileOutputStream(output)) {
            renderProgress(0);
            for (int step = 1; step <= RENDER_STEPS; step++) {
                int from = bytes.length * (step - 1) / RENDER_STEPS;
                int to = bytes.length * step / RENDER_STEPS;
                out.write(bytes, from, to - from);
                Thread.sleep(STEP_MS);
                renderProgress(step * 100f / RENDER_STEPS);
            }
        }
        RenderListener listener = JalvoMexApplication.getInstance().getRenderListener();
        if (listener != null) {
            listener.onRenderFinished(output.getAbsolutePath());
        }
    }

    private static void saveProgress(float progress) {
        RenderListener listener = JalvoMexApplication.getInstance().getRenderListener();
        if (listener != null) {
            listener.onSaveProgress(progress);
        }
    }

    private static void renderProgress(float progress) {
        RenderListener listener = JalvoMexApplication.getInstance().getRenderListener();
        if (listener != null) {
            listener.onRenderProgress(progress);
        }
    }
}
