/*
 * Holder for a widget header: finds the header container and its title by id, and styles the title
 * with AppConstants.TITLE_FONT and subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class WidgetHeaderViewHolder extends RecyclerView.v {

    public LinearLayout headerContainer;
    public TextView headerTitle;

    public WidgetHeaderViewHolder(View itemView) {
        super(itemView);
        headerContainer = (LinearLayout) itemView.findViewById(R.id.widget_header_container);
        // Paired with WidgetFooterViewHolder, this holder uses TITLE_FONT where the footer uses
        // TEXT_FONT.
        headerTitle = (TextView) itemView.findViewById(R.id.widget_header_title);
        headerTitle.setTypeface(AppConstants.TITLE_FONT);
        headerTitle.setPaintFlags(headerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    }
}
