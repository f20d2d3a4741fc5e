/*
 * Holder for a MoPub native ad card, which looks up about a dozen child views by id, among them a
 * MediaLayout video view and a call-to-action button. The constructor also takes a Context so it
 * can read R.bool.isTablet and choose the cell layout's type. It then tints the progress bar's
 * indeterminate drawable and styles the four text views: the title with AppConstants.TITLE_FONT
 * and the rest with TEXT_FONT, all with subpixel rendering.
 */
package com.fendevik.nabd.client.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mopub.nativeads.MediaLayout;
import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.quarafen.R;

public class MopubAdViewHolder extends RecyclerView.v {

    public CardView cardView;
    /**
     * Typed as ViewGroup so it can hold either the RelativeLayout or the LinearLayout chosen in
     * the constructor.
     */
    public ViewGroup cellLayout;
    public ImageView adChoicesIcon;
    public TextView sourceName;
    public TextView sponsoredLabel;
    public TextView title;
    public FrameLayout imageFrame;
    public ImageView sourceLogo;
    public ImageView image;
    public MediaLayout videoView;
    public Button ctaButton;
    public LinearLayout progressContainer;
    public ProgressBar progressBar;

    public MopubAdViewHolder(View itemView, Context context) {
        super(itemView);

        cardView = (CardView) itemView.findViewById(R.id.mopub_native_ad_card_view);
        // Both branches use the same id, and R.bool.isTablet only picks the cast. The tablet
        // layout must supply a RelativeLayout under this id and the other layout a LinearLayout,
        // or a ClassCastException is thrown.
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            cellLayout = (RelativeLayout) itemView.findViewById(R.id.mopub_native_ad_cell_layout);
        } else {
            cellLayout = (LinearLayout) itemView.findViewById(R.id.mopub_native_ad_cell_layout);
        }
        // These lookups are unguarded. A missing sourceName, sponsoredLabel, title or ctaButton
        // only shows up when a later styling call throws. cardView, cellLayout, adChoicesIcon,
        // imageFrame, sourceLogo, image, videoView and progressContainer are not touched here and
        // can stay null.
        adChoicesIcon = (ImageView) itemView.findViewById(R.id.mopub_ad_choices_icon);
        sourceName = (TextView) itemView.findViewById(R.id.mopub_native_ad_source_name);
        sponsoredLabel = (TextView) itemView.findViewById(R.id.mopub_native_ad_sponsored_label);
        title = (TextView) itemView.findViewById(R.id.mopub_native_ad_title);
        imageFrame = (FrameLayout) itemView.findViewById(R.id.mopub_native_ad_image_frame);
        sourceLogo = (ImageView) itemView.findViewById(R.id.mopub_native_ad_source_logo);
        image = (ImageView) itemView.findViewById(R.id.mopub_native_ad_image_view);
        videoView = (MediaLayout) itemView.findViewById(R.id.mopub_native_ad_video_view);
        ctaButton = (Button) itemView.findViewById(R.id.mopub_native_ad_cta_button);
        progressContainer = (LinearLayout) itemView.findViewById(R.id.mopub_native_ad_progress_container);
        progressBar = (ProgressBar) itemView.findViewById(R.id.mopub_native_ad_progress);
        // Tinting failures, such as a missing progress bar or a null indeterminate drawable, are
        // printed and skipped, so the font setup below still runs.
        try {
            // SRC_IN keeps the drawable's shape and recolors its pixels with the value
            // ContextCompat.c returns for R.color.progress_bar_color.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.c(itemView.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sourceName.setTypeface(AppConstants.TEXT_FONT);
        sponsoredLabel.setTypeface(AppConstants.TEXT_FONT);
        title.setTypeface(AppConstants.TITLE_FONT);
        // Button is a TextView subclass, so the same typeface and paint-flag calls work on the
        // call-to-action.
        ctaButton.setTypeface(AppConstants.TEXT_FONT);
        sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sponsoredLabel.setPaintFlags(sponsoredLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        title.setPaintFlags(title.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ctaButton.setPaintFlags(ctaButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
