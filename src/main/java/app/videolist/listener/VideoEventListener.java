/*
 * Five notification hooks, each passing the NabdVideo concerned: shown, liked, shared, skipped and
 * closed.
 */
package app.videolist.listener;

import com.fendevik.support.videolist.model.NabdVideo;

public interface VideoEventListener {
    void onVideoShown(NabdVideo video);
    void onVideoLiked(NabdVideo video);
    void onVideoShared(NabdVideo video);
    void onVideoSkipped(NabdVideo video);
    void onVideoClosed(NabdVideo video);
}
