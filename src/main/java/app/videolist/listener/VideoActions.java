/*
 * Operations a video list calls on its host for NabdVideo items. The four action methods report
 * their outcome through a ResultCallback and also return a boolean. The state queries answer
 * directly. loadVideos delivers the whole list through a callback.
 */
package app.videolist.listener;

import android.view.View;

import com.fendevik.support.videolist.model.NabdVideo;

import java.util.ArrayList;

public interface VideoActions {
    void removeVideo(NabdVideo video);
    boolean startPreview(NabdVideo video, View touchPointView, ResultCallback<NabdVideo> callback);
    boolean checkAccess(NabdVideo video, ResultCallback<NabdVideo> callback);
    boolean unlockVideo(NabdVideo video, ResultCallback<NabdVideo> callback);
    boolean requestDownload(NabdVideo video, ResultCallback<NabdVideo> callback);

    boolean isPlayable(NabdVideo video);
    boolean isLocked(NabdVideo video);
    boolean isSubscribed(NabdVideo video);
    boolean isDownloaded(NabdVideo video);

    boolean isRefreshing();
    boolean canShare(NabdVideo video);

    void loadVideos(ResultCallback<ArrayList<NabdVideo>> callback);
}
