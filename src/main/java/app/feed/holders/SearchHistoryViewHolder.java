/*
 * Holds one search history row: the record text and a delete icon inside a main layout. The text
 * is styled once in the regular face with subpixel positioning.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

    // Main container
    public LinearLayout container;

    // Details
    public TextView recordText;
    public ImageView deleteIcon;

    public SearchHistoryViewHolder(View v) {
        super(v);

        container = (LinearLayout) v.findViewById(R.id.search_history_cell_main_layout);

        recordText = (TextView) v.findViewById(R.id.search_history_record);
        // The delete icon is its own view, separate from the container, so a tap on it can be
        // handled apart from a tap on the row.
        deleteIcon = (ImageView) v.findViewById(R.id.delete_record);

        recordText.setTypeface(AppConfig.typefaceRegular);
        recordText.setPaintFlags(recordText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
