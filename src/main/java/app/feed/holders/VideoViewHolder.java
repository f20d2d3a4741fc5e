/*
 * Shows an inline video ad in a feed cell whose root view is the container frame. bind fetches the
 * ad for a video from the AdManager singleton and moves its layout into the container. It then
 * either resumes an already loaded player or waits for the shown callback before letting the cell
 * wrap the ad's height.
 */
package app.feed.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.video.player.AdManager;
import app.videolist.listener.VideoEventListener;
import com.fendevik.support.videolist.model.NabdVideo;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout container;

    public VideoViewHolder(View itemView) {
        super(itemView);
        // The cast requires the inflated item view to be a FrameLayout, otherwise it throws
        // ClassCastException.
        container = (FrameLayout) itemView;
    }

    public void bind(NabdVideo video){
        final AdManager.InlineAdHolder holder = AdManager.getInstance().getAd(video);

        // When there is no ad for this video, bind returns without touching the container, so its
        // current children stay.
        if(holder == null){
            return;
        }

        // Clearing first drops whatever a recycled cell showed, so the container holds only this
        // video's ad layout.
        container.removeAllViews();
        container.addView(holder.getLayout());


        if(holder.getPlayer() != null && holder.getLoaded()){
            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.requestLayout();

            // Resume playback only when most of the ad is visible
            if(holder.getLayout().getAccVisibilityHeightPercent() > 40){
                // The check is strictly above 40, so an ad that is 40 percent visible stays paused
                // and one at 41 percent resumes.
                holder.getPlayer().resume();
            }
        }
        else {
            // When the ad is not ready, the height changes only once onVideoShown fires; the other
            // callbacks ignore their events.
            holder.setCallback(new VideoEventListener() {
                @Override
                public void onVideoLiked(NabdVideo video) {

                }

                @Override
                public void onVideoShown(NabdVideo video) {
                    container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    container.requestLayout();
                }

                @Override
                public void onVideoShared(NabdVideo video) {

                }

                @Override
                public void onVideoSkipped(NabdVideo video) {

                }

                @Override
                public void onVideoClosed(NabdVideo video) {

                }
            });
        }
    }
}
