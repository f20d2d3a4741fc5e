/*
 * Shows a list of interactions in which items with object type 91 render as a load-more cell and
 * all others as interaction cells. An interaction cell shows the user image via Glide, a read or
 * unread background, a title with each user tag in bold, an optional LTR prefix, and a date.
 * Clicks go to InteractionClickListener with the position and the item. After the title's first
 * layout, an ellipsized title is rebuilt to end with a quote, with its tags bolded again. The list
 * is held by reference and changed in place by the add, remove and set methods.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevik.nabd.model.Interaction;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.feed.holders.InteractionViewHolder;
import app.feed.holders.LoadingProgressViewHolder;

public class InteractionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Shared by reference with the caller. None of the mutators below notify the adapter, so
     * callers must do so after changing the list.
     */
    public ArrayList<Interaction> interactions;
    private LoadingProgressViewHolder loadMoreHolder;
    private InteractionViewHolder interactionHolder;
    private InteractionClickListener clickListener;
    private LayoutInflater inflater;

    public InteractionsAdapter(Activity activity, ArrayList<Interaction> interactions, InteractionClickListener clickListener) {
        this.activity = activity;
        this.interactions = interactions;
        this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListener;
        this.setHasStableIds(true);
    }

    // Object type 91 marks the "load more" cell
    public void addInteraction(Interaction interaction) {
        interaction.setObjectType(91);
        this.interactions.add(interaction);
    }

    public void removeInteraction(int position) {
        interactions.remove(position);
    }

    public void setInteractions(ArrayList<Interaction> interactions) {
        this.interactions = interactions;
    }

    @Override
    public int getItemCount() {
        return interactions.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the interaction's hashCode, which backs the stable ids enabled in the
        // constructor.
        return interactions.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Any object type other than 91 maps to 90, the interaction cell.
        return interactions.get(position).getObjectType()==91?91:90;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Interaction interaction = interactions.get(position);
            // Load-more cells have nothing to bind, so only interaction cells are filled in here.
            if(holder instanceof InteractionViewHolder) {
                interactionHolder = (InteractionViewHolder) holder;
                RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate();
                Glide.with(activity).load(interaction.getInteractiveUserImage()).apply(myOptions).into(interactionHolder.userLogo);
                // A read value of "1" selects the read background. Any other value selects the
                // unread one.
                interactionHolder.mainLayout.setBackgroundResource(interaction.getRead().equals("1")? R.drawable.interactions_list_item_selector: R.drawable.interactions_unread_list_item_selector);

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(interaction.getTitle());

                for (String s:interaction.getUsersTagsArray()) {
                    // indexOf bolds only the first occurrence of each tag. For example, the tag
                    // "abc" in the title "abc replied" gets a bold span from 0 to 3.
                    int start = interaction.getTitle().indexOf(s);
                    int end = start + s.length();
                    stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                interactionHolder.title.setText(stringBuilder, TextView.BufferType.SPANNABLE);

                final TextView title = interactionHolder.title;
                // The line count and ellipsis are only known after layout, so the check waits for
                // the next global layout. The listener removes itself afterwards and runs once per
                // bind.
                title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final Layout layout = title.getLayout();
                        if (layout != null) {
                            int lines = layout.getLineCount();
                            if (lines > 0) {

                                // Check the last line of text viewable by the view for ellipsis
                                int ellipsisCount = layout.getEllipsisCount(lines - 1);

                                // If it is ellipsized, replace the last character with a quote and bold the tags again
                                if (ellipsisCount > 0) {
                                    String text = layout.getText().toString();
                                    // Drops the final character of the layout's text and appends a
                                    // double quote.
                                    text = text.substring(0, text.length() - 1);
                                    text += '\"';

                                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
                                    // By the time this runs, the LTR prefix from below has been
                                    // prepended, so tag spans must shift by its length. For
                                    // example, a one-character prefix moves a tag at 0 to span 1
                                    // to 4 for a three-character tag.
                                    int offset = interaction.getAddLtr().equals("1") ? activity.getResources().getString(R.string.add_ltr).length() : 0;

                                    for (String s:interaction.getUsersTagsArray()) {
                                        int start = offset + interaction.getTitle().indexOf(s);
                                        int end = start + s.length();
                                        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    title.setText(stringBuilder, TextView.BufferType.SPANNABLE);
                                }
                            }
                        }

                        title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                if (interaction.getAddLtr().equals("1")) {
                    // The cast holds because the title was set with BufferType.SPANNABLE.
                    // TextUtils.concat keeps the bold spans when adding the prefix.
                    Spannable titleSpan = (Spannable) interactionHolder.title.getText();
                    CharSequence ltrTitle = TextUtils.concat(activity.getResources().getString(R.string.add_ltr), titleSpan);
                    interactionHolder.title.setText(ltrTitle);
                }

                interactionHolder.date.setText(interaction.getTimeToAppear());

                interactionHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position and interaction passed here are the ones captured at bind
                        // time.
                        clickListener.onInteractionClick(v, position, interaction);
                    }
                });
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 91) {
            View v = inflater.inflate(R.layout.interactions_load_more_cell_view, parent, false);
            loadMoreHolder = new LoadingProgressViewHolder(v);
            return loadMoreHolder;
        } else {
            View v = inflater.inflate(R.layout.interactions_cell_view, parent, false);
            interactionHolder = new InteractionViewHolder(v);
            return interactionHolder;
        }
    }

    public interface InteractionClickListener {
        void onInteractionClick(View view, int position, Interaction interaction);
    }
}
