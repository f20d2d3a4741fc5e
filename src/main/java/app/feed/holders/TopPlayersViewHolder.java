/*
 * Holds the views of a top goal scorers widget card: the SportTopGoalsList view, a plain header
 * and footer, and an advanced header and footer with show-all buttons. The constructor looks each
 * view up once. It styles every title, subtitle and button with the app's regular typeface plus
 * subpixel rendering, using a bold style for the two header titles.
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
import com.fendevik.nabd.support.sport.SportTopGoalsList;
import com.fendevik.quarafen.R;

public class TopPlayersViewHolder extends RecyclerView.ViewHolder
{
    public CardView card;
    /**
     * A custom list view from the sport support library; it is only looked up here, not
     * configured.
     */
    public SportTopGoalsList topGoalsList;
    public TextView headerTitle;
    public LinearLayout footerLayout;
    public TextView footerTitle;
    public LinearLayout advancedHeaderLayout;
    public Button advancedShowAllButton;
    public TextView advancedHeaderTitle;
    public TextView advancedHeaderSubTitle;
    public Button advancedFooterShowAllButton;

    public TopPlayersViewHolder(View itemView)
    {
        super(itemView);
        card = itemView.findViewById(R.id.top_players_card_view);
        topGoalsList = itemView.findViewById(R.id.top_players_list);
        headerTitle = itemView.findViewById(R.id.top_players_header_title);
        footerLayout = itemView.findViewById(R.id.widget_footer_layout);
        footerTitle = itemView.findViewById(R.id.top_players_footer_title);
        // Passing Typeface.BOLD derives a bold style from the regular face instead of using the
        // separate bold typeface; Android synthesizes the bold if the font has no bold variant.
        headerTitle.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        footerTitle.setTypeface(AppConfig.typefaceRegular);
        headerTitle.setPaintFlags(headerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        footerTitle.setPaintFlags(footerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        advancedHeaderLayout = itemView.findViewById(R.id.widget_advanced_header_layout);
        advancedShowAllButton = itemView.findViewById(R.id.widget_advanced_show_all_btn);
        advancedHeaderTitle = itemView.findViewById(R.id.widget_advanced_header_title);
        advancedHeaderSubTitle = itemView.findViewById(R.id.widget_advanced_header_sub_title);
        // Styling happens right after lookup, so a layout missing any advanced header view fails
        // with NullPointerException. The layout containers themselves are not styled.
        advancedShowAllButton.setTypeface(AppConfig.typefaceRegular);
        advancedHeaderTitle.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        advancedHeaderSubTitle.setTypeface(AppConfig.typefaceRegular);
        advancedShowAllButton.setPaintFlags(advancedShowAllButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        advancedHeaderTitle.setPaintFlags(advancedHeaderTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        advancedHeaderSubTitle.setPaintFlags(advancedHeaderSubTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        advancedFooterShowAllButton = itemView.findViewById(R.id.widget_advanced_footer_show_all_btn);
        advancedFooterShowAllButton.setTypeface(AppConfig.typefaceRegular);
        advancedFooterShowAllButton.setPaintFlags(advancedFooterShowAllButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
