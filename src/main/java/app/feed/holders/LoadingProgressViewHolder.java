/*
 * Holds the spinner of a loading row and tints its indeterminate drawable with the app's progress
 * color, printing and ignoring any failure so construction does not stop.
 */
package app.feed.holders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

public class LoadingProgressViewHolder extends RecyclerView.ViewHolder
{
    public ProgressBar progressBar;

    public LoadingProgressViewHolder(View itemView)
    {
        super(itemView);
        // Uses the loading_progress id, the same one LoadingViewHolder looks up.
        progressBar = itemView.findViewById(R.id.loading_progress);
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
