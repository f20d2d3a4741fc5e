/*
 * Row holder that keeps only the inflated view, for feed rows that bind no child views.
 */
package app.feed.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
