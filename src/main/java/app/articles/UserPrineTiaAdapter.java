/*
 * Lists a user's followed sources grouped by category. Items whose view type is 70 are category
 * headers, and all others are source rows with a logo and a name. A tap on a source row's
 * container is reported to UserFollowedClickListener with the view, the bind-time position and the
 * item. The data is the caller's list, kept in a public field.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.holders.SectionHeaderViewHolder;
import app.feed.holders.SimpleItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevik.nabd.model.UserFollowedSourceItem;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

public class UserPrineTiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and shared with the caller. Anyone who changes it has to call the notify methods
     * themselves.
     */
    public ArrayList<UserFollowedSourceItem> followedItems;
    private SimpleItemViewHolder sourceHolder;
    /**
     * Overwritten on every create and bind, so it refers to the last header holder handled.
     */
    public SectionHeaderViewHolder headerHolder;
    private Activity activity;
    private UserFollowedClickListener listener;
    LayoutInflater inflater;

    public UserPrineTiaAdapter(Activity activity, ArrayList<UserFollowedSourceItem> followedItems,
                                      UserFollowedClickListener listener) {
        this.activity = activity;
        this.followedItems = followedItems;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Any view type other than 70 becomes 71, which onCreateViewHolder treats as a source row.
        if (followedItems.get(position).getViewType() == 70)
            return 70;
        else
            return 71;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {


        View v;
        if (viewType == 70) {

            v = inflater.inflate(R.layout.user_followed_category_view,
                    parent, false);
            headerHolder = new SectionHeaderViewHolder(v);

            return headerHolder;
        } else {

            v = inflater.inflate(R.layout.user_followed_source_view,
                    parent, false);
            sourceHolder = new SimpleItemViewHolder(v);

            return sourceHolder;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final UserFollowedSourceItem item = followedItems.get(position);

        // Category
        if (holder instanceof SectionHeaderViewHolder) {

            headerHolder = (SectionHeaderViewHolder) holder;

            // indexOf finds the first entry equal to this item. Only a header at index 0 hides its
            // separator, so the top header has no line above it while a header at index 5 shows
            // one.
            if (followedItems.indexOf(item) == 0)
                headerHolder.separator.setVisibility(View.INVISIBLE);
            else
                headerHolder.separator.setVisibility(View.VISIBLE);

            headerHolder.sectionText.setText(item.getCategoryName());
        }


        // Source name
        else {
            sourceHolder = (SimpleItemViewHolder) holder;


            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.image_placeholder));

            // The logo is cached on disk as downloaded data, with a placeholder shown until it
            // loads.
            Glide.with(activity).load(item.getSourceImageUrl())
                    .apply(options)
                    .into(sourceHolder.icon);


            sourceHolder.textView.setText(item.getSourceName());

            sourceHolder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Both the position and the item are captured at bind time.
                    listener.onFollowedSourceClick(v, position, item);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.followedItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are whatever hashCode returns for each followed item.
        return followedItems.get(position).hashCode();
    }

    public interface UserFollowedClickListener {
        public void onFollowedSourceClick(View v, int position, UserFollowedSourceItem item);
    }

}
