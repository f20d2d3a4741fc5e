/*
 * Shows the ad cell once its ad has loaded and animates it open to a height that keeps the video's
 * aspect ratio.
 */
package app.articles;

import android.view.View;

import app.feed.holders.VideoViewHolder2;

class AdLoadedRunnable implements Runnable {

    final VideoAdEventListener listener;

    AdLoadedRunnable(VideoAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        VideoViewHolder2 holder = (VideoViewHolder2) listener.viewHolder;
        holder.itemView.setVisibility(View.VISIBLE);
        // Height is the cell width times surface height over surface width; for example, 1080 wide
        // with a 1280x720 video gives 607.
        int height = (int) ((float) (listener.articlesAdapter.videoAdHolder.itemView.getMeasuredWidth() * listener.video.getVideoSurfaceHeight()) / listener.video.getVideoSurfaceWidth());
        listener.articlesAdapter.animateCellExpand(holder, height);
    }

}
