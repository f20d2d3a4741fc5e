/*
 * Shows a recommended-sources block. The constructor finds and styles the header and sponsored
 * label. bind fills those two from an Article, then passes the same article and click listener to
 * the nested sources list view, which renders the sources itself.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.support.VerticalRecommendedSources;
import com.fendevik.quarafen.R;

import app.config.AppConfig;

public class RecommendedSourcesViewHolder extends RecyclerView.ViewHolder {
    public TextView headerTitle, sponsoredLabel;
    private VerticalRecommendedSources sourcesList;

    public RecommendedSourcesViewHolder(View itemView) {
        super(itemView);
        headerTitle = itemView.findViewById(R.id.recom_sources_header_title);
        sponsoredLabel = itemView.findViewById(R.id.sponsored_label);
        sourcesList = itemView.findViewById(R.id.recommended_sources);
        // Passing Typeface.BOLD requests the bold style of the bold face; Android synthesizes that
        // style if the face does not carry it.
        headerTitle.setTypeface(AppConfig.typefaceBold, Typeface.BOLD);
        sponsoredLabel.setTypeface(AppConfig.typefaceRegular);
        headerTitle.setPaintFlags(headerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sponsoredLabel.setPaintFlags(sponsoredLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    public void bind(Article article, VerticalRecommendedSources.RecommendedSourceListener listener) {
        headerTitle.setText(article.getRecomSourcesTitle());
        // Only the exact value 1 counts as promoted; any other value, such as 0 or 2, hides the
        // label, and GONE also frees its space. The text is set only when the label is shown, so a
        // hidden label keeps the text from an earlier bind.
        if (article.getRecomSourcesPromoted() == 1) {
            sponsoredLabel.setVisibility(View.VISIBLE);
            sponsoredLabel.setText(article.getRecomSourcesPromotedTitle());
        } else {
            sponsoredLabel.setVisibility(View.GONE);
        }
        sourcesList.bind(article, listener);
    }
}
