package com.fendevik.nabd;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.fendevik.nabd.client.activities.OptimizedFragmentActivity;
import com.fendevik.nabd.client.application.GdprApplication;
import com.fendevik.nabd.client.popup.SharingBottomSheetDialog;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.Magazine;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.analytics.ShareManager;
import app.prinetia.ArticleNavigator;
import app.prinetia.ArticlesFragment;
import app.prinetia.FragmentNavigator;
import app.prinetia.MagazinesFragment;
import app.prinetia.SettingsFragment;
import app.prinetia.SportsFragment;
import app.prinetia.UserPrineTiaFragment;

/**
 * The main screen. It hosts the sections that its menu switches between (the news, sports, my
 * sources, magazines and settings) and, when started with the extras below, one article screen in
 * place of them: a search ("is_search"), a source's profile ("is_source_profile" with
 * "clicked_article"), a competition's feed ("is_competition_feed"), a magazine ("is_magazine" with
 * "clicked_magazine") or the favorites ("is_favorites_mode"). ArticlesFragment reads the mode from
 * the flags here.
 */
public class SlidingMenuManagerActivity extends OptimizedFragmentActivity {

    /**
     * The menu of the sections at the bottom of the screen; the article screens hide it.
     */
    public View bottomMenu, bottomMenuShadow;
    /**
     * The same menu under the name the feed uses to open a section from a quick action.
     */
    public View slidingMenuView;
    public MenuManager menuManager = new MenuManager();
    /**
     * The same menu under the name the feed uses to toggle it.
     */
    public MenuManager menuController = menuManager;
    /**
     * The news section's article screen, which also runs the search and its history.
     */
    public ArticlesFragment searchController;
    public ShareManager shareManager;
    /**
     * The share manager under the name the app-sharing prompt uses for its Facebook callbacks.
     */
    public ShareManager facebookHelper;
    public SharingBottomSheetDialog sharingDialog;

    public boolean isFirstTime, isFirstLoad = true, isSearch, isSourceProfile, isSourceLink, isMagazine, isFavoritesMode;
    public boolean isNightModeChanged, isSourceById, isSourceByScreenName, hasArticlesUrl;
    public boolean isPromotedSource, isPromoted, refreshOnSourceToggle, refreshOnResume;
    public boolean disableDimming, isSourceProfileOpenFromSideMenu, isSearchOpen;
    public String from, openedFrom, sourceId, sourceScreenName, sourceName, sourceUrl, articlesUrl;
    public Article sourceArticle;
    public Magazine magazine;

    private View splashView;
    private final ArrayList<Fragment> sections = new ArrayList<>();
    private SportsFragment sports;
    private UserPrineTiaFragment mySources;
    private MagazinesFragment magazines;
    private SettingsFragment settings;

    /**
     * Switches the sections and opens and closes their menu.
     */
    public class MenuManager {

