/*
 * Caches the views of a Google Mobile Ads native ad cell so binding code can fill them without
 * repeated lookups. The constructor tints the loading spinner and chooses the cell layout type
 * from the tablet resource flag. It falls back to the media view when no media visibility
 * container exists. It then applies the app's regular and bold typefaces with subpixel rendering
 * to the text views and the call-to-action button. Its fields match the adcore native holder apart
 * from the added AdChoices frame and the Google ad view and media view types.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fendevik.quarafen.R;

public class AdmobNativeAdViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout progressContainer;
    public ProgressBar progressBar;
    public ViewGroup cellLayout;
    public CardView card;

    public NativeAdView adView;
    /**
     * Found by the unprefixed ad_choices_view id and left unstyled, so it is null when the layout
     * omits that id.
     */
    public FrameLayout adChoicesView;
    public TextView sourceName;
    public TextView sponsoredLabel;
    public LinearLayout titleContainer;
    public TextView title;
    public TextView headline;
    public FrameLayout imageFrame;
    public ImageView sourceLogo;
    public ImageView imageView;
    public MediaView mediaView;
    public View mediaVisibilityContainer;
    public Button ctaButton;
    public LinearLayout dummyAdView;

    public AdmobNativeAdViewHolder(View itemView, Context context) {
        super(itemView);
        card = itemView.findViewById(R.id.admob_native_ad_card_view);
        progressContainer = itemView.findViewById(R.id.admob_native_ad_progress_container);
        progressBar = itemView.findViewById(R.id.admob_native_ad_progress);
        // Tint failures are printed and ignored so the view lookups below still run.
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        }catch (Exception e){
            e.printStackTrace();
        }


        // The isTablet boolean resource must agree with the inflated layout, a RelativeLayout root
        // on tablets and a LinearLayout on phones. Otherwise the cast throws ClassCastException.
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            cellLayout = (RelativeLayout) itemView.findViewById(R.id.admob_native_ad_cell_layout);

        } else {
            cellLayout = (LinearLayout) itemView.findViewById(R.id.admob_native_ad_cell_layout);
        }

        adView = itemView.findViewById(R.id.admob_native_ad_view);
        adChoicesView = itemView.findViewById(R.id.ad_choices_view);
        sourceName = itemView.findViewById(R.id.admob_native_ad_source_name);
        sponsoredLabel = itemView.findViewById(R.id.admob_native_ad_sponsored_label);
        titleContainer = itemView.findViewById(R.id.admob_native_ad_title_container);
        title = itemView.findViewById(R.id.admob_native_ad_title);
        headline = itemView.findViewById(R.id.admob_native_ad_headline);
        imageFrame = itemView.findViewById(R.id.admob_native_ad_image_frame);
        sourceLogo = itemView.findViewById(R.id.admob_native_ad_source_logo);
        imageView = itemView.findViewById(R.id.admob_native_ad_image_view);
        mediaView = itemView.findViewById(R.id.admob_native_ad_media_view);
        mediaVisibilityContainer = itemView.findViewById(R.id.media_visibility_container);
        // Without a separate visibility wrapper, showing or hiding mediaVisibilityContainer acts
        // on the media view directly.
        if(mediaVisibilityContainer == null) {
            mediaVisibilityContainer = mediaView;
        }
        ctaButton = itemView.findViewById(R.id.admob_native_ad_cta_button);
        // The title is bold and the other text is regular. Every one of these views must be in the
        // layout, since a missing id gives NullPointerException here.
        sourceName.setTypeface(AppConfig.typefaceRegular);
        sponsoredLabel.setTypeface(AppConfig.typefaceRegular);
        title.setTypeface(AppConfig.typefaceBold);
        ctaButton.setTypeface(AppConfig.typefaceRegular);
        headline.setTypeface(AppConfig.typefaceRegular);

        // Adds subpixel text positioning on top of the existing paint flags rather than replacing
        // them.
        sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sponsoredLabel.setPaintFlags(sponsoredLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        title.setPaintFlags(title.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ctaButton.setPaintFlags(ctaButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        headline.setPaintFlags(headline.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        dummyAdView = itemView.findViewById(R.id.dummy_ad_view);
    }
}
