/*
 * Holds a loading row and tints its spinner with the progress bar color resource.
 */
package app.feed.holders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

public class LoadingViewHolder2 extends RecyclerView.ViewHolder{
    public ProgressBar progressBar;

    public LoadingViewHolder2(View v)
    {
        super(v);
        progressBar = (ProgressBar) v.findViewById(R.id.loading_progress);
        try
        {
            // SRC_IN keeps the drawable's shape and replaces its color. Any exception here is
            // printed and dropped, so the row still appears with the bar's default tint.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(v.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
