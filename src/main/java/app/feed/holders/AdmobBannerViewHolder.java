/*
 * Holds the container and loading spinner of a banner ad feed cell, tinting the spinner with the
 * app's progress color.
 */
package app.feed.holders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

public class AdmobBannerViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout adLayout;
    public ProgressBar progressBar;

    public AdmobBannerViewHolder(View itemView) {
        super(itemView);
        adLayout = itemView.findViewById(R.id.admob_banner_ad_layout);
        progressBar = itemView.findViewById(R.id.admob_banner_ad_progress);
        // A missing progress view or drawable only prints a stack trace, and the holder is still
        // created.
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
