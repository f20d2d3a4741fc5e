/*
 * Flattens sub-categories into one list of SourceItem rows and shows them in a RecyclerView with
 * two view types. The list holds a "header" row for each sub-category, followed by one "source"
 * row for each of its sources. buildItems runs in the constructor and builds each source's
 * background once, a pressed, focused and activated drawable made from the source's hex colour.
 * onBindViewHolder reads only these prebuilt items. It fills in the follow state, verified badge,
 * optional description and followers, and the logo. It reports taps through
 * SourcesItemClickListener with the bind-time position, and asks Glide to load ahead the logos of
 * up to the next four rows.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.holders.SourcesCellViewHolder;
import app.feed.holders.SourcesHeaderViewHolder;
import app.log.AppLogger;
import app.util.FrontingUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevik.nabd.model.Source;
import com.fendevik.nabd.model.SourceItem;
import com.fendevik.nabd.model.SubCategory;
import com.fendevik.quarafen.R;

import java.util.ArrayList;
import java.util.List;

public class SourcesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, and replaced by every call to buildItems. The adapter does not notify observers when
     * this list is swapped or changed.
     */
    public List<SourceItem> items;
    private Activity activity;
    private ArrayList<SubCategory> subCategories;
    private LayoutInflater inflater;
    /**
     * Like headerHolder, this is overwritten on each create and bind and points to the last holder
     * handled, not to a fixed row.
     */
    private SourcesCellViewHolder sourceHolder;
    private SourcesHeaderViewHolder headerHolder;
    private SourcesItemClickListener itemClickListener;

    public SourcesAdapter(Activity activity, ArrayList<SubCategory> subCats,
                          SourcesItemClickListener itemClickListener) {
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.subCategories = subCats;
        this.itemClickListener = itemClickListener;
        // buildItems already assigns the field itself. This line stores the same list again.
        items = buildItems(subCats);
        AppLogger.logInfo("", "List Items Size " + items.size());
        setHasStableIds(true);
    }

