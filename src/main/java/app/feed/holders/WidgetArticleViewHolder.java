/*
 * Holds the views of one article item inside a widget: title, time, image with an optional video
 * badge, comments counter, sponsored label and a viewability layout. The constructor only finds
 * these views and applies app fonts and subpixel text rendering; filling them and handling clicks
 * is left to the code that binds the item.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.support.PercentVisibleLinearLayout;
import com.fendevik.quarafen.R;
import app.config.AppConfig;

public class WidgetArticleViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout mainLayout;
    public LinearLayout commentsContainer;
    public FrameLayout imageFrame;
    public ImageView image;
    public ImageView videoImage;
    public ImageView commentsImage;
    public TextView titleText;
    public TextView timeText;
    public TextView commentsNumberText;
    public TextView sponsoredLabel;
    /**
     * Found by the same om_viewability_percent_layout id as in the article card, so this item's
     * visibility can be measured the same way.
     */
    public PercentVisibleLinearLayout viewabilityLayout;

    public WidgetArticleViewHolder(View v) {
        super(v);
        mainLayout = (LinearLayout) v.findViewById(R.id.widget_article_main_layout);
        commentsContainer = (LinearLayout) v.findViewById(R.id.widget_article_comments_container);
        imageFrame = (FrameLayout) v.findViewById(R.id.widget_article_image_frame);
        image = (ImageView) v.findViewById(R.id.widget_article_image);
        // Badge image shown over the article image for video items; its visibility is set by the
        // binding code.
        videoImage = (ImageView) v.findViewById(R.id.widget_article_video_img);
        commentsImage = (ImageView) v.findViewById(R.id.widget_article_comments_image);
        titleText = (TextView) v.findViewById(R.id.widget_article_title);
        timeText = (TextView) v.findViewById(R.id.widget_article_time);
        commentsNumberText = (TextView) v.findViewById(R.id.widget_article_comments_number);
        sponsoredLabel = (TextView) v.findViewById(R.id.widget_article_sponsored_label);
        viewabilityLayout = (PercentVisibleLinearLayout) v.findViewById(R.id.om_viewability_percent_layout);

        // The title is the only text given the bold app font; time, comments count and sponsored
        // label use the regular one.
        titleText.setTypeface(AppConfig.typefaceBold);
        timeText.setTypeface(AppConfig.typefaceRegular);
        commentsNumberText.setTypeface(AppConfig.typefaceRegular);
        sponsoredLabel.setTypeface(AppConfig.typefaceRegular);

        // Each OR keeps the view's existing paint flags and adds subpixel text positioning.
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        timeText.setPaintFlags(timeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        commentsNumberText.setPaintFlags(commentsNumberText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sponsoredLabel.setPaintFlags(sponsoredLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
