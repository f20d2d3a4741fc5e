/*
 * Holder that only wraps the given view, with no child lookups or styling.
 */
package com.fendevik.nabd.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.v {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
