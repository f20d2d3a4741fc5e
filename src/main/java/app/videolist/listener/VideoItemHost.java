/*
 * Gives a video item a Context, a way to bind a NabdVideo, and a selection check.
 */
package app.videolist.listener;

import android.content.Context;

import com.fendevik.support.videolist.model.NabdVideo;

public interface VideoItemHost {
    Context getContext();
    void bindVideo(NabdVideo video);
    boolean isVideoSelected(NabdVideo video);
}
