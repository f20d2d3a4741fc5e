/*
 * Holds the views of one live channel tile: a frame container, a Fresco SimpleDraweeView for the
 * channel image, and a title label styled with the regular app typeface and subpixel text.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class LiveChannelViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout container;
    public SimpleDraweeView channelImage;
    public TextView channelTitle;

    public LiveChannelViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.live_channel_item_container);
        // The image view is only looked up here; no image is loaded into it by this holder.
        channelImage = itemView.findViewById(R.id.channel_image);
        channelTitle = itemView.findViewById(R.id.channel_title);
        channelTitle.setTypeface(AppConfig.typefaceRegular);
        channelTitle.setPaintFlags(channelTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
