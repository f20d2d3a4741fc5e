/*
 * Holder for a search history row. It binds the row layout, the record text and a delete image by
 * id, and styles only the text, with AppConstants.TEXT_FONT and subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class SearchHistoryViewHolder extends RecyclerView.v {

    public LinearLayout mainLayout;
    public TextView record;
    public ImageView deleteButton;

    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        mainLayout = (LinearLayout) itemView.findViewById(R.id.search_history_cell_main_layout);
        record = (TextView) itemView.findViewById(R.id.search_history_record);
        // The delete control is held as a plain ImageView; this class attaches no listeners to it
        // or to the row.
        deleteButton = (ImageView) itemView.findViewById(R.id.delete_record);
        record.setTypeface(AppConstants.TEXT_FONT);
        record.setPaintFlags(record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
