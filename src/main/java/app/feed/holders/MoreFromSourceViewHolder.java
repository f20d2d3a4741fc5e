/*
 * Looks up the views of a "more from this source" article row and sets their fonts once, so the
 * adapter only fills in content when it binds. The row has an image frame, the article image,
 * video and comments icons, and the title, time and comment count texts. The title uses the bold
 * face; the time and count use the regular one.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

import app.config.AppConfig;

public class MoreFromSourceViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout mainLayout;
    public FrameLayout imageFrame;
    public ImageView   image,videoImage, commentsImage;
    public TextView articleTitle, articleTime, commentsCount;

    public MoreFromSourceViewHolder(View itemView) {
        super(itemView);
        mainLayout      = itemView.findViewById(R.id.more_from_this_source_main_layout);
        imageFrame      = itemView.findViewById(R.id.more_from_this_source_image_frame);
        image           = itemView.findViewById(R.id.more_from_this_source_image);
        // The video icon's id uses article-details naming rather than the row's own prefix. If
        // this row's layout lacks that id, findViewById returns null for this field.
        videoImage      = itemView.findViewById(R.id.article_details_video_img);
        commentsImage   = itemView.findViewById(R.id.more_from_this_source_comments_image);
        articleTitle    = itemView.findViewById(R.id.more_from_this_source_article_title);
        articleTime     = itemView.findViewById(R.id.more_from_this_source_article_time);
        commentsCount   = itemView.findViewById(R.id.more_from_this_source_comments_number);

        articleTitle.setTypeface(AppConfig.typefaceBold);
        articleTime.setTypeface(AppConfig.typefaceRegular);
        commentsCount.setTypeface(AppConfig.typefaceRegular);

        // Adds subpixel positioning on top of each view's existing paint flags instead of
        // replacing them.
        articleTitle.setPaintFlags(articleTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        articleTime.setPaintFlags(articleTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        commentsCount.setPaintFlags(commentsCount.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
