package com.fendevik.nabd.support.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fendevik.nabd.client.activities.MatchDetailsActivity;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.model.sport.MatchesHeader;
import com.fendevik.quarafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The match rows' status branches: a match to come shows its kick-off, a live one its score and
 * minute, a finished one its score and "Full time", one decided on penalties the shoot-out's score.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Match match(String statusId, String score1, String score2) {
        Match match = new Match();
        match.setMatchId("7");
        match.setMatchTeam1Name("City FC");
        match.setMatchTeam2Name("United");
        match.setMatchStatusId(statusId);
        match.setMatchStatusName("from the server");
        match.setMatchStartTimeLocal("20:00");
        match.setMatchTeam1Score(score1);
        match.setMatchTeam2Score(score2);
        match.setMatchBottomInfo("feed line");
        match.setMatchInnerBottomInfo("inner line");
        return match;
    }

    private MatchView bind(Match match, boolean upcoming) {
        MatchView view = new MatchView(activity);
        view.bind(match, upcoming);
        return view;
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    @Test
    public void aMatchToComeShowsItsKickOffAndTheFeedsLine() {
        MatchView view = bind(match("1", "", ""), true);

        assertEquals("20:00", text(view, R.id.match_score));
        assertEquals("Not started", text(view, R.id.match_status));
        assertEquals(null, text(view, R.id.match_shootout));
        assertEquals("feed line", text(view, R.id.match_bottom_info));
    }

    @Test
    public void aLiveMatchShowsItsScoreAndMinuteInTheLiveColour() {
        Match match = match("2", "1", "1");
        match.setMatchTime("67'");
        MatchView view = bind(match, false);

        assertEquals("1 - 1", text(view, R.id.match_score));
        TextView status = view.findViewById(R.id.match_status);
        assertEquals("67'", status.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.sport_live), status.getCurrentTextColor());
        assertEquals("inner line", text(view, R.id.match_bottom_info));
    }

    @Test
    public void aFinishedMatchShowsItsScoreAndATapOpensIt() {
        MatchView view = bind(match("4", "2", "1"), false);

        assertEquals("2 - 1", text(view, R.id.match_score));
        assertEquals("Full time", text(view, R.id.match_status));
        view.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", ((Match) opened.getSerializableExtra(MatchDetailsActivity.MATCH_KEY)).getMatchId());
    }

    @Test
    public void aShootOutShowsThePenaltiesAndAnUnknownStatusTheServersName() {
        Match match = match("4", "1", "1");
        match.setMatchShootoutStatus("1");
        match.setMatchTeam1ShootoutScore("4");
        match.setMatchTeam2ShootoutScore("3");
        assertEquals("Penalties 4 - 3", text(bind(match, false), R.id.match_shootout));

        Match abandoned = match("77", "", "");
        abandoned.setMatchStatus("0 - 0");
        MatchView view = bind(abandoned, false);
        assertEquals("0 - 0", text(view, R.id.match_score));
        assertEquals("from the server", text(view, R.id.match_status));
    }

    @Test
    public void theFeedsListShowsOnlyWhatIsToCome() {
        Match finished = match("4", "2", "1");
        finished.setMatchUpcoming("0");
        Match next = match("1", "", "");
        next.setMatchUpcoming("1");
        MatchesHeader round = new MatchesHeader();
        round.setMatchesHeaderTitle("Round 2");
        round.setMatchesHeaderUpcoming("1");
        ArrayList<Object> rows = new ArrayList<>();
        rows.add(finished);
        rows.add(round);
        rows.add(next);
        UpcomingMatches upcoming = new UpcomingMatches(activity);
        upcoming.populateMatches(rows);

        assertEquals(2, upcoming.getChildCount());
        assertEquals("Round 2", text(upcoming.getChildAt(0), R.id.matches_header_title));
        assertEquals("20:00", text(upcoming.getChildAt(1), R.id.match_score));
    }
}
