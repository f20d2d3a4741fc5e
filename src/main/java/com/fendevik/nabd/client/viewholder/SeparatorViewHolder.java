/*
 * Holder that only finds the view with R.id.separator, uncast and unstyled; the field stays null
 * if the layout lacks that id.
 */
package com.fendevik.nabd.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendevik.quarafen.R;

public class SeparatorViewHolder extends RecyclerView.v {

    public View separator;

    public SeparatorViewHolder(View itemView) {
        super(itemView);
        separator = itemView.findViewById(R.id.separator);
    }
}
