package app.feed;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ext.ima.CustomImaLoader;
import com.iab.omid.library.wavelinemedia.adsession.FriendlyObstructionPurpose;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import app.ads.listeners.ChainedEventListener;
import app.ads.manager.VideoManager2;
import app.ads.om.OmAdSessionManager;
import app.resources.AppConfig;
import app.resources.ViewIds;
import app.util2.LogUtils;
import app.util2.MediaUtils;
import app.videolist.listener.TextStyleProvider;
import app.videolist.listener.VideoActions;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    public NabdVideo video;
    public ViewGroup adContainer;
    public VideoView videoView;
    public ToggleButton volumeToggle;
    private ChainedEventListener<NabdVideo> adEventListener;

    public VideoViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(ViewIds.media_container);
        videoView = itemView.findViewById(ViewIds.video_view);
        volumeToggle = itemView.findViewById(ViewIds.feed_volume_toggle);
    }

    /**
     * Registers only when both flags are "1". The volume toggle is declared as a video-controls
     * friendly obstruction.
     */
    private void trackOmSession() {
        if (video.getOmTrackingData().getEnableOMTracking().equals("1") &&
                video.getOmTrackingData().getIsVideoAd().equals("1")) {
            OmAdSessionManager.getInstance().registerAdView(video.getOmTrackingData(), videoView, new OmAdSessionManager.FriendlyObstruction2(volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
        }

    }

    /**
     * The state flag is ignored; only the controller is hidden.
     */
    private void stopVideo(boolean state) {
        if (videoView != null) {
            videoView.hidePlayerController();
        }
    }

    /**
     * Re-reads mute-on-start from the parent's config. Any exception is only printed, and the
     * toggle then keeps its old state.
     */
    private void syncMuteState(EventBus.COMMON_ACTION common_action, Object o) {
        try {
            video.setMuteOnStart(VideoManager2.getInstance().getVideoConfig(video.getParentKey()).isMuteOnStart());
            video.sync();
            updateToggleState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void onOsVolumeChanged(EventBus.COMMON_ACTION common_action, String o) {
        if (video != null) {
            if (common_action == EventBus.COMMON_ACTION.OS_VOLUME_ENABLED) {
                // Only the event for this row's video id is applied.
                if (o != null && video != null) {
                    if (o.equals(video.getId())) {
                        try {
                            video.setMuteOnStart(VideoManager2.getInstance().getCachedItem(video).isMuteOnStart());
                            video.sync();
                            if (videoView != null) {
                                videoView.setVideo(video);
                            }
                            updateToggleState();
                            // Volume levels are reported to OM only for videos that never pause on
                            // scroll.
                            if (video.isNeverPauseOnScroll()) {
                                applyVolumeLevels(video);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Checked means sound on, so mute-on-start is stored as the inverse.
     */
    private void onVolumeToggled(CompoundButton button, boolean b) {
        if (video != null && videoView != null) {
            video.setMuteOnStart(!b, true, volumeToggle.getContext());
            video.sync();
            videoView.setVideo(video);
        }
        if (video != null && VideoManager2.getInstance().getExoPlayer(video) != null) {
            // Runs only when the manager holds a player for this video. Volume is 1 when on and 0
            // when muted.
            VideoManager2.getInstance().getExoPlayer(video).setVolume(b ? 1f : 0f);
            if (video.isNeverPauseOnScroll() && b) {
                VideoManager2.getInstance().setActiveItem(video, video);
            }
            applyVolumeLevels(video);
            // Videos that affect their parent also store the mute choice under the parent key.
            if (video.isAffectingParent()) {
                VideoManager2.getInstance().setMuteOnStart(video, video.getParentKey(), !b);
            }
        }
    }

    private void applyVolumeLevels(NabdVideo video) {
        // Both members of the pair must be Float, or the casts throw.
        Pair volumeRange = VideoManager2.getInstance().getVolumeRange(video);
        OmAdSessionManager.getInstance().onAudioVolumeChanged((Float) volumeRange.first, (Float) volumeRange.second, true, video);
    }

    /**
     * The listener is removed while setting the checked state, so the programmatic change does not
     * run onVolumeToggled and write the mute setting back.
     */
    private void updateToggleState() {
        volumeToggle.setOnCheckedChangeListener(null);
        volumeToggle.setChecked(!video.isMuteOnStart());
        volumeToggle.setOnCheckedChangeListener((compoundButton, b) -> onVolumeToggled(compoundButton, b));
    }

    public void bind(int position, NabdVideo item, ChainedEventListener<NabdVideo> eventListener, TextStyleProvider styleProvider, VideoActions videoActions) {
        video = item;
        // Shown only when the video asks for it and both the full controls and the end action
        // layer are hidden.
        volumeToggle.setVisibility(!video.isShowControls() && video.isShowVolumeToggle() && !video.isShowEndActionLayer() ? View.VISIBLE : View.GONE);
        adEventListener = new ChainedEventListener<NabdVideo>(eventListener) {

            @Override
            public void onAdEvent(NabdVideo video, AdEvent event) {
                super.onAdEvent(video, event);
                if (event.getType() == AdEvent.AdEventType.LOADED) {

                    // Height follows the surface aspect ratio at width pendingTotal, capped at 70%
                    // of screen height. For example, 1080 wide with a 720x1280 surface gives 1920,
                    // capped to 1344 on a 1920 px screen. A surface width of 0 throws.
                    int initialHeight = (MediaUtils.pendingTotal * VideoViewHolder.this.video.getVideoSurfaceHeight()) / VideoViewHolder.this.video.getVideoSurfaceWidth();
                    float hmax = MediaUtils.pendingCount * 0.7f;
                    if (initialHeight > hmax) {
                        initialHeight = (int) hmax;
                    }

                    adContainer.getLayoutParams().height = initialHeight;
                    adContainer.requestLayout();
                }
            }

            @Override
            public void onAdEnd(NabdVideo video) {
                super.onAdEnd(video);
                // The toggle is hidden once no ad is playing, and this listener never shows it
                // again.
                if (!video.isPlayingAd()) {
                    if (volumeToggle != null) {
                        volumeToggle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReplay(NabdVideo video) {
                super.onReplay(video);
                LogUtils.logInfo("AdSessionUtil", "onRepeat: REPEATED");
                if (video.getOmTrackingData().getEnableOMTracking().equals("1")) {
                    OmAdSessionManager.getInstance().replayVideoEvents(videoView.getContext(), video, (View) videoView.getParent(), new OmAdSessionManager.FriendlyObstruction2(volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
                }
            }

            @Override
            public void onStart(NabdVideo video) {
                super.onStart(video);
                // An impression is handled only when tracking is on and no session exists yet for
                // this tracking data, so a restart does not record it twice.
                if (video.getOmTrackingData().getEnableOMTracking().equals("1") && OmAdSessionManager.getInstance().getSession(videoView.getContext(), video.getOmTrackingData(), false) == null) {
                    OmAdSessionManager.getInstance().handleImpression(videoView.getContext(), video, (View) videoView.getParent(), new OmAdSessionManager.FriendlyObstruction2(volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
                }
            }


        };



        if (AppConfig.getInstance().getVideoCallback() != null) {
            AppConfig.getInstance().getVideoCallback().onBindVideo(video);
        }

        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Same capped height as on ad load. It is stored on the video before the container is
        // sized.
        int initialHeight = (MediaUtils.pendingTotal * this.video.getVideoSurfaceHeight()) / this.video.getVideoSurfaceWidth();

        float hmax = MediaUtils.pendingCount * 0.7f;
        if (initialHeight > hmax) {
            initialHeight = (int) hmax;
        }

        video.setVideoHeight(initialHeight);
        video.sync();


        CustomImaLoader loader = VideoManager2.getInstance().getAdLoader(video);

        // A forced VAST ad whose loader is not yet loaded gets a 1 px container. The same
        // condition makes it INVISIBLE, so it keeps its place in layout while taking almost no
        // space.
        layoutParams.height = video.isForcedVastAd() && !video.isShowEndActionLayer() && (loader == null || !loader.isLoaded()) ? 1 : initialHeight;


        adContainer.setVisibility(video.isForcedVastAd() && !video.isShowEndActionLayer() && (loader == null || !loader.isLoaded()) ? View.INVISIBLE : View.VISIBLE);
        adContainer.setLayoutParams(layoutParams);
        if (styleProvider != null) {
            videoView.setErrorTextViewStyle(styleProvider.getTitleTypeface());
        }
        videoView.playVideo(video, this.adEventListener, (s) -> this.stopVideo(s), false);

        if (loader != null) {
            // The loader's player is cast to ExoPlayer when attached.
            videoView.attachLoader(loader, (ExoPlayer) loader.getPlayer());
        }

        videoView.setExtraObstuctions(new OmAdSessionManager.FriendlyObstruction2(volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
        this.video.setListIndex(position).sync();

        // Both subscriptions are keyed by parent key and video id, so only events for this video
        // reach these handlers.
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.FEED_VOLUME_ENABLED, this.video.getParentKey(), this.video.getId(), (c, s) -> syncMuteState(c, s));



        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.OS_VOLUME_ENABLED, this.video.getParentKey(), this.video.getId(), (EventBus.EventListener<String>) (c, s) -> onOsVolumeChanged(c, s));

        updateToggleState();
        trackOmSession();
    }
}
