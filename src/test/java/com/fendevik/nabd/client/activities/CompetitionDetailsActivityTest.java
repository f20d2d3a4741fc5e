package com.fendevik.nabd.client.activities;

import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.idle;
import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.idleUntil;
import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.sport.SoccerCompetition;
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
import java.util.stream.Collectors;

import app.analytics.RecentItemsStore;
import app.xmlparse.StandInNews;

/**
 * A competition's screen from the stand-in server, opened as the feed's row of competitions opens
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CompetitionDetailsActivityTest {
    @Rule
    public final StandInNews news = new StandInNews();

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void aCompetitionShowsItsFixtureTableAndTopScorers() {
        SoccerCompetition competition = new SoccerCompetition();
        competition.setCompetitionId("1");
        competition.setCompetitionInnerName("Coastal League");
        competition.setCompetitionOpenAs("Details");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailsActivity.class)
                .putExtra(CompetitionDetailsActivity.EXTRA_COMPETITION, competition);
        CompetitionDetailsActivity screen = Robolectric.buildActivity(CompetitionDetailsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.sport_list);
        idleUntil(() -> list.getChildCount() > 0);

        assertEquals(List.of("1"), RecentItemsStore.getInstance().loadRecentCompetitions(screen));
        TabLayout tabs = screen.findViewById(R.id.sport_tabs);
        assertEquals("Fixtures", tabs.getTabAt(0).getText());
        assertEquals(3, tabs.getTabCount());
        // the fixture opens at the day of the first match still to finish
        assertEquals(5, screen.competitionDetails.getFixture().getMatches().getScrollToPosition());
        assertTrue(texts(list).containsAll(List.of("Round 1", "Saturday 12 December", "City FC", "2 - 1", "Full time",
                "Round 2", "Wednesday 16 December", "1 - 1", "67'", "Saturday 19 December", "20:00")));

        tabs.getTabAt(1).select();
        idle();
        List<String> teams = List.of("City FC", "Rovers", "Athletic", "United");
        assertEquals(teams, texts(list).stream().filter(teams::contains).collect(Collectors.toList()));
        tabs.getTabAt(2).select();
        idle();
        assertEquals(List.of("1", "Yusuf Aden", "United", "2", "2", "Dara Quinn", "City FC", "1"), texts(list).subList(0, 8));
    }
}
