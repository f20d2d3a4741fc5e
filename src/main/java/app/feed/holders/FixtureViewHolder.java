/*
 * Holds the views of a card that lists upcoming matches. It has a plain header title and footer,
 * plus an advanced header with a title, a subtitle and a show-all button, and a second show-all
 * button in the footer. The constructor looks up and styles every text view and button once, so
 * binding code only fills text, sets visibility and supplies the match list. Each of those views
 * is styled right after lookup, so all their ids must exist in the inflated layout.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.nabd.support.sport.UpcomingMatches;
import com.fendevik.quarafen.R;

public class FixtureViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    /**
     * The match list is a custom view; the holder only keeps the reference and does no setup on
     * it.
     */
    public UpcomingMatches matchesList;
    public TextView headerTitle;
    public LinearLayout footerLayout;
    public TextView footerTitle;

    public LinearLayout advancedHeaderLayout;
    public Button advancedShowAllButton;
    public TextView advancedHeaderTitle;
    public TextView advancedHeaderSubTitle;
    public Button footerShowAllButton;

    public FixtureViewHolder(View v) {
        super(v);
        cardView = (CardView) v.findViewById(R.id.fixture_card_view);
        matchesList = (UpcomingMatches) v.findViewById(R.id.upcoming_matches);
        headerTitle = (TextView) v.findViewById(R.id.fixture_header_title);
        footerLayout = (LinearLayout) v.findViewById(R.id.widget_footer_layout);
        footerTitle = (TextView) v.findViewById(R.id.fixture_footer_title);

        // Passing Typeface.BOLD with the regular face makes the platform use the family's bold
        // variant, or synthesize bold if there is none, instead of loading a separate bold
        // typeface.
        headerTitle.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        footerTitle.setTypeface(AppConfig.typefaceRegular);
        headerTitle.setPaintFlags(headerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        footerTitle.setPaintFlags(footerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // The advanced header fields are kept apart from headerTitle, so the simple and advanced
        // headers can be shown or hidden independently.
        advancedHeaderLayout = (LinearLayout) v.findViewById(R.id.widget_advanced_header_layout);
        advancedShowAllButton = (Button) v.findViewById(R.id.widget_advanced_show_all_btn);
        advancedHeaderTitle = (TextView) v.findViewById(R.id.widget_advanced_header_title);
        advancedHeaderSubTitle = (TextView) v.findViewById(R.id.widget_advanced_header_sub_title);

        advancedShowAllButton.setTypeface(AppConfig.typefaceRegular);
        advancedHeaderTitle.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        advancedHeaderSubTitle.setTypeface(AppConfig.typefaceRegular);
        advancedShowAllButton.setPaintFlags(advancedShowAllButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        advancedHeaderTitle.setPaintFlags(advancedHeaderTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        advancedHeaderSubTitle.setPaintFlags(advancedHeaderSubTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        footerShowAllButton = (Button) v.findViewById(R.id.widget_advanced_footer_show_all_btn);
        footerShowAllButton.setTypeface(AppConfig.typefaceRegular);
        footerShowAllButton.setPaintFlags(footerShowAllButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
