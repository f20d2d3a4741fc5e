/*
 * Holds the views of a poll card: source line, title, vote total, option and result containers, an
 * optional sponsor block and a comments counter. The constructor only finds these views and
 * applies fonts and subpixel rendering; filling options or results and choosing which container
 * shows are left to the code that binds the card.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.nabd.support.PercentVisibleLinearLayout;
import com.fendevik.quarafen.R;

public class PollViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    /**
     * A PercentVisibleLinearLayout rather than a plain layout, so the cell itself can report how
     * much of it is on screen.
     */
    public PercentVisibleLinearLayout cellLayout;
    public TextView timeText;
    public TextView sourceNameText;
    public TextView totalVotesText;
    public TextView titleText;
    public TextView commentsNumberText;
    public ImageView sourceLogo;
    public LinearLayout resultContainer;
    public LinearLayout optionsContainer;
    public LinearLayout sponsorLayout;
    public LinearLayout commentsContainer;
    public FrameLayout sharingImageFrame;
    public ImageView sponsorLogo;
    public TextView sponsorTitleText;

    public PollViewHolder(View v) {
        super(v);
        cardView = (CardView) v.findViewById(R.id.poll_card_view);
        cellLayout = (PercentVisibleLinearLayout) v.findViewById(R.id.poll_cell_layout);
        timeText = (TextView) v.findViewById(R.id.poll_time);
        sourceNameText = (TextView) v.findViewById(R.id.poll_source_name);
        totalVotesText = (TextView) v.findViewById(R.id.poll_total_votes);
        titleText = (TextView) v.findViewById(R.id.poll_title);
        // The comments views use the same ids as in the article card layout, so both layouts need
        // these ids for lookup to succeed.
        commentsNumberText = (TextView) v.findViewById(R.id.comments_number);
        sourceLogo = (ImageView) v.findViewById(R.id.poll_source_logo);
        resultContainer = (LinearLayout) v.findViewById(R.id.poll_result_container);
        optionsContainer = (LinearLayout) v.findViewById(R.id.poll_options_container);
        sponsorLayout = (LinearLayout) v.findViewById(R.id.poll_sponsor_layout);
        commentsContainer = (LinearLayout) v.findViewById(R.id.comments_container);
        sharingImageFrame = (FrameLayout) v.findViewById(R.id.sharing_image_frame);
        // The sponsor logo gets no font setup; only the sponsor title below receives a typeface.
        sponsorLogo = (ImageView) v.findViewById(R.id.poll_sponsor_logo);
        sponsorTitleText = (TextView) v.findViewById(R.id.poll_sponsor_title);

        // Only the title uses the bold app font; every other text in the card uses the regular
        // one.
        timeText.setTypeface(AppConfig.typefaceRegular);
        sourceNameText.setTypeface(AppConfig.typefaceRegular);
        totalVotesText.setTypeface(AppConfig.typefaceRegular);
        titleText.setTypeface(AppConfig.typefaceBold);
        commentsNumberText.setTypeface(AppConfig.typefaceRegular);
        sponsorTitleText.setTypeface(AppConfig.typefaceRegular);

        // Each flag update ORs in subpixel positioning and keeps the flags already set on the
        // view.
        timeText.setPaintFlags(timeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sourceNameText.setPaintFlags(sourceNameText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        totalVotesText.setPaintFlags(totalVotesText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        commentsNumberText.setPaintFlags(commentsNumberText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sponsorTitleText.setPaintFlags(sponsorTitleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
