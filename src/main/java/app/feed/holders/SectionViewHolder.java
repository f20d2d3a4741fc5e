/*
 * Holds the label of a section heading row and sets it in the app's bold typeface, with subpixel
 * rendering added to its existing paint flags.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class SectionViewHolder extends RecyclerView.ViewHolder
{
    public TextView sectionText;

    public SectionViewHolder(View itemView)
    {
        super(itemView);
        sectionText = itemView.findViewById(R.id.section_text);
        sectionText.setTypeface(AppConfig.typefaceBold);
        sectionText.setPaintFlags(sectionText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );
    }
}
