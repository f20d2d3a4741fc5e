/*
 * Holder that pairs a section text, styled like the other section holders, with a separator view
 * that gets no styling.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class SectionSeparatorViewHolder extends RecyclerView.v {

    public TextView sectionText;
    public View separator;

    public SectionSeparatorViewHolder(View itemView) {
        super(itemView);
        sectionText = (TextView) itemView.findViewById(R.id.section_text);
        // Not cast, so any view type under R.id.separator is accepted; if the id is absent, the
        // field just stays null.
        separator = itemView.findViewById(R.id.separator);
        sectionText.setTypeface(AppConstants.TITLE_FONT);
        sectionText.setPaintFlags(sectionText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
