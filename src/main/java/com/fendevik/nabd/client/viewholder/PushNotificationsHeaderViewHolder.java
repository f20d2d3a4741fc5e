/*
 * Holder for a push-notifications header: finds one header text by id and styles it with
 * AppConstants.TEXT_FONT and subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class PushNotificationsHeaderViewHolder extends RecyclerView.v {

    public TextView headerName;

    public PushNotificationsHeaderViewHolder(View itemView) {
        super(itemView);
        // The layout must provide this id as a TextView, or the next line throws.
        headerName = (TextView) itemView.findViewById(R.id.sources_push_notifications_header);
        headerName.setTypeface(AppConstants.TEXT_FONT);
        headerName.setPaintFlags(headerName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
