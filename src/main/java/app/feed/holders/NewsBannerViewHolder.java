/*
 * Caches the views of a news banner card so that binding only sets content. These are the card,
 * container, details block, image, gradient overlay and three text lines. Tag and title get the
 * bold face and the subtitle the regular one. All three texts also get subpixel positioning added
 * to their existing paint flags.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

import app.config.AppConfig;

public class NewsBannerViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public RelativeLayout container;
    public LinearLayout detailsLayout;
    public ImageView imageView;
    public View gradientView;
    public TextView tagView, titleView, subTitleView;

    public NewsBannerViewHolder(View itemView) {
        super(itemView);
        cardView        = itemView.findViewById(R.id.news_banner_card_view);
        container       = itemView.findViewById(R.id.news_banner_main_container);
        detailsLayout   = itemView.findViewById(R.id.news_banner_details_layout);
        imageView       = itemView.findViewById(R.id.news_banner_image_view);
        // The gradient_view id carries no banner prefix; findViewById returns the first view with
        // that id in this row's hierarchy.
        gradientView    = itemView.findViewById(R.id.gradient_view);
        tagView         = itemView.findViewById(R.id.news_banner_tag);
        titleView       = itemView.findViewById(R.id.news_banner_title);
        subTitleView    = itemView.findViewById(R.id.news_banner_sub_title);

        tagView.setTypeface(AppConfig.typefaceBold);
        titleView.setTypeface(AppConfig.typefaceBold);
        subTitleView.setTypeface(AppConfig.typefaceRegular);

        tagView.setPaintFlags(tagView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        titleView.setPaintFlags(titleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        subTitleView.setPaintFlags(subTitleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
