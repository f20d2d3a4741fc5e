/*
 * Holds a widget header's container and title; the constructor gives the title the bold app font
 * and subpixel text positioning.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class WidgetHeaderViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView titleText;

    public WidgetHeaderViewHolder(View v) {
        super(v);
        container = (LinearLayout) v.findViewById(R.id.widget_header_container);
        titleText = (TextView) v.findViewById(R.id.widget_header_title);
        // Bold weight here, while the matching footer title uses the regular font.
        titleText.setTypeface(AppConfig.typefaceBold);
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
