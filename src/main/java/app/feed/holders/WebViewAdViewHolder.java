/*
 * Holds the container for a web-view ad and its loading spinner; the spinner gets the app's
 * progress tint at construction.
 */
package app.feed.holders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

public class WebViewAdViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ProgressBar    progressBar;

    public WebViewAdViewHolder(View itemView) {
        super(itemView);
        // The view carrying web_view_ad_linear must be a RelativeLayout, because the generic
        // findViewById result is cast to the field's type on assignment.
        container = itemView.findViewById(R.id.web_view_ad_linear);
        progressBar = itemView.findViewById(R.id.web_view_ad_progress);
        // Any exception while tinting is printed and swallowed, leaving the spinner untinted.
        try {
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(itemView.getContext(),
                            R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
