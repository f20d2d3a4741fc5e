/*
 * Links a feed video's volume toggle to the video's saved mute state, its player and the OM
 * session. bind registers an OS_VOLUME_ENABLED listener under the video's parent key and id, then
 * sets the toggle. User toggle changes go to onVolumeChanged; system volume events go to
 * onOsVolumeEvent, which reloads the cached mute state and resets the toggle. Both paths use
 * bindVolumeToggle, which detaches the listener while setting the checked state.
 */
package app.feed.holders;

import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.manager.VideoManager2;
import app.ads.om.OmAdSessionManager;
import com.fendevik.quarafen.R;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

public class VideoViewHolder2 extends RecyclerView.ViewHolder {

    public VideoView videoView;
    public ToggleButton volumeToggle;

    public VideoViewHolder2(@NonNull View itemView) {
        super(itemView);
        videoView = itemView.findViewById(R.id.video_view);
        volumeToggle = itemView.findViewById(R.id.feed_volume_toggle);
    }

    /**
     * Saving the mute choice needs only a video view, while player volume and OM reporting run
     * only when a player exists, so either half can run without the other.
     */
    private void onVolumeChanged(NabdVideo nabdVideo, CompoundButton buttonView, boolean isChecked) {

        if (nabdVideo != null && videoView != null) {
            // Checked means sound on: checking stores mute-on-start false and sets volume 1,
            // unchecking stores true and volume 0.
            nabdVideo.setMuteOnStart(!isChecked, true, volumeToggle.getContext().getApplicationContext());
            nabdVideo.sync();
            videoView.setVideo(nabdVideo);
        }
        if (nabdVideo != null && VideoManager2.getInstance().getExoPlayer(nabdVideo) != null) {

            // setActiveItem is called only when a never-pause-on-scroll video is unmuted. Muting
            // it does not call it.
            if (nabdVideo.isNeverPauseOnScroll()) {
                if (isChecked) {
                    VideoManager2.getInstance().setActiveItem(nabdVideo, nabdVideo);
                }
            }

            VideoManager2.getInstance().getExoPlayer(nabdVideo).setVolume(isChecked ? 1 : 0);

            updateVolumeState(nabdVideo);

        }
    }

    /**
     * Reacts only to OS_VOLUME_ENABLED events whose id equals this video's id; events for other
     * videos under the same parent are ignored.
     */
    private void onOsVolumeEvent(NabdVideo nabdVideo, EventBus.COMMON_ACTION action, String videoId) {
        if (nabdVideo != null && action == EventBus.COMMON_ACTION.OS_VOLUME_ENABLED) {
            if (videoId != null && videoId.equals(nabdVideo.getId())) {
                try {
                    // The mute state is reloaded from the manager's cached item; any exception in
                    // these steps is printed and the remaining steps are skipped.
                    nabdVideo.setMuteOnStart(VideoManager2.getInstance().getCachedItem(nabdVideo).isMuteOnStart());
                    nabdVideo.sync();

                    if (videoView != null) {
                        videoView.setVideo(nabdVideo);
                    }

                    bindVolumeToggle(nabdVideo);

                    // On this path the OM session hears of the change only for
                    // never-pause-on-scroll videos.
                    if (nabdVideo.isNeverPauseOnScroll()) {
                        updateVolumeState(nabdVideo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void bindVolumeToggle(NabdVideo nabdVideo) {
        volumeToggle.setOnCheckedChangeListener(null);
        // Checked state shows sound on, the inverse of isMuteOnStart, set while no listener is
        // attached so no change callback fires.
        volumeToggle.setChecked(!nabdVideo.isMuteOnStart());
        volumeToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onVolumeChanged(nabdVideo, buttonView, isChecked));
    }

    /**
     * Passes the pair from getVolumeRange to the OM session as the volume-change values.
     */
    private void updateVolumeState(NabdVideo nabdVideo) {
        Pair<Float, Float> data = VideoManager2.getInstance().getVolumeRange(nabdVideo);
        OmAdSessionManager.getInstance().onAudioVolumeChanged(data.first, data.second, true, nabdVideo);
    }

    /**
     * Each call adds a new listener for this video and then sets the toggle from its saved mute
     * state.
     */
    public void bind(final NabdVideo nabdVideo) {
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.OS_VOLUME_ENABLED, nabdVideo.getParentKey(), nabdVideo.getId(),
                (EventBus.EventListener<String>) (action, o) -> onOsVolumeEvent(nabdVideo, action, o)
        );
        bindVolumeToggle(nabdVideo);
    }
}
