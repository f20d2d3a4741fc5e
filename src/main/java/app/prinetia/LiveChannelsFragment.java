/*
 * Shows live channels grouped by category as tabs over a ViewPager, with a loading spinner and an
 * error view that has a retry button. onCreateView caches the hosting LiveChannelsActivity, and
 * onActivityCreated wires the toolbar, error layout and tab listener, then calls loadChannels,
 * which starts ChannelsLoadTask when the network is available. The task parses the channel feed
 * off the main thread into channelsXml. Its onPostExecute either shows the error view or builds
 * one LiveChannelsFragment2 page per category through setupChannelPager. When a channel is picked,
 * onChannelSelected rebuilds the most-recent entries on every page that shows them.
 */
package app.prinetia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsManager;
import app.articles.FragmentTabAdapter;
import app.config.AppConfig;
import app.log.AppLogger;
import app.util.FrontingUtils;
import app.xmlparse.LiveChannelsParser;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fendevik.nabd.client.activities.LiveChannelsActivity;
import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.model.ChannelCategory;
import com.fendevik.nabd.model.LiveChannelsXML;
import com.fendevik.nabd.server.ConnectivityChecker;
import com.fendevik.nabd.support.CustomViewPager;
import com.fendevik.nabd.support.FixAppBarLayoutBehavior;
import com.fendevik.quarafen.R;

import java.util.ArrayList;
import java.util.Map;

public class LiveChannelsFragment extends Fragment implements ChannelSelectionListener {

    private static final String LOG_TAG = "t";
    private ViewStub errorLayoutStub;
    private ImageView errorImage;
    public AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private ProgressBar progressBar;
    /**
     * Set in onCreateView and used by later methods for resources, preferences and finishing, so
     * it must be assigned before onActivityCreated runs.
     */
    private LiveChannelsActivity activity;
    Toolbar toolbar;

    /**
     * Written by ChannelsLoadTask on a background thread and read on the main thread in
     * onPostExecute and setupChannelPager; each reload replaces it.
     */
    public LiveChannelsXML channelsXml;
    public CustomViewPager viewPager;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    private NestedScrollView scrollView;

    /**
     * Holds only the latest task started by loadChannels; onDestroy cancels it.
     */
    private ChannelsLoadTask loadTask;
    public FragmentTabAdapter pagerAdapter;
    /**
     * Set from the pager's current page by updateCurrentFragment, and null until that or
     * setCurrentFragment is called.
     */
    public LiveChannelsFragment2 currentFragment;
    SharedPreferences settings;

    static String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (LiveChannelsActivity) getActivity();
        return inflater.inflate(R.layout.live_channels_container_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            // Cancelling a task that has not finished keeps onPostExecute from running after the
            // fragment is destroyed; true allows the running parse to be interrupted.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppLogger.logInfo(LOG_TAG, "onActivityCreated");
        settings = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);

        //region Set the toolbar
        toolbar = getView().findViewById(R.id.base_toolbar);
        activity.setSupportActionBar(toolbar);
        // Zero insets let the custom title and back button reach the toolbar edges.
        toolbar.setContentInsetsAbsolute(0, 0);

