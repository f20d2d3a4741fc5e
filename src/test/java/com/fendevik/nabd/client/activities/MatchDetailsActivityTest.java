package com.fendevik.nabd.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.client.popup.SharingBottomSheetDialog;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.support.ShareableMatchView;
import com.fendevik.quarafen.R;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.xmlparse.StandInNews;

/**
 * The match screen from the stand-in server, opened as the feed's quick action opens it (its id)
 * and as the match rows and comments open it (the match). The screen is tall enough to show each
 * tab's whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MatchDetailsActivityTest {
    @Rule
    public final StandInNews news = new StandInNews();

    /**
     * Picasso's context: Robolectric creates no content provider of the manifest by itself.
     */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void aLiveMatchShowsItsEventsStatisticsLineUpsAndFactsAndIsSharedAndCommented() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailsActivity.class)
                .putExtra("isComingFromQuickAction", true).putExtra("matchId", "503");
        MatchDetailsActivity screen = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.sport_list);
        idleUntil(() -> list.getChildCount() > 0);

        assertEquals("United", text(screen, R.id.match_details_team1_name));
        assertEquals("1 - 1", text(screen, R.id.match_details_result));
        assertEquals("67'", text(screen, R.id.match_details_status));
        TabLayout tabs = screen.findViewById(R.id.sport_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(CommentsActivityTest.readable(tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0),
                ((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor()));
        List<String> events = texts(list);
        assertTrue(events.toString(), events.containsAll(List.of("Half time", "1 - 0", "55'", "Goal: Raul Vega", "Yellow card: Noah Kent")));
        // the first team's events stand in the left column, the second's in the right one
        assertEquals(R.id.left_team_events, ((View) find(list, "Yellow card: Noah Kent").getParent().getParent()).getId());
        assertEquals(R.id.right_team_events, ((View) find(list, "Goal: Raul Vega").getParent().getParent()).getId());

        tabs.getTabAt(1).select();
        idle();
        assertTrue(texts(list).containsAll(List.of("Possession", "47%", "53%", "Shots", "6", "8")));
        tabs.getTabAt(2).select();
        idle();
        assertTrue(texts(list).containsAll(List.of("United: line-up", "Pavel Ilic", "United: substitutes", "Carl Brandt", "Marco Ferri", "Coach")));
        tabs.getTabAt(3).select();
        idle();
        assertTrue(texts(list).containsAll(List.of("Venue", "Mill Lane", "Port Sable", "15000", "Officials", "Omar Haddad", "Referee")));

        screen.findViewById(R.id.match_details_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SharingBottomSheetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the card that the picture shares capture
        ShareableMatchView card = new ShareableMatchView(screen);
        card.bind(screen.matchDetails, ShareableMatchView.CAPTURE_FOR_INSTAGRAM, () -> { });
        assertEquals(List.of("Coastal League", "United 1 - 1 Rovers", "Yusuf Aden 12'", "Raul Vega 55'", "2026-12-16",
                screen.getString(R.string.app_name)), texts(card));

        screen.findViewById(R.id.match_details_comments).performClick();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertTrue(comments.getBooleanExtra("isMatchComments", false));
        assertEquals("503", ((Match) comments.getSerializableExtra(MatchDetailsActivity.MATCH_KEY)).getMatchId());

        screen.findViewById(R.id.match_details_team2).performClick();
        assertEquals(TeamDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMatchToComeOpensOnItsLineUpsAndItsEventsWaitForTheKickOff() {
        Match match = new Match();
        match.setMatchId("504");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailsActivity.class)
                .putExtra(MatchDetailsActivity.MATCH_KEY, match);
        MatchDetailsActivity screen = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.sport_list);
        idleUntil(() -> list.getChildCount() > 0);

        TabLayout tabs = screen.findViewById(R.id.sport_tabs);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals("20:00", text(screen, R.id.match_details_result));
        assertEquals("Not started", text(screen, R.id.match_details_status));

        tabs.getTabAt(0).select();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("The match has not started yet", text(screen, R.id.sport_message));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The texts the view shows, in order.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs the app's clock and the server's answers until the condition holds, for a minute of
     * real time at most.
     */
    static void idleUntil(BooleanSupplier condition) {
        for (long end = System.nanoTime() + 60_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; ) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
