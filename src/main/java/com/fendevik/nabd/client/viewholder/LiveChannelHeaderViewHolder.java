/*
 * Holder for a live-channels header: finds the header container and its text by id, and styles the
 * text with AppConstants.TEXT_FONT plus subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class LiveChannelHeaderViewHolder extends RecyclerView.v {

    public RelativeLayout headerContainer;
    public TextView headerText;

    public LiveChannelHeaderViewHolder(View itemView) {
        super(itemView);
        headerContainer = (RelativeLayout) itemView.findViewById(R.id.live_channel_header_container);
        // If this view is missing, the cast passes null through and the setTypeface call below
        // throws.
        headerText = (TextView) itemView.findViewById(R.id.live_channels_header_text);
        headerText.setTypeface(AppConstants.TEXT_FONT);
        headerText.setPaintFlags(headerText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    }
}
