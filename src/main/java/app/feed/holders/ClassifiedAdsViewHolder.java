/*
 * Holds the views of the classified ads card: a header, a categories grid, a show-all button and a
 * progress indicator. The constructor finds the views, tints the spinner and sets fonts; filling
 * the grid and switching between progress and content is left to the code using the public fields.
 */
package app.feed.holders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FrontingUtils;
import com.fendevik.quarafen.R;
import com.fendevik.support.classified_ads.categories.ClassifiedCategoriesGridView;

public class ClassifiedAdsViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public TextView headerText;
    public TextView showAllText;
    public ClassifiedCategoriesGridView adsGrid;
    public LinearLayout progressContainer;
    public LinearLayout showAllButton;
    public ProgressBar progressBar;

    public ClassifiedAdsViewHolder(View v) {
        super(v);
        cardView = (CardView) v.findViewById(R.id.classified_ads_card_view);
        headerText = (TextView) v.findViewById(R.id.classified_ads_header_textview);
        showAllText = (TextView) v.findViewById(R.id.show_all_text);
        adsGrid = (ClassifiedCategoriesGridView) v.findViewById(R.id.classified_ads_view);
        progressContainer = (LinearLayout) v.findViewById(R.id.classified_ads_progress_container);
        showAllButton = (LinearLayout) v.findViewById(R.id.show_all_btn);
        progressBar = (ProgressBar) v.findViewById(R.id.classified_ads_progress_bar);
        try {
            // SRC_IN keeps the spinner's shape and paints it in the progress bar color; any
            // failure here is printed and construction goes on with the default tint.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(v.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Header and show-all text get their fonts through FrontingUtils, with true passed for the
        // header and false for the show-all text.
        FrontingUtils.applyFont(headerText, true);
        FrontingUtils.applyFont(showAllText, false);
    }
}
