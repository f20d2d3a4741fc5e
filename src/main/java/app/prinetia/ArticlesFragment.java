/*
 * Drives the articles screen of SlidingMenuManagerActivity: the toolbar, the tab bar and a view
 * pager of ArticleNavigator feeds. onActivityCreated must run first, since it assigns prefs and
 * the view fields, wires the toolbar listeners and picks one layout from the activity's mode
 * flags: night-mode reset, search, source feed, source link, magazine, favorites, or the default
 * section tabs. Each layout method builds a fresh FragmentTabAdapter whose feeds come from
 * newFeedFragment, sets it on viewPager and usually binds tabLayout to it; tab listeners call
 * onTabChanged so that currentFeed follows the page on screen. onResume, onPause, the refresh and
 * shake methods all act on that shared currentFeed. Search keeps a history of up to 15 keywords in
 * the "Settings" preferences, and performSearch builds two feeds (user sources and all sources)
 * whose tab order flips with isOwnPackage.
 */
package app.prinetia;

import app.rating.RateDialogManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.CategoriesActivity;
import com.fendevik.nabd.client.activities.LiveChannelsActivity;
import com.fendevik.nabd.client.application.GdprApplication;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.support.CustomViewPager;
import com.fendevik.nabd.support.FixAppBarLayoutBehavior;
import com.fendevik.nabd.support.FontFitTextView;
import com.fendevik.nabd.support.LimitedSizeQueue;
import com.fendevik.quarafen.R;

import app.log.AppLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.articles.FragmentTabAdapter;
import app.articles.SearchHistoryAdapter;

import app.share2.AppSharer;

import app.config.AppConfig;

import app.util.FrontingUtils;

public class ArticlesFragment extends Fragment {
    private static final String TAG = "m";
    private NestedScrollView articlesScrollView;
    /**
     * Replaced by every layout method through setAdapter; refreshCurrentFeed and onTabChanged cast
     * its adapter to FragmentTabAdapter to find the feed at a position.
     */
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public AppBarLayout appBarLayout;
    /**
     * The feed on screen, read by onResume, onPause, the search listeners and shakeCurrentFeed. It
     * is set by onTabChanged, refreshCurrentFeed and setCurrentFeed, and set to null by
     * loadSectionFeeds and by the search text watcher when the field is emptied, so every reader
     * checks it for null.
     */
    public app.prinetia.ArticleNavigator currentFeed;

    public ImageView liveStreamButton;
    public ImageView searchButton;

    public ImageView sourcesButton;

    public Toolbar toolbar;

    public LinearLayout titleContainer;

    /**
     * Views related to search view
     */
    public FontFitTextView titleView;
    public EditText searchEditField;

    public View hiddenView;

