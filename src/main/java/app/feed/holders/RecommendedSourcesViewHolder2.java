/*
 * Holds a feed row of recommended sources: a header title, an optional sponsored label and a
 * horizontal list of sources. The constructor finds the views and fixes their fonts, and bind then
 * fills them from one Article and passes the list its data.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.support.HorizontalRecommendedSourcesRecyclerView;
import com.fendevik.nabd.support.VerticalRecommendedSources;
import com.fendevik.quarafen.R;

public class RecommendedSourcesViewHolder2 extends RecyclerView.ViewHolder {
    public TextView headerTitle;
    /**
     * Private, so the list is filled only through bind.
     */
    private HorizontalRecommendedSourcesRecyclerView recommendedSources;
    public TextView sponsoredLabel;

    public RecommendedSourcesViewHolder2(View itemView) {
        super(itemView);

        headerTitle = (TextView)itemView.findViewById(R.id.recom_sources_header_title);
        sponsoredLabel = (TextView)itemView.findViewById(R.id.sponsored_label);
        recommendedSources = (HorizontalRecommendedSourcesRecyclerView)itemView.findViewById(R.id.recommended_sources);
        //Set custom font
        headerTitle.setTypeface(AppConfig.typefaceBold, Typeface.BOLD);
        sponsoredLabel.setTypeface(AppConfig.typefaceRegular);

        headerTitle.setPaintFlags(headerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sponsoredLabel.setPaintFlags(sponsoredLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * Runs on each bind of a possibly recycled row. The label shows the promoted title only when
     * getRecomSourcesPromoted() is exactly 1; any other value, such as 0 or 2, hides it with GONE
     * so it takes no space. The else branch matters because a reused holder may still show the
     * label from an earlier sponsored article. cachedSources, position and listener go unchanged
     * to the list's bindSources.
     */
    public void bind(final Article article, int position, SparseArray cachedSources, VerticalRecommendedSources.RecommendedSourceListener listener) {
        headerTitle.setText(article.getRecomSourcesTitle());
        if(article.getRecomSourcesPromoted()==1) {
            sponsoredLabel.setVisibility(View.VISIBLE);
            sponsoredLabel.setText(article.getRecomSourcesPromotedTitle());
        } else {
            sponsoredLabel.setVisibility(View.GONE);
        }

        recommendedSources.bindSources(cachedSources, article, position, listener);
    }
}
