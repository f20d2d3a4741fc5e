/*
 * Holds the views of one article card in the feed and links the card's volume toggle to a video's
 * playback state. The constructor looks up every child view, picks the cell layout type by the
 * tablet flag, and applies the app fonts and subpixel text rendering. bind stores the video,
 * registers a FEED_VOLUME_ENABLED listener under its parent key and id, then sets the toggle.
 * Toggle changes go through onVolumeChanged, which saves the mute choice, sets player volume,
 * reports the volume range to the OM session and dispatches FEED_VOLUME_ENABLED, which the
 * listener answers by re-syncing the video and resetting the toggle.
 */
package app.feed.holders;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.manager.VideoManager2;
import app.ads.om.OmAdSessionManager;
import app.config.AppConfig;
import com.fendevik.nabd.support.PercentVisibleLinearLayout;
import com.fendevik.quarafen.R;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

public class ArticleViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    /**
     * Typed as ViewGroup because the same id is a RelativeLayout on tablets and a LinearLayout on
     * phones.
     */
    public ViewGroup cellLayout;

    //OM
    public FrameLayout viewabilityFrame;
    public PercentVisibleLinearLayout viewabilityLayout;

    public TextView timeText;
    public TextView sourceNameText;
    public TextView titleText;
    public TextView breakingLabel;
    public TextView breakingTimeText;
    public TextView commentsNumberText;
    public TextView viewsNumberText;
    public TextView sponsoredLabel;
    public ImageView sourceLogo;
    public ImageView articleImage;
    public ImageView commentsImage;
    public ImageView viewsImage;
    public ImageView sharingImage;
    public FrameLayout mediaFrame;
    public FrameLayout imageFrame;
    public FrameLayout sharingImageFrame;
    public LinearLayout commentsContainer;
    public LinearLayout viewsContainer;
    public RelativeLayout commentsViewsLayout;
    public ImageView videoImage;
    public ImageView youtubeVideoImage;
    public Button ctaButton;
    public VideoView videoView;
    public View clickableOverlay;
    public ToggleButton volumeToggle;

    /**
     * The video from the latest bind call; listeners registered by earlier binds of this recycled
     * holder compare against it and ignore their events once it has changed.
     */
    private NabdVideo boundVideo;

    public ArticleViewHolder(View v, Context context) {
        super(v);
        cardView = (CardView) v.findViewById(R.id.article_card_view);
        // The cast must match the layout inflated for the device class; a mismatch between the
        // isTablet flag and the layout would throw ClassCastException here.
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            cellLayout = (RelativeLayout) v.findViewById(R.id.article_cell_layout);
        } else {
            cellLayout = (LinearLayout) v.findViewById(R.id.article_cell_layout);
        }

        //OM
        viewabilityFrame = (FrameLayout) v.findViewById(R.id.viewability_frame);
        viewabilityLayout = (PercentVisibleLinearLayout) v.findViewById(R.id.om_viewability_percent_layout);

        timeText = (TextView) v.findViewById(R.id.article_time);
        sourceNameText = (TextView) v.findViewById(R.id.source_name);
        titleText = (TextView) v.findViewById(R.id.article_title);
        breakingLabel = (TextView) v.findViewById(R.id.breaking_label);
        breakingTimeText = (TextView) v.findViewById(R.id.article_time_breaking);
        commentsNumberText = (TextView) v.findViewById(R.id.comments_number);
        viewsNumberText = (TextView) v.findViewById(R.id.views_number);
        sponsoredLabel = (TextView) v.findViewById(R.id.sponsored_label);
        sourceLogo = (ImageView) v.findViewById(R.id.source_logo);
        articleImage = (ImageView) v.findViewById(R.id.article_image);
        commentsImage = (ImageView) v.findViewById(R.id.comments_image);
        viewsImage = (ImageView) v.findViewById(R.id.views_image);
        sharingImage = (ImageView) v.findViewById(R.id.sharing_image);
        mediaFrame = (FrameLayout) v.findViewById(R.id.article_media_frame);
        imageFrame = (FrameLayout) v.findViewById(R.id.article_image_frame);
        sharingImageFrame = (FrameLayout) v.findViewById(R.id.sharing_image_frame);
        commentsContainer = (LinearLayout) v.findViewById(R.id.comments_container);
        viewsContainer = (LinearLayout) v.findViewById(R.id.views_container);
        commentsViewsLayout = (RelativeLayout) v.findViewById(R.id.comments_views_layout);
        videoImage = (ImageView) v.findViewById(R.id.article_video_img);
        // Only phone layouts are searched for this image, so youtubeVideoImage stays null on
        // tablets and callers must check it before use.
        if(!v.getContext().getResources().getBoolean(R.bool.isTablet)) {
            youtubeVideoImage = (ImageView) v.findViewById(R.id.article_youtube_video_img);
        }
        ctaButton = v.findViewById(R.id.article_cta_button);
        videoView = v.findViewById(R.id.video_view);
        clickableOverlay = v.findViewById(R.id.video_clickable_overlay);

        volumeToggle = v.findViewById(R.id.feed_volume_toggle);
        
        // Title text gets the bold app font; the breaking label gets the regular font with the
        // BOLD style requested on top of it.
        timeText.setTypeface(AppConfig.typefaceRegular);
        breakingTimeText.setTypeface(AppConfig.typefaceRegular);
        sourceNameText.setTypeface(AppConfig.typefaceRegular);
        breakingLabel.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        titleText.setTypeface(AppConfig.typefaceBold);
        commentsNumberText.setTypeface(AppConfig.typefaceRegular);
        viewsNumberText.setTypeface(AppConfig.typefaceRegular);
        ctaButton.setTypeface(AppConfig.typefaceRegular);

        // OR-ing with the current flags adds subpixel text positioning without dropping any flag
        // the view already has.
        timeText.setPaintFlags(timeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sourceNameText.setPaintFlags(sourceNameText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        breakingLabel.setPaintFlags(breakingLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        breakingTimeText.setPaintFlags(breakingTimeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        commentsNumberText.setPaintFlags(commentsNumberText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        viewsNumberText.setPaintFlags(viewsNumberText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sponsoredLabel.setPaintFlags(sponsoredLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ctaButton.setPaintFlags(ctaButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * Does nothing unless the player manager already has a player for this video, so nothing is
     * saved or dispatched for a video without a player.
     */
    private void onVolumeChanged(NabdVideo nabdVideo, CompoundButton buttonView, boolean isChecked) {

        if(VideoManager2.getInstance().getExoPlayer(nabdVideo) != null){
            // A checked toggle means sound on: checking gives setMuteOnStart(false) and volume 1,
            // unchecking gives setMuteOnStart(true) and volume 0.
            nabdVideo.setMuteOnStart(!isChecked, true, volumeToggle.getContext().getApplicationContext());
            nabdVideo.sync();

            videoView.setVideo(nabdVideo);
            VideoManager2.getInstance().getExoPlayer(nabdVideo).setVolume(isChecked ? 1 : 0);
            // Dispatched under the parent key, the same key bind uses to register its listener, so
            // holders bound to videos of that parent can re-sync.
            EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.FEED_VOLUME_ENABLED,nabdVideo.getParentKey(),null,null);

            // The pair returned for this video is passed to the OM session manager as its first
            // two volume values.
            Pair<Float, Float> data = VideoManager2.getInstance().getVolumeRange(nabdVideo);

            OmAdSessionManager.getInstance().onAudioVolumeChanged(data.first, data.second, true, nabdVideo);

        }
    }

    private void bindVolumeToggle(NabdVideo nabdVideo) {
        // The listener is removed first because setChecked would otherwise fire onVolumeChanged
        // and treat this programmatic update as a user change.
        volumeToggle.setOnCheckedChangeListener(null);
        volumeToggle.setChecked(!nabdVideo.isMuteOnStart());
        volumeToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onVolumeChanged(nabdVideo, buttonView, isChecked));
    }

    /**
     * Each call registers a new listener and then sets the toggle from the video's saved mute
     * state, so the toggle shows sound on exactly when isMuteOnStart is false.
     */
    public void bind(final NabdVideo nabdVideo) {
        boundVideo = nabdVideo;
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.FEED_VOLUME_ENABLED, nabdVideo.getParentKey(), nabdVideo.getId(),
                new EventBus.EventListener<String>() {
                    @Override
                    public void onEvent(EventBus.COMMON_ACTION action, String o) {
                        if (action == EventBus.COMMON_ACTION.FEED_VOLUME_ENABLED && boundVideo == nabdVideo) {
                            try {

                                // The mute state is taken from the parent's video config only when
                                // the manager says this change affects all feed videos and the
                                // video itself affects its parent.
                                if (VideoManager2.getInstance().isAffectAllFeedVideos(nabdVideo, nabdVideo.getParentKey()) && nabdVideo.isAffectingParent()) {
                                    nabdVideo.setMuted(VideoManager2.getInstance().getVideoConfig(nabdVideo.getParentKey()).isMuteOnStart());
                                }
                                nabdVideo.sync();
                                if (videoView != null)
                                    videoView.setVideo(nabdVideo);
                                bindVolumeToggle(nabdVideo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        bindVolumeToggle(nabdVideo);
    }
}
