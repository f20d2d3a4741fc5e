/*
 * Shows one TroubleshootingItem per row from the caller's list, all with the same layout. Filling
 * each row and wiring its click are left to TroubleshootViewHolder.bind, which gets the position,
 * the item and the listener.
 */
package app.articles;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.holders.TroubleshootViewHolder;

import com.fendevik.nabd.model.TroubleshootingItem;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

public class TroubleshootingAdapter extends RecyclerView.Adapter {

    private ArrayList<TroubleshootingItem> items;
    private TroubleshootingClickListener listener;

    private LayoutInflater inflater;

    public TroubleshootingAdapter(ArrayList<TroubleshootingItem> items, TroubleshootingClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TroubleshootViewHolder viewHolder = (TroubleshootViewHolder) holder;
        viewHolder.bind(position, items.get(position), listener);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new TroubleshootViewHolder(inflater.inflate(R.layout.troubleshooting_item, viewGroup, false));
    }

    /**
     * Receives the position passed to bind for the tapped row.
     */
    public interface TroubleshootingClickListener {
        void onTroubleshootingClick(int position);
    }

}
