/*
 * Holder for a comment's article row. It binds the source name, article time, title, source logo
 * and logo frame from the item view, then styles the three texts: the title in
 * AppConstants.TITLE_FONT and the other two in TEXT_FONT.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class CommentViewHolder extends RecyclerView.v {

    public TextView sourceName;
    public TextView articleTime;
    public TextView articleTitle;
    public ImageView sourceLogo;
    public FrameLayout sourceLogoFrame;

    public CommentViewHolder(View itemView) {
        super(itemView);
        // The casts require these ids to be TextView, ImageView and FrameLayout in the layout; a
        // missing text view surfaces as a throw from setTypeface below.
        sourceName = (TextView) itemView.findViewById(R.id.comment_source_name);
        articleTime = (TextView) itemView.findViewById(R.id.comment_article_time);
        articleTitle = (TextView) itemView.findViewById(R.id.comment_article_title);
        sourceLogo = (ImageView) itemView.findViewById(R.id.comment_source_logo);
        // Both the logo and its surrounding frame are kept, so either one can be reached without
        // another lookup.
        sourceLogoFrame = (FrameLayout) itemView.findViewById(R.id.comment_source_logo_frame);
        sourceName.setTypeface(AppConstants.TEXT_FONT);
        articleTime.setTypeface(AppConstants.TEXT_FONT);
        articleTitle.setTypeface(AppConstants.TITLE_FONT);
        // Each flag update ORs SUBPIXEL_TEXT_FLAG into the view's current flags rather than
        // replacing them.
        sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        articleTime.setPaintFlags(articleTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        articleTitle.setPaintFlags(articleTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
