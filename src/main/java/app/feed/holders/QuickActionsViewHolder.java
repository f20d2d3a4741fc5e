/*
 * Holds a header text and a horizontal QuickActionsRecyclerView with its own LinearLayoutManager.
 * The item order is reversed unless FrontingUtils.isOwnPackage reports the given package.
 */
package app.feed.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FrontingUtils;
import com.fendevik.nabd.support.QuickActionsRecyclerView;
import com.fendevik.quarafen.R;

public class QuickActionsViewHolder extends RecyclerView.ViewHolder {

    public TextView headerText;
    public QuickActionsRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public QuickActionsViewHolder(View v) {
        super(v);
        recyclerView = (QuickActionsRecyclerView) v.findViewById(R.id.quick_actions_recycler_view);
        // The third argument is reverseLayout, so a false result from isOwnPackage lays items out
        // from the opposite end.
        layoutManager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, !FrontingUtils.isOwnPackage("com.fendevik.quarafen"));
        recyclerView.setLayoutManager(layoutManager);
        headerText = (TextView) v.findViewById(R.id.quick_actions_header_textview);
        FrontingUtils.applyFont(headerText, true);
    }
}
