/*
 * Callback contract for render progress, with one method per phase and one that receives the
 * finished output as a URL string.
 */
package com.jalvomex.musicvideomaker.engine;

/** Receives the progress of a video render: the save phase, the render phase, then the output. */
public interface RenderListener {
    void onSaveProgress(float progress);

    void onRenderProgress(float progress);

    void onRenderFinished(String url);
}
