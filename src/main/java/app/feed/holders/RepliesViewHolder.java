/*
 * Holds a replies row: a container plus two text views, one for the label that opens all replies
 * and one for the total count. Both text views are set in the medium face with subpixel
 * positioning, once at construction.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class RepliesViewHolder extends RecyclerView.ViewHolder {

    // Main container
    public LinearLayout repliesContainer;

    // View replies
    public TextView viewAllReplies, totalReplies;

    public RepliesViewHolder(View v) {
        super(v);

        // The container is cached apart from its two labels, so the whole row can take one click
        // handler or be hidden in one call.
        repliesContainer = (LinearLayout) v.findViewById(R.id.comment_view_all_replies_container);
        viewAllReplies = (TextView) v.findViewById(R.id.comment_view_all_replies);
        totalReplies = (TextView) v.findViewById(R.id.comment_view_total_replies);

        viewAllReplies.setTypeface(AppConfig.typefaceMedium);
        totalReplies.setTypeface(AppConfig.typefaceMedium);

        viewAllReplies.setPaintFlags(viewAllReplies.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        totalReplies.setPaintFlags(totalReplies.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