//To create Category items and Source items , and assign for each source its background and selector
    public List<SourceItem> buildItems(List<SubCategory> subCats) {

        items = new ArrayList<>();
        for (int i = 0; i < subCats.size(); i++) {

            //add first Category item to items List
            SourceItem si = new SourceItem();
            si.setSubCategoryId(subCats.get(i).getSubCategoryId());
            si.setSubCategoryName(subCats.get(i).getSubCategoryName());
            si.setSubCategoryImageUrl(subCats.get(i).getSubCategoryImageUrl());
            // A header row gets "0" in each source string field, no background selector, and the
            // view type "header". The adapter itself tells header and source rows apart only by
            // that view type.
            si.setSourceId("0");
            si.setSourceName("0");
            si.setSourceDescription("0");
            si.setSourceImageUrl("0");
            si.setSourceSelectedImageUrl("0");
            si.setSourceUrl("0");
            si.setTwitterId("0");
            si.setScreenName("0");
            si.setUrl("0");
            si.setType("0");
            si.setFollowers("0");
            si.setLoading(false);
            si.setFollowed(false);
            si.setVerified(false);
            si.setDownloadedSourceLogo(false);
            // getItemViewType and the load-ahead loop in onBindViewHolder both compare against
            // this exact string.
            si.setViewType("header");
            si.setNewSource("0");
            si.setSourceBackground("");
            si.setSourceBackgroundSelector(null);
            si.setAppearHorizontally("0");
            si.setSourceNameShort("0");

            si.setSourceTeam("0");
            si.setfBtnStyle("1");
            si.setHorizontalSortOrder(0);

            //add to items list
            items.add(si);


            ArrayList<Source> sources = subCats.get(i).getSources();

            //loop through sources that inside this Category and add them to items list too
            for (int j = 0; j < sources.size(); j++) {
                SourceItem in = new SourceItem();
                Source s = sources.get(j);


                int backgroundColor;

                try {
                    // The source background is expected as hex digits without '#'. For example,
                    // "FF0000" becomes "#FF0000", which is red. A value parseColor rejects falls
                    // back to the sources_item_background colour.
                    backgroundColor = Color.parseColor("#" + s.getSourceBackground());
                } catch (Exception ex) {
                    //use default color
                    backgroundColor = ContextCompat.getColor(activity, R.color.sources_item_background);
                }

                // The pressed, focused and activated states all share this one colour. Only the
                // default state uses the source's own background.
                int SourceCellSelectorColor = ContextCompat.getColor(activity, R.color.source_cell_selector_color);

                // RippleDrawable exists only from API 21 (Lollipop). Older devices get a plain
                // pressed selector instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    //Selector colors
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_pressed}, // pressed
                            new int[]{android.R.attr.state_focused}, // focused
                            new int[]{android.R.attr.state_activated}, // activated
                            new int[]{} // default state
                    };

                    // ColorStateList uses the first state set that matches, and the empty set
                    // matches everything, so the default entry must stay last. A pressed row shows
                    // the selector colour, and an idle row shows backgroundColor.
                    ColorStateList colorSelectorList = new ColorStateList(
                            states,
                            new int[]{
                                    SourceCellSelectorColor,
                                    SourceCellSelectorColor,
                                    SourceCellSelectorColor,
                                    backgroundColor
                            }
                    );
                    // This solid colour is the ripple's content. With a null mask, the ripple is
                    // clipped to that content layer.
                    ColorDrawable colorDrawableStable = new ColorDrawable(backgroundColor);

                    //Ripple effect
                    RippleDrawable rippleDrawable = new RippleDrawable(colorSelectorList,
                            colorDrawableStable, null);
                    in.setSourceBackgroundSelector(rippleDrawable);

                } else {
                    // Before API 21 the same two colours go to
                    // FrontingUtils.createPressedSelector.
                    in.setSourceBackgroundSelector(FrontingUtils.createPressedSelector(backgroundColor, SourceCellSelectorColor));
                }

                in.setSubCategoryId(subCats.get(i).getSubCategoryId());
                in.setSubCategoryName(subCats.get(i).getSubCategoryName());
                in.setSubCategoryImageUrl(subCats.get(i).getSubCategoryImageUrl());
                in.setSourceId(s.getSourceId());
                in.setSourceName(s.getSourceName());
                in.setSourceDescription(s.getSourceDescription());
                in.setSourceImageUrl(s.getSourceImageUrl());
                in.setSourceSelectedImageUrl(s.getSourceSelectedImageUrl());
                in.setSourceUrl(s.getSourceUrl());
                in.setTwitterId(s.getTwitterId());
                in.setScreenName(s.getScreenName());
                in.setUrl(s.getUrl());
                in.setType(s.getType());
                in.setFollowers(s.getFollowers());
                in.setLoading(s.isLoading());
                in.setFollowed(s.isFollowed());
                in.setVerified(s.isVerified());
                in.setDownloadedSourceLogo(s.isDownloadedSourceLogo());
                in.setViewType("source");
                in.setNewSource(s.getNewSource());
                in.setSourceBackground(s.getSourceBackground());
                // Only source rows set these logo flags. Header rows keep the SourceItem defaults.
                in.setHideSourceLogo(s.isHideSourceLogo());
                in.setLeaveMarginWhenHidden(s.isLeaveMarginWhenHidden());
                in.setAppearHorizontally(s.getAppearHorizontally());

                in.setSourceNameShort(s.getSourceNameShort());

                in.setSourceTeam(s.getSourceTeam());
                in.setfBtnStyle(s.getfBtnStyle());

                in.setHorizontalSortOrder(s.getHorizontalSortOrder());

                //to indicate that we reach last item in category
                if (j == sources.size() - 1) {
                    // True only for the final source of each sub-category. onBindViewHolder hides
                    // the separator for that row.
                    in.setLastSubItem(true);
                } else {
                    in.setLastSubItem(false);
                }

                items.add(in);
            }
        }
        return items;
    }

    public SourceItem getItem(int pos) {
        // No bounds check, so pos must be within the items list.
        return items.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // "header" maps to 0, and every other view type string, such as "source", maps to 100.
        if (items.get(position).getViewType().equals("header"))
            return 0;
        else
            return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        if (viewType == 0) {
            View header_item = inflater.inflate(R.layout.sources_header_view,
                    parent, false);
            headerHolder = new SourcesHeaderViewHolder(header_item);
            return headerHolder;
        } else {
            View source_item = inflater.inflate(R.layout.sources_cell_view,
                    parent, false);
            sourceHolder = new SourcesCellViewHolder(source_item);
            return sourceHolder;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SourceItem item = items.get(position);

        // Category
        if (holder instanceof SourcesHeaderViewHolder) {
            headerHolder = (SourcesHeaderViewHolder) holder;
            headerHolder.headerName.setText(item.getSubCategoryName());
        }

        // Source
        else {
            sourceHolder = (SourcesCellViewHolder) holder;
            sourceHolder.sourceName.setText(item.getSourceName());
            // Each item carries its own background drawable built in buildItems, and it is reused
            // on every bind of that item.
            sourceHolder.mainLayout.setBackground(item.getSourceBackgroundSelector());

            //Configure follow button
            if (item.isLoading()) {
                // While loading, the progress bar replaces the follow icon. INVISIBLE keeps the
                // icon's space so the row does not shift.
                sourceHolder.followingStatusImage.setVisibility(View.INVISIBLE);
                sourceHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                // A followed source shows the unfollow icon, and a source not followed shows the
                // follow icon.
                if (item.isFollowed()) {
                    sourceHolder.followingStatusImage.setImageResource(R.drawable.unfollow);
                    sourceHolder.progressBar.setVisibility(View.INVISIBLE);
                    sourceHolder.followingStatusImage.setVisibility(View.VISIBLE);
                } else {
                    sourceHolder.followingStatusImage.setImageResource(R.drawable.follow);
                    sourceHolder.progressBar.setVisibility(View.INVISIBLE);
                    sourceHolder.followingStatusImage.setVisibility(View.VISIBLE);
                }
            }

            //Show verified sign
            if (item.isVerified()) {
                sourceHolder.verifiedLogo.setVisibility(View.VISIBLE);
            } else {
                sourceHolder.verifiedLogo.setVisibility(View.GONE);
            }

            // Counts how many text lines show under the name, from 0 to 2. The logo margin below
            // depends on this count.
            int numOfTextViews = 0;


            //Show/Hide Description
            if (item.getSourceDescription() == null || item.getSourceDescription().equals("")) {
                // A null or empty description removes the view entirely.
                sourceHolder.sourceDescription.setVisibility(View.GONE);
            } else {
                numOfTextViews = numOfTextViews + 1;
                sourceHolder.sourceDescription.setVisibility(View.VISIBLE);
                sourceHolder.sourceDescription.setText(item.getSourceDescription());
            }

            //Show/Hide followers
            if (item.getFollowers() == null || item.getFollowers().equals("0")) {
                // Followers are hidden when null or exactly "0". Otherwise a value such as "1200"
                // is shown as "1200" followed by a space and the localized follower word.
                sourceHolder.sourceFollowers.setVisibility(View.GONE);
            } else {
                numOfTextViews = numOfTextViews + 1;
                sourceHolder.sourceFollowers.setVisibility(View.VISIBLE);
                sourceHolder.sourceFollowers.setText(item.getFollowers() + " " + activity.getResources().getString(R.string.source_follower));
            }


            //Show/Hide source logo
            if (item.isHideSourceLogo()) {
                // INVISIBLE keeps the logo's space so text stays aligned, while GONE collapses it.
                if (item.isLeaveMarginWhenHidden())
                    sourceHolder.sourceLogo.setVisibility(View.INVISIBLE);
                else
                    sourceHolder.sourceLogo.setVisibility(View.GONE);
            } else {
                sourceHolder.sourceLogo.setVisibility(View.VISIBLE);

                // The cast requires the logo's parent to be a LinearLayout.
                LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) sourceHolder.sourceLogo.getLayoutParams();
                // A 5 dp bottom margin applies only when both description and followers show,
                // which is 10 px at density 2.0. It is reset to 0 in every other case, because
                // recycled holders keep the previous row's margin.
                if (numOfTextViews == 2) {
                    lparams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics());
                } else {
                    lparams.bottomMargin = 0;
                }

                sourceHolder.sourceLogo.setLayoutParams(lparams);


                // Setting the placeholder first keeps a recycled view from briefly showing the
                // previous source's logo before Glide takes over.
                sourceHolder.sourceLogo.setImageResource(R.drawable.image_placeholder);

                RequestOptions options = new RequestOptions().
                        diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(ContextCompat
                                .getDrawable(activity, R.drawable.image_placeholder))
                        .fitCenter();

                Glide.with(activity).load(item.getSourceImageUrl())
                        .apply(options)
                        .into(sourceHolder.sourceLogo);
            }

            //Set click listeners
            sourceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, not the holder's current
                    // adapter position.
                    itemClickListener.onItemClick(v, position);
                }
            });


            //Hide the bottom view for the last item in a category
            if (item.isLastSubItem())
                sourceHolder.separator.setVisibility(View.INVISIBLE);
            else
                sourceHolder.separator.setVisibility(View.VISIBLE);


            //preload a few sources
            int iconSize = (int) FrontingUtils.dpToPx(27, activity);

            // Scans only the rows after this one, stopping once i exceeds position + 4. For
            // example, binding position 10 checks rows 11 to 14. Headers, rows already marked as
            // downloaded and rows with hidden logos are skipped. The icon size is 27 dp converted
            // by FrontingUtils.dpToPx.
            NEXT_SOURCES:
            for (int i = position + 1; i < items.size(); i++) {
                if (i > (position + 4))
                    break NEXT_SOURCES;

                if (!items.get(i).getViewType().equals("header") &&
                        !items.get(i).isDownloadedSourceLogo() &&
                        !items.get(i).isHideSourceLogo()) {

                    // The flag is set before the request and never cleared here, so each item is
                    // loaded ahead at most once for this items list, whether or not the load
                    // succeeds.
                    items.get(i).setDownloadedSourceLogo(true);

                    RequestOptions options = new RequestOptions().
                            diskCacheStrategy(DiskCacheStrategy.DATA);

                    Glide.with(activity).load(items.get(i).getSourceImageUrl())
                            .apply(options).preload(iconSize, iconSize);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are whatever hashCode returns for each SourceItem.
        return items.get(position).hashCode();
    }


    /**
     * Receives the tapped row view and the position it was bound at.
     */
    public interface SourcesItemClickListener {
        void onItemClick(View v, int pos);
    }
}
