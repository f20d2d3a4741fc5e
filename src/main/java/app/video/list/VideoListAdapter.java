/*
 * Feeds a RecyclerView from a list of video items, picking the row layout and view holder from
 * each item's integer video type. The last row can be a placeholder (loader, loading error or
 * circle indicator). While loaderAdded is set, that row's displayed type comes from the
 * hasLoadingError and hasAd flags at bind time, not from the stored item. The list passed to the
 * constructor is used by reference, so clear, addLoader, addVideos and removeVideo change the
 * caller's list, and getVideos hands back that same list.
 */
package app.video.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.utils.ListLoader;
import com.fendevik.support.videolist.utils.VideoList;

import app.ads.listeners.ChainedEventListener;
import app.ads.manager.VideoManager2;
import app.feed.NativeAdViewHolder;
import app.feed.VideoViewHolder;
import app.feed.VideoViewHolder2;
import app.resources.AppConfig;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.colors.ColorCircleViewHolder;
import app.videolist.listener.TextStyleProvider;
import app.videolist.listener.VideoItemHost;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater inflater;
    Context context;

    /**
     * The initializer is replaced in the constructor by the caller's list.
     */
    private ArrayList<NabdVideo> videos = new ArrayList<>();
    private ChainedEventListener<NabdVideo> videoPredicate;
    private EventBus.EventListener<Integer> selectionListener;
    private EventBus.EventListener retryListener;
    private boolean loading = false;
    /**
     * True while the last item is a placeholder. getItemViewType relies on it to override that
     * row's type.
     */
    private boolean loaderAdded = false;
    /**
     * Public flags that choose the placeholder type. The loading error takes precedence over the
     * ad indicator.
     */
    public boolean hasLoadingError = false;
    public boolean hasAd = false;


    public VideoListAdapter(Context context, ArrayList<NabdVideo> videoList, ChainedEventListener<NabdVideo> videoPredicate, EventBus.EventListener<Integer> selectionListener, EventBus.EventListener retryListener) {
        this.context = context;
        this.videos = videoList;
        this.videoPredicate = videoPredicate;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectionListener = selectionListener;
        this.retryListener = retryListener;
    }

    /**
     * Empties the shared list in place and redraws every row.
     */
    public void clear() {
        if (videos != null) {
            videos.clear();
        }
        loaderAdded = false;
        notifyDataSetChanged();
    }


    /**
     * Recomputes loaderAdded from the current last item, so a placeholder added elsewhere is not
     * duplicated. On an empty list the previous value stands, which after clear() is false.
     * Example: with hasLoadingError false and hasAd true, the appended item gets type 9.
     */
    public void addLoader() {

        // 4 = loader, 5 = loading error, 9 = circle indicator
        if (videos.size() > 0) {
            int itemType = videos.get(videos.size() - 1).getVideoType();
            loaderAdded = itemType == 4 || itemType == 5 || itemType == 9;
        }

        if (loaderAdded) return;

        loaderAdded = true;
        videos.add(new NabdVideo("nativeVideoList").setVideoType(hasLoadingError ? 5 : (hasAd ? 9 : 4)));
        try {
            // Notification failures are swallowed, so the item stays in the list even if the view
            // was not told.
            notifyItemInserted(videos.size() - 1);
        } catch (Exception ignored) {
        }

    }

    public void addVideos(ArrayList<NabdVideo> moreVideos) {

        // The count is taken before a leading dummy is dropped. Example: [dummy] plus [x, y]
        // removes the dummy, inserts at 0 to give [x, y], then reports row 0 as changed and row 1
        // as inserted.
        int oldCount = videos.size();
        // a leading dummy item (type 8) is dropped before adding
        if (videos != null && videos.size() > 0 && videos.get(0).getVideoType() == 8) {
            videos.remove(0);
        }

        // New videos go in before the current last item, so a trailing placeholder stays at the
        // end. Example: [a, b, loader] plus [x, y] inserts at index 2, giving [a, b, x, y, loader];
        // the rows shown from there on are notified as changed (2) and the rest as inserted (3, 4).
        int idx = videos.size() - 1;
        // An empty list gives -1 here, so insertion falls back to index 0.
        if (idx < 0) {
            idx = 0;
        }
        videos.addAll(idx, moreVideos);
        notifyItemRangeChanged(idx, oldCount - idx);
        notifyItemRangeInserted(oldCount, videos.size() - oldCount);
    }

    public ArrayList<NabdVideo> getVideos() {
        return this.videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a loader at the end, setting hasLoadingError makes that row report 5, so
        // it is re-inflated as the error row on its next bind.
        return position == this.videos.size() - 1 && this.loaderAdded
                ? (this.hasLoadingError ? 5 : (this.hasAd ? 9 : 4))
                : this.videos.get(position).getVideoType();
    }

    /**
     * Leaves loaderAdded alone, even when the removed item is the trailing placeholder.
     */
    public void removeVideo(int index) {
        videos.remove(index);

        notifyItemRemoved(index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Each cast must match the holder that onCreateViewHolder builds for the same type. Types
        // 4, 8, 9 and any unlisted type bind nothing.
        switch (getItemViewType(i)) {
            case 0:
            case 2:
                ((VideoViewHolder2) holder).bind(i, this.videos.get(i), this.videoPredicate, AppConfig.getInstance().getTextStyleProvider(), AppConfig.getInstance().getVideoActions());
                break;
            case 3:
            case 7:
                ((NativeAdViewHolder) holder).bind(this.videos.get(i), this.videoPredicate);
                break;
            case 5:
                ((VideoListAdapter.LoadingErrorViewHolder) holder).bind(this.retryListener);
                break;
            case 6:
                ((VideoViewHolder) holder).bind(i, this.videos.get(i), this.videoPredicate, AppConfig.getInstance().getTextStyleProvider(), AppConfig.getInstance().getVideoActions());
                break;
            default:
                break;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;

        switch (viewType) {
            case 9:
                return new ColorCircleViewHolder(context, viewGroup, ColorIds.colorGray, inflater);
            case 5:
                view = inflater.inflate(
                        LayoutIds.item_loading_error,
                        viewGroup,
                        false
                );
                return new LoadingErrorViewHolder(view);
            case 0:
            case 2:
                view = inflater.inflate(
                        VideoManager2.getInstance().isParallelAllowed() ? LayoutIds.ltr_nabd_video_item : LayoutIds.nabd_video_item,
                        viewGroup,
                        false
                );

                return new VideoViewHolder2(view);

            case 8:
                view = inflater.inflate(VideoManager2.getInstance().isParallelAllowed() ? LayoutIds.ltr_list_dummy_item : LayoutIds.list_dummy_item,
                        viewGroup, false);
                return new DummyViewHolder(view);
            case 7:
            case 3:
                view = this.inflater.inflate(LayoutIds.timer_item, viewGroup, false);
                // bindVideo reports the video's index within the global VideoList to the selection
                // listener. isVideoSelected means canPlay from the predicate, and false when there
                // is no predicate.
                return new NativeAdViewHolder(view, new VideoItemHost() {
                    @Override
                    public void bindVideo(NabdVideo video) {
                        if (selectionListener != null) {
                            selectionListener.onEvent(null, video.getListIndex(VideoList.getInstance().getVideos()));
                        }
                    }

                    @Override
                    public boolean isVideoSelected(NabdVideo video) {
                        if (videoPredicate != null) {
                            return videoPredicate.canPlay(video);
                        }
                        return false;
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }
                });
            case 6:
                view = this.inflater.inflate(LayoutIds.vast_video_item, viewGroup, false);
                return new VideoViewHolder(view);
            default:
                ListLoader listLoader = AppConfig.getInstance().getListConfiguration("nativeVideoList").getListLoader();

                view = inflater.inflate(
                        VideoManager2.getInstance().isParallelAllowed() ? listLoader.ltr_layout : listLoader.layout,
                        viewGroup,
                        false
                );

                return new ListItemViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoViewHolder2) {
            VideoViewHolder2 videoHolder = (VideoViewHolder2)holder;
            if (videoHolder.videoView != null && videoHolder.detailsContainer.findViewById(ViewIds.video_view) != null) {
                if (videoHolder.video.isNabdVideo()) {
                    videoHolder.videoView.release();
                    videoHolder.videoView.stopProgressPolling();
                }
            }
            videoHolder.video = null;
            videoHolder.sourceImage.setBackground(null);
            videoHolder.articleImage.setBackground(null);
            videoHolder.dateText.setText(null);
            videoHolder.sourceText.setText(null);
            videoHolder.titleText.setText(null);
        }
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        public ListItemViewHolder(View v) {
            super(v);
        }
    }

    public class DummyViewHolder extends RecyclerView.ViewHolder {

        public DummyViewHolder(View v) {
            super(v);
        }
    }

    public class LoadingErrorViewHolder extends RecyclerView.ViewHolder {
        public TextView errorText;
        public ImageButton retryButton;

        public LoadingErrorViewHolder(View v) {
            super(v);
            this.errorText = v.findViewById(ViewIds.error_text);
            this.retryButton = v.findViewById(ViewIds.retry_button);
        }

        public void bind(EventBus.EventListener retryListener) {
            // The click listener is reassigned on each bind, so the row always calls the current
            // retry listener.
            this.retryButton.setOnClickListener(view -> onRetryClicked(retryListener, view));
            this.errorText.setText(AppConfig.getInstance().getErrorMessage());
            TextStyleProvider styleProvider = AppConfig.getInstance().getTextStyleProvider();

            if (styleProvider != null) {
                // The default typeface stays when no style provider is configured.
                this.errorText.setTypeface(styleProvider.getTitleTypeface());
            }

        }

        private static void onRetryClicked(EventBus.EventListener retryListener, View view) {
            // The retry listener receives null for both of its arguments.
            retryListener.onEvent(null, null);
        }
    }

}
