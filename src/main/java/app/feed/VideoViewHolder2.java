/*
 * Binds one NabdVideo into a feed row. The constructor looks up the child views, and bind sizes
 * the media area from the video's aspect ratio, picks the YouTube player, inline player or
 * thumbnail, fills source, date and title, and wires click, follow and volume handlers. bind also
 * registers EventBus listeners keyed by the video's parent key and id; their handlers update
 * this.video and refresh the action view, volume toggle or follow icon. Open Measurement tracking
 * runs through a listener that wraps the caller's and through a visibility listener on the parent
 * layout. The handlers read this.video, so bind must run first.
 */
package app.feed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.iab.omid.library.wavelinemedia.adsession.AdEvents;
import com.iab.omid.library.wavelinemedia.adsession.AdSession;
import com.iab.omid.library.wavelinemedia.adsession.FriendlyObstructionPurpose;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.ui.view.PercentVisibleFrameLayout;
import com.fendevik.support.videolist.ui.view.VideoActionView;
import com.fendevik.support.videolist.ui.view.YoutubeVideoView;
import com.fendevik.support.videolist.utils.VideoList;

import app.ads.listeners.ChainedEventListener;
import app.ads.manager.VideoManager2;
import app.ads.om.OmAdSessionManager;
import app.resources.AppConfig;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.time.TimeAgoFormatter;
import app.util2.LogUtils;
import app.util2.MediaUtils;
import app.videolist.listener.TextStyleProvider;
import app.videolist.listener.VideoActions;