    public RecyclerView searchHistoryRecycler;
    /**
     * Search history as loaded from prefs, in saved order. The history list shows it reversed, so
     * the last element appears first.
     */
    public LimitedSizeQueue<String> recentKeywords;
    /**
     * 1 means search across all sources and 0 means only the user's sources. performSearch sends
     * the matching all_sources value in its query string.
     */
    public int allSourcesMode = 1;
    /**
     * Tab position of the search mode in effect. Under isOwnPackage position 0 is all sources and
     * 1 is user sources; otherwise the two are swapped. performSearch and the select*Sources
     * methods compare against it before reloading.
     */
    public int currentTabIndex = 0;
    public LinearLayout shadowView;
    /**
     * Holds the section-tab listener built by loadSectionFeeds, which adds it with
     * addOnTabSelectedListener rather than setOnTabSelectedListener.
     */
    public TabLayout.OnTabSelectedListener tabListener = null;
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created. Results go to onStartActivityResult.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        result -> onStartActivityResult(result));
    /**
     * Read once in onActivityCreated from the SHOW_LC_BTN preference; showCoverStories and
     * onNightModeApplied use it to decide whether the live button shows.
     */
    private boolean showLiveButton;
    /**
     * Cast from getActivity() in onCreateView. Every other member dereferences it without a null
     * check, so none of them may run before onCreateView.
     */
    private SlidingMenuManagerActivity activity;
    private ImageView searchCloseButton;
    private ImageView searchBackButton;
    private RateDialogManager ratePopup;
    private AppSharer sharePopup;
    private Dialog dialog;
    private boolean dialogShowing = false;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * The private "Settings" preferences, assigned in onActivityCreated. They hold the search
     * history, sourcesChanged, LoggedIn and SHOW_LC_BTN; the base URL is read from the default
     * shared preferences instead.
     */
    private SharedPreferences prefs;
    private Boolean loggedIn;

    /**
     * Tab handler for the all-sources search tab. The mode is stored at once, but the feed reloads
     * and analytics fire only when the history list is hidden and the tab actually changed.
     */
    private void selectAllSources() {

        allSourcesMode = 1;
        FrontingUtils.hideKeyboard(searchEditField, activity);
        searchEditField.clearFocus();
        hiddenView.requestFocus();
        // Position of the all-sources tab: 0 under isOwnPackage, 1 otherwise.
        int tabIndex = !FrontingUtils.isOwnPackage("com.fendevik.quarafen") ? 1 : 0;
        // Example: under isOwnPackage with currentTabIndex 1 and the history hidden, the index
        // becomes 0 and the feed reloads. If currentTabIndex is already 0, as after performSearch
        // preselects that tab, nothing is reloaded.
        if (searchHistoryRecycler.getVisibility() == View.GONE && currentTabIndex != tabIndex) {
            AppLogger.logInfo(TAG, "setting all sources " + allSourcesMode);
            if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                currentTabIndex = 0;
            } else {
                currentTabIndex = 1;
            }
            // The feed is cleared before shouldReload is raised and reloadArticles runs, so it
            // refetches from its first page. Callers run onTabChanged first, so getCurrentFeed is
            // already the newly selected page.
            if (getCurrentFeed() != null) {
                getCurrentFeed().resetArticles();
                getCurrentFeed().shouldReload = true;
                getCurrentFeed().reloadArticles();
            }
            // The same event name goes to three analytics back ends, each with its own payload
            // shape (user bundle, user map, version bundle).
            AnalyticsManager.getInstance().logFirebaseEvent("SearchBtnClickAllSources", AppConfig.getUserBundle(activity));
            AnalyticsManager.getInstance().logFlurryEvent("SearchBtnClick - All Sources", AppConfig.getUserMap(activity));
            AnalyticsManager.getInstance().logFacebookEvent("SearchBtnClick - All Sources", AppConfig.getVersionBundle(activity));
        }
    }

    /**
     * Called from the section-tab listener after onTabChanged has pointed currentFeed at the
     * chosen page. It sets the title, reloads that page from scratch and logs the tab click.
     */
    private void showBreakingNewsTab() {
        titleView.setText(getResources().getString(R.string.breaking_news_title));
        if (getCurrentFeed() != null) {
            getCurrentFeed().resetArticles();
            getCurrentFeed().shouldReload = true;
            getCurrentFeed().reloadArticles();
        }
        trackBreakingNewsTab();
    }

    /**
     * Same reload sequence as showBreakingNewsTab, for the cover stories page.
     */
    private void showCoverStoriesTab() {
        titleView.setText(getResources().getString(R.string.cover_stories_title));
        if (getCurrentFeed() != null) {
            getCurrentFeed().resetArticles();
            getCurrentFeed().shouldReload = true;
            getCurrentFeed().reloadArticles();
        }
        trackLatestNewsTab();
    }

    /**
     * Same reload sequence as showBreakingNewsTab, for the most-read page.
     */
    private void showMostReadTab() {
        titleView.setText(getResources().getString(R.string.most_read_title));
        if (getCurrentFeed() != null) {
            getCurrentFeed().resetArticles();
            getCurrentFeed().shouldReload = true;
            getCurrentFeed().reloadArticles();
        }
        trackMostReadTab();
    }

    /**
     * Mirror of selectAllSources for the user-sources tab. Here the target position is 1 under
     * isOwnPackage and 0 otherwise, and mode 0 is stored before the reload guard.
     */
    private void selectUserSources() {
        allSourcesMode = 0;
        FrontingUtils.hideKeyboard(searchEditField, activity);
        searchEditField.clearFocus();
        hiddenView.requestFocus();
        int tabIndex = FrontingUtils.isOwnPackage("com.fendevik.quarafen") ? 1 : 0;
        if (searchHistoryRecycler.getVisibility() == View.GONE && currentTabIndex != tabIndex) {
            AppLogger.logInfo(TAG, "setting all sources " + allSourcesMode);
            if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                currentTabIndex = 1;
            } else {
                currentTabIndex = 0;
            }
            if (getCurrentFeed() != null) {
                getCurrentFeed().resetArticles();
                getCurrentFeed().shouldReload = true;
                getCurrentFeed().reloadArticles();
            }
            AnalyticsManager.getInstance().logFirebaseEvent("SearchBtnClickUserSources", AppConfig.getUserBundle(activity));
            AnalyticsManager.getInstance().logFlurryEvent("SearchBtnClick - User Sources", AppConfig.getUserMap(activity));
            AnalyticsManager.getInstance().logFacebookEvent("SearchBtnClick - User Sources", AppConfig.getVersionBundle(activity));
        }
    }

    /**
     * Decides whether the live streaming button shows. A stored value hides the button only when
     * it is exactly "0".
     */
    private boolean isLiveButtonEnabled(SharedPreferences prefs) {
        // With nothing stored, the default is "1" (shown), except under isOwnPackage where it is
        // "0" (hidden). A stored "true" or "2" also shows it.
        String value = "1";
        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            value = "0";
        }
        String isLcButtonEnabled = prefs.getString("SHOW_LC_BTN", value);
        return !isLcButtonEnabled.equals("0");
    }

    /**
     * Runs a keyword search. It drops the current tabs and listener, builds one feed per source
     * mode, orders them by package, binds them to the pager and then selects the tab that matches
     * allSourcesMode.
     */
    private void performSearch(String keyword) {

        // Default shared preferences, used only for the base URL; this.prefs holds the "Settings"
        // file.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        tabLayout.removeAllTabs();
        // setOnTabSelectedListener replaces only the listener set earlier through the same method,
        // here the placeholder one from setupSearchTabs. Clearing it first keeps it from firing
        // while the pager is rebound.
        tabLayout.setOnTabSelectedListener(null);

        FragmentTabAdapter viewPagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());
        articlesScrollView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        String myArticlesUrl;
        String allArticlesUrl;

        try {
            // The keyword is encoded as UTF-8 form data, so "a b" becomes
            // "keyword=a+b&all_sources=0&". The URL ends with "&", as the other feed URLs in this
            // class end with "?" or "&".
            myArticlesUrl = FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/search_on_articles.php?keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&all_sources=0" + "&";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Fallback using the platform default charset. UTF-8 is always supported, so this
            // branch is not reached in practice.
            myArticlesUrl = FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/search_on_articles.php?keyword=" + URLEncoder.encode(keyword) + "&all_sources=0" + "&";
        }

        try {
            allArticlesUrl = FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/search_on_articles.php?keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&all_sources=1" + "&";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            allArticlesUrl = FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/search_on_articles.php?keyword=" + URLEncoder.encode(keyword) + "&all_sources=1" + "&";
        }

        ArticleNavigator myArticles;
        ArticleNavigator allArticles;
        boolean myArticlesInitiateForViewpager = false;
        boolean allArticlesInitiateForViewpager = false;

        AppLogger.logInfo(TAG, "ALL SOURCES = " + allSourcesMode);
        // Only the feed for the current mode gets initiate_for_viewpager, and currentTabIndex is
        // set to its position. Example: under isOwnPackage with mode 0, the user-sources feed is
        // flagged and the index becomes 1.
        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            switch (allSourcesMode) {
                case 0:
                    myArticlesInitiateForViewpager = true;
                    currentTabIndex = 1;
                    break;
                case 1:
                    allArticlesInitiateForViewpager = true;
                    currentTabIndex = 0;
                    break;
            }
        } else {
            switch (allSourcesMode) {
                case 0:
                    myArticlesInitiateForViewpager = true;
                    currentTabIndex = 0;
                    break;
                case 1:
                    allArticlesInitiateForViewpager = true;
                    currentTabIndex = 1;
                    break;
            }
        }
        // The title is the keyword wrapped in double quotes. buildFeed passes
        // refresh_on_source_toggle as true.
        myArticles = buildFeed("\"" + keyword + "\"", myArticlesUrl, false, false, activity.isSearch, false, false, myArticlesInitiateForViewpager);

        allArticles = buildFeed("\"" + keyword + "\"", allArticlesUrl, false, false, activity.isSearch, false, false, allArticlesInitiateForViewpager);

        // Tab order must agree with the position mapping used in the listener below and in
        // selectAllSources and selectUserSources.
        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            viewPagerAdapter.addFragment(allArticles, getResources().getString(R.string.all_sources));
            viewPagerAdapter.addFragment(myArticles, getResources().getString(R.string.my_sources));
        } else {
            viewPagerAdapter.addFragment(myArticles, getResources().getString(R.string.my_sources));
            viewPagerAdapter.addFragment(allArticles, getResources().getString(R.string.all_sources));
        }

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        FrontingUtils.applyTabStyle(tabLayout);

        // Each selection first updates currentFeed through onTabChanged, then calls the
        // select*Sources method for the tab's meaning, which reloads only when the index changes.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChanged(tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
                AppLogger.logInfo(TAG, "SearchArticlesTabSelected " + tab.getPosition());
                int i = tab.getPosition();

                switch (i) {
                    case 0:

                        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                            selectAllSources();
                        } else {
                            selectUserSources();
                        }
                        break;
                    case 1:

                        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                            selectUserSources();
                        } else {
                            selectAllSources();
                        }
                        break;
                }
                appBarLayout.setExpanded(true);
            }

            // TabLayout reports the old tab as unselected before it reports the new one as
            // selected, so getCurrentFeed is still the page being left here. It is deselected only
            // when that tab is the one tracked in currentTabIndex.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                AppLogger.logInfo(TAG, "SearchTabUnselected " + tab.getPosition());
                if (getCurrentFeed() != null) {
                    if (currentTabIndex == tab.getPosition()) {
                        getCurrentFeed().onDeselected();
                    }
                }
            }

            // Re-reads the feed at the pager's current page, then scrolls to the top.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshCurrentFeed();
                activity.scrollToTop();
            }
        });

        // currentTabIndex is set to the tab being selected, so the select*Sources guard is false
        // and no second reload runs. The new feed was built with initiate_for_viewpager set
        // instead.
        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            if (allSourcesMode == 0) {
                TabLayout.Tab tab = tabLayout.getTabAt(1);
                if (tab != null) {
                    currentTabIndex = 1;
                    tab.select();
                    titleView.setText(keyword);
                }
            } else {
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                if (tab != null) {
                    currentTabIndex = 0;
                    tab.select();
                    titleView.setText(keyword);
                }
            }
        } else {

            if (allSourcesMode == 0) {
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                if (tab != null) {
                    currentTabIndex = 0;
                    tab.select();
                    titleView.setText(keyword);
                }
            } else {
                TabLayout.Tab tab = tabLayout.getTabAt(1);
                if (tab != null) {
                    currentTabIndex = 1;
                    tab.select();
                    titleView.setText(keyword);
                }
            }
        }
    }

    private void trackBreakingNewsTab() {
        AnalyticsManager.getInstance().logFirebaseEvent("BreakingNewsSegmentedTabClick", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFlurryEvent("BreakingNewsSegmentedTabClick", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFacebookEvent("BreakingNewsSegmentedTabClick", AppConfig.getVersionBundle(activity));
    }

    private void trackLatestNewsTab() {
        AnalyticsManager.getInstance().logFirebaseEvent("LatestNewsSegmentedTabClick", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFlurryEvent("LatestNewsSegmentedTabClick", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFacebookEvent("LatestNewsSegmentedTabClick", AppConfig.getVersionBundle(activity));
    }

    private void trackMostReadTab() {
        AnalyticsManager.getInstance().logFirebaseEvent("MostReadNewsSegmentedTabClick", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFlurryEvent("MostReadNewsSegmentedTabClick", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFacebookEvent("MostReadNewsSegmentedTabClick", AppConfig.getVersionBundle(activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ClassCastException here means the fragment was hosted by another activity type; the
        // rest of the class needs SlidingMenuManagerActivity fields.
        activity = (SlidingMenuManagerActivity) getActivity();

        return inflater.inflate(R.layout.articles_container_fragment, container, false);
    }

    @Override
    public void onPause() {
        AppLogger.logInfo(TAG, "onPause()");
        // AppConfig.debugMode and AppConfig.isPremium hold the booleans returned by
        // checkAndShowRate and checkAndShowPrompt in showRatePopup and showSharePopup. They guard
        // the dismissal of those popups before the fragment pauses.
        if (AppConfig.debugMode && ratePopup != null) {
            if (ratePopup.isInAppReviewShown()) {
                ratePopup.dismissDialog();
            }
        }
        if (AppConfig.isPremium && sharePopup != null) {
            if (sharePopup.isPopupShown()) {
                sharePopup.dismissPopup();
            }
        }

        if (dialogShowing) {
            dialog.dismiss();
            dialogShowing = false;
        }

        // The article adapter's popup window is dismissed whenever the feed has an adapter.
        if (currentFeed != null) {
            if (currentFeed.articlesAdapter != null) {
                currentFeed.articlesAdapter.popupWindow.dismiss();
            }
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any resumed feed is flagged to reload; the branches below decide which ones reload
        // immediately.
        if (currentFeed != null) {
            currentFeed.shouldReload = true;
        }
        // In user-sources search mode with a keyword present, the results reload at once, so
        // sources edited elsewhere show up.
        if (AppConfig.isRated && activity.isSearch && allSourcesMode == 0) {
            AppLogger.logInfo(TAG, "Sources changed in search mode , i'll reload the menu and articles.");
            if (!searchEditField.getText().toString().isEmpty() && getCurrentFeed() != null) {
                getCurrentFeed().resetArticles();
                getCurrentFeed().shouldReload = true;
                getCurrentFeed().reloadArticles();
            }

        }

        // sourcesChanged is read from this.prefs. The flag is cleared only when a main feed is
        // visible and reloads, so it survives resumes in search, magazine, source profile or
        // favorites mode until a main feed shows.
        boolean sourcesChanged = prefs.getBoolean("sourcesChanged", false);
        if (currentFeed != null && currentFeed.isAdded() && currentFeed.isVisible()) {
            if (sourcesChanged && !(activity.isSearch || activity.isMagazine || activity.isSourceProfile || activity.isFavoritesMode)) {
                AppLogger.logInfo(TAG, "Sources changed , i'll reload the articles.");
                currentFeed.reloadArticles();
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putBoolean("sourcesChanged", false);
                prefsEditor.apply();
            }
        }

        if (currentFeed != null && currentFeed.isAdded() && currentFeed.isVisible()) {
            // Favorites reload once per isAppOpenShown flag, which is reset here afterwards.
            if (activity.isFavoritesMode && AppConfig.isAppOpenShown) {
                AppLogger.logInfo(TAG, "Reloading Favorites to update content");
                currentFeed.reloadArticles();
                AppConfig.isAppOpenShown = false;
            }
        }

        if (activity.refreshOnResume) {
            // The popups wait five seconds (the one-second ticks do nothing) and are skipped if
            // the activity is finishing by then. showRatePopup stores its result in
            // AppConfig.debugMode, so when the rate check returns true the share popup is not
            // attempted.
            new CountDownTimer(5000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (!activity.isFinishing()) {
                        showRatePopup();
                        if (!AppConfig.debugMode) {
                            showSharePopup();
                        }
                    }
                }
            }.start();

            if (!activity.isSearch) {
                refreshSourceFeed();
            }
        }
    }

    /**
     * Packs every setting into the argument Bundle of a new ArticleNavigator, so the feed reads
     * them back from getArguments(). "from" is stored only when non-null, so a null value leaves
     * the key absent instead of mapped to null.
     */
    public app.prinetia.ArticleNavigator newFeedFragment(String title, String url, boolean is_first_time, boolean isFavoritesMode, boolean isSearch, boolean isMagazine, boolean isSourceProfile, boolean refreshOnSourceToggle, boolean initiateForViewpager, boolean isPromotedSource, String from) {
        app.prinetia.ArticleNavigator fragment = new app.prinetia.ArticleNavigator();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putBoolean("is_first_time", is_first_time);
        args.putBoolean("is_favorites_mode", isFavoritesMode);
        args.putBoolean("is_search", isSearch);
        args.putBoolean("is_magazine", isMagazine);
        args.putBoolean("is_source_profile", isSourceProfile);
        args.putBoolean("is_promoted_source", isPromotedSource);
        if (from != null) {
            args.putString("from", from);
        }
        args.putBoolean("refresh_on_source_toggle", refreshOnSourceToggle);
        args.putBoolean("initiate_for_viewpager", initiateForViewpager);

        fragment.setArguments(args);

        return fragment;
    }

    // Feed that refreshes when sources are toggled
    private app.prinetia.ArticleNavigator buildFeed(String title, String url, boolean isFirstTime, boolean isFavoritesMode, boolean isSearch, boolean isMagazine, boolean isSourceProfile, boolean initiateForViewpager) {
        return buildFeedFragment(title, url, isFirstTime, isFavoritesMode, isSearch, isMagazine, isSourceProfile, true, initiateForViewpager);
    }

    /**
     * Fixes is_promoted_source to false and leaves "from" absent. buildFeed reaches
     * newFeedFragment through here with refresh_on_source_toggle true.
     */
    private app.prinetia.ArticleNavigator buildFeedFragment(String title, String url, boolean isFirstTime, boolean isFavoritesMode, boolean isSearch, boolean isMagazine, boolean isSourceProfile, boolean refreshOnSourceToggle, boolean initiateForViewpager) {
        return newFeedFragment(title, url, isFirstTime, isFavoritesMode, isSearch, isMagazine, isSourceProfile, refreshOnSourceToggle, initiateForViewpager, false, null);
    }

    /**
     * Scroll flags of 0 pin the toolbar. The params must be set back on the view for the change to
     * apply.
     */
    public void setToolbarNoScroll(Toolbar toolbar) {
        AppBarLayout.LayoutParams params =
            (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(0);
        toolbar.setLayoutParams(params);
    }

    /**
     * SCROLL hides the toolbar as content scrolls up, ENTER_ALWAYS brings it back on any downward
     * scroll, and SNAP settles it fully shown or fully hidden.
     */
    public void setToolbarScroll(Toolbar toolbar) {
        AppBarLayout.LayoutParams params =
            (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        toolbar.setLayoutParams(params);
    }

    /**
     * May return null; see currentFeed.
     */
    public app.prinetia.ArticleNavigator getCurrentFeed() {
        return currentFeed;
    }

    /**
     * Both branches open cover stories, because loadSectionFeeds puts that feed at position 0
     * under isOwnPackage and at position 2 otherwise.
     */
    public void showSectionTabs() {
        tabLayout.setVisibility(View.VISIBLE);

        setToolbarScroll(toolbar);

        // The separate shadow view is shown only below Lollipop (API 21).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            shadowView.setVisibility(View.VISIBLE);

        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            loadSectionFeeds(0, "coverStories");
        } else {
            loadSectionFeeds(2, "coverStories");
        }
    }

    /**
     * Builds and checks the rate prompt only while the fragment is visible. The version comes from
     * PackageManager, and any exception (a missing package, for instance) sets AppConfig.debugMode
     * to false, so onPause and onConfigurationChanged skip the rate dialog.
     */
    private void showRatePopup() {
        try {
            if (isVisible()) {
                ratePopup = new RateDialogManager(activity);
                ratePopup.setAppName(getResources().getString(R.string.nabd_word));
                ratePopup.setVersion(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
                ratePopup.setPackageName("com.fendevik.quarafen");
                ratePopup.setSubtitle("com.fendevik.quarafen");
                ratePopup.setDaysBeforeReminder(3.0F);
                ratePopup.setMinUseCount(2);
                ratePopup.setDaysUntilPrompt(1.0F);
                ratePopup.setPromptAgainForNewVersion(true);
                ratePopup.setTitle(getResources().getString(R.string.irate_popup_title));
                ratePopup.setMessage(getResources().getString(R.string.irate_popup_message));
                // Button texts depend on isOwnPackage and on whether the device runs Marshmallow
                // (API 23) or newer; all other cases use the default texts.
                if (FrontingUtils.isOwnPackage("com.fendevik.quarafen") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ratePopup.setPositiveButtonText(getResources().getString(R.string.irate_popup_rate_now_5));
                    ratePopup.setNegativeButtonText(getResources().getString(R.string.popup_remind_me_later_5));
                    ratePopup.setNeutralButtonText(getResources().getString(R.string.popup_no_thanks_5));
                } else if (FrontingUtils.isOwnPackage("com.fendevik.quarafen") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ratePopup.setPositiveButtonText(getResources().getString(R.string.irate_popup_rate_now_6));
                    ratePopup.setNegativeButtonText(getResources().getString(R.string.popup_remind_me_later));
                    ratePopup.setNeutralButtonText(getResources().getString(R.string.popup_no_thanks));
                } else {
                    ratePopup.setPositiveButtonText(getResources().getString(R.string.irate_popup_rate_now));
                    ratePopup.setNegativeButtonText(getResources().getString(R.string.popup_remind_me_later));
                    ratePopup.setNeutralButtonText(getResources().getString(R.string.popup_no_thanks));
                }
                ratePopup.setPreviewMode(false);
                AppConfig.debugMode = ratePopup.checkAndShowRate();
            }
        } catch (Exception e) {
            AppConfig.debugMode = false;
            e.printStackTrace();
        }
    }

    /**
     * This function shows Share Popup on articles screen
     */
    private void showSharePopup() {
        // Same pattern as showRatePopup. The result of checkAndShowPrompt lands in
        // AppConfig.isPremium, and an exception leaves that flag as it was.
        try {
            if (isVisible()) {
                sharePopup = new AppSharer(activity);
                sharePopup.setAppName(getResources().getString(R.string.nabd_word));
                sharePopup.setAppVersion(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
                sharePopup.setExtraData("com.fendevik.quarafen");
                sharePopup.setRemindIntervalDays(7.0F);
                sharePopup.setMinUseCount(1);
                sharePopup.setMinDaysSinceFirstUse(10.0F);
                sharePopup.setPromptAgainForEachNewVersion(false);
                sharePopup.setTitle(getResources().getString(R.string.ishare_popup_title));
                sharePopup.setDescription(getResources().getString(R.string.app_sharing_message));
                sharePopup.setRemindLaterText(getResources().getString(R.string.popup_remind_me_later));
                sharePopup.setCancelButtonText(getResources().getString(R.string.popup_no_thanks));
                sharePopup.setPreviewMode(false);
                AppConfig.isPremium = sharePopup.checkAndShowPrompt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onStartActivityResult(ActivityResult result) {

        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();

        }

    }

    /**
     * Rebuilds the history from history_list_size plus the keys recent_keyword0 up to
     * recent_keyword(size-1). Example: a size of 3 reads keys 0, 1 and 2; a missing key yields
     * "0". Keys at or beyond the stored size are ignored.
     */
    public LimitedSizeQueue<String> loadRecentKeywords() {
        LimitedSizeQueue<String> recentKeywords = new LimitedSizeQueue<String>(15);

        int recentSearchesCount = prefs.getInt("history_list_size", 0);
        for (int i = 0; i < recentSearchesCount; i++) {
            recentKeywords.add(prefs.getString("recent_keyword" + i, "0"));
            AppLogger.logInfo("", "retrieving item from shared pref " + recentKeywords.get(i));
        }

        return recentKeywords;
    }

    /**
     * Writes each keyword at its index and then the new size, in one asynchronous apply. Leftover
     * keys past the new size stay in the file but are never read. An empty list hides the history
     * view and brings the results pager back.
     */
    public void saveRecentKeywords(LimitedSizeQueue<String> recentKeywords) {
        SharedPreferences.Editor prefsEditor = prefs.edit();

        for (int i = 0; i < recentKeywords.size(); i++) {
            prefsEditor.putString("recent_keyword" + i, recentKeywords.get(i));
            AppLogger.logInfo("", "item saved to shared pref " + recentKeywords.get(i));
        }
        prefsEditor.putInt("history_list_size", recentKeywords.size());
        AppLogger.logInfo("", "size of list in shared pref " + recentKeywords.size());
        prefsEditor.apply();
        if (recentKeywords.size() == 0) {
            searchHistoryRecycler.setVisibility(View.GONE);
            articlesScrollView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens LiveChannelsActivity and logs the click to all three analytics back ends.
     */
    private void onLiveStreamClick(View v) {
        startFragmentActivity(this, new Intent(activity.getApplicationContext(), LiveChannelsActivity.class));
        AnalyticsManager.getInstance().logFlurryEvent("LiveStreamingFromFeedBtnClick", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFirebaseEvent("LiveStreamingFromFeedBtnClick", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent("LiveStreamingFromFeedBtnClick", AppConfig.getVersionBundle(activity));
    }

    /**
     * Loads the feed on screen again; called from onResume().
     */
    public void refreshSourceFeed() {
        // currentFeed stays the feed on screen (a feed built here would not be in the pager), so
        // the sourcesChanged reload, scroll-to-top and the font size keep reaching it. It loads
        // its first page again unless onResume's sourcesChanged reload has just done so.
        if (currentFeed != null) {
            currentFeed.reloadArticles();
        }

        activity.isFirstLoad = false;
        // The sourcesChanged flag lives in this.prefs ("Settings").
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putBoolean("sourcesChanged", false);
        prefsEditor.apply();
    }

    public void setCurrentFeed(app.prinetia.ArticleNavigator currentFeed) {
        this.currentFeed = currentFeed;
    }

    /**
     * Resets the toolbar to its normal buttons, puts a single placeholder feed with an empty title
     * and URL into the pager, shows the bottom menu and clears the isNightModeChanged preference.
     */
    public void onNightModeApplied() {
        titleView.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);

        sourcesButton.setVisibility(View.VISIBLE);

        searchCloseButton.setVisibility(View.GONE);
        searchBackButton.setVisibility(View.GONE);
        searchEditField.setVisibility(View.GONE);
        searchHistoryRecycler.setVisibility(View.GONE);
        if (showLiveButton) {
            liveStreamButton.setVisibility(View.VISIBLE);
        } else {
            liveStreamButton.setVisibility(View.GONE);
        }
        FragmentTabAdapter viewPagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());

        app.prinetia.ArticleNavigator nightModeFragment = buildFeed("", "", false, activity.isFavoritesMode, false, false, false, false);
        viewPagerAdapter.addFragment(nightModeFragment, "");

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        activity.bottomMenu.setVisibility(View.VISIBLE);
        // Posted: this runs in onActivityCreated, while the fragment manager executes its
        // transactions, and the settings section is shown by a transaction of its own.
        activity.bottomMenu.post(() -> activity.bottomMenu.findViewById(R.id.menu_settings).performClick());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.bottomMenuShadow.setVisibility(View.VISIBLE);
        }

        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("isNightModeChanged", false);
        prefsEditor.apply();
    }

    /**
     * Source-link layout: the bottom menu and tabs are hidden, the toolbar is pinned, and only the
     * title and back button remain. The single feed loads only when the activity has a sourceUrl.
     */
    public void showSourceProfile() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        activity.bottomMenu.setVisibility(View.GONE);
        activity.bottomMenuShadow.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        setToolbarNoScroll(toolbar);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            shadowView.setVisibility(View.VISIBLE);

        searchButton.setVisibility(View.GONE);
        liveStreamButton.setVisibility(View.GONE);

        sourcesButton.setVisibility(View.GONE);

        searchCloseButton.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        searchBackButton.setVisibility(View.VISIBLE);
        searchEditField.setVisibility(View.GONE);
        searchHistoryRecycler.setVisibility(View.GONE);

        // The title container gets a fixed width from resources. Under isOwnPackage it sits right
        // of the back button; otherwise it aligns to the parent's right edge with 15dp of right
        // padding, which is 30 px at a density of 2.0.
        int dimen = (int) getResources().getDimension(R.dimen.action_bar_title_width_source_profile);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dimen, ViewGroup.LayoutParams.MATCH_PARENT);

        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            params.addRule(RelativeLayout.RIGHT_OF, R.id.search_back_btn);
        } else {
            int padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 15, getResources().getDisplayMetrics()));
            titleView.setPadding(0, 0, padding, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        titleContainer.setLayoutParams(params);

        if (activity.sourceUrl != null) {
            setSourceFeed(activity.sourceName, activity.sourceUrl);
        }

    }

    /**
     * Same toolbar setup as showSourceProfile, followed by a single favorites feed.
     */
    public void showSettingsLayout() {
        activity.bottomMenu.setVisibility(View.GONE);
        activity.bottomMenuShadow.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        setToolbarNoScroll(toolbar);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            shadowView.setVisibility(View.VISIBLE);

        searchButton.setVisibility(View.GONE);
        liveStreamButton.setVisibility(View.GONE);

        sourcesButton.setVisibility(View.GONE);

        searchCloseButton.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        searchBackButton.setVisibility(View.VISIBLE);
        searchEditField.setVisibility(View.GONE);
        searchHistoryRecycler.setVisibility(View.GONE);

        int dimen = (int) getResources().getDimension(R.dimen.action_bar_title_width_source_profile);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dimen, ViewGroup.LayoutParams.MATCH_PARENT);

        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            params.addRule(RelativeLayout.RIGHT_OF, R.id.search_back_btn);
        } else {
            int padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 15, getResources().getDisplayMetrics()));
            titleView.setPadding(0, 0, padding, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        titleContainer.setLayoutParams(params);

        showFavoritesFeed();
    }

    /**
     * Default layout: the bottom menu, tabs and scrolling toolbar come back, the search widgets
     * are hidden, the live button follows showLiveButton, and the section feeds open on cover
     * stories.
     */
    public void showCoverStories() {
        activity.bottomMenu.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        setToolbarScroll(toolbar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            shadowView.setVisibility(View.VISIBLE);
            activity.bottomMenuShadow.setVisibility(View.VISIBLE);
        }

        titleView.setVisibility(View.VISIBLE);

        searchButton.setVisibility(View.VISIBLE);
        sourcesButton.setVisibility(View.VISIBLE);

        searchCloseButton.setVisibility(View.GONE);
        searchBackButton.setVisibility(View.GONE);
        searchEditField.setVisibility(View.GONE);
        searchHistoryRecycler.setVisibility(View.GONE);
        if (showLiveButton) {
            liveStreamButton.setVisibility(View.VISIBLE);
        } else {
            liveStreamButton.setVisibility(View.GONE);
        }

        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            loadSectionFeeds(0, "coverStories");
        } else {
            loadSectionFeeds(2, "coverStories");
        }
    }

    /**
     * Same toolbar setup as showSourceProfile, followed by the single magazine feed.
     */
    public void showMagazineLayout() {
        activity.bottomMenu.setVisibility(View.GONE);
        activity.bottomMenuShadow.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        setToolbarNoScroll(toolbar);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            shadowView.setVisibility(View.VISIBLE);

        searchButton.setVisibility(View.GONE);
        liveStreamButton.setVisibility(View.GONE);

        sourcesButton.setVisibility(View.GONE);

        searchCloseButton.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        searchBackButton.setVisibility(View.VISIBLE);
        searchEditField.setVisibility(View.GONE);
        searchHistoryRecycler.setVisibility(View.GONE);

        int dimen = (int) getResources().getDimension(R.dimen.action_bar_title_width_source_profile);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dimen, ViewGroup.LayoutParams.MATCH_PARENT);
        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            params.addRule(RelativeLayout.RIGHT_OF, R.id.search_back_btn);
        } else {
            int padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 15, getResources().getDisplayMetrics()));
            titleView.setPadding(0, 0, padding, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        titleContainer.setLayoutParams(params);

        loadMagazineFeed();
    }

    /**
     * Search layout. The tab bar stays visible for the two search tabs, the keyboard and field
     * focus follow 500 ms later through the main-thread Handler, and placeholder feeds fill the
     * pager until the first search.
     */
    public void showSearchLayout() {

        activity.bottomMenu.setVisibility(View.GONE);
        activity.bottomMenuShadow.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        setToolbarNoScroll(toolbar);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            shadowView.setVisibility(View.VISIBLE);

        searchButton.setVisibility(View.GONE);
        liveStreamButton.setVisibility(View.GONE);

        sourcesButton.setVisibility(View.GONE);

        searchCloseButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        searchBackButton.setVisibility(View.VISIBLE);
        searchEditField.setVisibility(View.VISIBLE);

        Handler handler=new Handler();
        Runnable r=new Runnable() {
            public void run() {
                FrontingUtils.showKeyboard(activity);
                if(searchEditField != null) {
                    searchEditField.requestFocus();
                }
            }
        };

        handler.postDelayed(r, 500) ;

        recentKeywords = new LimitedSizeQueue<String>(15);
        // Reloaded from prefs, so the field matches the stored history.
        recentKeywords = loadRecentKeywords();
        List<String> reversedList = new ArrayList<String>();

        // Built reversed so the last element shows first. Example: history [a, b, c] is listed as
        // c, b, a.
        for(int i = 0; i < recentKeywords.size(); i++) {
            reversedList.add(0 , recentKeywords.get(i));
        }
        if (recentKeywords.size() == 0) {
            searchHistoryRecycler.setVisibility(View.GONE);
        } else {
            searchHistoryRecycler.setVisibility(View.VISIBLE);
        }
        // Tapping a history entry moves that keyword to the end of the history (appended if
        // missing, otherwise removed and re-added), saves and reloads it, rebuilds the adapter
        // list in reverse and runs the search. The keyword is used as listed, without the
        // lowercasing that the keyboard search applies.
        searchHistoryAdapter = new SearchHistoryAdapter(activity, reversedList, new SearchHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String keyword = searchHistoryAdapter.items.get(position);

                searchEditField.setText(keyword);
                FrontingUtils.hideKeyboard(view, activity);
                searchHistoryRecycler.setVisibility(View.GONE);
                searchEditField.clearFocus();
                hiddenView.requestFocus();
                if (!recentKeywords.contains(keyword)) {
                    recentKeywords.add(keyword);
                    saveRecentKeywords(recentKeywords);
                } else {
                    if (recentKeywords.contains(keyword)) {
                        recentKeywords.remove(keyword);
                        recentKeywords.add(keyword);
                        saveRecentKeywords(recentKeywords);
                    }
                }
                recentKeywords = loadRecentKeywords();

                searchHistoryAdapter.items = new ArrayList<>();
                for (int i = 0; i < recentKeywords.size(); i++) {
                    searchHistoryAdapter.items.add(0, recentKeywords.get(i));
                }
                searchHistoryAdapter.notifyDataSetChanged();
                performSearch(keyword);
            }
        });

        searchHistoryRecycler.setAdapter(searchHistoryAdapter);

        // Binds the empty placeholder feeds and the initial mode listener; performSearch replaces
        // both.
        setupSearchTabs();
    }

    /**
     * Chooses the feed URL by precedence: a source article first, then a source id, then a screen
     * name, then a ready-made articles URL. If none applies, or the URL is empty, the pager gets
     * no feed.
     */
    public void showSourceFeed() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        activity.bottomMenu.setVisibility(View.GONE);
        activity.bottomMenuShadow.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        setToolbarNoScroll(toolbar);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            shadowView.setVisibility(View.VISIBLE);

        searchButton.setVisibility(View.GONE);
        liveStreamButton.setVisibility(View.GONE);

        sourcesButton.setVisibility(View.GONE);

        searchCloseButton.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        searchBackButton.setVisibility(View.VISIBLE);
        searchEditField.setVisibility(View.GONE);
        searchHistoryRecycler.setVisibility(View.GONE);

        int dimen = (int) getResources().getDimension(R.dimen.action_bar_title_width_source_profile);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dimen, ViewGroup.LayoutParams.MATCH_PARENT);

        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            params.addRule(RelativeLayout.RIGHT_OF, R.id.search_back_btn);
        } else {
            int padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 15, getResources().getDisplayMetrics()));
            titleView.setPadding(0, 0, padding, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        titleContainer.setLayoutParams(params);

        if (activity.sourceArticle != null) {
            loadFeedForUrl(activity.sourceArticle.getSourceName(), activity.sourceArticle.getSourceArticlesUrl());
        } else if (activity.isSourceById) {
            // Example: sourceId 42 gives "<base>/app/v1.3/articles_by_source.php?source_id=42&".
            // The title starts empty in both the id and screen-name cases.
            loadFeedForUrl("", FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/articles_by_source.php?source_id=" + activity.sourceId + "&");

        } else if (activity.isSourceByScreenName) {
            loadFeedForUrl("", FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/articles_by_source.php?source_id=0&screen_name=" + activity.sourceScreenName + "&");

        } else if (activity.hasArticlesUrl) {
            if (activity.articlesUrl != null && !activity.articlesUrl.isEmpty()) {
                // "fp=1&" is appended directly, so articlesUrl is expected to end with "?" or "&".
                loadFeedForUrl("", activity.articlesUrl + "fp=1&");
            }
        }

    }

    /**
     * Single-page pager for one source, built with is_source_profile and initiate_for_viewpager
     * true.
     */
    public void setSourceFeed(String sourceName, String sourceUrl) {
        FragmentTabAdapter viewPagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());

        titleView.setText(sourceName);

        app.prinetia.ArticleNavigator sourceArticlesFragment = buildFeed(sourceName, sourceUrl, false, false, false, false, true, true);
        viewPagerAdapter.addFragment(sourceArticlesFragment, sourceName);

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


    }

    /**
     * Single favorites page; the feed is built with is_favorites_mode true and
     * initiate_for_viewpager true.
     */
    public void showFavoritesFeed() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        FragmentTabAdapter viewPagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());

        String title = activity.getResources().getString(R.string.settings_item_favorites);
        titleView.setText(title);

        app.prinetia.ArticleNavigator fragment = buildFeed(activity.getResources().getString(R.string.settings_item_favorites), FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/user_favorite_articles.php?", false, true, false, false, false, true);
        viewPagerAdapter.addFragment(fragment, activity.getResources().getString(R.string.settings_item_favorites));

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Builds the three section feeds. currentFeed is dropped first, so it stays null until a tab
     * callback sets it. Only the feed whose type matches (case-insensitive) gets
     * initiate_for_viewpager.
     */
    public void loadSectionFeeds(int tabSelected, String type) {
        if (currentFeed != null) {
            currentFeed = null;
        }

        FragmentTabAdapter viewPagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());
        // The fixed title for each type; an unknown type leaves the title unchanged. The show*Tab
        // handlers later replace it with the resource strings.
        switch (type) {
            case "breakingNews":
                titleView.setText("Son Dakika");
                break;
            case "coverStories":
                titleView.setText("Gündem");
                break;
            case "mostRead":
                titleView.setText("Popüler");
                break;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        app.prinetia.ArticleNavigator coverStoriesFragment = buildFeed(getResources().getString(R.string.cover_stories_title), FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/cover_stories.php?", activity.isFirstTime, activity.isFavoritesMode, activity.isSearch, activity.isMagazine, activity.isSourceProfile, type.equalsIgnoreCase("coverStories"));
        app.prinetia.ArticleNavigator breakingNewsFragment = buildFeed(getResources().getString(R.string.breaking_news_title), FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/breaking_news.php?", activity.isFirstTime, activity.isFavoritesMode, activity.isSearch, activity.isMagazine, activity.isSourceProfile, type.equalsIgnoreCase("breakingNews"));
        app.prinetia.ArticleNavigator importantNewsFragment = buildFeed(getResources().getString(R.string.most_read_title), FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/important_news_5.php?", activity.isFirstTime, activity.isFavoritesMode, activity.isSearch, activity.isMagazine, activity.isSourceProfile, type.equalsIgnoreCase("mostRead"));

        // Under isOwnPackage the order is cover, breaking, most-read; otherwise it is most-read,
        // breaking, cover. Breaking news is at position 1 either way.
        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            viewPagerAdapter.addFragment(coverStoriesFragment, getResources().getString(R.string.cover_stories_title));
            viewPagerAdapter.addFragment(breakingNewsFragment, getResources().getString(R.string.breaking_news_tab_indicator));
            viewPagerAdapter.addFragment(importantNewsFragment, getResources().getString(R.string.most_read_title));
        } else {
            viewPagerAdapter.addFragment(importantNewsFragment, getResources().getString(R.string.most_read_title));
            viewPagerAdapter.addFragment(breakingNewsFragment, getResources().getString(R.string.breaking_news_tab_indicator));
            viewPagerAdapter.addFragment(coverStoriesFragment, getResources().getString(R.string.cover_stories_title));
        }

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChanged(tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
                int i = tab.getPosition();

                // Positions 0 and 2 swap meaning with the package, matching the order above;
                // position 1 always maps to breaking news.
                switch (i) {
                    case 0:

                        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                            showCoverStoriesTab();
                        } else {
                            showMostReadTab();
                        }
                        break;
                    case 1:

                        showBreakingNewsTab();
                        break;
                    case 2:

                        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                            showMostReadTab();
                        } else {
                            showCoverStoriesTab();
                        }
                        break;
                }
                appBarLayout.setExpanded(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                AppLogger.logInfo(TAG, "TabUnselected: " + tab.getPosition());
                if (getCurrentFeed() != null) {
                    getCurrentFeed().onDeselected();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                AppLogger.logInfo(TAG, "TabReselected: ");
                activity.scrollToTop();
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        AppLogger.logInfo(TAG, "tabSelected: " + tabSelected);
        // Selecting a different tab goes through onTabSelected above; selecting the one already
        // chosen only triggers the reselect scroll-to-top.
        TabLayout.Tab tab = tabLayout.getTabAt(tabSelected);
        if (tab != null) {
            tab.select();
        }

        FrontingUtils.applyTabStyle(tabLayout);
    }

    /**
     * Title word order depends on isOwnPackage. The magazine and its URL come from the activity,
     * which must have magazine set.
     */
    public void loadMagazineFeed() {
        FragmentTabAdapter viewPagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());
        String title = "";
        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            title = activity.magazine.getName() + " " + getResources().getString(R.string.magazines_nabd_word);
        } else {
            title = getResources().getString(R.string.magazines_nabd_word) + " " + activity.magazine.getName();
        }

        titleView.setText(title);

        app.prinetia.ArticleNavigator magazineArticlesFragment = buildFeed(title, activity.magazine.getMagazineUrl(), false, false, false, true, false, true);
        viewPagerAdapter.addFragment(magazineArticlesFragment, title);
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Placeholder pair shown before any keyword: empty URLs, initiate_for_viewpager false. The
     * listener only records allSourcesMode and hides the keyboard; it loads nothing.
     */
    public void setupSearchTabs() {

        FragmentTabAdapter viewPagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());
        app.prinetia.ArticleNavigator myArticles;
        app.prinetia.ArticleNavigator allArticles;

        myArticles = buildFeed("mTitle", "", false, false, true, false, false, false);

        allArticles = buildFeed("mTitle", "", false, false, true, false, false, false);

        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            viewPagerAdapter.addFragment(allArticles, getResources().getString(R.string.all_sources));
            viewPagerAdapter.addFragment(myArticles, getResources().getString(R.string.my_sources));
        } else {
            viewPagerAdapter.addFragment(myArticles, getResources().getString(R.string.my_sources));
            viewPagerAdapter.addFragment(allArticles, getResources().getString(R.string.all_sources));
        }

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                int i = tab.getPosition();

                switch (i) {
                    case 0:

                        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                            allSourcesMode = 1;
                        } else {
                            allSourcesMode = 0;
                        }
                        AppLogger.logInfo(TAG, "setting all sources initial listener " + allSourcesMode);
                        FrontingUtils.hideKeyboard(searchEditField, activity);
                        searchEditField.clearFocus();
                        hiddenView.requestFocus();
                        break;
                    case 1:

                        if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                            allSourcesMode = 0;
                        } else {
                            allSourcesMode = 1;
                        }
                        AppLogger.logInfo(TAG, "setting all sources initial listener " + allSourcesMode);
                        FrontingUtils.hideKeyboard(searchEditField, activity);
                        searchEditField.clearFocus();
                        hiddenView.requestFocus();
                        break;
                }
                appBarLayout.setExpanded(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                appBarLayout.setExpanded(true);
            }
        });

        // Outside isOwnPackage, the all-sources tab is position 1, so it is selected here. Under
        // isOwnPackage it is already position 0, and allSourcesMode defaults to 1, so both
        // variants start in all-sources mode.
        if (!FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
                allSourcesMode = 1;
            }
        }

        FrontingUtils.applyTabStyle(tabLayout);
    }

    /**
     * Single-page pager for an arbitrary URL, carrying the activity's refreshOnSourceToggle,
     * isPromotedSource and from values into the feed arguments.
     */
    public void loadFeedForUrl(String title, String url) {
        FragmentTabAdapter viewPagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());

        titleView.setText(title);
        app.prinetia.ArticleNavigator sourceArticlesFragment = newFeedFragment(title, url, false, false, false, false, true, activity.refreshOnSourceToggle, true, activity.isPromotedSource, activity.from);
        viewPagerAdapter.addFragment(sourceArticlesFragment, title);

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Plays the shaking animation on the current feed's shakeView when both exist.
     */
    public void shakeCurrentFeed() {
        if (currentFeed != null) {
            if (currentFeed.shakeView != null) {
                Animation shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.shaking_anim);
                currentFeed.shakeView.startAnimation(shakeAnim);
            }
        }
    }
    public void refreshCurrentFeed() {
        //current fragment need to be refreshed in case of tab re-selection
        try {
            if (viewPager != null) {
                // The pager's current page index maps straight to the adapter's fragment list. Any
                // exception, such as a null or non-FragmentTabAdapter adapter, is printed and
                // currentFeed is left unchanged.
                int fragmentIndex = viewPager.getCurrentItem();
                setCurrentFeed((app.prinetia.ArticleNavigator) ((FragmentTabAdapter) viewPager.getAdapter()).getFragment(fragmentIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tab position doubles as the adapter index because the tabs come from setupWithViewPager.
     * The feed's initiateForViewpager flag is cleared before it becomes currentFeed.
     */
    public void onTabChanged(int pos) {
        //current fragment needs to be set when the selected tab changes
        if (viewPager != null) {
            app.prinetia.ArticleNavigator currentFeed = (app.prinetia.ArticleNavigator) ((FragmentTabAdapter) viewPager.getAdapter()).getFragment(pos);
            if(currentFeed != null) {
                currentFeed.initiateForViewpager = false;
            }
            setCurrentFeed(currentFeed);
        }
    }

    /**
     * Removes one keyword and rewrites the compacted list. Example: [a, b, c] without b saves key
     * 0 = a, key 1 = c and size 2; the stale key 2 is not read by loadRecentKeywords.
     */
    public void removeRecentKeyword(String keyword) {
        recentKeywords.remove(keyword);

        SharedPreferences.Editor prefsEditor = prefs.edit();

        int recentSearchesCount = prefs.getInt("history_list_size", 0);
        for (int i = 0; i < recentKeywords.size(); i++) {
            prefsEditor.putString("recent_keyword" + i, recentKeywords.get(i));
            AppLogger.logInfo("", "item saved to shared pref " + recentKeywords.get(i));
        }
        prefsEditor.putInt("history_list_size", recentKeywords.size());
        AppLogger.logInfo("", "size of list in shared pref " + recentKeywords.size());
        prefsEditor.apply();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.logInfo(TAG, "onActivityCreated");
        // Must come first: isLiveButtonEnabled and the history methods read this field.
        prefs = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);

        toolbar = (Toolbar) getView().findViewById(R.id.articles_toolbar);
        activity.setSupportActionBar(toolbar);
        // Zero insets let the custom toolbar widgets span the full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        shadowView = (LinearLayout) getView().findViewById(R.id.toolbar_shadow_view);

        showLiveButton = isLiveButtonEnabled(prefs);

        //Init ToolbarWidgets
        searchButton = (ImageView) toolbar.findViewById(R.id.search_btn);
        liveStreamButton = (ImageView) toolbar.findViewById(R.id.live_stream_btn);
        sourcesButton = (ImageView) toolbar.findViewById(R.id.sources_btn);
        // The close button's id resolves through the com.facebook R class, not the app's R.
        searchCloseButton = (ImageView) toolbar.findViewById(com.facebook.R.id.search_close_btn);
        searchBackButton = (ImageView) toolbar.findViewById(R.id.search_back_btn);
        titleContainer = (LinearLayout) toolbar.findViewById(R.id.title_container);
        searchEditField = (EditText) toolbar.findViewById(R.id.search_edit_field);
        titleView = (FontFitTextView) toolbar.findViewById(R.id.articles_title);
        titleView.setPaintFlags(titleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        titleView.setTypeface(AppConfig.typefaceRegular);
        searchEditField.setTypeface(AppConfig.typefaceRegular);
        hiddenView = getView().findViewById(R.id.hidden_view);
        searchHistoryRecycler = (RecyclerView) getView().findViewById(R.id.search_history_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        searchHistoryRecycler.setLayoutManager(manager);
        searchHistoryRecycler.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged on the history list redraws without change
        // animations.
        searchHistoryRecycler.setItemAnimator(null);
        articlesScrollView = (NestedScrollView) getView().findViewById(R.id.articles_nested_scroll_view);
        //Init ViewPager
        viewPager = (CustomViewPager) getView().findViewById(R.id.articles_viewpager);
        // Keeps up to two pages on each side alive, so all three section feeds stay in memory.
        viewPager.setOffscreenPageLimit(2);

        tabLayout = (TabLayout) getView().findViewById(R.id.articles_tabs);

        appBarLayout = (AppBarLayout) getView().findViewById(R.id.articles_app_bar);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        layoutParams.setBehavior(new FixAppBarLayoutBehavior());


        //Set ToolbarWidgets listeners
        sourcesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dereferences currentFeed without a null check; this button is visible only in
                // the default and night-mode layouts.
                currentFeed.onEditSourcesClick();
                Bundle data = new Bundle();
                data.putBoolean("is_first_time", false);
                data.putBoolean("isComingFromPush", false);
                Intent it = new Intent(activity.getApplicationContext(), CategoriesActivity.class);
                it.putExtras(data);
                startFragmentActivity(ArticlesFragment.this, it);
                AnalyticsManager.getInstance().logFirebaseEvent("EditSourcesBtnClick", AppConfig.getUserBundle(activity));
                AnalyticsManager.getInstance().logFlurryEvent("EditSourcesBtnClick", AppConfig.getUserMap(activity));
                AnalyticsManager.getInstance().logFacebookEvent("EditSourcesBtnClick", AppConfig.getVersionBundle(activity));
            }
        });

        // Search opens a new SlidingMenuManagerActivity with is_search set instead of switching
        // this screen, so the back button in search mode just finishes that activity.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_splash", false);
                bundle.putBoolean("is_first_time", false);
                bundle.putBoolean("is_search", true);
                bundle.putBoolean("is_source_profile", false);
                Intent it = new Intent(activity.getApplicationContext(), SlidingMenuManagerActivity.class);
                it.putExtras(bundle);
                startFragmentActivity(ArticlesFragment.this, it);
                AnalyticsManager.getInstance().logFirebaseEvent("SearchArticlesBtnClick", AppConfig.getUserBundle(activity));
                AnalyticsManager.getInstance().logFlurryEvent("SearchArticlesBtnClick", AppConfig.getUserMap(activity));
                AnalyticsManager.getInstance().logFacebookEvent("SearchArticlesBtnClick", AppConfig.getVersionBundle(activity));
            }
        });

        liveStreamButton.setOnClickListener(v -> onLiveStreamClick(v));

        searchEditField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the query only when the trimmed text is non-empty and the raw text is
                // longer than two characters. Example: "ab" is rejected, while " ab" (length 3)
                // passes. The keyword is lowercased before it is stored and searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!v.getText().toString().equals("") && !v.getText().toString().trim().equals("") && v.getText().length() > 2) {
                        AppLogger.logInfo(TAG, "Searching for: " + v.getText().toString());
                        FrontingUtils.hideKeyboard(v, activity);
                        searchHistoryRecycler.setVisibility(View.GONE);
                        searchEditField.clearFocus();
                        hiddenView.requestFocus();
                        String keyword = v.getText().toString().toLowerCase();
                        if (!recentKeywords.contains(keyword)) {
                            recentKeywords.add(keyword);
                            saveRecentKeywords(recentKeywords);
                        } else {
                            if (recentKeywords.contains(keyword)) {
                                recentKeywords.remove(keyword);
                                recentKeywords.add(keyword);
                                saveRecentKeywords(recentKeywords);
                            }
                        }
                        recentKeywords = loadRecentKeywords();
                        searchHistoryAdapter.items = new ArrayList<>();
                        for (int i = 0; i < recentKeywords.size(); i++) {
                            searchHistoryAdapter.items.add(0, recentKeywords.get(i));
                        }
                        searchHistoryAdapter.notifyDataSetChanged();
                        performSearch(keyword);
                    }
                    // Returning true for every search action consumes it, even a rejected one;
                    // other actions return false and get the default handling.
                    return true;
                }
                return false;
            }
        });
        searchEditField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                AppLogger.logDebug("TextWatcherTest", "afterTextChanged:\t" + editable.toString());

                // Clearing the field drops currentFeed, so the message-view hiding and the
                // onResume reload skip the old results.
                if (editable.toString().equals("") || editable.toString().isEmpty()) {
                    if (currentFeed != null) {
                        currentFeed = null;
                    }
                }
            }
        });

        searchEditField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch-down, the history replaces the results when it has entries. Returning
                // true consumes the event, so the field's own touch handling does not run for that
                // gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    searchEditField.requestFocus();

                    FrontingUtils.showKeyboard(activity);
                    if (recentKeywords.size() == 0) {
                        searchHistoryRecycler.setVisibility(View.GONE);
                        articlesScrollView.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);

                    } else {
                        searchHistoryRecycler.setVisibility(View.VISIBLE);
                        articlesScrollView.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);

                    }

                    if (currentFeed != null) {
                        currentFeed.messageView.setVisibility(View.GONE);
                    }

                    return true;
                }
                return false;
            }
        });

        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") runs the text watcher above at once, which sets currentFeed to null
                // before the lines below run.
                searchEditField.setText("");
                searchEditField.requestFocus();
                if (recentKeywords.size() == 0) {
                    searchHistoryRecycler.setVisibility(View.GONE);
                    articlesScrollView.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);

                } else {
                    searchHistoryRecycler.setVisibility(View.VISIBLE);
                    articlesScrollView.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);

                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                if (currentFeed != null) {
                    currentFeed.messageView.setVisibility(View.GONE);
                }
            }
        });

        searchBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrontingUtils.hideKeyboard(v, activity);
                // Back precedence: search mode finishes, an open walkthrough popup is dismissed, a
                // deep-linked source profile at the task root opens the main screen, and anything
                // else finishes.
                if (activity.isSearch) {
                    AppLogger.logInfo(TAG, "Back: In search mode");
                    activity.finish();
                } else if (currentFeed != null && currentFeed.isPopupShown()) {
                    AppLogger.logInfo(TAG, "Back: popup is shown");
                    currentFeed.dismissWalkthrough();
                } else if (activity.isSourceProfile && (activity.isSourceById || activity.isSourceByScreenName) && activity.isTaskRoot()) {
                    activity.openMainScreen(false, false);
                } else {
                    activity.finish();
                }
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.scrollToTop();
            }
        });

        // Layout precedence follows this chain, so a night-mode change wins over every other mode
        // flag. Only the default layout checks GDPR consent and restores a saved Facebook login.
        if (activity.isNightModeChanged) {
            onNightModeApplied();
        } else if (activity.isSearch) {
            showSearchLayout();
        } else if (activity.isSourceProfile) {
            showSourceFeed();
        } else if (activity.isSourceLink) {
            showSourceProfile();
        } else if (activity.isMagazine) {
            showMagazineLayout();
        } else if (activity.isFavoritesMode) {
            showSettingsLayout();
        } else {
            showCoverStories();
            if (((GdprApplication) activity.getApplication()).isConsentRequired()) {
                activity.showConsentForm();
            }
            loggedIn = prefs.getBoolean("LoggedIn", false);

            String loginSource = prefs.getString("LoginSource", "0");
            if (loggedIn && loginSource.equals("facebook")) {
                activity.restoreFacebookLogin();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Open popups are dismissed and checked again, so they are redrawn for the new
        // configuration.
        if (AppConfig.debugMode && ratePopup != null) {
            if (ratePopup.isInAppReviewShown()) {
                ratePopup.dismissDialog();
                ratePopup.checkAndShowRate();
            }
        }
        if (AppConfig.isPremium && sharePopup != null) {
            if (sharePopup.isPopupShown()) {
                sharePopup.dismissPopup();
                sharePopup.checkAndShowPrompt();
            }
        }
        // The article popup is closed and the rows are rebound for the new configuration.
        if (currentFeed != null && currentFeed.articlesAdapter != null) {
            currentFeed.articlesAdapter.popupWindow.dismiss();
            currentFeed.articlesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null intent is ignored. Otherwise a fixed log line is written and the fragment starts the
     * activity.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
