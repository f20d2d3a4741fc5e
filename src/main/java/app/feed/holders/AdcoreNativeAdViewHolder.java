/*
 * Caches the views of a native ad cell in the feed so binding code can fill them without repeated
 * lookups. The constructor tints the loading spinner and picks the cell layout's concrete type
 * from the tablet resource flag. It falls back to the media view when the layout has no separate
 * media visibility container. It then gives the text views and the call-to-action button the app's
 * shared typefaces with subpixel text rendering. The ad view and media view types come from the
 * adcore native ad library.
 */
package app.feed.holders;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.adcore.nativead.MediaView;
import com.fendevik.adcore.nativead.NativeAdView;
import com.fendevik.quarafen.R;

public class AdcoreNativeAdViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout progressContainer;
    public ProgressBar progressBar;
    public ViewGroup cellLayout;
    public CardView card;

    public NativeAdView adView;
    public TextView sourceName;
    public TextView sponsoredLabel;
    public LinearLayout titleContainer;
    public TextView title;
    public TextView headline;
    public FrameLayout imageFrame;
    public ImageView sourceLogo;
    public ImageView imageView;
    public MediaView mediaView;
    /**
     * Points at the media view itself when the layout lacks media_visibility_container, so one
     * reference can show or hide the media area in either layout.
     */
    public View mediaVisibilityContainer;
    public Button ctaButton;
    public LinearLayout dummyAdView;

    public AdcoreNativeAdViewHolder(View itemView, Context context) {
        super(itemView);
        card = itemView.findViewById(R.id.adcore_native_ad_card_view);
        progressContainer = itemView.findViewById(R.id.adcore_native_ad_progress_container);
        progressBar = itemView.findViewById(R.id.adcore_native_ad_progress);
        // Any exception from the tint, such as a null drawable, is printed and swallowed so a
        // styling failure does not stop the remaining lookups.
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        }catch (Exception e){
            e.printStackTrace();
        }


        // Tablet layouts root the cell in a RelativeLayout and phone layouts in a LinearLayout,
        // and the ViewGroup field holds either. A layout whose root type disagrees with isTablet
        // throws ClassCastException here.
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            cellLayout = (RelativeLayout) itemView.findViewById(R.id.adcore_native_ad_cell_layout);

        } else {
            cellLayout = (LinearLayout) itemView.findViewById(R.id.adcore_native_ad_cell_layout);
        }

        adView = itemView.findViewById(R.id.adcore_native_ad_view);
        sourceName = itemView.findViewById(R.id.adcore_native_ad_source_name);
        sponsoredLabel = itemView.findViewById(R.id.adcore_native_ad_sponsored_label);
        titleContainer = itemView.findViewById(R.id.adcore_native_ad_title_container);
        title = itemView.findViewById(R.id.adcore_native_ad_title);
        headline = itemView.findViewById(R.id.adcore_native_ad_headline);
        imageFrame = itemView.findViewById(R.id.adcore_native_ad_image_frame);
        sourceLogo = itemView.findViewById(R.id.adcore_native_ad_source_logo);
        imageView = itemView.findViewById(R.id.adcore_native_ad_image_view);
        mediaView = itemView.findViewById(R.id.adcore_native_ad_media_view);
        mediaVisibilityContainer = itemView.findViewById(R.id.media_visibility_container);
        if(mediaVisibilityContainer == null) {
            mediaVisibilityContainer = mediaView;
        }
        ctaButton = itemView.findViewById(R.id.adcore_native_ad_cta_button);
        // These calls run right after lookup, so each of these five ids must exist in the inflated
        // layout or the constructor fails with NullPointerException.
        sourceName.setTypeface(AppConfig.typefaceRegular);
        sponsoredLabel.setTypeface(AppConfig.typefaceRegular);
        title.setTypeface(AppConfig.typefaceBold);
        ctaButton.setTypeface(AppConfig.typefaceRegular);
        headline.setTypeface(AppConfig.typefaceRegular);

        // OR-ing keeps every flag already on the paint and only adds subpixel positioning.
        sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );
        sponsoredLabel.setPaintFlags(sponsoredLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );
        title.setPaintFlags(title.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ctaButton.setPaintFlags(ctaButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        headline.setPaintFlags(headline.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Looked up but not styled; stays null when the layout has no dummy_ad_view.
        dummyAdView = itemView.findViewById(R.id.dummy_ad_view);

    }
}
