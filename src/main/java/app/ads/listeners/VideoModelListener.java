/*
 * Callback contract for three video moments: ready, completed and paused.
 */
package app.ads.listeners;

import com.fendevik.support.video.model.VideoItem;

public interface VideoModelListener {
    void onVideoReady(VideoItem video);
    void onVideoCompleted(VideoItem video);
    void onVideoPaused(VideoItem video);
}
