package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The feed's daily challenges cell.
 */
public class DailyChallengesViewHolder extends RecyclerView.ViewHolder {

    public DailyChallengesViewHolder(View itemView) {
        super(itemView);
    }
}
