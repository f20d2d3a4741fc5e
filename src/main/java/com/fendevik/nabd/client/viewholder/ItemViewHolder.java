/*
 * Holder for a single item row: finds its container, icon and text by id, and styles the text with
 * AppConstants.TITLE_FONT and subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.nabd.support.FontFitTextView;
import com.fendevik.quarafen.R;

public class ItemViewHolder extends RecyclerView.v {

    public RelativeLayout container;
    public ImageView icon;
    public TextView text;

    public ItemViewHolder(View itemView) {
        super(itemView);
        container = (RelativeLayout) itemView.findViewById(R.id.item_main_container);
        icon = (ImageView) itemView.findViewById(R.id.item_icon);
        // The cast requires a FontFitTextView in the layout, but the field is typed TextView, so
        // only TextView methods are reachable through it.
        text = (FontFitTextView) itemView.findViewById(R.id.item_text);
        text.setTypeface(AppConstants.TITLE_FONT);
        text.setPaintFlags(text.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