        public void toggle() {
            bottomMenu.setVisibility(bottomMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        /**
         * A locked menu ignores taps (while the screen restarts).
         */
        public void setMenuState(boolean locked) {
            for (int i = 0; i < ((ViewGroup) bottomMenu).getChildCount(); i++) {
                ((ViewGroup) bottomMenu).getChildAt(i).setEnabled(!locked);
            }
        }

        /**
         * The feed on screen in the news section.
         */
        public ArticleNavigator getCurrentFragment() {
            return searchController == null ? null : searchController.getCurrentFeed();
        }

        void showSection(View entry) {
            Fragment section = createSection(entry.getId());
            if (section == null) {
                return;
            }
            ArrayList<Fragment> others = new ArrayList<>(sections);
            others.remove(section);
            if (!sections.contains(section)) {
                sections.add(section);
            }
            FragmentNavigator.showFragment(SlidingMenuManagerActivity.this, R.id.main_fragment_container, section, others);
            if (section == sports) {
                sports.loadSportsFragment(sports.type, SlidingMenuManagerActivity.this);
            }
            // After a night-mode change the news holds only a placeholder (onNightModeApplied): a
            // tap on the news (the start's own showing comes before the news has its view) shows
            // the home news as a start does, once.
            SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
            if (section == searchController && searchController.getView() != null && settings.getBoolean("initiateHomeNews", false)) {
                settings.edit().putBoolean("initiateHomeNews", false).apply();
                searchController.showCoverStories();
            }
            for (int i = 0; i < ((ViewGroup) bottomMenu).getChildCount(); i++) {
                ((ViewGroup) bottomMenu).getChildAt(i).setSelected(((ViewGroup) bottomMenu).getChildAt(i) == entry);
            }
        }
    }

    /**
     * The fragment of a menu entry, made the first time it is shown: the news, sports (type "sp"),
     * my sources, magazines or settings.
     */
    private Fragment createSection(int menuEntryId) {
        if (menuEntryId == R.id.menu_news) {
            return searchController;
        } else if (menuEntryId == R.id.menu_sports) {
            if (sports == null) {
                sports = new SportsFragment();
                sports.type = "sp";
                sports.title = getString(R.string.menu_sports_title);
            }
            return sports;
        } else if (menuEntryId == R.id.menu_sources) {
            return mySources == null ? mySources = new UserPrineTiaFragment() : mySources;
        } else if (menuEntryId == R.id.menu_magazines) {
            return magazines == null ? magazines = new MagazinesFragment() : magazines;
        } else if (menuEntryId == R.id.menu_settings) {
            return settings == null ? settings = new SettingsFragment() : settings;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sliding_menu_manager_activity);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        isFirstTime = extras.getBoolean("is_first_time");
        isSearch = extras.getBoolean("is_search");
        isSourceProfile = extras.getBoolean("is_source_profile");
        sourceArticle = (Article) extras.getSerializable("clicked_article");
        isMagazine = extras.getBoolean("is_magazine");
        magazine = (Magazine) extras.getSerializable("clicked_magazine");
        isFavoritesMode = extras.getBoolean("is_favorites_mode");
        // A competition's feed is shown as a source link: its title and feed URL.
        isSourceLink = extras.getBoolean("is_competition_feed");
        sourceName = extras.getString("competition_title");
        sourceUrl = extras.getString("competition_feed_url");
        from = openedFrom = extras.getString("from");
        isPromotedSource = isPromoted = extras.getBoolean("is_promoted_source");
        refreshOnSourceToggle = extras.getBoolean("refresh_on_source_toggle", true);
        isNightModeChanged = getSharedPreferences("Settings", MODE_PRIVATE).getBoolean("isNightModeChanged", false);

        shareManager = facebookHelper = new ShareManager(this);
        bottomMenu = slidingMenuView = findViewById(R.id.bottom_menu);
        bottomMenuShadow = findViewById(R.id.bottom_menu_shadow);
        for (int i = 0; i < ((ViewGroup) bottomMenu).getChildCount(); i++) {
            ((ViewGroup) bottomMenu).getChildAt(i).setOnClickListener(menuManager::showSection);
        }
        splashView = findViewById(R.id.splash_view);
        splashView.setVisibility(extras.getBoolean("show_splash") ? View.VISIBLE : View.GONE);

        searchController = new ArticlesFragment();
        menuManager.showSection(findViewById(R.id.menu_news));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Coming back to the screen refreshes its feed and checks the rate and share prompts.
        refreshOnResume = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the main screen afresh and closes this one.
     */
    public void openMainScreen(boolean showSplash, boolean isFirstTime) {
        Intent intent = new Intent(this, SlidingMenuManagerActivity.class);
        intent.putExtra("show_splash", showSplash);
        intent.putExtra("is_first_time", isFirstTime);
        startActivity(intent);
        finish();
    }

    public void scrollToTop() {
        ArticleNavigator feed = menuManager.getCurrentFragment();
        if (feed != null && feed.recyclerView != null) {
            feed.recyclerView.smoothScrollToPosition(0);
        }
    }

    public void openSlidingMenu() {
        bottomMenu.setVisibility(View.VISIBLE);
    }

    public void onToolbarTitleClick() {
        openSlidingMenu();
    }

    /**
     * The content is on screen: the splash goes after the given delay.
     */
    public void onContentLoaded(int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> splashView.setVisibility(View.GONE), delayMillis);
    }

    /**
     * Asks the user's consent and keeps the answer in the application.
     */
    public void showConsentForm() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.consent_form_title)
                .setMessage(R.string.consent_form_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_form_accept, (DialogInterface dialog, int which) ->
                        ((GdprApplication) getApplication()).setUserConsent(true))
                .setNegativeButton(R.string.consent_form_refuse, (DialogInterface dialog, int which) ->
                        ((GdprApplication) getApplication()).setUserConsent(false))
                .show();
    }

    /**
     * A user signed in with Facebook keeps the session: an expired token is renewed.
     */
    public void restoreFacebookLogin() {
        if (FacebookSdk.isInitialized() && AccessToken.getCurrentAccessToken() != null
                && AccessToken.getCurrentAccessToken().isExpired()) {
            AccessToken.refreshCurrentAccessTokenAsync();
        }
    }
}
