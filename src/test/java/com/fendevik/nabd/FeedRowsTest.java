package com.fendevik.nabd;

import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendevik.nabd.client.activities.BusinessDetailsActivity;
import com.fendevik.nabd.client.activities.CompetitionDetailsActivity;
import com.fendevik.nabd.client.activities.MatchDetailsActivity;
import com.fendevik.nabd.client.activities.WeatherActivity;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.model.sport.SoccerCompetition;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.nabd.support.sport.MatchView;
import com.fendevik.quarafen.R;
import com.fendevik.support.classified_ads.categories.ClassifiedCategory;
import com.fendevik.support.classified_ads.categories.sub.SubCategoriesListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prinetia.ArticleNavigator;
import app.prinetia.SectionsTest;
import app.prinetia.SportsFragment;
import app.xmlparse.StandInNews;

/**
 * The feed's special rows from the stand-in's data: the news feed's classified categories grid,
 * weather and business card, and the sports feed's cards of a competition (its fixture of the
 * matches to come, table and top scorers) and its competitions.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRowsTest {

    @Rule
    public final StandInNews news = new StandInNews();

    @Test
    public void theClassifiedGridOpensASubCategoryListAndASportsMatchRowOpensTheMatch() {
        SlidingMenuManagerActivity main = SectionsTest.startMain();
        View cars = shown(main.searchController.getCurrentFeed(), 34, "Cars");
        ((View) cars.getParent()).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCategoriesListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("cars", open.<ClassifiedCategory>getParcelableExtra("category").getCode());

        View team = shown(sportsFeed(main), 19, "Athletic");
        while (!(team instanceof MatchView)) team = (View) team.getParent();
        team.performClick();
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("504", ((Match) open.getSerializableExtra(MatchDetailsActivity.MATCH_KEY)).getMatchId());
    }

    @Test
    public void theClassifiedGridStillShowsItsCategoriesInANewRow() {
        ArticleNavigator feed = SectionsTest.startMain().searchController.getCurrentFeed();
        shown(feed, 34, "Cars");
        // the same adapter set again drops every row's holder, so the grid's row is made anew
        feed.recyclerView.setAdapter(feed.recyclerView.getAdapter());
        shown(feed, 34, "Cars");
    }

    @Test
    public void theSportsFeedsCardsAndCompetitionsRowOpenTheirCompetition() {
        SlidingMenuManagerActivity main = SectionsTest.startMain();
        ArticleNavigator feed = sportsFeed(main);
        String[][] cards = {{"19", "Coastal League"}, {"20", "Standings"}, {"21", "Top scorers"}};
        for (String[] card : cards) {
            View row = shown(feed, Integer.parseInt(card[0]), card[1]);
            while (row.getParent() != feed.recyclerView) row = (View) row.getParent();
            row.performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(CompetitionDetailsActivity.class.getName(), open.getComponent().getClassName());
            SoccerCompetition competition = (SoccerCompetition) open.getSerializableExtra(CompetitionDetailsActivity.EXTRA_COMPETITION);
            assertEquals("1", competition.getCompetitionId());
            assertEquals("Coastal League", competition.getCompetitionInnerName());
        }

        shown(feed, 22, "Coastal Cup").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CompetitionDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", ((SoccerCompetition) open.getSerializableExtra(CompetitionDetailsActivity.EXTRA_COMPETITION)).getCompetitionId());
    }

    @Test
    public void theWeatherRowOpensTheWeatherAndTheBusinessCardItsDetails() {
        SlidingMenuManagerActivity main = SectionsTest.startMain();
        ArticleNavigator feed = main.searchController.getCurrentFeed();
        feed.recyclerView.findContainingItemView(shown(feed, 23, "Capital")).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Capital", ((Weather) open.getSerializableExtra("WEATHER_KEY")).getLocation());

        feed.recyclerView.findContainingItemView(shown(feed, 30, "Markets today")).performClick();
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Markets today", open.getStringExtra("title"));
        assertEquals("Delta Steel", BusinessDetailsActivity.selectedBusiness.getStockSections().get(0).getStocks().get(1).getStockName());
    }

    /** The sports section's feed, tapped in the menu once the main feed has loaded. */
    private static ArticleNavigator sportsFeed(SlidingMenuManagerActivity main) {
        idleUntil(() -> main.searchController.getCurrentFeed() != null && main.searchController.getCurrentFeed().articlesAdapter != null
                && !main.searchController.getCurrentFeed().articlesAdapter.articles.isEmpty());
        main.findViewById(R.id.menu_sports).performClick();
        SportsFragment sports = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof SportsFragment) sports = (SportsFragment) fragment;
        SportsFragment section = sports;
        idleUntil(() -> section.sportsFragment != null);
        return section.sportsFragment;
    }

    /** The feed's first row of this type, scrolled into view, and its view that shows the text. */
    private static View shown(ArticleNavigator feed, int objectType, String text) {
        View[] found = new View[1];
        idleUntil(() -> {
            for (int i = 0; feed.articlesAdapter != null && i < feed.articlesAdapter.articles.size(); i++) {
                if (feed.articlesAdapter.articles.get(i).getObjectType() == objectType) {
                    feed.recyclerView.scrollToPosition(i);
                    View row = feed.recyclerView.getLayoutManager().findViewByPosition(i);
                    return row != null && (found[0] = find(row, text)) != null;
                }
            }
            return false;
        });
        return found[0];
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
