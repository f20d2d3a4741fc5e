/*
 * Holds the frame that receives a banner ad and the spinner shown while it loads. Both are looked
 * up once from the inflated row so that binding code can reuse them.
 */
package app.feed.holders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

public class AdBannerViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout adLayout;
    public ProgressBar progressBar;

    public AdBannerViewHolder(View itemView) {
        super(itemView);
        adLayout = itemView.findViewById(R.id.almax_banner_ad_layout);
        progressBar = itemView.findViewById(R.id.almax_banner_ad_progress);
        try {
            // Tints the indeterminate spinner with the app's progress color. Any exception here is
            // printed and swallowed, so the holder is still built, with the spinner left untinted.
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(itemView.getContext(),
                            R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
