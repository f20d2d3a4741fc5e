package com.fendevik.nabd;

import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fendevik.nabd.client.activities.ArticleDetailsActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.Magazine;
import com.fendevik.quarafen.R;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.prinetia.ArticleNavigator;
import app.prinetia.ArticlesFragment;
import app.xmlparse.StandInNews;

/**
 * The main screen as the launcher starts it (and as the feed starts it again for its other article
 * screens), against the stand-in news server, with what the server keeps of what the user did and
 * what its feed's settings start (the launcher badge, the app-open ad).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final StandInNews news = new StandInNews();

    private ActivityController<SlidingMenuManagerActivity> controller;

    @Test
    public void theTabsShowTheirArticlesPagingLoadsMoreAndAPullReloads() throws Exception {
        ArticlesFragment screen = start(new Intent().putExtra("show_splash", true).putExtra("is_first_time", false)).searchController;
        idleUntil(() -> shows(screen, "Storm closes the coastal road"));
        assertEquals(3, screen.tabLayout.getTabCount());
        screen.tabLayout.getTabAt(1).select();
        idleUntil(() -> shows(screen, "Striker out of the world cup with injury") && !shows(screen, "Budget vote set for Thursday"));
        screen.tabLayout.getTabAt(2).select();
        idleUntil(() -> shows(screen, "Storm warning for the weekend"));
        assertFalse(shows(screen, "Bread prices fall for the first time in a year"));

        screen.tabLayout.getTabAt(0).select();
        idleUntil(() -> shows(screen, "Metro line 3 opens next month"));
        RecyclerView list = screen.getCurrentFeed().recyclerView;
        assertFalse(shows(screen, "Central bank keeps rates unchanged"));
        for (long end = System.nanoTime() + 60_000_000_000L; !shows(screen, "Central bank keeps rates unchanged") && System.nanoTime() < end; ) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(shows(screen, "Central bank keeps rates unchanged"));

        // the user hides an article elsewhere: pulling the list down loads the first page again
        serverAnswer("/app/v1.3/flag_article.php?article_id=1001&user_id=42");
        SwipeRefreshLayout pull = screen.getCurrentFeed().getView().findViewById(R.id.feed_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        idleUntil(() -> !shows(screen, "Storm closes the coastal road") && shows(screen, "Budget vote set for Thursday"));
    }

    @Test
    public void aFailedLoadShowsTheConnectionMessage() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("base_url", news.url("/down")).commit();
        ArticlesFragment screen = start(new Intent()).searchController;
        idleUntil(() -> screen.getCurrentFeed() != null && screen.getCurrentFeed().messageView.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.error_no_connection_txt), screen.getCurrentFeed().messageView.getText().toString());
    }

    @Test
    public void aSearchShowsItsResultsOrTheEndOfTheListAndKeepsItsHistory() {
        ArticlesFragment screen = start(new Intent().putExtra("is_search", true)).searchController;
        search(screen, "Storm");
        idleUntil(() -> shows(screen, "Storm warning for the weekend") && shows(screen, "Storm closes the coastal road"));
        search(screen, "volcano");
        idleUntil(() -> shows(screen, "No more articles"));
        assertFalse(shows(screen, "Storm warning for the weekend"));

        RecyclerView history = start(new Intent().putExtra("is_search", true)).searchController.searchHistoryRecycler;
        idleUntil(() -> history.getChildCount() == 2);
        assertEquals("volcano", ((TextView) history.getChildAt(0).findViewById(R.id.search_history_record)).getText().toString());
        history.getChildAt(1).findViewById(R.id.delete_record).performClick();
        idleUntil(() -> history.getChildCount() == 1);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).getInt("history_list_size", 0));
        assertEquals("volcano", RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).getString("recent_keyword0", ""));
    }

    @Test
    public void aSourceProfileFollowsAndUnfollowsItsSourceAndAMagazineAndTheFavoritesOpenByTheirExtras() {
        SlidingMenuManagerActivity feed = start(new Intent());
        idleUntil(() -> row(feed.searchController, "Budget vote set for Thursday") != null);
        find(row(feed.searchController, "Budget vote set for Thursday"), "Morning Ledger").performClick();
        ArticlesFragment profile = start(shadowOf(feed).getNextStartedActivity()).searchController;
        idleUntil(() -> shows(profile, "Bread prices fall for the first time in a year") && row(profile, "Politics and the economy") != null);
        assertFalse(shows(profile, "Storm closes the coastal road"));

        row(profile, "Politics and the economy").findViewById(R.id.source_profile_following_status_img).performClick();
        idleUntil(() -> serverAnswer("/app/v1.3/user_followed_sources.php?user_id=42").contains("Morning Ledger"));
        idleUntil(() -> row(profile, "Politics and the economy").findViewById(R.id.source_profile_following_status_img).isShown());
        row(profile, "Politics and the economy").findViewById(R.id.source_profile_following_status_img).performClick();
        idleUntil(() -> !serverAnswer("/app/v1.3/user_followed_sources.php?user_id=42").contains("Morning Ledger"));

        Magazine magazine = new Magazine();
        magazine.setName("Weekend Review");
        magazine.setMagazineUrl(news.url("/app/v1.3/articles_by_category.php?cat_id=3&"));
        ArticlesFragment magazineScreen = start(new Intent().putExtra("is_magazine", true).putExtra("clicked_magazine", magazine)).searchController;
        idleUntil(() -> shows(magazineScreen, "New phone lasts two days on a charge"));
        assertTrue(magazineScreen.titleView.getText().toString().contains("Weekend Review"));

        ArticlesFragment favorites = start(new Intent().putExtra("is_favorites_mode", true)).searchController;
        idleUntil(() -> shows(favorites, "App store changes its refund rules"));
        assertFalse(shows(favorites, "Storm closes the coastal road"));
    }

    @Test
    public void anArticleOpensItsScreenAndSharesThroughTheSheet() {
        SlidingMenuManagerActivity activity = start(new Intent());
        idleUntil(() -> shows(activity.searchController, "Storm closes the coastal road"));
        row(activity.searchController, "Storm closes the coastal road").findViewById(R.id.article_card_view).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", ((Article) open.getSerializableExtra("article")).getArticleId());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        row(activity.searchController, "Storm closes the coastal road").findViewById(R.id.sharing_image_frame).performClick();
        activity.sharingDialog.findViewById(R.id.sharing_whatsapp_bs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(news.url("/news/article/1001")));
    }

    @Test
    public void aVoteInAPollReachesTheServer() {
        ArticlesFragment screen = start(new Intent()).searchController;
        idleUntil(() -> shows(screen, "Storm closes the coastal road"));
        screen.tabLayout.getTabAt(1).select();
        idleUntil(() -> row(screen, "Should the coastal road get a sea wall?") != null);
        find(row(screen, "Should the coastal road get a sea wall?"), "No").performClick();
        idleUntil(() -> serverAnswer("/app/v1.3/breaking_news.php?user_id=42").contains("<votedOptionId>2</votedOptionId>"));
    }

    @Test
    public void theRatePromptAndThenTheShareTheAppPromptShowWhenTheirTimeHasCome() {
        long day = 24 * 60 * 60 * 1000L;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("iRateLastVersionUsed", "4.9").putLong("iRateFirstUsed", System.currentTimeMillis() - 2 * day)
                .putInt("iRateUseCount", 1)
                .putString("iShareLastVersionUsed", "4.9").putLong("iShareFirstUsed", System.currentTimeMillis() - 11 * day)
                .commit();
        SlidingMenuManagerActivity activity = start(new Intent());
        comeBack();
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.irate_popup_message)) != null);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        comeBack();
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.ishare_popup_title)) != null);
    }

    /** What the start opens besides the feed: the video manager's blank clip, and Firebase Messaging, whose token request reaches Play services (missing here). */
    @Test
    public void theStartsBlankClipOpensAndTheTokenRequestReachesPlayServices() throws Exception {
        assertTrue(new AssetDataSource(RuntimeEnvironment.getApplication()).open(new DataSpec(Uri.parse("assets:///empty.mp4"))) > 0);
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        idleUntil(token::isComplete);
        assertTrue(token.getException().getMessage().endsWith("MISSING_INSTANCEID_SERVICE"));
    }

    @Test
    public void theFeedsBadgeGoesOnTheLauncherIconAtItsHourEveryDay() throws Exception {
        SlidingMenuManagerActivity activity = start(new Intent());
        idleUntil(() -> shows(activity.searchController, "Storm closes the coastal road"));
        // a launcher that shows badges: it takes ShortcutBadger's default broadcast
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        shadowOf(activity.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(activity.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(3, sent.get(sent.size() - 1).getIntExtra("badge_count", 0));
    }

    @Test
    @Config(shadows = ShadowAppOpenAd.class)
    public void comingBackToTheAppAsksForTheFeedsAppOpenAd() {
        SlidingMenuManagerActivity activity = start(new Intent());
        idleUntil(() -> shows(activity.searchController, "Storm closes the coastal road"));
        ShadowAppOpenAd.requested.clear();
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("app-open"), ShadowAppOpenAd.requested);
    }

    /** Records the app-open ad units asked for; like the SDK's stand-in, it fills none. */
    @Implements(AppOpenAd.class)
    public static class ShadowAppOpenAd {
        static final List<String> requested = new ArrayList<>();

        @Implementation
        protected static void load(Context context, String adUnitId, AdManagerAdRequest request, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
            requested.add(adUnitId);
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    /** The user leaves the screen and comes back to it; the prompts are checked 5 seconds later. */
    private void comeBack() {
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private SlidingMenuManagerActivity start(Intent intent) {
        controller = Robolectric.buildActivity(SlidingMenuManagerActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), SlidingMenuManagerActivity.class)).setup();
        return controller.get();
    }

    private static void search(ArticlesFragment screen, String keyword) {
        screen.searchEditField.setText(keyword);
        screen.searchEditField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The current feed shows the text in a visible row or lists an article of this title. */
    private static boolean shows(ArticlesFragment screen, String text) {
        ArticleNavigator feed = screen.getCurrentFeed();
        for (int i = 0; feed != null && feed.articlesAdapter != null && i < feed.articlesAdapter.articles.size(); i++) {
            if (text.equals(feed.articlesAdapter.articles.get(i).getArticleTitle())) return true;
        }
        return row(screen, text) != null;
    }

    /** The visible row of the current feed that shows this text, or null. */
    private static View row(ArticlesFragment screen, String text) {
        ArticleNavigator feed = screen.getCurrentFeed();
        RecyclerView list = feed == null ? null : feed.recyclerView;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private String serverAnswer(String path) {
        try (InputStream in = new URL(news.url(path)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