        TextView headerTitle = toolbar.findViewById(R.id.base_toolbar_title);
        headerTitle.setText(getResources().getString(R.string.bottom_nav_live_channels_text));
        // OR-ing the flag adds subpixel text positioning without clearing the paint flags already
        // set.
        headerTitle.setPaintFlags(headerTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        headerTitle.setTypeface(AppConfig.typefaceRegular);
        headerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.scrollToTop();
            }
        });

        ImageView backBtn = toolbar.findViewById(R.id.base_toolbar_back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        LinearLayout shadowViewLayout = getView().findViewById(R.id.live_channels_toolbar_shadow_view);

        // Before Lollipop there is no elevation shadow, so a separate shadow view is made visible
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            shadowViewLayout.setVisibility(View.VISIBLE);
        }

        //endregion

        //region Views Initialization
        progressBar = getView().findViewById(R.id.live_channels_progress_bar);

        // The spinner tint is best effort: on failure the exception is printed and the default
        // color stays.
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        errorLayoutStub = getView().findViewById(R.id.live_channels_error_layout);
        // Inflate ViewStub before get view
        View inflatedLayout = errorLayoutStub.inflate();
        errorImage = inflatedLayout.findViewById(R.id.error_img);
        TextView errorText = inflatedLayout.findViewById(R.id.error_txt);
        Button errorBtn = inflatedLayout.findViewById(R.id.error_btn);
        errorText.setTypeface(AppConfig.typefaceRegular);
        errorBtn.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        errorText.setPaintFlags(errorText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        errorBtn.setPaintFlags(errorBtn.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        errorText.setText(getResources().getString(R.string.error_no_connection_txt));
        errorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the same connectivity check and load as the first attempt.
                loadChannels();
            }
        });

        scrollView = getView().findViewById(R.id.live_channels_nested_scroll_view);
        viewPager = getView().findViewById(R.id.live_channels_viewpager);
        tabLayout = getView().findViewById(R.id.live_channels_tabs);
        appBarLayout = getView().findViewById(R.id.live_channels_app_bar);

        //endregion

        //region Initialize tabSelectedListener
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppLogger.logInfo(LOG_TAG, "onTabSelected: " + tab.getText());
                // Expanding the app bar on each tab change brings the toolbar back after the
                // previous page scrolled it away.
                appBarLayout.setExpanded(true);
                // A tab with null text sends no analytics event.
                if (tab.getText() != null) {
                    trackCategoryClick(tab.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                AppLogger.logInfo(LOG_TAG, "onTabUnselected: ");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // scroll to top
                AppLogger.logInfo(LOG_TAG, "TabReselected: ");
                activity.scrollToTop();
                // expand app bar
                appBarLayout.setExpanded(true);
            }
        };

        //set over scroll fix for app bar layout
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        FixAppBarLayoutBehavior behavior = new FixAppBarLayoutBehavior();
        // setBehavior replaces whatever behavior the layout gave the app bar.
        params.setBehavior(behavior);

        //endregion
        loadChannels();
    }

    //region Setup the channels view pager
    private void setupChannelPager(LiveChannelsXML liveChannelsXML) {

        // Builds a new FragmentTabAdapter on each successful load, with one page per category,
        // then attaches the tabs, styles them and selects the start tab. When called from
        // onPostExecute, the parameter and the channelsXml field are the same object, so the code
        // reads from both.
        AppLogger.logInfo(LOG_TAG, "initiateLiveChannelsViewPager: ");
        pagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());
        ArrayList<ChannelCategory> channelCategories = liveChannelsXML.getChannelCategories();
        String notice;
        //region Prepare the tab content with dynamic data
        for (int i = channelCategories.size() - 1; i >= 0; i--) {

            // Categories are added from last to first, so the pages come out in reverse of the
            // parsed order: for [A, B, C] they are C, B, A. Only the category with id "0" gets the
            // notice, and only when the notice is not blank.
            notice = "";
            //check if the category is most recently if yes so show the notice message
            if (channelCategories.get(i).getChannelCatId().equals("0")) {
                if (channelsXml.getNotice() != null && !channelsXml.getNotice().trim().isEmpty()) {
                    notice = channelsXml.getNotice();
                }
            }

            // Only the id "0" category is built with includeMostRecent true. Integer.parseInt
            // throws NumberFormatException for a non-numeric maximum; the try in onPostExecute
            // catches it, setup stops, and the spinner stays hidden.
            LiveChannelsFragment2 liveChannelsTabFragment = newChannelListFragment(this, channelCategories.get(i).getChannels(), channelsXml.getKey(), liveChannelsXML.getColumns(), channelsXml.getColumnsLand(), channelCategories.get(i).getChannelCatId().equals("0"), Integer.parseInt(channelsXml.getMaxRecentlyViewedChannels()), notice);
            pagerAdapter.addFragment(liveChannelsTabFragment, channelCategories.get(i).getChannelCatName());
        }

        if (channelCategories.size() > 0) {
            // A limit of size minus one keeps every page alive once created (4 categories give a
            // limit of 3), and the size check keeps the value from going negative.
            viewPager.setOffscreenPageLimit(channelCategories.size() - 1);
        }

        //endregion
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, titled with the names passed to
        // addFragment.
        tabLayout.setupWithViewPager(viewPager);
        FrontingUtils.applyTabStyle(tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // onPostExecute removes this listener before calling setupChannelPager, so a reload does
        // not add a second copy that would log each tab click twice.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Because the loop runs in reverse, the last tab holds the first parsed category: with [A,
        // B, C], index 2 selects A.
        TabLayout.Tab tab = tabLayout.getTabAt(channelCategories.size() - 1);

        //check if there is available tab or not
        if (tab != null) {
            tab.select();
        }

        // A value of "1" spreads the tabs over the full width. Any other value makes them
        // scrollable and sized to their content, right-aligned unless the app runs under the one
        // excluded package.
        if (channelsXml.getFixedTabWidth().equals("1")) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            //wrap the tabs and align them to the right, except for the given package
            AppBarLayout.LayoutParams tabParams = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
            tabParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            if (!FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                tabParams.gravity = Gravity.RIGHT;
            }
            tabLayout.setLayoutParams(tabParams);
        }

        appBarLayout.setExpanded(true);
        setToolbarScrollFlags(toolbar);

    }
    //endregion

    public void updateCurrentFragment() {
        //check if tab layout active or not
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Does nothing before the first successful load, because the pager has no adapter
            // until setupChannelPager runs.
            int position = viewPager.getCurrentItem();
            // The cast holds for adapters built by setupChannelPager, which add only
            // LiveChannelsFragment2 pages.
            LiveChannelsFragment2 fragment = (LiveChannelsFragment2) ((FragmentTabAdapter) viewPager.getAdapter()).getFragment(position);
            setCurrentFragment(fragment);
        }
    }

    public void setCurrentFragment(LiveChannelsFragment2 tabFragment) {
        currentFragment = tabFragment;
    }

    private LiveChannelsFragment2 newChannelListFragment(LiveChannelsFragment callBack, ArrayList<Channel> channels, String key, String columns, String columnsLand, boolean includeMostRecent, int mostRecentChannelSize, String notice) {
        // Packs the page's data into an arguments bundle under fixed keys, with the channel list
        // as a Serializable ArrayList, and gives the page this fragment as its callback.
        LiveChannelsFragment2 liveChannelsTabFragment = new LiveChannelsFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channels", channels);
        bundle.putString("key", key);
        bundle.putString("columns", columns);
        bundle.putString("columnsLand", columnsLand);
        bundle.putBoolean("includeMostRecent", includeMostRecent);
        bundle.putInt("mostRecentSize", mostRecentChannelSize);
        bundle.putString("notice", notice);

        liveChannelsTabFragment.setArguments(bundle);
        liveChannelsTabFragment.setCallback(callBack);

        return liveChannelsTabFragment;
    }

    //region Load the Channels
    private void loadChannels() {

        // Either starts a load or shows the no-internet error with all content hidden; any
        // Throwable is printed and swallowed.
        try {
            // check for internet connectivity
            if (ConnectivityChecker.isNetworkAvailable(activity)) {
                // hide error view
                errorImage.setImageDrawable(null);
                // Clearing the image and hiding the stub removes a previous error before the
                // spinner appears.
                errorLayoutStub.setVisibility(View.GONE);
                // show progress bar
                progressBar.setVisibility(View.VISIBLE);
                SharedPreferences settings_channels= PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                // The base URL comes from the default shared preferences, not from the "Settings"
                // file read in onActivityCreated.
                String url = FrontingUtils.getBaseUrl(settings_channels) + "/app/v1.3/live_channels.php?";
                loadTask = new ChannelsLoadTask();
                // The thread pool executor runs this load alongside other AsyncTasks instead of
                // queuing it on the default serial executor.
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
            } else {
                //not connected to internet
                errorImage.setImageResource(R.drawable.no_internet);
                errorLayoutStub.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);

            }
        }catch(Throwable e){
            e.printStackTrace();
        }


    }

    /**
     * Result codes: 1 means at least one category was parsed, 0 means the feed parsed with no
     * categories, and -1 means the parser returned null or threw.
     */
    private class ChannelsLoadTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            try {

                // Parsing happens off the main thread, and the parsed object goes into the outer
                // channelsXml field rather than being returned.
                LiveChannelsParser liveChannelsParser = new LiveChannelsParser(strings[0], activity);
                channelsXml = liveChannelsParser.parseChannels();
                if (channelsXml != null) {
                    if (channelsXml.getChannelCategories() != null && channelsXml.getChannelCategories().size() != 0) {
                        //returned channels
                        return 1;
                    } else {
                        //returned none
                        return 0;
                    }
                } else {
                    //something went wrong
                    return -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //something went wrong
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            AppLogger.logInfo(LOG_TAG, "Done parsing the channels... ");

            try {
                // No view is touched once the activity is finishing.
                if (!activity.isFinishing()) {
                    //hide progress bar
                    progressBar.setVisibility(View.GONE);
                    // Empty loads and failed loads get the same no-internet error view.
                    if (result == null || result == -1 || result == 0) {
                        AppLogger.logInfo(LOG_TAG, "something went wrong... ");
                        //show error layout
                        errorLayoutStub.setVisibility(View.VISIBLE);
                        errorImage.setImageResource(R.drawable.no_internet);
                        tabLayout.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                    } else if (result == 1) {
                        AppLogger.logInfo(LOG_TAG, "Loaded Successfully... ");
                        //channels loaded successfully
                        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
                        setupChannelPager(channelsXml);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the spinner shows and old content
            // is hidden before parsing starts.
            super.onPreExecute();
            //show progress bar and hide tabs and pager
            progressBar.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }
    //endregion

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the tutorial flag is set, this fragment is visible and no refresh is
        // running. Clearing the flag afterwards means one reload each time the flag is set.
        if (AppConfig.isTutorialShown && isVisible() && !AppConfig.isRefreshing) {
            AppLogger.logInfo(LOG_TAG, "Reload Live Channels after coming from background");
            loadChannels();
            AppConfig.isTutorialShown = false;
        }
    }

    /**
     * Expanding the bar without animation before stopping means it is already open when the
     * fragment comes back.
     */
    @Override
    public void onStop() {
        // expand appBar without animation
        appBarLayout.setExpanded(true, false);
        super.onStop();
    }

    //control the behaviour of toolbar to collapse when scroll and be sticky when scroll up
    public void setToolbarScrollFlags(Toolbar toolbar) {
        // With these flags the toolbar scrolls away with the content, comes back on any upward
        // scroll, and snaps fully shown or hidden when scrolling stops.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        toolbar.setLayoutParams(params);
    }

    /**
     * The same event name and category go to Flurry, Firebase and logFacebookEvent, each with its
     * own base map or bundle from AppConfig.
     */
    private void trackCategoryClick(String categoryName) {
        //region Flurry analytics
        Map<String, String> userMap = AppConfig.getUserMap(activity);
        userMap.put("Category", categoryName);
        AnalyticsManager.getInstance().logFlurryEvent("LiveStreamingTabCategoryClick", userMap);
        //endregion

        //region Firebase analytics
        Bundle userBundle = AppConfig.getUserBundle(activity);
        userBundle.putString("Category", categoryName);
        //endregion

        //region New Analytics
        Bundle versionBundle = AppConfig.getVersionBundle(activity);
        versionBundle.putString("Category", categoryName);
        //endregion

        //region Log event
        AnalyticsManager.getInstance().logFirebaseEvent("LiveStreamingTabCategoryClick", userBundle);
        AnalyticsManager.getInstance().logFacebookEvent("LiveStreamingTabCategoryClick", versionBundle);
        //endregion
    }

    @Override
    public void onChannelSelected(Channel clickedChanel) {
        // Checks every pager page, but rebuilds only pages built with includeMostRecent, and only
        // while the shared static mostRecentSize is positive. A clicked channel with id "0"
        // changes nothing.
        AppLogger.logInfo(LOG_TAG, "addClickedItemToFragmentMostRecent: called");
        if (viewPager != null && viewPager.getAdapter() != null) {
            FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager.getAdapter();
            LiveChannelsFragment2 fragment;
            for (int i = 0; i < adapter.getCount(); i++) {
                fragment = (LiveChannelsFragment2) adapter.getFragment(i);

                if (fragment.includeMostRecent && LiveChannelsFragment2.mostRecentSize > 0) {
                    if (!clickedChanel.getChannelId().equals("0")) {
                        if (fragment.adapter.channels != null) {
                            // Copies the page's channels without those flagged most-recent, so old
                            // recent entries are dropped before the new ones are built.
                            ArrayList<Channel> mChanels = new ArrayList<Channel>();
                            for (int j = 0; j < fragment.adapter.channels.size(); j++) {
                                if (!fragment.adapter.channels.get(j).getMostRecent()) {
                                    mChanels.add(fragment.adapter.channels.get(j));
                                }
                            }

                            // The new recent entries are built from the page's stored queue
                            // together with the remaining channels.
                            ArrayList<Channel> ResultChannelsList = fragment.buildMostRecentChannels(fragment.loadMostRecentQueue(), mChanels);

                            // The recent entries go in just before the first channel that is
                            // neither sticky nor a notice: [notice, S sticky, X, Y] with recents
                            // [R1, R2] becomes [notice, S, R1, R2, X, Y]. If every channel is
                            // sticky or a notice, nothing is inserted.
                            for (int j = 0; j < mChanels.size(); j++) {
                                if (mChanels.get(j).getChannelSticky().equals("1") || mChanels.get(j).getNotice()) {
                                    continue;
                                } else {
                                    mChanels.addAll(j, ResultChannelsList);
                                    break;
                                }
                            }
                            fragment.adapter.channels = mChanels;
                        }
                    }
                }
            }
        }
    }

}
