package com.fendevik.nabd.client.activities;

import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.idle;
import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.idleUntil;
import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.text;
import static com.fendevik.nabd.client.activities.MatchDetailsActivityTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.sport.SeasonTeam;
import com.fendevik.nabd.model.sport.SoccerSection;
import com.fendevik.quarafen.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.xmlparse.SoccerSectionsParser;
import app.xmlparse.StandInNews;

/**
 * Picking the teams to follow, opened as the feed's row of the user's teams opens it (its follow
 * entry): the teams of a league, another league from the sheet, a tap that follows a team on the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamsSelectionActivityTest {
    @Rule
    public final StandInNews news = new StandInNews();

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private List<String> followedTeams(TeamsSelectionActivity screen) {
        ArrayList<SoccerSection> sections = new SoccerSectionsParser(screen, news.url("/app/v1.3/soccer/soccer_sections.php?")).parseSections();
        List<String> names = new ArrayList<>();
        for (SeasonTeam team : sections.get(1).getSoccerCategories().get(0).getSeasonTeams())
            names.add(team.getTeamName());
        return names;
    }

    @Test
    public void aTapFollowsATeamAndTheSheetChangesTheLeague() {
        TeamsSelectionActivity screen = Robolectric.buildActivity(TeamsSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamsSelectionActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.sport_list);
        idleUntil(() -> list.getChildCount() > 0);

        assertEquals("Coastal League", text(screen, R.id.sport_league_button));
        assertEquals(List.of("City FC", "United", "Rovers", "Athletic"), texts(list));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickableView).performClick();
        idleUntil(() -> followedTeams(screen).equals(List.of("City FC", "United")));

        screen.findViewById(R.id.sport_league_button).performClick();
        idle();
        RecyclerView leagues = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(List.of("Coastal League", "Coastal Cup"), texts(leagues));
        leagues.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("Coastal Cup", text(screen, R.id.sport_league_button));
        assertEquals(List.of("City FC", "United", "Athletic"), texts(list));
    }
}
