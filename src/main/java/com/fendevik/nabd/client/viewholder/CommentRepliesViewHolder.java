/*
 * Holder for a replies row: finds the replies container and two text views by id. Both texts get
 * AppConstants.REPLIES_FONT, with SUBPIXEL_TEXT_FLAG added to their existing paint flags.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class CommentRepliesViewHolder extends RecyclerView.v {

    public LinearLayout repliesContainer;
    public TextView viewAllReplies;
    public TextView totalReplies;

    public CommentRepliesViewHolder(View itemView) {
        super(itemView);
        // Each lookup assumes the inflated layout has this id with this type; a missing text view
        // makes the later setTypeface calls throw.
        repliesContainer = (LinearLayout) itemView.findViewById(R.id.comment_view_all_replies_container);
        viewAllReplies = (TextView) itemView.findViewById(R.id.comment_view_all_replies);
        totalReplies = (TextView) itemView.findViewById(R.id.comment_view_total_replies);
        viewAllReplies.setTypeface(AppConstants.REPLIES_FONT);
        totalReplies.setTypeface(AppConstants.REPLIES_FONT);
        viewAllReplies.setPaintFlags(viewAllReplies.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        totalReplies.setPaintFlags(totalReplies.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
