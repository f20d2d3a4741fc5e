/*
 * Holder for a "more from this source" article row. It binds the main layout, image frame, image,
 * video and comments icons, title, time and comment count by id. The title gets
 * AppConstants.TITLE_FONT, and the time and count get TEXT_FONT, each with SUBPIXEL_TEXT_FLAG
 * added to its flags.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class MoreFromSourceViewHolder extends RecyclerView.v {

    public LinearLayout mainLayout;
    public FrameLayout imageFrame;
    public ImageView image;
    public ImageView videoIcon;
    public ImageView commentsIcon;
    public TextView title;
    public TextView time;
    public TextView commentsNumber;

    public MoreFromSourceViewHolder(View itemView) {
        super(itemView);
        // Every cast assumes the row layout defines this id with this view type; a mismatch throws
        // ClassCastException here.
        mainLayout = (LinearLayout) itemView.findViewById(R.id.more_from_this_source_main_layout);
        imageFrame = (FrameLayout) itemView.findViewById(R.id.more_from_this_source_image_frame);
        image = (ImageView) itemView.findViewById(R.id.more_from_this_source_image);
        // The video icon is found by R.id.article_details_video_img rather than a
        // more_from_this_source id, so the row layout must define that id.
        videoIcon = (ImageView) itemView.findViewById(R.id.article_details_video_img);
        commentsIcon = (ImageView) itemView.findViewById(R.id.more_from_this_source_comments_image);
        title = (TextView) itemView.findViewById(R.id.more_from_this_source_article_title);
        time = (TextView) itemView.findViewById(R.id.more_from_this_source_article_time);
        commentsNumber = (TextView) itemView.findViewById(R.id.more_from_this_source_comments_number);
        // Only the three text views are styled; the image views, frame and main layout are left as
        // inflated.
        title.setTypeface(AppConstants.TITLE_FONT);
        time.setTypeface(AppConstants.TEXT_FONT);
        commentsNumber.setTypeface(AppConstants.TEXT_FONT);
        title.setPaintFlags(title.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        time.setPaintFlags(time.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        commentsNumber.setPaintFlags(commentsNumber.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
