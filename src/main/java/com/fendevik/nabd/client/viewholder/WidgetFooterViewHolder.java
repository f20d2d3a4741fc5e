/*
 * Holder for a widget footer: finds the footer container and its title by id, and styles the title
 * with AppConstants.TEXT_FONT and subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class WidgetFooterViewHolder extends RecyclerView.v {

    public LinearLayout footerContainer;
    public TextView footerTitle;

    public WidgetFooterViewHolder(View itemView) {
        super(itemView);
        footerContainer = (LinearLayout) itemView.findViewById(R.id.widget_footer_container);
        // The container is looked up but left unstyled; only the title's typeface and paint flags
        // change.
        footerTitle = (TextView) itemView.findViewById(R.id.widget_footer_title);
        footerTitle.setTypeface(AppConstants.TEXT_FONT);
        footerTitle.setPaintFlags(footerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
