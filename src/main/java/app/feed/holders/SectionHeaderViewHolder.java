/*
 * Finds a section header's text and separator, and sets the bold face and subpixel text once on
 * the text.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

import app.config.AppConfig;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView sectionText;
    public View separator;

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        sectionText = itemView.findViewById(R.id.section_text);
        separator = itemView.findViewById(R.id.separator);
        sectionText.setTypeface(AppConfig.typefaceBold);
        sectionText.setPaintFlags(sectionText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
