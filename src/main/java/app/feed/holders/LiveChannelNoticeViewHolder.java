/*
 * Holds the container and notice label of a live channels notice row, with the label drawn in the
 * app's bold typeface and subpixel rendering.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class LiveChannelNoticeViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public TextView noticeText;

    public LiveChannelNoticeViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.live_channel_notice_container);
        noticeText = itemView.findViewById(R.id.live_channels_notice_text);
        // Unlike the header label, the notice uses the bold face. A missing
        // live_channels_notice_text id fails here with NullPointerException.
        noticeText.setTypeface(AppConfig.typefaceBold);
        noticeText.setPaintFlags(noticeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