public class VideoViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * The item currently shown. bind sets it and onVideoChanged can replace it with a newer
     * instance, so click and event handlers read it when they fire rather than capturing the bound
     * one.
     */
    public NabdVideo video;
    public TextView sourceText;
    public TextView dateText;
    public TextView titleText;
    public ImageView sourceImage;
    public ImageView articleImage;
    public ImageView topLeftToggle;
    public ViewGroup mediaContainer;
    public VideoView videoView;
    public VideoActionView actionsView;
    public View overlay;
    public View youtubeImage;
    public YoutubeVideoView youtubeView;
    public View clickableSource;
    public TextView breakingLabel;
    public TextView sponsoredLabel;
    public View container;
    public View detailsContainer;
    public View sourceContainer;
    public ToggleButton volumeToggle;
    /**
     * Rebuilt on every bind around the caller's listener and handed to both players, so that start
     * and replay also drive OM tracking.
     */
    private ChainedEventListener<NabdVideo> videoListener;

    /**
     * bind dereferences these fields directly, so the inflated layout is expected to contain every
     * one of these ids.
     */
    public VideoViewHolder2(View itemView) {
        super(itemView);
        sponsoredLabel = itemView.findViewById(ViewIds.sponsored_label);
        container = itemView.findViewById(ViewIds.container);
        sourceText = itemView.findViewById(ViewIds.video_source);
        dateText = itemView.findViewById(ViewIds.video_date);
        titleText = itemView.findViewById(ViewIds.video_title);
        sourceImage = itemView.findViewById(ViewIds.src_image);
        articleImage = itemView.findViewById(ViewIds.article_image);
        mediaContainer = itemView.findViewById(ViewIds.media_container);
        actionsView = itemView.findViewById(ViewIds.video_actions_layout);
        overlay = itemView.findViewById(ViewIds.list_item_overlay);
        clickableSource = itemView.findViewById(ViewIds.clickable_source_container);
        detailsContainer = itemView.findViewById(ViewIds.video_details_container);
        sourceContainer = itemView.findViewById(ViewIds.source_container);
        breakingLabel = itemView.findViewById(ViewIds.breaking_label);
        youtubeImage = itemView.findViewById(ViewIds.youtube_video_img);
        topLeftToggle = itemView.findViewById(ViewIds.top_left_toggle);
        videoView = (VideoView) itemView.findViewById(ViewIds.video_view);
        youtubeView = itemView.findViewById(ViewIds.youtube_video_view);
        volumeToggle = itemView.findViewById(ViewIds.feed_volume_toggle);
    }

    public void bind(int index, NabdVideo video, ChainedEventListener<NabdVideo> videoListener, TextStyleProvider provider, VideoActions actions) {
        this.video = video;

        volumeToggle.setVisibility(!video.isShowControls() && video.isShowVolumeToggle() && !video.isShowEndActionLayer() ? View.VISIBLE : View.GONE);
        // Each override calls super first, so the caller's listener sees start and replay before
        // any OM work runs.
        this.videoListener = new ChainedEventListener<NabdVideo>(videoListener) {

            @Override
            public void onReplay(NabdVideo video) {
                super.onReplay(video);
                LogUtils.logInfo("AdSessionUtil", "onRepeat: REPEATED");
                // OM tracking is on only when the flag string is exactly "1". Replay re-sends the
                // video events, with the thumbnail and overlay declared as hidden obstructions.
                if (video.getOmTrackingData().getEnableOMTracking().equals("1")) {
                    OmAdSessionManager.getInstance().replayVideoEvents(container.getContext(), video, videoView,
                            new OmAdSessionManager.FriendlyObstruction2(articleImage, FriendlyObstructionPurpose.NOT_VISIBLE, null), new OmAdSessionManager.FriendlyObstruction2(overlay, FriendlyObstructionPurpose.NOT_VISIBLE, null));
                }
            }

            @Override
            public void onStart(NabdVideo video) {
                super.onStart(video);
                if (video.getOmTrackingData().getEnableOMTracking().equals("1")) {
                    // handleImpression runs only while getSession returns null for this tracking
                    // data, so once a session exists, later starts of the same video skip it.
                    if (OmAdSessionManager.getInstance().getSession(container.getContext(), video.getOmTrackingData(), false) == null) {
                        OmAdSessionManager.getInstance().handleImpression(container.getContext(), video, videoView,
                                new OmAdSessionManager.FriendlyObstruction2(articleImage, FriendlyObstructionPurpose.NOT_VISIBLE, null), new OmAdSessionManager.FriendlyObstruction2(overlay, FriendlyObstructionPurpose.NOT_VISIBLE, null));
                    }
                }
            }
        };
        if (AppConfig.getInstance().getVideoActions() != null) {
            AppConfig.getInstance().getVideoActions().removeVideo(this.video);
        }
        container.setVisibility(View.VISIBLE);
        // Promoted and parallel-play items are fully opaque. Otherwise the row is opaque only when
        // VideoManager2's active item for this video has the same id; for example, active id 7 and
        // own id 9 give 0.5. When there is no active item, the row is also dimmed to 0.5.
        container.setAlpha(video.isPromoted() || video.isPlayParallel() ? 1 : (VideoManager2.getInstance().getActiveItem(video) != null) ? (VideoManager2.getInstance().getActiveItem(video).getId().equals(this.video.getId()) ? 1 : 0.5f) : 0.5F);

        clickableSource.setOnClickListener(v -> onFullscreenClick(actions, video, v));
        // Video type 2 is played in the YouTube view
        youtubeImage.setVisibility(!video.isForceFullscreen() || video.getVideoType() != 2 || !video.isShowYoutubeIcon() ? View.GONE : View.VISIBLE);
        // Promoted items never show the breaking label, and the label is hidden again further down
        // whenever the video has an action url.
        breakingLabel.setVisibility(video.isShowBreakingLbl() && !video.isPromoted() ? View.VISIBLE : View.GONE);
        breakingLabel.setTypeface(provider.getTitleTypeface(), Typeface.BOLD);
        breakingLabel.setPaintFlags(breakingLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        sponsoredLabel.setVisibility(video.isPromoted() ? View.VISIBLE : View.GONE);
        sponsoredLabel.setTextColor(provider.getBodyColor());
        // A null label becomes an empty string, so text left from a previously bound item is
        // cleared.
        sponsoredLabel.setText(video.getSposoredLabel() != null ? video.getSposoredLabel() : "");

        ViewGroup.LayoutParams params = mediaContainer.getLayoutParams();

        // Fit the video surface to the screen width; YouTube videos are capped at 70% of the screen height
        int videoSurfaceHeight = (MediaUtils.pendingTotal * this.video.getVideoSurfaceHeight() / this.video.getVideoSurfaceWidth());
        // Example: pendingTotal 1080 and a 720x1280 surface give 1080*1280/720 = 1920. With
        // pendingCount 2000 the cap is 1400, so a type 2 video gets 1400 while type 0 keeps 1920.
        // The multiply happens before the integer divide, and a surface width of 0 throws
        // ArithmeticException.
        if (videoSurfaceHeight > (MediaUtils.pendingCount * 0.7f) && video.getVideoType() == 2) {
            videoSurfaceHeight = (int) (MediaUtils.pendingCount * 0.7f);
        }
        // The computed height is stored on the video and synced, so code outside this holder can
        // read it.
        this.video.setVideoHeight(videoSurfaceHeight);
        this.video.sync();

        params.height = videoSurfaceHeight;
        mediaContainer.setLayoutParams(params);

        // Declares the volume toggle to OM as a video-controls obstruction on the player.
        videoView.setExtraObstuctions(new OmAdSessionManager.FriendlyObstruction2(volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
        // Walks three parents up from the video view and resets that ancestor to wrap_content, so
        // it follows the new media container height. This requires the video view to sit at least
        // three levels deep.
        View x = (View) videoView.getParent().getParent().getParent();
        x.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        x.requestLayout();
        // The overlay, whose click calls shouldDismiss, is hidden for forced VAST ads and
        // parallel-play items.
        overlay.setVisibility(!video.isForcedVastAd() && !video.isPlayParallel() ? View.VISIBLE : View.GONE);
        // A null, empty or whitespace-only url falls through to the thumbnail branch. With a url,
        // only type 2 (YouTube) and type 0 (inline player) bind a player. Any other type hides the
        // article image and leaves both player views as an earlier bind left them.
        if (video.getUrl() != null && !video.getUrl().trim().isEmpty()) {
            articleImage.setVisibility(View.GONE);
            if (video.getVideoType() == 2) {
                videoView.setVisibility(View.GONE);
                youtubeView.setVisibility(View.VISIBLE);
                youtubeView.bindVideo(this.video, this.videoListener, isPlaying -> onNoop(isPlaying));
            } else if (video.getVideoType() == 0) {
                videoView.setVisibility(View.VISIBLE);
                youtubeView.setVisibility(View.GONE);
                videoView.setErrorTextViewStyle(provider.getTitleTypeface());
                // restartVideo is the playback callback; it hides the player controller and
                // ignores the isPlaying value.
                videoView.playVideo(this.video, this.videoListener, isPlaying -> restartVideo(isPlaying), true);
            }
        } else {
            videoView.setVisibility(View.GONE);
            youtubeView.setVisibility(View.GONE);
            articleImage.setVisibility(View.VISIBLE);
            articleImage.setClickable(false);
            Glide.with(articleImage.getContext()).load(video.getThumbImgUrl()).fitCenter().placeholder(DrawableIds.black_drawable).into(articleImage);
        }
        // setListIndex returns the video, which allows sync to be chained onto it.
        this.video.setListIndex(index).sync();
        // Registered under the video's parent key and id. onVideoChanged still checks the id of
        // each delivered value before taking it.
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.VIDEO_CHANGES, this.video.getParentKey(), this.video.getId(), (EventBus.EventListener<NabdVideo>) (action, value) -> {
            onVideoChanged(provider, actions, action, value);
        });
        if (!this.video.isShowSocialActions()) {
            actionsView.setVisibility(View.GONE);
        } else {
            actionsView.setVisibility(View.VISIBLE);
            actionsView.bind(this.video, provider, actions);
        }

        // The whole details block is hidden only when all four of source image, source name, date
        // and title are null or empty.
        if ((this.video.getSourceImage() == null || this.video.getSourceImage().isEmpty()) && (this.video.getSourceName() == null || this.video.getSourceName().isEmpty()) && (this.video.getDate() == null || this.video.getDate().isEmpty()) && (this.video.getTitle() == null || this.video.getTitle().isEmpty())) {
            detailsContainer.setVisibility(View.GONE);
        } else {
            detailsContainer.setVisibility(View.VISIBLE);

            // The source row needs any one of image, name or date. A video with only a title shows
            // the details block with the source row hidden.
            if ((this.video.getSourceImage() != null && !this.video.getSourceImage().isEmpty()) || (this.video.getSourceName() != null && !this.video.getSourceName().isEmpty()) || (this.video.getDate() != null && !this.video.getDate().isEmpty())) {
                Glide.with(sourceImage.getContext()).load(video.getSourceImage()).fitCenter().placeholder(DrawableIds.black_drawable).into(sourceImage);
                sourceText.setText(this.video.getSourceName());
                styleText(sourceText, provider.getButtonTypeface(), provider.getTitleColor());
                dateText.setText(TimeAgoFormatter.timeAgoFromString(dateText.getContext(), this.video.getDate()));
                styleText(dateText, provider.getBodyTypeface(), Color.parseColor("#B4B4B4"));

                sourceContainer.setVisibility(View.VISIBLE);
            } else {
                sourceContainer.setVisibility(View.GONE);
            }
            titleText.setTag(null);
            if (this.video.getTitle() != null && !this.video.getTitle().isEmpty()) {
                titleText.setText(this.video.getTitle());
                styleText(titleText, provider.getTitleTypeface(), provider.getTitleColor());
                titleText.setVisibility(View.VISIBLE);
                // A continue-reading label is appended through the onlyShowText path, so the line
                // count and layout are not consulted. Any exception is printed, and the plain
                // title set above stays in place.
                if (this.video.continueReading() != null && !this.video.continueReading().isEmpty()) {
                    try {
                        setTruncatedText(this.video.getTitle(), titleText, 1, this.video.continueReading(), false, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                titleText.setVisibility(View.GONE);
            }
        }

        // Both click handlers pass the caller's listener, the method parameter, not the chained
        // field.
        container.setOnClickListener(v -> onItemClick(videoListener, v));
        overlay.setOnClickListener(v -> onOverlayClick(videoListener, v));
        // A non-null action url shows the follow toggle and hides the breaking label, even if it
        // was made visible earlier in this method.
        if (this.video.getActionUrl() == null) {
            topLeftToggle.setVisibility(View.GONE);
        } else {
            breakingLabel.setVisibility(View.GONE);
            topLeftToggle.setVisibility(View.VISIBLE);
            topLeftToggle.setClickable(true);

            setupFollowAction(video);

            topLeftToggle.setOnClickListener(v -> onFollowClick(actions, v));
        }

        if (container.getParent() instanceof PercentVisibleFrameLayout) {
            ((PercentVisibleFrameLayout) container.getParent()).setOnVisibilityPercentChangedListener((id, visibility, percentVisibleVertical, percentVisibleHorizontal) -> {
            });
        }
        // OM impression tracking is set up only for types 3 and 0, and only when the row's parent
        // is a PercentVisibleFrameLayout.
        if ((this.video.getVideoType() == 3)
                || (this.video.getVideoType() == 0)) {
            if (container.getParent() != null && container.getParent() instanceof PercentVisibleFrameLayout) {
                trackOmImpressions(((PercentVisibleFrameLayout) container.getParent()), ((View) container.getParent()));
            }
        }

        // Lets a feed-wide volume change re-read mute-on-start for this row; syncVolumeToggle then
        // aligns the toggle with the current state.
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.FEED_VOLUME_ENABLED, this.video.getParentKey(), this.video.getId(), (action, value) -> {
            onFeedVolumeChanged(action, value);
        });
        syncVolumeToggle();

    }

    /**
     * Opens fullscreen only when a VideoActions was passed and it reports this.video playable. A
     * null actions makes the click do nothing.
     */
    private void onFullscreenClick(VideoActions actions, NabdVideo video, View view) {
        if (actions != null && actions.isPlayable(this.video)) {
            video.showFullscreen();
        }
    }

    private static void onNoop(boolean isPlaying) {

    }

    private void restartVideo(boolean isPlaying) {
        if (videoView != null) {
            videoView.hidePlayerController();
        }
    }

    /**
     * Accepts only a value whose id equals the current video's id. The incoming object replaces
     * this.video but keeps the old parent key, so later lookups by that key, such as the volume
     * config, keep using the key this row was bound with. Only the action view is rebound; the
     * title and media are not refreshed.
     */
    private void onVideoChanged(TextStyleProvider provider, VideoActions actions, EventBus.COMMON_ACTION action, NabdVideo value) {
        if (this.video != null && this.video.getId() != null && this.video.getId().equals(value.getId())) {
            String parentKey = new String(this.video.getParentKey());
            this.video = value;
            this.video.setParentKey(parentKey);
            this.video.sync();
            actionsView.bind(this.video, provider, actions);
        }
    }

    private void onItemClick(ChainedEventListener<NabdVideo> videoListener, View view) {
        videoListener.shouldDismiss(this.video);
    }

    private void onOverlayClick(ChainedEventListener<NabdVideo> videoListener, View view) {
        if (videoListener != null) {
            videoListener.shouldDismiss(this.video);
        }
    }

    /**
     * Reports the click through canShare, then, for follow and unfollow actions (compared ignoring
     * case), flips the toggled state VideoList keeps for the source id. The icon is not changed
     * here; onFollowEvent redraws it when a FOLLOW_SOURCE event arrives.
     */
    private void onFollowClick(VideoActions actions, View view) {
        if (actions != null) {
            actions.canShare(this.video);
        }

        if (video.getActionUrl().equalsIgnoreCase(VideoList.NABD_VIDEO_ACTION.FOLLOW.key) || video.getActionUrl().equalsIgnoreCase(VideoList.NABD_VIDEO_ACTION.UNFOLLOW.key)) {
            VideoList.getInstance().setTopLeftActionToggled(video.getSourceId(), !video.isTopLeftActionToggled());
        }
    }

    /**
     * Re-reads mute-on-start from VideoManager2's config for this row's parent key. Any exception,
     * including one from a missing config, is printed and the toggle is left as it was.
     */
    private void onFeedVolumeChanged(EventBus.COMMON_ACTION action, Object value) {
        try {
            this.video.setMuteOnStart(VideoManager2.getInstance().getVideoConfig(this.video.getParentKey()).isMuteOnStart());
            this.video.sync();
            syncVolumeToggle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checked means sound on. The mute flag is stored as the inverse and pushed into the video
     * view, and the player's volume is set to 1 or 0. For a video that affects its parent, the
     * mute setting is also recorded for the whole parent key.
     */
    private void onVolumeToggled(CompoundButton buttonView, boolean isChecked) {
        if (video != null && videoView != null) {
            video.setMuteOnStart(!isChecked, true, volumeToggle.getContext());
            video.sync();

            videoView.setVideo(video);
        }

        if (VideoManager2.getInstance().getExoPlayer(video) != null) {
            VideoManager2.getInstance().getExoPlayer(video).setVolume(isChecked ? 1 : 0);

            if (video.isAffectingParent()) {
                VideoManager2.getInstance().setMuteOnStart(video, video.getParentKey(), !isChecked);
            }
        }
    }

    // Re-attaches the listener after setting the state so that the sync itself is not handled as a toggle
    private void syncVolumeToggle() {
        volumeToggle.setOnCheckedChangeListener(null);
        // A video muted on start shows as unchecked.
        volumeToggle.setChecked(!video.isMuteOnStart());
        volumeToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onVolumeToggled(buttonView, isChecked);
        });
    }

    /**
     * Acts only when the action url matches the FOLLOW or UNFOLLOW key, ignoring case. It
     * registers a FOLLOW_SOURCE listener under the source id and this video's id, then draws
     * unfollow_team when toggled and follow_team otherwise. The action url must be non-null: bind
     * calls this only in that branch, and onFollowEvent sets the url just before calling it.
     */
    private void setupFollowAction(NabdVideo video) {
        if (this.video.getActionUrl().equalsIgnoreCase(VideoList.NABD_VIDEO_ACTION.FOLLOW.key) || this.video.getActionUrl().equalsIgnoreCase(VideoList.NABD_VIDEO_ACTION.UNFOLLOW.key)) {
            EventBus.getInstance().addListener(EventBus.COMMON_ACTION.FOLLOW_SOURCE, video.getSourceId(), this.video.getId(), (EventBus.EventListener<String>) (action, value) -> {
                onFollowEvent(video, action, value);
            });

            if (this.video.isTopLeftActionToggled()) {
                topLeftToggle.setImageResource(DrawableIds.unfollow_team);
            } else {
                topLeftToggle.setImageResource(DrawableIds.follow_team);
            }
        }
    }

    /**
     * Takes the shared toggled state from VideoList for the source id, so every row of that source
     * agrees. For example, toggled true sets the action url to the UNFOLLOW key, and the redraw
     * then shows unfollow_team.
     */
    private void onFollowEvent(NabdVideo video, EventBus.COMMON_ACTION action, String value) {
        if (action == EventBus.COMMON_ACTION.FOLLOW_SOURCE && video != null && this.video != null) {
            this.video.setTopLeftActionToggled(VideoList.getInstance().isTopLeftActionToggled(this.video.getSourceId()));

            this.video.setActionUrl((VideoList.getInstance().isTopLeftActionToggled(this.video.getSourceId()) ? VideoList.NABD_VIDEO_ACTION.UNFOLLOW : VideoList.NABD_VIDEO_ACTION.FOLLOW).key);
            this.video.sync();

            setupFollowAction(video);
        }
    }

    /**
     * Video ads (isVideoAd "1") register the video view with OmAdSessionManager. Other ads take a
     * session, register the row's parent as the ad view and start the session. Until the
     * impression is tracked, they also install a visibility listener that records it.
     */
    private void trackOmImpressions(PercentVisibleFrameLayout root, View container) {
        if (video.getOmTrackingData().getEnableOMTracking().equals("1")) {
            if (video.getOmTrackingData().getIsVideoAd().equals("1")) {
                OmAdSessionManager.getInstance()
                        .registerAdView(video.getOmTrackingData(),
                                videoView,
                                new OmAdSessionManager.FriendlyObstruction2(articleImage, FriendlyObstructionPurpose.NOT_VISIBLE, null),
                                new OmAdSessionManager.FriendlyObstruction2(overlay, FriendlyObstructionPurpose.NOT_VISIBLE, null));
            } else {
                AdSession session = OmAdSessionManager.getInstance().getSession(this.container.getContext(), video.getOmTrackingData(), true);
                if (session != null) {
                    session.registerAdView(container);
                    // Clears obstructions from earlier registrations so the overlay is the only
                    // one declared for this session.
                    session.removeAllFriendlyObstructions();
                    session.addFriendlyObstruction(this.overlay, FriendlyObstructionPurpose.NOT_VISIBLE, null);

                    if (!video.getOmTrackingData().isOmAdImpressionTracked()) {
                        session.start();
                        AdEvents adEvents = OmAdSessionManager.getInstance().getAdEvents(this.container.getContext(), video.getOmTrackingData());
                        // Forces the parent visible and allows visibility reports up to 100
                        // percent vertical before listening.
                        root.setVisibility(View.VISIBLE);
                        root.setMaxVerticalPercentage(100);
                        root.setOnVisibilityPercentChangedListener((id, visibility, percentVisibleVertical, percentVisibleHorizontal) -> {
                            onImpressionVisible(adEvents, id, visibility, percentVisibleVertical, percentVisibleHorizontal);
                        });
                    }
                }
            }
        }
    }

    /**
     * Fires on the first report with any vertical visibility above 0. The tracked flag on the
     * tracking data then makes every later report return early. impressionOccurred is sent before
     * loaded. Errors from the OM calls are printed and forwarded to VideoManager2's listener, if
     * one is set.
     */
    private void onImpressionVisible(AdEvents adEvents, int id, int visibility, int percentVisibleVertical, int percentVisibleHorizontal) {
        if (percentVisibleVertical > 0) {
            if (!video.getOmTrackingData().isOmAdImpressionTracked()) {
                try {
                    LogUtils.logInfo("VideoViewHolder", "impressionOccurred");
                    adEvents.impressionOccurred();
                    adEvents.loaded();
                    video.getOmTrackingData().setOmAdImpressionTracked(true);
                    video.sync();
                } catch (IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                    if (VideoManager2.getInstance().getListener() != null) {
                        VideoManager2.getInstance().getListener().onError(e);
                    }
                }
            }
        }
    }

    /**
     * Link styling for title spans. Because super.updateDrawState is not called, the default
     * underline and link color are not applied. The color comes from the provider's getTitleColor
     * value, or colorGray when there is no provider.
     */
    class LinkSpan extends ClickableSpan {

        private boolean expanding = false;

        public LinkSpan(boolean b) {
            this.expanding = b;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            TextStyleProvider provider = AppConfig.getInstance().getTextStyleProvider();
            if (provider != null) {
                ds.setColor(provider.getTitleColor());
            } else {
                ds.setColor(ContextCompat.getColor(container.getContext(), ColorIds.colorGray));
            }
        }

        /**
         * Does nothing here; ExpandSpan supplies the click behaviour.
         */
        @Override
        public void onClick(@NonNull View widget) {
        }
    }

    /**
     * In onlyShowText mode the text becomes the title, "...", two spaces and the label, and only
     * the label is made clickable. Otherwise the text is cut only when lineCount - 1 exceeds
     * maxLine; with maxLine 1 that means at least 3 lines. Example: line end 40, label "More" and
     * viewMore true cut at 40 - 4 - 6 - 1 = 29, then append "... More". The cut branch needs a
     * measured layout, and a negative cut index throws.
     */
    private void setTruncatedText(String text, TextView textView, int maxLine, String expandText, boolean viewMore, boolean onlyShowText) {
        String ending = "";
        if (viewMore) {
            ending = "...";
        }

        if (onlyShowText) {
            String html = Html.fromHtml(text.trim()) + "..." + "  " + expandText;
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder sb = buildSpannedText(text, Html.fromHtml(html), textView, html.length() - 1, expandText, viewMore);

            textView.setText(sb, TextView.BufferType.SPANNABLE);
        } else if (maxLine > 0 && textView.getLineCount() - 1 > maxLine) {
            int lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);
            String html = text.subSequence(0, lineEndIndex - expandText.length() - ending.length() * 2 - 1) + ending + " " + expandText;
            textView.setText(html);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder sb = buildSpannedText(text, Html.fromHtml(html), textView, lineEndIndex, expandText, viewMore);
            textView.setText(sb, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * The span range comes from lastIndexOf on the converted string, so it covers the appended
     * label even when the title holds the same words. If HTML conversion changed the label so it
     * no longer matches, no span is added. The span carries the original, unconverted text as the
     * full text to expand to.
     */
    private SpannableStringBuilder buildSpannedText(String text, Spanned html, TextView textView, int lineEndIndex, String expandText, boolean viewMore) {
        String htmlString = html.toString();
        SpannableStringBuilder sb = new SpannableStringBuilder(html);
        if (htmlString.contains(expandText)) {
            sb.setSpan(new ExpandSpan(this, true, viewMore, textView, text), htmlString.lastIndexOf(expandText), htmlString.lastIndexOf(expandText) + expandText.length(), 0);
        }
        return sb;
    }

    /**
     * A null typeface keeps the view's current typeface, while the color is always applied. The
     * subpixel flag is OR'd into the existing paint flags, so other flags are kept.
     */
    void styleText(TextView text, Typeface typeface, int color) {
        if (typeface != null) {
            text.setTypeface(typeface);
        }
        text.setTextColor(color);
        text.setPaintFlags(text.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
