/*
 * Holder for a comments row that finds a privacy-policy text and a footer container by id, then
 * styles the text with AppConstants.TEXT_FONT and subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class CommentPrivacyViewHolder extends RecyclerView.v {

    public TextView privacyPolicy;
    public FrameLayout footerContainer;

    public CommentPrivacyViewHolder(View itemView) {
        super(itemView);
        // The layout must hold these ids with these view types, or a cast or the styling calls
        // below throw.
        privacyPolicy = (TextView) itemView.findViewById(R.id.comment_privacy_policy);
        footerContainer = (FrameLayout) itemView.findViewById(R.id.comments_footer_container);
        privacyPolicy.setTypeface(AppConstants.TEXT_FONT);
        // OR-ing the flag in keeps every paint flag the view already had.
        privacyPolicy.setPaintFlags(privacyPolicy.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
