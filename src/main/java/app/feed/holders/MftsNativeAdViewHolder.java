/*
 * Caches the views of an adcore native ad cell in a layout variant whose ids carry the mfts_
 * prefix, for binding code to fill. The constructor tints the loading spinner and looks up the ad
 * view and its parts. It then sets the article title bold and the other text regular, each with
 * subpixel rendering. Unlike the other native holders, it takes no Context, has no tablet branch,
 * and keeps no call-to-action button or media visibility fallback.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.adcore.nativead.MediaView;
import com.fendevik.adcore.nativead.NativeAdView;
import com.fendevik.quarafen.R;

public class MftsNativeAdViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout progressContainer;
    public ProgressBar progressBar;

    public NativeAdView adView;
    public LinearLayout mainLayout;
    public MediaView mediaView;
    public TextView articleTitle;
    public ImageView sourceLogo;
    public TextView sourceName;
    public TextView headline;
    public TextView sponsored;

    public MftsNativeAdViewHolder(View itemView) {
        super(itemView);
        progressContainer = itemView.findViewById(R.id.mfts_adcore_native_ad_progress_container);
        progressBar = itemView.findViewById(R.id.mfts_adcore_native_ad_progress);
        // A tint failure is printed and ignored so the lookups below still run.
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        }catch (Exception e){
            e.printStackTrace();
        }

        adView = itemView.findViewById(R.id.mfts_adcore_native_ad_view);
        mainLayout = itemView.findViewById(R.id.mfts_adcore_native_ad_main_layout);
        mediaView = itemView.findViewById(R.id.mfts_adcore_native_ad_media_view);
        articleTitle = itemView.findViewById(R.id.mfts_adcore_native_ad_article_title);
        sourceLogo = itemView.findViewById(R.id.mfts_adcore_native_ad_source_logo);
        sourceName = itemView.findViewById(R.id.mfts_adcore_native_ad_source_name);
        headline = itemView.findViewById(R.id.mfts_adcore_native_ad_headline);
        sponsored = itemView.findViewById(R.id.mfts_adcore_native_ad_sponsored);

        // Each of these four text ids must exist in the layout, since styling follows the lookup
        // directly. sourceLogo and mediaView are not touched and may be null.
        articleTitle.setTypeface(AppConfig.typefaceBold);
        sourceName.setTypeface(AppConfig.typefaceRegular);
        headline.setTypeface(AppConfig.typefaceRegular);
        sponsored.setTypeface(AppConfig.typefaceRegular);

        articleTitle.setPaintFlags(articleTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        headline.setPaintFlags(headline.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sponsored.setPaintFlags(sponsored.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    }
}
