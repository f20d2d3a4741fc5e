/*
 * Holds the frame and loading spinner of an adcore banner ad cell, with the spinner tinted to the
 * app's progress color.
 */
package app.feed.holders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

public class BannerAdViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout adLayout;
    public ProgressBar progressBar;

    public BannerAdViewHolder(View itemView) {
        super(itemView);
        adLayout = itemView.findViewById(R.id.adcore_banner_ad_layout);
        progressBar = itemView.findViewById(R.id.adcore_banner_ad_progress);
        try {
            // Failures while tinting, such as a layout without adcore_banner_ad_progress, are
            // printed and do not abort construction.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
