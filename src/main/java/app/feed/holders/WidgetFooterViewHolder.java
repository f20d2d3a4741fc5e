/*
 * Holds a widget footer's container and title; the constructor gives the title the regular app
 * font and subpixel text positioning.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class WidgetFooterViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView titleText;

    public WidgetFooterViewHolder(View v) {
        super(v);
        container = (LinearLayout) v.findViewById(R.id.widget_footer_container);
        titleText = (TextView) v.findViewById(R.id.widget_footer_title);
        // Regular weight here, while the matching header title uses the bold font.
        titleText.setTypeface(AppConfig.typefaceRegular);
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
