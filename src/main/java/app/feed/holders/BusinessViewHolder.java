/*
 * Shows a stocks widget card: a title, a logo, optional show-all buttons and one section view per
 * stock section of the article's business data. The constructor finds the views and applies fonts;
 * bind wires the click handlers, sets visibility and text, loads the logo through Glide and
 * rebuilds the section list. Clicks on the card and on both show-all buttons share one handler
 * that forwards to the business listener and logs an analytics event.
 */
package app.feed.holders;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.business.StockSection;
import com.fendevik.nabd.support.BusinessStockSectionView;
import com.fendevik.quarafen.R;

public class BusinessViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public ImageView logo;
    public LinearLayout sectionsList;
    private Button headerShowAllButton;
    private Button footerShowAllButton;
    // set once the stock section views of the current bind are added
    private boolean sectionsLoaded = false;

    public BusinessViewHolder(View v) {
        super(v);
        titleText = (TextView) v.findViewById(R.id.business_header_title);
        logo = (ImageView) v.findViewById(R.id.business_logo);
        sectionsList = (LinearLayout) v.findViewById(R.id.stock_sections_list);
        headerShowAllButton = (Button) v.findViewById(R.id.business_header_show_all_btn);
        footerShowAllButton = (Button) v.findViewById(R.id.business_footer_show_all_btn);

        titleText.setTypeface(AppConfig.typefaceBold, Typeface.BOLD);
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        headerShowAllButton.setTypeface(AppConfig.typefaceRegular);
        headerShowAllButton.setPaintFlags(headerShowAllButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        footerShowAllButton.setTypeface(AppConfig.typefaceRegular);
        footerShowAllButton.setPaintFlags(footerShowAllButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * Logs the same "StocksWidgetClicked" event to three analytics services, each with its own
     * user or version data built from the context.
     */
    private void trackWidgetClick(Context context) {
        AnalyticsManager.getInstance().logFlurryEvent("StocksWidgetClicked", AppConfig.buildUserMap(context));
        AnalyticsManager.getInstance().logFirebaseEvent("StocksWidgetClicked", AppConfig.buildUserBundle(context));
        AnalyticsManager.getInstance().logFacebookEvent("StocksWidgetClicked", AppConfig.buildVersionBundle(context));
    }

    public void bind(final Article article, int position, final BusinessStockSectionView.BusinessActionListener listener) {

        // One handler serves the card and both show-all buttons; the analytics event is logged
        // even when listener is null.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBusinessClick(article.getBusiness());
                }
                trackWidgetClick(itemView.getContext());
            }
        };

        itemView.setOnClickListener(onClickListener);
        headerShowAllButton.setOnClickListener(onClickListener);
        footerShowAllButton.setOnClickListener(onClickListener);

        // A click on the logo goes only to onLogoClick. It is not logged and does not reach the
        // card's listener.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLogoClick(article.getBusiness());
                }
            }
        });

        // A button shows only for the exact string "1"; any other value hides it with GONE, and
        // the value must be non-null because equals is called on it.
        headerShowAllButton.setVisibility(article.getBusiness().getBusShowMoreH().equals("1") ? View.VISIBLE : View.GONE);
        footerShowAllButton.setVisibility(article.getBusiness().getBusShowMoreF().equals("1") ? View.VISIBLE : View.GONE);
        titleText.setText(article.getBusiness().getBusTitle());

        // DATA caches the fetched source data on disk, and the background color drawable is shown
        // while the logo loads.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(ContextCompat.getDrawable(logo.getContext(), R.color.article_image_background_color));

        Glide.with(logo.getContext())
                .load(article.getBusiness().getBusLogo())
                .apply(requestOptions)
                .into(logo);

        // sectionsList is cleared here so every rebind shows only the current article's
        // section views.
        sectionsList.removeAllViews();
        sectionsLoaded = false;
        if (!sectionsLoaded) {
            // Adds one new section view per stock section in list order, each bound with the
            // "Widget" label and the same listener; an empty list leaves the container empty.
            for (int i = 0; i < article.getBusiness().getStockSections().size(); i++) {
                StockSection section = article.getBusiness().getStockSections().get(i);
                BusinessStockSectionView businessSectionStockView = new BusinessStockSectionView(itemView.getContext());
                businessSectionStockView.bind("Widget", article.getBusiness(), section, listener);
                sectionsList.addView(businessSectionStockView);
            }
            sectionsLoaded = true;
        }
    }
}
