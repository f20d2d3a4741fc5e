/*
 * Holder for one live channel cell. It binds the item container, a SimpleDraweeView for the
 * channel image and the title text, and styles only the title, with AppConstants.TEXT_FONT and
 * subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class LiveChannelViewHolder extends RecyclerView.v {

    public FrameLayout itemContainer;
    public SimpleDraweeView channelImage;
    public TextView channelTitle;

    public LiveChannelViewHolder(View itemView) {
        super(itemView);
        itemContainer = (FrameLayout) itemView.findViewById(R.id.live_channel_item_container);
        // The image is held as SimpleDraweeView, so its own image-loading methods are available,
        // not just ImageView's; no styling is applied to it here.
        channelImage = (SimpleDraweeView) itemView.findViewById(R.id.channel_image);
        channelTitle = (TextView) itemView.findViewById(R.id.channel_title);
        channelTitle.setTypeface(AppConstants.TEXT_FONT);
        channelTitle.setPaintFlags(channelTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    }
}
