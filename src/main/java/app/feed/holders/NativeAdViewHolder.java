/*
 * Wraps a native ad row. The constructor finds the card, the ad container and the loading spinner,
 * tints the spinner, then calls bindViews. bindViews looks up and styles the ad's text, media,
 * logo, choices and call-to-action views. Because bindViews is public and takes any view, it can
 * be rerun against another view carrying the same ids, which points the fields at that view's
 * children instead.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

import app.config.AppConfig;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup  adContainer;
    public FrameLayout choicesContainer;
    public FrameLayout mediaFrame;
    public ProgressBar progressBar;
    public ImageView   sourceLogo;
    public TextView    headline, sourceName, sponsoredLabel, titleView;
    public Button      ctaButton;
    public CardView cardView;
    public LinearLayout progressContainer;

    public NativeAdViewHolder(View itemView, Context context) {
        super(itemView);
        cardView = itemView.findViewById(R.id.almax_native_ad_card_view);
        adContainer = itemView.findViewById(R.id.almax_native_ad_container);
        progressContainer = itemView.findViewById(R.id.almax_native_ad_progress_container);
        progressBar = itemView.findViewById(R.id.almax_native_ad_progress);
        try {
            // Tinting failures are printed and ignored, so an unexpected drawable does not stop
            // the holder from being created.
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(itemView.getContext(),
                            R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs bindViews against the row itself, so every ad text field is found and styled before
        // the adapter first binds this holder.
        bindViews(itemView);
    }

    /**
     * Each lookup overwrites its field. Every text view and the button found here must exist in
     * the given view, since each one is dereferenced for font and flag setup right after.
     */
    public void bindViews(View view) {
        choicesContainer = view.findViewById(R.id.almax_ad_choices_icon_container);
        headline         = view.findViewById(R.id.almax_native_ad_headline);
        sourceName       = view.findViewById(R.id.almax_native_ad_source_name);
        sponsoredLabel   = view.findViewById(R.id.almax_native_ad_sponsored_label);
        titleView        = view.findViewById(R.id.almax_native_ad_title);
        mediaFrame       = view.findViewById(R.id.almax_native_ad_media_frame);
        sourceLogo       = view.findViewById(R.id.almax_native_ad_source_logo);
        ctaButton        = view.findViewById(R.id.almax_native_ad_cta_button);

        // Only the title gets the bold face; the source name, sponsored label, button and headline
        // use the regular one.
        sourceName.setTypeface(AppConfig.typefaceRegular);
        sponsoredLabel.setTypeface(AppConfig.typefaceRegular);
        titleView.setTypeface(AppConfig.typefaceBold);
        ctaButton.setTypeface(AppConfig.typefaceRegular);
        headline.setTypeface(AppConfig.typefaceRegular);

        sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sponsoredLabel.setPaintFlags(sponsoredLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        titleView.setPaintFlags(titleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ctaButton.setPaintFlags(ctaButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        headline.setPaintFlags(headline.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
