/*
 * Shows the user's followed sources as one list grouped under category header rows, with a
 * most-recent section on top, a search mode in the toolbar, and error states for no connection or
 * no sources. loadSources starts FetchSourcesTask, which parses the server response off the main
 * thread. Its onPostExecute turns the parsed categories into flat rows with buildSourceItems and
 * installs the adapter. Clicking a source updates the recent-id list kept in the "Settings"
 * preferences, rebuilds the recent section in the adapter's list and opens that source's articles.
 * Typing in the search field swaps in a new adapter built by filterSources, and empty text
 * restores the full adapter; the views must be bound in onActivityCreated before any of this runs.
 */
package app.prinetia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.articles.UserPrineTiaAdapter;
import app.config.AppConfig;
import app.log.AppLogger;
import app.util.FrontingUtils;
import app.xmlparse.UserFollowedCategoriesParser;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.CategoriesActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.UserFollowedCategoriesXML;
import com.fendevik.nabd.model.UserFollowedCategory;
import com.fendevik.nabd.model.UserFollowedSource;
import com.fendevik.nabd.model.UserFollowedSourceItem;
import com.fendevik.nabd.server.ConnectivityChecker;
import com.fendevik.nabd.support.LimitedSizeQueue;
import com.fendevik.quarafen.R;

import java.util.ArrayList;
import java.util.Map;

public class UserPrineTiaFragment extends Fragment {

    private static final String LOG_TAG = "x";

    /**
     * Cast in onCreateView; every method below relies on the host being a
     * SlidingMenuManagerActivity, otherwise that cast throws.
     */
    private SlidingMenuManagerActivity activity;
    public RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearLayout titleContainer;
    private ImageView sourcesBtn;
    private ImageView searchBtn;
    private ImageView searchClearBtn;
    public ImageView searchBackBtn;
    private EditText searchField;
    private ProgressBar progressBar;
    private ViewStub errorStub;
    private ImageView errorImage;
    private TextView errorText;
    private Button errorButton;

    /**
     * Rows of the last successful load, as built by buildSourceItems and handed to the main
     * adapter.
     */
    ArrayList<UserFollowedSourceItem> sourceItems;
    FetchSourcesTask fetchTask;
    public UserPrineTiaAdapter adapter;
    /**
     * Written by FetchSourcesTask.doInBackground and read in its onPostExecute; AsyncTask makes
     * the background write visible to the main thread there.
     */
    private UserFollowedCategoriesXML followedXml;
    private SharedPreferences prefs;
    /**
     * Ids of recently opened sources in saved order, the latest click last; reloaded from
     * preferences before each use rather than trusted from memory.
     */
    public LimitedSizeQueue<String> recentSourceIds;
    /**
     * Limit given to each new LimitedSizeQueue of recent ids. It is static, so the value parsed
     * from the server after a load is shared by every instance of this fragment; it starts at 3.
     */
    private static int maxRecentSources = 3;
    /**
     * Set each time buildRecentItems finds at least one recent source; the previous header is
     * replaced.
     */
    UserFollowedSourceItem mostRecentHeader;
    /**
     * Created on each successful load and passed to both the main adapter and every filtered
     * search adapter, so clicks behave the same while searching.
     */
    public SourceClickListener itemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is only inflated here; its views are bound later in onActivityCreated, once
        // the activity exists.
        activity = (SlidingMenuManagerActivity) getActivity();
        return inflater.inflate(R.layout.my_sources_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.logInfo(LOG_TAG, "onActivityCreated");

        // Holds the recent-source ids; a separate file from the default preferences that
        // loadSources reads the base URL from.
        prefs = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);

