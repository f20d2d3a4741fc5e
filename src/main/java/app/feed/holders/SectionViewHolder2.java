/*
 * Holds a section title row with one text view, set once in bold with subpixel positioning; the
 * section_text id must exist in the layout, or the styling call throws.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class SectionViewHolder2 extends RecyclerView.ViewHolder{

    public TextView sectionText;
    public SectionViewHolder2(View v)
    {
        super(v);

        sectionText = (TextView) v.findViewById(R.id.section_text);
        sectionText.setTypeface(AppConfig.typefaceBold);
        sectionText.setPaintFlags(sectionText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
