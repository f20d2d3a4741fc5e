/*
 * Holder for a source header: one text found by id and styled with AppConstants.TITLE_FONT and
 * subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class SourceHeaderViewHolder extends RecyclerView.v {

    public TextView headerName;

    public SourceHeaderViewHolder(View itemView) {
        super(itemView);
        // A missing or non-TextView view here makes the cast or the next call throw.
        headerName = (TextView) itemView.findViewById(R.id.sources_header_name);
        headerName.setTypeface(AppConstants.TITLE_FONT);
        headerName.setPaintFlags(headerName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
