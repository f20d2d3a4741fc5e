/*
 * Holder for a section header: one text looked up by R.id.section_text and styled with
 * AppConstants.TITLE_FONT and subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class SectionHeaderViewHolder extends RecyclerView.v {

    public TextView sectionText;

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        // Uses the same id and font as SectionTextViewHolder and SectionSeparatorViewHolder, so
        // one row layout can serve all three.
        sectionText = (TextView) itemView.findViewById(R.id.section_text);
        sectionText.setTypeface(AppConstants.TITLE_FONT);
        sectionText.setPaintFlags(sectionText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
