/*
 * Clickable span laid over the expand label of a truncated title. With viewMore set, a click swaps
 * the TextView's text for the full text. Otherwise it passes the holder's current video to the
 * configured VideoActions through isDownloaded, and does nothing when none is configured.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.AppConfig;
import app.videolist.listener.VideoActions;

class ExpandSpan extends VideoViewHolder2.LinkSpan {

    final VideoViewHolder2 holder;
    final String fullText;
    final TextView textView;
    final boolean viewMore;

    ExpandSpan(VideoViewHolder2 holder, boolean b, boolean viewMore, TextView textView, String fullText) {
        // Needed because LinkSpan is an inner class of the holder, so it must be given its
        // enclosing instance.
        holder.super(b);
        this.holder = holder;
        this.viewMore = viewMore;
        this.textView = textView;
        this.fullText = fullText;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (viewMore) {
            textView.setLayoutParams(textView.getLayoutParams());
            textView.setText(fullText);
            textView.invalidate();
        } else {
            VideoActions actions = AppConfig.getInstance().getVideoActions();
            if (actions != null) {
                actions.isDownloaded(holder.video);
            }
        }
    }
}
