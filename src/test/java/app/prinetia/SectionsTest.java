package app.prinetia;

import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.StartActivity;
import com.fendevik.nabd.client.activities.BrowserActivity;
import com.fendevik.nabd.client.activities.CategoriesActivity;
import com.fendevik.nabd.client.activities.CommentsActivity;
import com.fendevik.nabd.client.activities.CompetitionDetailsActivity;
import com.fendevik.nabd.client.activities.LoginActivity;
import com.fendevik.nabd.client.activities.MatchDetailsActivity;
import com.fendevik.nabd.client.activities.SettingsListActivity;
import com.fendevik.nabd.client.activities.SourcesActivity;
import com.fendevik.nabd.client.activities.TeamsSelectionActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.SettingsItem;
import com.fendevik.nabd.model.sport.SoccerCompetition;
import com.fendevik.quarafen.R;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import app.articles.SettingsAdapter;
import app.config.AppConfig;
import app.xmlparse.StandInNews;

/**
 * The main screen's other sections, each reached as a user does, with what the stand-in server
 * keeps of what they did.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    @Rule
    public final StandInNews news = new StandInNews();

    @Test
    public void categoriesOpenASourceListWhereATapFollowsTheSource() throws IOException {
        AppConfig.categories = null;
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.section_recycler_view);
        idleUntil(() -> row(list, "Technology") != null);
        // "my sources" (the followed ones) comes first
        assertEquals("My sources", text(list.getChildAt(0), R.id.category_name));

        row(list, "News").performClick();
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals(SourcesActivity.class.getName(), open.getComponent().getClassName());
        SourcesActivity sources = Robolectric.buildActivity(SourcesActivity.class, open).setup().get();
        RecyclerView sourceList = sources.findViewById(R.id.section_recycler_view);
        idleUntil(() -> row(sourceList, "Morning Ledger") != null);
        assertFalse(serverAnswer("/app/v1.3/user_followed_sources.php?user_id=42").contains("Morning Ledger"));

        row(sourceList, "Morning Ledger").performClick();
        idleUntil(() -> serverAnswer("/app/v1.3/user_followed_sources.php?user_id=42").contains("Morning Ledger"));
        // the app's categories know it too: it is one of "my sources" when the categories show again
        idleUntil(() -> AppConfig.categories.getCategories().get(1).getSubCategories().get(0).getSources().get(1).isFollowed());
    }

    @Test
    public void sportsShowItsFeedAndItsTutorialOpensTheTeams() {
        SlidingMenuManagerActivity main = startMain();
        SportsFragment sports = section(main, R.id.menu_sports, SportsFragment.class);
        idleUntil(() -> sports.sportsFragment.recyclerView != null && row(sports.sportsFragment.recyclerView, "City win the derby in the last minute") != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.continue_btn).performClick();
        assertEquals(TeamsSelectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings().getBoolean("isSportsTutorialsShown", false));
    }

    @Test
    public void sportsTutorialsRefuseClosesItForGood() {
        SlidingMenuManagerActivity main = startMain();
        section(main, R.id.menu_sports, SportsFragment.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.refuse_btn) != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.refuse_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(settings().getBoolean("isSportsTutorialsShown", false));
    }

    @Test
    public void aMagazineOpensItsFeedInTheMainScreen() {
        SlidingMenuManagerActivity main = startMain();
        MagazinesFragment magazines = section(main, R.id.menu_magazines, MagazinesFragment.class);
        RecyclerView grid = magazines.getView().findViewById(R.id.magazines_recycler_view);
        idleUntil(() -> row(grid, "Match Day") != null);
        assertEquals("new", settings().getString("magazines_badge_tag", null));

        row(grid, "Match Day").findViewById(R.id.item_container).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("is_magazine", false));
        SlidingMenuManagerActivity magazine = Robolectric.buildActivity(SlidingMenuManagerActivity.class, open).setup().get();
        idleUntil(() -> magazine.menuManager.getCurrentFragment() != null
                && row(magazine.menuManager.getCurrentFragment().recyclerView, "City win the derby in the last minute") != null);

        // turned sideways, the screen keeps its section and the grid takes three columns
        Configuration land = new Configuration(main.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        mainController.configurationChange(land);
        assertSame(main, mainController.get());
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void mySourcesSearchEachWordAndOpenASourceProfile() {
        SlidingMenuManagerActivity main = startMain();
        UserPrineTiaFragment mySources = section(main, R.id.menu_sources, UserPrineTiaFragment.class);
        RecyclerView list = mySources.getView().findViewById(R.id.user_followed_sources_recycler_view);
        idleUntil(() -> row(list, "Goal Line") != null && row(list, "Daily Courier") != null);

        mySources.getView().findViewById(R.id.user_followed_sources_sources_btn).performClick();
        assertEquals(CategoriesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        mySources.getView().findViewById(R.id.user_followed_sources_search_btn).performClick();
        ((EditText) mySources.getView().findViewById(R.id.user_followed_sources_search_edit_field)).setText("line goal");
        idleUntil(() -> row(list, "Daily Courier") == null && row(list, "Goal Line") != null);

        row(list, "Goal Line").findViewById(R.id.item_main_container).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("is_source_profile", false));
        assertEquals("Goal Line", ((Article) open.getSerializableExtra("clicked_article")).getSourceName());
        SlidingMenuManagerActivity profile = Robolectric.buildActivity(SlidingMenuManagerActivity.class, open).setup().get();
        idleUntil(() -> profile.menuManager.getCurrentFragment() != null
                && row(profile.menuManager.getCurrentFragment().recyclerView, "City win the derby in the last minute") != null);
    }

    @Test
    public void aFollowInTheSourcesEditorReloadsMySourcesAndTheFeed() {
        AppConfig.categories = null;
        SlidingMenuManagerActivity main = startMain();
        untilTheFeedShows(main);
        // an article opened and closed: the main screen was left and came back to
        mainController.pause().stop().restart().start().resume();
        UserPrineTiaFragment mySources = section(main, R.id.menu_sources, UserPrineTiaFragment.class);
        RecyclerView list = mySources.getView().findViewById(R.id.user_followed_sources_recycler_view);
        idleUntil(() -> row(list, "Daily Courier") != null);
        mySources.getView().findViewById(R.id.user_followed_sources_sources_btn).performClick();
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView categoryList = categories.findViewById(R.id.section_recycler_view);
        idleUntil(() -> row(categoryList, "News") != null);
        row(categoryList, "News").performClick();
        SourcesActivity sources = Robolectric.buildActivity(SourcesActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        RecyclerView sourceList = sources.findViewById(R.id.section_recycler_view);
        idleUntil(() -> row(sourceList, "Morning Ledger") != null);

        row(sourceList, "Morning Ledger").performClick();
        idleUntil(() -> settings().getBoolean("sourcesChanged", false));
        // meanwhile the server's feed changed (the storm article hidden elsewhere)
        serverAnswer("/app/v1.3/flag_article.php?article_id=1001&user_id=42");
        // back on the main screen: my sources shows the source, and the feed on screen reloads (taking the flag)
        mainController.pause().stop().restart().start().resume();
        idleUntil(() -> row(list, "Morning Ledger") != null && !settings().getBoolean("sourcesChanged", true));
        main.findViewById(R.id.menu_news).performClick();
        idleUntil(() -> row(main.menuManager.getCurrentFragment().recyclerView, "Budget vote set for Thursday") != null
                && row(main.menuManager.getCurrentFragment().recyclerView, "Storm closes the coastal road") == null);
    }

    @Test
    public void mySourcesReloadOnComingBackFromTheHomeScreen() {
        SlidingMenuManagerActivity main = startMain();
        UserPrineTiaFragment mySources = section(main, R.id.menu_sources, UserPrineTiaFragment.class);
        RecyclerView list = mySources.getView().findViewById(R.id.user_followed_sources_recycler_view);
        idleUntil(() -> row(list, "Daily Courier") != null && !AppConfig.isConsentGiven);

        // the home screen comes to the front: the app's process is no longer the foreground one
        RunningAppProcessInfo app = ((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().get(0);
        app.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        mainController.pause().stop();
        idleUntil(() -> AppConfig.isConsentGiven);
        // meanwhile the user follows a source elsewhere (the server keeps it), then comes back
        serverAnswer("/app/follow_source.php?user_id=42&source_id=12");
        app.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        mainController.restart().start().resume();
        idleUntil(() -> row(list, "Morning Ledger") != null);
    }

    @Test
    public void mySourcesLoadWhenTheScreenIsMadeAgainWithAReloadAsked() {
        SlidingMenuManagerActivity main = startMain();
        section(main, R.id.menu_sources, UserPrineTiaFragment.class);
        // a reload is asked (the app was in the background), and the system makes the screen again
        AppConfig.isConsentGiven = true;
        mainController.recreate();
        UserPrineTiaFragment mySources = null;
        for (Fragment fragment : mainController.get().getSupportFragmentManager().getFragments())
            if (fragment instanceof UserPrineTiaFragment) mySources = (UserPrineTiaFragment) fragment;
        RecyclerView list = mySources.getView().findViewById(R.id.user_followed_sources_recycler_view);
        idleUntil(() -> row(list, "Daily Courier") != null);
    }

    @Test
    public void settingsPushSwitchesReachTheServerOrRollBack() throws Exception {
        SlidingMenuManagerActivity main = startMain();
        RecyclerView list = (RecyclerView) section(main, R.id.menu_settings, SettingsFragment.class).getView();
        idleUntil(() -> pushSwitch(list, "Topic Notifications").isShown());
        assertTrue(pushSwitch(list, "Topic Notifications").isChecked());

        pushSwitch(list, "Topic Notifications").performClick();
        idleUntil(() -> serverAnswer("/app/check_push_status.php?user_id=42").contains("<topics>0</topics>"));
        idleUntil(() -> settings().getInt("userTopicsPushStatus", -1) == 0);
        // the status answer asked for the first day's notification
        assertEquals(1, WorkManager.getInstance(main).getWorkInfosForUniqueWork("FIRST_DAY_LOCAL_NOTIFICATION_KEY").get().size());

        // a failed reply rolls the switch back
        news.server.stop();
        pushSwitch(list, "Sports Notifications").performClick();
        idleUntil(() -> pushSwitch(list, "Sports Notifications").isShown() && pushSwitch(list, "Sports Notifications").isChecked());
        assertEquals(1, settings().getInt("userSportsPushStatus", -1));
    }

    @Test
    public void settingsPushSwitchesShowWhenTheirStatusCannotBeFetched() {
        SlidingMenuManagerActivity main = startMain();
        news.server.stop();
        RecyclerView list = (RecyclerView) section(main, R.id.menu_settings, SettingsFragment.class).getView();
        idleUntil(() -> pushSwitch(list, "Topic Notifications").isShown());
        assertTrue(pushSwitch(list, "Topic Notifications").isChecked());
    }

    @Test
    public void settingsOpenTheSignInAndTheUsersInteractions() {
        SlidingMenuManagerActivity main = startMain();
        untilTheFeedShows(main);
        RecyclerView list = settingsRows(main);
        list.getChildAt(0).findViewById(R.id.login_btn).performClick();
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("login", signIn.getStringExtra("Mode"));

        // the feed's answer counts the unread ones
        assertEquals("1", text(settingsRow(list, "My Interactions"), R.id.item_counter_text));
        settingsRow(list, "My Interactions").findViewById(R.id.item_main_container).performClick();
        SettingsListActivity interactions = Robolectric.buildActivity(SettingsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = interactions.findViewById(R.id.section_recycler_view);
        idleUntil(() -> row(rows, "Deniz liked your comment on the storm") != null);

        // a tap opens the comment it is about (its replies) under its article
        row(rows, "Deniz liked your comment on the storm").findViewById(R.id.interaction_cell_main_layout).performClick();
        CommentsActivity comment = Robolectric.buildActivity(CommentsActivity.class, shadowOf(interactions).getNextStartedActivity()).setup().get();
        RecyclerView replies = comment.findViewById(R.id.comments_list);
        idleUntil(() -> row(replies, "Stay safe on the inland route, it is slow but open.") != null);
        assertTrue(row(replies, "Stay safe on the inland route, it is slow but open.").findViewById(R.id.comment_view_article_details_main_container).isShown());
    }

    @Test
    public void signingOutRestartsTheMainScreen() {
        settings().edit().putBoolean("LoggedIn", true).commit();
        SlidingMenuManagerActivity main = startMain();
        RecyclerView list = settingsRows(main);

        settingsRow(list, "Sign Out").findViewById(R.id.item_main_container).performClick();
        assertFalse(settings().getBoolean("LoggedIn", true));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SlidingMenuManagerActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(restart.getBooleanExtra("show_splash", true));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSignUpFromTheSettingsShowsTheUserAndTheSignOutRowOnComingBack() {
        SlidingMenuManagerActivity main = startMain();
        RecyclerView list = settingsRows(main);
        list.getChildAt(0).findViewById(R.id.signup_btn).performClick();
        mainController.pause().stop();
        LoginActivity signUp = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) signUp.findViewById(R.id.login_name)).setText("Rana Haddad");
        ((EditText) signUp.findViewById(R.id.login_email)).setText("rana@example.com");
        ((EditText) signUp.findViewById(R.id.login_password)).setText("secret");
        signUp.findViewById(R.id.login_submit).performClick();
        idleUntil(signUp::isFinishing);

        mainController.restart().start().resume();
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals("Rana Haddad", text(list.getChildAt(0), R.id.settings_user_name));
        assertFalse(list.getChildAt(0).findViewById(R.id.login_btn).isShown());
        // and a sign-out: the restarted main screen's settings offer the sign-in again
        settingsRow(list, "Sign Out").findViewById(R.id.item_main_container).performClick();
        SlidingMenuManagerActivity again = Robolectric.buildActivity(SlidingMenuManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView signedOut = settingsRows(again);
        assertTrue(signedOut.getChildAt(0).findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void settingsSourceNotificationsKeepAChangeOnTheServer() {
        SlidingMenuManagerActivity main = startMain();
        RecyclerView list = settingsRows(main);
        settingsRow(list, "Source Notifications").findViewById(R.id.item_main_container).performClick();
        SettingsListActivity sources = Robolectric.buildActivity(SettingsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = sources.findViewById(R.id.section_recycler_view);
        idleUntil(() -> row(rows, "Goal Line") != null);

        row(rows, "Goal Line").findViewById(R.id.item_switch).performClick();
        idleUntil(() -> serverAnswer("/app/v1.3/sources_push_notifications.php?user_id=42")
                .split("<sourceId>21</sourceId>")[1].split("</source>")[0].contains("<userPushStatus>1</userPushStatus>"));
    }

    @Test
    public void settingsTroubleshootingSendsATestNotification() {
        SlidingMenuManagerActivity main = startMain();
        RecyclerView list = settingsRows(main);
        settingsRow(list, "Notification Problems").findViewById(R.id.item_main_container).performClick();
        SettingsListActivity troubleshooting = Robolectric.buildActivity(SettingsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView steps = troubleshooting.findViewById(R.id.section_recycler_view);
        steps.scrollToPosition(4);
        idleUntil(() -> steps.findViewHolderForAdapterPosition(4) != null);

        steps.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(1, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void settingsFontSizeSizesTheFeedsTitles() {
        SlidingMenuManagerActivity main = startMain();
        untilTheFeedShows(main);
        RecyclerView list = settingsRows(main);

        settingsRow(list, "Font Size").findViewById(R.id.item_main_container).performClick();
        ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sizes.performItemClick(null, 4, 4);
        assertEquals(22, settings().getInt("FONT_SIZE", 0));
        main.findViewById(R.id.menu_news).performClick();
        idleUntil(() -> ((TextView) row(main.menuManager.getCurrentFragment().recyclerView, "Storm closes the coastal road")
                .findViewById(R.id.article_title)).getTextSize() == 22 * main.getResources().getDisplayMetrics().density);
    }

    @Test
    public void settingsNightModeFromAndroid10SavesTheModeAndRestartsTheMainScreenDarkWhoseNewsShowsTheHomeNews() throws Exception {
        SlidingMenuManagerActivity main = startMain();
        RecyclerView list = settingsRows(main);
        // AppCompat still knows the screens of earlier tests, which Robolectric never destroys:
        // only this main screen takes the new mode
        Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        screens.setAccessible(true);
        ((Collection<WeakReference<?>>) screens.get(null)).removeIf(screen -> screen.get() != main.getDelegate());
        PrintStream err = System.err;
        try {
            settingsRow(list, "Night Mode").findViewById(R.id.item_main_container).performClick();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settings().getInt("NightMode", 0));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent restart = shadowOf(main).getNextStartedActivity();
            assertEquals(SlidingMenuManagerActivity.class.getName(), restart.getComponent().getClassName());
            assertFalse(restart.getBooleanExtra("show_splash", true));

            // the restarted screen opens on the settings (printing no failed transaction); a tap
            // on the news shows the home news
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            System.setErr(new PrintStream(printed, true));
            SlidingMenuManagerActivity restarted = Robolectric.buildActivity(SlidingMenuManagerActivity.class, restart).setup().get();
            idleUntil(() -> restarted.findViewById(R.id.menu_settings).isSelected());
            System.setErr(err);
            assertFalse(printed.toString().contains("already executing transactions"));
            restarted.findViewById(R.id.menu_news).performClick();
            idleUntil(() -> restarted.menuManager.getCurrentFragment() != null
                    && row(restarted.menuManager.getCurrentFragment().recyclerView, "Storm closes the coastal road") != null);
            assertFalse(settings().getBoolean("initiateHomeNews", true));
            // and in the night's colours: a dark card with light words
            View storm = row(restarted.menuManager.getCurrentFragment().recyclerView, "Storm closes the coastal road");
            assertTrue(Color.luminance(((ColorDrawable) storm.findViewById(R.id.article_cell_layout).getBackground()).getColor()) < 0.1);
            assertTrue(Color.luminance(((TextView) storm.findViewById(R.id.article_title)).getCurrentTextColor()) > 0.6);
        } finally {
            System.setErr(err);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }
    }

    @Test
    public void settingsContactRowsDialWriteOrOpenTheirPagesAndShareShowsTheSharingPopup() {
        SlidingMenuManagerActivity main = startMain();
        RecyclerView list = settingsRows(main);
        String browser = BrowserActivity.class.getName() + " ";
        String[][] rows = {{"Phone", "tel:+15550100"}, {"Facebook", browser + "https://facebook.example/quarafen"},
                {"Twitter", browser + "https://twitter.example/quarafen"}, {"Instagram", browser + "https://instagram.example/quarafen"},
                {"Suggest a Source", "message/rfc822 sources@app.example"}, {"FAQ", browser + "https://app.example/faq"},
                {"Send a Complaint", "message/rfc822 complaints@app.example"}, {"Privacy Policy", browser + "https://app.example/privacy"}};
        for (String[] row : rows) {
            settingsRow(list, row[0]).findViewById(R.id.item_main_container).performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            Intent mail = open.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(row[0], row[1], Intent.ACTION_DIAL.equals(open.getAction()) ? open.getDataString()
                    : mail != null ? mail.getType() + " " + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]
                    : open.getComponent().getClassName() + " " + open.getStringExtra("url"));
        }

        settingsRow(list, "Share").findViewById(R.id.item_main_container).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sharing_whatsapp) != null);
    }

    /**
     * At a small phone's width each label reads whole on one line: the interactions row's title
     * beside its count of unread interactions, the bottom menu's entries apart from each other, a
     * comment's dislike, replies and report, and the competition's and the match's tabs.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void labelsReadWholeAtPhoneWidth() {
        SlidingMenuManagerActivity main = startMain();
        untilTheFeedShows(main);
        RecyclerView list = settingsRows(main);
        View interactions = settingsRow(list, "My Interactions");
        assertApart(interactions.findViewById(R.id.item_text), interactions.findViewById(R.id.item_counter_text), 0);
        ViewGroup menu = main.findViewById(R.id.bottom_menu);
        for (int i = 1; i < menu.getChildCount(); i++) {
            // wider apart than a word space, so that two entries don't read as one
            assertApart((TextView) menu.getChildAt(i - 1), (TextView) menu.getChildAt(i), 8);
        }

        Article article = new Article();
        article.setArticleId("1001");
        RecyclerView comments = Robolectric.buildActivity(CommentsActivity.class,
                new Intent(main, CommentsActivity.class).putExtra("article", article)).setup().get().findViewById(R.id.comments_list);
        idleUntil(() -> row(comments, "Thanks for the news.") != null);
        View comment = row(comments, "Thanks for the news.");
        assertApart(comment.findViewById(R.id.dislike_btn), comment.findViewById(R.id.replies_label), 0);
        assertTrue(shown(comment.findViewById(R.id.flag_btn))[1] <= comments.getWidth());

        SoccerCompetition competition = new SoccerCompetition();
        competition.setCompetitionId("1");
        competition.setCompetitionOpenAs("Details");
        for (Activity screen : List.of(
                Robolectric.buildActivity(CompetitionDetailsActivity.class, new Intent(main, CompetitionDetailsActivity.class)
                        .putExtra(CompetitionDetailsActivity.EXTRA_COMPETITION, competition)).setup().get(),
                Robolectric.buildActivity(MatchDetailsActivity.class, new Intent(main, MatchDetailsActivity.class)
                        .putExtra("isComingFromQuickAction", true).putExtra("matchId", "503")).setup().get())) {
            idleUntil(() -> ((RecyclerView) screen.findViewById(R.id.sport_list)).getChildCount() > 0);
            TabLayout tabs = screen.findViewById(R.id.sport_tabs);
            for (int i = 1; i < tabs.getTabCount(); i++) {
                assertApart(tabLabel(tabs, i - 1), tabLabel(tabs, i), 0);
            }
        }
    }

    /**
     * Both labels read whole on one line, the second's words at least this many dp right of the first's.
     */
    private static void assertApart(TextView first, TextView second, int dp) {
        assertTrue(first.getText() + " | " + second.getText(),
                shown(second)[0] - shown(first)[1] >= dp * first.getResources().getDisplayMetrics().density);
    }

    /**
     * Where the label's text stands on screen, left and right, after checking that it stands whole on
     * one line within the label.
     */
    private static float[] shown(TextView label) {
        Layout layout = label.getLayout();
        assertEquals(label.getText().toString(), 1, layout.getLineCount());
        assertEquals(label.getText().toString(), 0, layout.getEllipsisCount(0));
        assertTrue(label.getText().toString(), layout.getLineWidth(0) <= label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight());
        int[] at = new int[2];
        label.getLocationOnScreen(at);
        float left = at[0] + label.getTotalPaddingLeft() + layout.getLineLeft(0);
        return new float[]{left, left + layout.getLineWidth(0)};
    }

    private static TextView tabLabel(TabLayout tabs, int position) {
        for (int i = 0; ; i++) {
            if (tabs.getTabAt(position).view.getChildAt(i) instanceof TextView) return (TextView) tabs.getTabAt(position).view.getChildAt(i);
        }
    }

    private static ActivityController<SlidingMenuManagerActivity> mainController;

    /**
     * The main screen as the launcher starts it after the first launch.
     */
    public static SlidingMenuManagerActivity startMain() {
        // on a device the manifest's providers start Picasso and WorkManager with the app
        Robolectric.setupContentProvider(PicassoProvider.class, "com.fendevik.quarafen.com.squareup.picasso");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fendevik.quarafen.androidx-startup");
        settings().edit().putBoolean("isFirstLaunch", false).commit();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        mainController = Robolectric.buildActivity(SlidingMenuManagerActivity.class, shadowOf(start.get()).getNextStartedActivity()).setup();
        // the start screen has finished, and goes as on a device
        start.pause().stop().destroy();
        return mainController.get();
    }

    /**
     * Waits till the news feed on the main screen shows its first article.
     */
    static void untilTheFeedShows(SlidingMenuManagerActivity main) {
        idleUntil(() -> main.menuManager.getCurrentFragment() != null
                && row(main.menuManager.getCurrentFragment().recyclerView, "Storm closes the coastal road") != null);
    }

    /**
     * Opens the settings section and waits for its rows.
     */
    static RecyclerView settingsRows(SlidingMenuManagerActivity main) {
        RecyclerView list = (RecyclerView) section(main, R.id.menu_settings, SettingsFragment.class).getView();
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Taps the menu entry and returns the section it shows.
     */
    static <T extends Fragment> T section(SlidingMenuManagerActivity main, int menuEntry, Class<T> type) {
        main.findViewById(menuEntry).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
        }
        throw new AssertionError(type.getName() + " is not on screen");
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);
    }

    private static CompoundButton pushSwitch(RecyclerView list, String title) {
        return settingsRow(list, title).findViewById(R.id.item_switch);
    }

    /**
     * The settings row of this title, scrolled into view.
     */
    private static View settingsRow(RecyclerView list, String title) {
        List<SettingsItem> items = ((SettingsAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTitle().equals(title)) {
                list.scrollToPosition(i);
                int position = i;
                idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(title);
    }

    /**
     * The visible row that shows this text, or null.
     */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    String serverAnswer(String path) {
        try (InputStream in = new URL(news.url(path)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
