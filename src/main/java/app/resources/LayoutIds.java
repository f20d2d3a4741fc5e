package app.resources;

import com.fendevik.quarafen.R;

/**
 * Layout ids of the video list and its screens, from R. The left-to-right and shimmer variants
 * use the plain layouts.
 */
public final class LayoutIds {
    public static final int activity_full_video_view = R.layout.activity_full_video_view;
    public static final int activity_youtube_player = R.layout.activity_youtube_player;
    public static final int activity_youtube_web = R.layout.activity_youtube_web;
    public static final int item_loading_error = R.layout.item_loading_error;
    public static final int list_dummy_item = R.layout.list_dummy_item;
    public static final int list_dummy_loader = R.layout.list_dummy_loader;
    public static final int list_loader = R.layout.list_loader;
    public static final int list_shimmer_dummy_loader = R.layout.list_dummy_loader;
    public static final int ltr_list_dummy_item = R.layout.list_dummy_item;
    public static final int ltr_list_dummy_loader = R.layout.list_dummy_loader;
    public static final int ltr_list_shimmer_dummy_loader = R.layout.list_dummy_loader;
    public static final int ltr_nabd_video_item = R.layout.nabd_video_item;
    public static final int nabd_video_item = R.layout.nabd_video_item;
    public static final int timer_item = R.layout.timer_item;
    public static final int vast_video_item = R.layout.vast_video_item;
    public static final int video_actions_layout = R.layout.video_actions_layout;
    public static final int videos_list_fragment = R.layout.videos_list_fragment;
}
