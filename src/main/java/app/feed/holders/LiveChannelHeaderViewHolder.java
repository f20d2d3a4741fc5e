/*
 * Holds the container and header label of the live channels list header, giving the label the
 * regular app typeface with subpixel text rendering.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class LiveChannelHeaderViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public TextView headerText;

    public LiveChannelHeaderViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.live_channel_header_container);
        headerText = itemView.findViewById(R.id.live_channels_header_text);
        // Throws NullPointerException if the layout lacks live_channels_header_text, since the
        // label is styled right after lookup.
        headerText.setTypeface(AppConfig.typefaceRegular);
        headerText.setPaintFlags(headerText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
