/*
 * Holds the single header text of the push-notifications section, setting its regular typeface and
 * subpixel text flag once at creation, since these don't change when the row is rebound.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

import com.fendevik.quarafen.R;

public class PushNotificationsHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView header;

    public PushNotificationsHeaderViewHolder(View itemView) {
        super(itemView);

        header = (TextView)itemView.findViewById(R.id.sources_push_notifications_header);
        header.setTypeface(AppConfig.typefaceRegular);
        header.setPaintFlags(header.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