        Toolbar toolbar = getView().findViewById(R.id.user_followed_sources_toolbar);
        activity.setSupportActionBar(toolbar);
        // Removes the toolbar's default start inset so the custom title container can use its full
        // width.
        toolbar.setContentInsetsAbsolute(0, 0);
        titleContainer = toolbar.findViewById(R.id.user_followed_sources_title_container);
        TextView titleTv = toolbar.findViewById(R.id.user_followed_sources_title);
        titleTv.setText(activity.getResources().getString(R.string.bottom_nav_sources_text));
        titleTv.setPaintFlags(titleTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        titleTv.setTypeface(AppConfig.typefaceRegular);
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onToolbarTitleClick();
            }
        });
        View shadowView = getView().findViewById(R.id.user_followed_sources_toolbar_shadow_view);
        // Views have no elevation shadow before API 21, so the separate shadow view is shown only
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            shadowView.setVisibility(View.VISIBLE);
        }
        sourcesBtn = toolbar.findViewById(R.id.user_followed_sources_sources_btn);
        searchBtn = toolbar.findViewById(R.id.user_followed_sources_search_btn);
        searchClearBtn = toolbar.findViewById(R.id.user_followed_sources_search_clear_btn);
        searchBackBtn = toolbar.findViewById(R.id.user_followed_sources_search_back_btn);
        searchField = toolbar.findViewById(R.id.user_followed_sources_search_edit_field);
        searchField.setTypeface(AppConfig.typefaceRegular);
        searchField.addTextChangedListener(new SearchTextWatcher());

        progressBar = getView().findViewById(R.id.user_followed_sources_progress_bar);
        // Tinting is best effort; a failure here, such as a null drawable, is printed and the bar
        // keeps its default color.
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = getView().findViewById(R.id.user_followed_sources_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, swapping adapters while searching redraws rows without change
        // animations.
        recyclerView.setItemAnimator(null);

        errorStub = getView().findViewById(R.id.user_followed_sources_error_layout);
        // The stub is inflated once, up front, so the error views can be bound here; later
        // setVisibility calls on the stub are forwarded to the inflated layout.
        View inflated = errorStub.inflate();
        errorImage = inflated.findViewById(R.id.error_img);
        errorText = inflated.findViewById(R.id.error_txt);
        errorButton = inflated.findViewById(R.id.error_btn);
        errorText.setTypeface(AppConfig.typefaceRegular);
        errorButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        errorText.setPaintFlags(errorText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        errorButton.setPaintFlags(errorButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        sourcesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditSources();
            }
        });

        // Closes search. Clearing the text makes SearchTextWatcher restore the full adapter, and
        // the toolbar returns to the title and buttons. onResume also triggers this through
        // performClick.
        searchBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.isSearchOpen = false;
                searchField.setVisibility(View.GONE);
                searchField.setText("");
                searchClearBtn.setVisibility(View.GONE);
                sourcesBtn.setVisibility(View.VISIBLE);
                searchBtn.setVisibility(View.VISIBLE);
                searchBackBtn.setVisibility(View.INVISIBLE);
                titleContainer.setVisibility(View.VISIBLE);
                //hide the standard keyboard
                FrontingUtils.hideKeyboard(searchField, activity);

            }
        });

        // Opens search. The text is cleared before the field is shown so the full list is in
        // place, and activity.isSearchOpen is set on the host.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.isSearchOpen = true;
                sourcesBtn.setVisibility(View.GONE);
                searchBackBtn.setVisibility(View.VISIBLE);
                titleContainer.setVisibility(View.GONE);
                searchBtn.setVisibility(View.GONE);
                searchField.setText("");
                searchField.setVisibility(View.VISIBLE);
                searchClearBtn.setVisibility(View.VISIBLE);
                //show the standard keyboard
                FrontingUtils.showKeyboard(activity);
                searchField.requestFocus();
            }
        });

        searchClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("");
                searchField.requestFocus();
            }
        });

        // Returns false so the RecyclerView still receives the touch and scrolls; the touch only
        // hides the keyboard.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //hide the standard keyboard
                FrontingUtils.hideKeyboard(searchField, activity);
                return false;
            }
        });

        // When the flag is set, loading is left to onResume, which loads and clears it, so a first
        // creation does not start two fetches.
        if (!AppConfig.isConsentGiven) {
            loadSources();
        }

    }

    /**
     * Opens the category editing screen with is_first_time and isComingFromPush both false. It
     * then logs the same EditSourcesBtnClick event to three analytics back ends, each with its own
     * parameter object.
     */
    private void openEditSources() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_first_time", false);
        bundle.putBoolean("isComingFromPush", false);
        Intent sourcesIntent = new Intent(activity, CategoriesActivity.class);
        sourcesIntent.putExtras(bundle);
        UserPrineTiaFragment.this.startActivity(sourcesIntent);
        AnalyticsManager.getInstance().logFirebaseEvent("EditSourcesBtnClick", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFlurryEvent("EditSourcesBtnClick", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFacebookEvent("EditSourcesBtnClick", AppConfig.getVersionBundle(activity));
    }

    /**
     * Chooses between a fetch and the offline error state. Online, the error layout is hidden, the
     * list is made INVISIBLE so it keeps its layout, and the progress bar is shown before
     * FetchSourcesTask starts. Offline, the error layout offers a reload button that calls this
     * method again. Anything thrown is printed and dropped.
     */
    private void loadSources() {
        try {
            if (ConnectivityChecker.isConnected(activity)) {
                errorImage.setImageDrawable(null);
                errorStub.setVisibility(View.GONE);
                recyclerView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                fetchTask = new FetchSourcesTask();
                // THREAD_POOL_EXECUTOR runs the task in parallel instead of queueing it behind
                // other AsyncTasks on the default serial executor. The URL is the base URL from
                // the default preferences plus the followed-sources path.
                fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(preferences) + "/app/v1.3/user_followed_sources.php?");
            } else {
                errorImage.setImageResource(R.drawable.no_internet);
                errorText.setText(activity.getResources().getString(R.string.error_no_connection_txt));
                errorButton.setText(activity.getResources().getString(R.string.reload_txt));
                errorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadSources();
                    }
                });
                errorStub.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns the rows to show for a search term: matching source rows, their category headers,
     * and a fresh most-recent header when any kept row belongs to the recent section. Rows keep
     * the order of the input list, not an order by match quality.
     */
    private ArrayList<UserFollowedSourceItem> filterSources(ArrayList<UserFollowedSourceItem> sources, String term) {
        term = term.toLowerCase();

        // Split up the lower-cased search query into keys
        String[] allSearchKeys = term.trim().split("\\s+");
        // create the list for the filtered items
        ArrayList<UserFollowedSourceItem> searchList = new ArrayList<>();

        // go through all sources
        for (int i = 0; i < sources.size(); i++) {
            UserFollowedSourceItem item = sources.get(i);
            // A row matches when every key occurs as a substring of its name plus screen name.
            // Example: the term " Daily News" gives keys daily and news; a row named The Daily
            // News with screen name dnews yields "the daily news dnews ", which contains both, so
            // it is added.
            String searchRawData = (item.getSourceName() + " " +
                    item.getSourceScreenName() + " ").toLowerCase();
            // Counts down once per key found and reaches 0 only on the last key, so each row is
            // added at most once; the first missing key ends the check.
            int keysMatched = allSearchKeys.length;
            for (String key : allSearchKeys) {
                if (!searchRawData.contains(key)) {
                    break;
                } else {
                    keysMatched--;
                }
                if (keysMatched == 0) {
                    searchList.add(item);
                }
            }
        }

        // create the list for the filtered items with categories
        ArrayList<UserFollowedSourceItem> sourcesWithCategories = new ArrayList<>();
        // A second pass keeps rows from the full list in their original order. A row whose
        // categoryId equals a match's sourceCategoryId is that match's category header. A row with
        // the same sourceId and sourceCategoryId is the match itself or its copy in the recent
        // section. Ids "0" and empty are excluded in each test, so they never cause a row to be
        // kept.
        for (int i = 0; i < sources.size(); i++) {
            for (int j = 0; j < searchList.size(); j++) {
                if (!sources.get(i).getCategoryId().equals("0") && !sources.get(i).getCategoryId().isEmpty() && sources.get(i).getCategoryId().equals(searchList.get(j).getSourceCategoryId())) {
                    sourcesWithCategories.add(sources.get(i));
                    break;
                } else if (!sources.get(i).getSourceId().equals("0") && !sources.get(i).getSourceId().isEmpty() && sources.get(i).getSourceId().equals(searchList.get(j).getSourceId()) && sources.get(i).getSourceCategoryId().equals(searchList.get(j).getSourceCategoryId())) {
                    sourcesWithCategories.add(sources.get(i));
                    break;
                }

            }
        }

        //Add "Most Recent" header to the search results list if it exists
        for (int i = 0; i < sourcesWithCategories.size(); i++) {
            // A header is added only if a recent-section copy survived the filter; the loop stops
            // at the first such copy, so only one header is inserted.
            if (sourcesWithCategories.get(i).isMostRecent()) {
                UserFollowedSourceItem header = new UserFollowedSourceItem();
                // The same header values as buildRecentItems uses: view type 70 and category id
                // 5000.
                header.setViewType(70);
                header.setCategoryId("5000");
                header.setCategoryName(activity.getResources().getString(R.string.most_recent_section_text));
                header.setCategoryImageUrl("");
                header.setCategoryEditable("");
                header.setCategoryType("");
                header.setMostRecent(true);
                sourcesWithCategories.add(0, header);
                break;
            }
        }

        // and return the list
        return sourcesWithCategories;
    }

    /**
     * Writes the ids in queue order under most_recent_source_id0, most_recent_source_id1 and so
     * on, plus their count. Example: ids [a, b] store id0=a, id1=b and most_recent_list_size=2.
     * Keys beyond the count from an earlier, longer save are left in place but never read, because
     * loadRecentSources stops at the stored count. apply() updates memory at once and writes to
     * disk in the background.
     */
    public void saveRecentSources(LimitedSizeQueue<String> itemsIds) {
        SharedPreferences.Editor e = prefs.edit();
        for (int i = 0; i < itemsIds.size(); i++) {
            e.putString("most_recent_source_id" + i, itemsIds.get(i));
            AppLogger.logInfo(LOG_TAG, "item saved to shared pref " + itemsIds.get(i));
        }
        e.putInt("most_recent_list_size", itemsIds.size());
        AppLogger.logInfo(LOG_TAG, "size of list in shared pref " + itemsIds.size());
        e.apply();
    }

    /**
     * Rebuilds the queue from the stored count and indexed keys in saved order. When nothing has
     * been saved, the count defaults to 0 and the queue is empty.
     */
    public LimitedSizeQueue<String> loadRecentSources() {
        LimitedSizeQueue<String> loadedIds = new LimitedSizeQueue<>(maxRecentSources);
        int size = prefs.getInt("most_recent_list_size", 0);
        for (int i = 0; i < size; i++)
            loadedIds.add(prefs.getString("most_recent_source_id" + i, "0"));
        return loadedIds;
    }

    /**
     * Flattens the categories into one row list: a header row (view type 70) for each category,
     * followed by its source rows (view type 71). Example: category A with s1 and s2, and B with
     * s3, give [A, s1, s2, B, s3]. When recent ids are saved, the recent section is then put in
     * front.
     */
    public ArrayList<UserFollowedSourceItem> buildSourceItems(UserFollowedCategoriesXML followedCategoriesXML) {

        ArrayList<UserFollowedSourceItem> items = new ArrayList<>();
        ArrayList<UserFollowedCategory> userFollowedCategories = followedCategoriesXML.getUserFollowedCategories();
        for (int i = 0; i < userFollowedCategories.size(); i++) {
            UserFollowedSourceItem categoryItem = new UserFollowedSourceItem();
            categoryItem.setViewType(70);
            categoryItem.setCategoryId(userFollowedCategories.get(i).getCategoryId());
            categoryItem.setCategoryName(userFollowedCategories.get(i).getCategoryName());
            categoryItem.setCategoryImageUrl(userFollowedCategories.get(i).getCategoryImageUrl());
            categoryItem.setCategoryEditable(userFollowedCategories.get(i).getEditable());
            categoryItem.setCategoryType(userFollowedCategories.get(i).getCategoryType());
            items.add(categoryItem);
            ArrayList<UserFollowedSource> categorySources = userFollowedCategories.get(i).getUserPrineTia();
            for (int j = 0; j < categorySources.size(); j++) {
                UserFollowedSourceItem sourceItem = new UserFollowedSourceItem();
                sourceItem.setViewType(71);
                sourceItem.setSourceId(categorySources.get(j).getSourceId());
                sourceItem.setSourceName(categorySources.get(j).getSourceName());
                sourceItem.setSourceDescription(categorySources.get(j).getSourceDescription());
                sourceItem.setSourceImageUrl(categorySources.get(j).getSourceImageUrl());
                sourceItem.setHideSourceLogo(categorySources.get(j).getHideSourceLogo());
                sourceItem.setSourceEditable(categorySources.get(j).getSourceEditable());
                sourceItem.setSourceTwitterId(categorySources.get(j).getTwitterId());
                sourceItem.setSourceScreenName(categorySources.get(j).getScreenName());
                sourceItem.setSourceUrl(categorySources.get(j).getUrl());
                sourceItem.setSourceType(categorySources.get(j).getType());
                sourceItem.setSourceCategoryId(categorySources.get(j).getSourceCategoryId());
                sourceItem.setSourceCategoryType(categorySources.get(j).getSourceCategoryType());
                items.add(sourceItem);
            }
        }

        // Also refreshes the recentSourceIds field from preferences.
        recentSourceIds = loadRecentSources();

        /** check whether there are recent items or not **/
        if (recentSourceIds.size() > 0) {

            ArrayList<UserFollowedSourceItem> recentSources = buildRecentItems(recentSourceIds, items);
            // addAll at index 0 keeps the section's own order: the header first, then the recent
            // copies.
            items.addAll(0, recentSources);
        }

        return items;
    }

    /**
     * Builds the recent section from copies of matching followed rows, so marking them with
     * setMostRecent leaves the originals unchanged. Only rows whose source category type is normal
     * are copied, and a source listed under several categories is copied once per match. Each copy
     * goes to index 0, which reverses the id order: ids [a, b, c] give [c, b, a], and the header
     * then makes it [header, c, b, a]. With no match the result is empty and no header is created.
     */
    private ArrayList<UserFollowedSourceItem> buildRecentItems(LimitedSizeQueue<String> usersRecentIds, ArrayList<UserFollowedSourceItem> followedItems) {

        ArrayList<UserFollowedSourceItem> recentItemsBeforeHeader = new ArrayList<>();
        for (int i = 0; i < usersRecentIds.size(); i++) {
            for (int j = 0; j < followedItems.size(); j++) {
                if (usersRecentIds.get(i).equals(followedItems.get(j).getSourceId()) && followedItems.get(j).getSourceCategoryType().equals("normal")) {
                    UserFollowedSourceItem item = new UserFollowedSourceItem();
                    item.setCategoryId(followedItems.get(j).getCategoryId());
                    item.setCategoryName(followedItems.get(j).getCategoryName());
                    item.setCategoryImageUrl(followedItems.get(j).getCategoryImageUrl());
                    item.setCategoryEditable(followedItems.get(j).getCategoryEditable());
                    item.setCategoryType(followedItems.get(j).getCategoryType());
                    item.setSourceId(followedItems.get(j).getSourceId());
                    item.setSourceName(followedItems.get(j).getSourceName());
                    item.setSourceDescription(followedItems.get(j).getSourceDescription());
                    item.setSourceImageUrl(followedItems.get(j).getSourceImageUrl());
                    item.setHideSourceLogo(followedItems.get(j).getHideSourceLogo());
                    item.setSourceEditable(followedItems.get(j).getSourceEditable());
                    item.setSourceTwitterId(followedItems.get(j).getSourceTwitterId());
                    item.setSourceScreenName(followedItems.get(j).getSourceScreenName());
                    item.setSourceUrl(followedItems.get(j).getSourceUrl());
                    item.setSourceType(followedItems.get(j).getSourceType());
                    item.setSourceCategoryId(followedItems.get(j).getSourceCategoryId());
                    item.setSourceCategoryType(followedItems.get(j).getSourceCategoryType());
                    item.setMostRecent(true);
                    recentItemsBeforeHeader.add(0, item);
                }
            }
        }

        //add header item
        if (recentItemsBeforeHeader.size() > 0) {
            // Stored in the field as well as returned; each call replaces the previous header.
            mostRecentHeader = new UserFollowedSourceItem();
            mostRecentHeader.setViewType(70);
            mostRecentHeader.setCategoryId("5000");
            mostRecentHeader.setCategoryName(activity.getResources().getString(R.string.most_recent_section_text));
            mostRecentHeader.setCategoryImageUrl("");
            mostRecentHeader.setCategoryEditable("");
            mostRecentHeader.setCategoryType("");
            mostRecentHeader.setMostRecent(true);
            recentItemsBeforeHeader.add(0, mostRecentHeader);
        }

        return recentItemsBeforeHeader;
    }

    /**
     * Rebuilds the recent section in the main adapter's list after a click. Rows outside the
     * section keep their order, and a section built from the freshly saved ids is put in front.
     * Only normal sources with an id other than "0" trigger this, the same rule the click listener
     * uses to update the ids. The list is replaced without notifying the adapter; onResume calls
     * notifyDataSetChanged.
     */
    private void refreshRecentSection(UserFollowedSourceItem itemClicked) {
        if (!itemClicked.getSourceId().equals("0") && itemClicked.getSourceCategoryType().equals("normal") && adapter.followedItems != null) {
            ArrayList<UserFollowedSourceItem> itemsAfterHeader = new ArrayList<>();

            //add all sources except recent section items
            for (int i = 0; i < adapter.followedItems.size(); i++) {
                if (!adapter.followedItems.get(i).isMostRecent()) {
                    itemsAfterHeader.add(adapter.followedItems.get(i));
                }
            }

            // Matching against itemsAfterHeader, which holds no recent copies, keeps the old
            // copies from being copied again.
            itemsAfterHeader.addAll(0, buildRecentItems(loadRecentSources(), itemsAfterHeader));

            adapter.followedItems = itemsAfterHeader;

        }
    }

    /**
     * Each analytics back end gets its own parameter object, every one carrying the source name
     * under Source with the event name MySourcesSourceClick.
     */
    private void trackSourceClick(String sourceName) {
        Map<String, String> params = AppConfig.getUserMap(activity);
        params.put("Source", sourceName);
        AnalyticsManager.getInstance().logFlurryEvent("MySourcesSourceClick", params);
        Bundle bundle = AppConfig.getUserBundle(activity);
        bundle.putString("Source", sourceName);
        Bundle version_bundle = AppConfig.getVersionBundle(activity);
        version_bundle.putString("Source", sourceName);
        AnalyticsManager.getInstance().logFirebaseEvent("MySourcesSourceClick", bundle);
        AnalyticsManager.getInstance().logFacebookEvent("MySourcesSourceClick", version_bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a reload was requested, the fragment is not hidden, and no refresh is
        // already running. The flag is cleared afterwards so the reload happens once. isVisible()
        // would also need the window, which the first resume of a starting screen comes before.
        if (AppConfig.isConsentGiven && !isHidden() && !AppConfig.isRefreshing) {
            AppLogger.logInfo(LOG_TAG, "Reload User Followed Sources after coming from background");
            loadSources();
            AppConfig.isConsentGiven = false;
        }

        // Redraws the rows, which shows a recent section rebuilt by a click while another screen
        // was in front.
        if (adapter != null)
            adapter.notifyDataSetChanged();

        // A visible back button means search was left open. The simulated click closes it, and
        // clearing the text restores the full list.
        if (searchBackBtn != null && searchBackBtn.getVisibility() == View.VISIBLE) {
            searchBackBtn.performClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the fetch thread. A cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so the finished task does not update this fragment's views.
        if (fetchTask != null) {
            fetchTask.cancel(true);
            fetchTask = null;
        }
        super.onDestroy();
    }

    /**
     * Filters on each text change. It acts only once a load has produced the main adapter; before
     * that, typing changes nothing.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String term = UserPrineTiaFragment.this.searchField.getText().toString();
            if (adapter != null && adapter.followedItems != null) {

                // Text that is empty or all whitespace puts back the main adapter, which still
                // holds the full list.
                if (UserPrineTiaFragment.this.searchField.getText().toString().trim().equals("") || UserPrineTiaFragment.this.searchField.getText().length() == 0 || UserPrineTiaFragment.this.searchField.getText().toString().trim().equals(" ")) {
                    //Note: Pressed backspace or no text exists
                    recyclerView.setAdapter(adapter);
                } else {
                    // A new adapter is built on each change from the main adapter's full list, so
                    // a result never narrows an earlier result. The local adapter shadows the
                    // field, which leaves the main adapter untouched.
                    ArrayList<UserFollowedSourceItem> allSearchResults = UserPrineTiaFragment.this.filterSources(adapter.followedItems, term);
                    UserPrineTiaAdapter adapter = new UserPrineTiaAdapter(activity, allSearchResults, itemClickListener);
                    recyclerView.setAdapter(adapter);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    /**
     * Handles a row click from either the main adapter or a filtered one.
     */
    public class SourceClickListener implements UserPrineTiaAdapter.UserFollowedClickListener {
        @Override
        public void onFollowedSourceClick(View v, int position, UserFollowedSourceItem followedSourceItem) {
            String sourceIdClicked = followedSourceItem.getSourceId();
            String sourceCategType = followedSourceItem.getSourceCategoryType();

            // Reloaded from preferences so the update starts from what was last saved.
            recentSourceIds = loadRecentSources();
            //check if the clicked item already exists in the recently viewed sources list or not
            if (!recentSourceIds.contains(sourceIdClicked) && sourceCategType.equals("normal")) {
                recentSourceIds.add(sourceIdClicked);
                saveRecentSources(recentSourceIds);
            } else if (recentSourceIds.contains(sourceIdClicked) && sourceCategType.equals("normal")) {
                //move sourceIdClicked to top
                recentSourceIds.remove(sourceIdClicked);
                recentSourceIds.add(sourceIdClicked);
                saveRecentSources(recentSourceIds);
            }

            refreshRecentSection(followedSourceItem);

            // Only the source name and its articles URL are passed; the activity opens as a source
            // profile, without splash and not as a search.
            Article article = new Article();
            article.setSourceName(followedSourceItem.getSourceName());
            article.setSourceArticlesUrl(followedSourceItem.getSourceUrl());
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_splash", false);
            bundle.putBoolean("is_first_time", false);
            bundle.putBoolean("is_search", false);
            bundle.putBoolean("is_source_profile", true);
            bundle.putSerializable("clicked_article", article);
            Intent sourceArticlesIntent = new Intent(activity, SlidingMenuManagerActivity.class);
            sourceArticlesIntent.putExtras(bundle);
            UserPrineTiaFragment.this.activity.startActivity(sourceArticlesIntent);
            trackSourceClick(followedSourceItem.getSourceName());

        }
    }

    /**
     * Loads and parses the followed categories. It reports 1 for at least one category, 0 for none
     * or a null list, and -1 when parsing returned null or threw. The search and sources buttons
     * are disabled while it runs and re-enabled only on result 1.
     */
    private class FetchSourcesTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            searchBtn.setEnabled(false);
            sourcesBtn.setEnabled(false);
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // params[0] is the URL built in loadSources.
                UserFollowedCategoriesParser prineTiaParser = new UserFollowedCategoriesParser(params[0], activity);
                followedXml = prineTiaParser.parseUserFollowedCategories();
                if (followedXml != null) {
                    if (followedXml.getUserFollowedCategories() != null &&
                            followedXml.getUserFollowedCategories().size() != 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    return -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            super.onPostExecute(resultCode);
            AppLogger.logInfo(LOG_TAG, "Done parsing the sources... ");

            try {
                // All UI work is skipped when the host activity is finishing.
                if (!activity.isFinishing()) {
                    progressBar.setVisibility(View.GONE);
                    // A null or -1 result falls through to the connection error state, whose
                    // button reloads.
                    if (resultCode != null && resultCode.intValue() != -1) {
                        if (resultCode.intValue() == 0) {
                            // Result 0 shows the no-sources state, whose button opens the category
                            // editor.
                            errorImage.setImageResource(R.drawable.no_sources);
                            errorText.setText(activity.getResources().getString(R.string.error_no_sources_txt));
                            errorButton.setText(activity.getResources().getString(R.string.open_sources_txt));
                            errorButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openEditSources();
                                }
                            });
                            errorStub.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else if (resultCode.intValue() == 1) {
                            // The server value sets the recent-list limit before the rows are
                            // built. A non-numeric value throws and is caught below, so no list is
                            // shown.
                            maxRecentSources = Integer.parseInt(followedXml.getMaxRecentlyViewedSources());
                            sourceItems = buildSourceItems(followedXml);
                            itemClickListener = new SourceClickListener();
                            // A new listener and a new adapter are made on each load;
                            // SearchTextWatcher also hands this listener to filtered adapters.
                            adapter = new UserPrineTiaAdapter(activity, sourceItems, itemClickListener);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            errorStub.setVisibility(View.GONE);
                            errorImage.setImageDrawable(null);
                            searchBtn.setEnabled(true);
                            sourcesBtn.setEnabled(true);
                        }

                    } else {
                        errorImage.setImageResource(R.drawable.no_internet);
                        errorText.setText(activity.getResources().getString(R.string.error_no_connection_txt));
                        errorButton.setText(activity.getResources().getString(R.string.reload_txt));
                        errorButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadSources();
                            }
                        });
                        errorStub.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
