/*
 * Holds a row whose only cached child is a separator view, with no styling or other setup.
 */
package app.feed.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

public class SeparatorViewHolder extends RecyclerView.ViewHolder{

    public View separator;
    public SeparatorViewHolder(View v)
    {
        super(v);

        separator = v.findViewById(R.id.separator);
    }
}
