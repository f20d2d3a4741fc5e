package com.fendevik.nabd.client.activities;

import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.idle;
import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.idleUntil;
import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.text;
import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.quarafen.R;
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

import java.util.List;

import app.analytics.RecentItemsStore;
import app.xmlparse.StandInNews;
import app.xmlparse.TeamDetailsParser;

/**
 * A team's screen from the stand-in server, opened as the feed's row of the user's teams opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TeamDetailsActivityTest {
    @Rule
    public final StandInNews news = new StandInNews();

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void aTeamShowsItsMatchesTableAndSquadAndIsUnfollowed() {
        UserTeam team = new UserTeam();
        team.setTeamId("101");
        team.setTeamName("City FC");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class).putExtra("teamKey", team);
        TeamDetailsActivity screen = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.sport_list);
        idleUntil(() -> list.getChildCount() > 0);

        assertEquals(List.of("101"), RecentItemsStore.getInstance().loadRecentTeams(screen));
        List<String> matches = texts(list);
        assertTrue(matches.toString(), matches.containsAll(List.of("Coastal League", "Coastal League, Round 1", "2 - 1", "Full time",
                "Coastal League, Round 2", "20:00", "Not started", "Coastal Cup", "City FC win 4 - 3 on penalties")));

        TabLayout tabs = screen.findViewById(R.id.sport_tabs);
        tabs.getTabAt(1).select();
        idle();
        assertEquals("Coastal League", text(screen, R.id.sport_league_button));
        assertEquals(List.of("#", "Team", "P", "W", "D", "L", "+/-", "Pts",
                "1", "City FC", "1", "1", "0", "0", "1", "3",
                "2", "Rovers", "1", "0", "1", "0", "0", "1",
                "3", "Athletic", "1", "0", "1", "0", "0", "1",
                "4", "United", "1", "0", "0", "1", "-1", "0"), texts(list));
        tabs.getTabAt(2).select();
        idle();
        assertTrue(texts(list).containsAll(List.of("Goalkeepers", "Tom Hale", "1", "Forwards", "Dara Quinn", "9")));

        assertEquals("Following", text(screen, R.id.team_details_follow));
        screen.findViewById(R.id.team_details_follow).performClick();
        idleUntil(() -> text(screen, R.id.team_details_follow).equals("Follow"));
        assertEquals("0", new TeamDetailsParser(screen, news.url("/app/v1.3/soccer/team_details.php?team_id=101&")).parseTeamDetails().getFollowed());
    }
}
