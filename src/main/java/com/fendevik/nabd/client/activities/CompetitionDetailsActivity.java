package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.sport.CompetitionDetails;
import com.fendevik.nabd.model.sport.SoccerCompetition;
import com.fendevik.quarafen.R;
import com.fendevik.support.native_ads.ui.portable.BannerAdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ad.manager.AdsManager2;
import app.analytics.RecentItemsStore;
import app.util.FrontingUtils;
import app.xmlparse.CompetitionDetailsParser;
import sport.ui.adapters.MatchesAdapter;
import sport.ui.adapters.TeamDetailsAdapter;
import sport.ui.adapters.TopGoalsAdapter;

/**
 * The screen of the competition it is opened with (EXTRA_COMPETITION): the competition from the
 * news server (CompetitionDetailsParser), a tab for each part it has, under the part's inner title:
 * the fixture (MatchesAdapter, at the matches to come), the groups' tables (TeamDetailsAdapter)
 * and the top scorers (TopGoalsAdapter). The competition is kept among the recently opened ones
 * (RecentItemsStore).
 */
public class CompetitionDetailsActivity extends OptimizedFragmentActivity {
    public static final String EXTRA_COMPETITION = "competition";

    public CompetitionDetails competitionDetails;
    private SoccerCompetition competition;
    private RecyclerView list;
    private final ArrayList<RecyclerView.Adapter<?>> pages = new ArrayList<>();
    private final ArrayList<Integer> firstPositions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_details_screen);
        competition = (SoccerCompetition) getIntent().getSerializableExtra(EXTRA_COMPETITION);
        RecentItemsStore.getInstance().addRecentCompetition(this, competition);
        TextView title = (TextView) getLayoutInflater().inflate(R.layout.sport_list_item, (ViewGroup) findViewById(R.id.sport_header), false);
        title.setText(competition.getCompetitionInnerName());
        ((ViewGroup) findViewById(R.id.sport_header)).addView(title);
        list = findViewById(R.id.sport_list);
        list.setLayoutManager(new LinearLayoutManager(this));

        final String url = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this))
                + "/app/v1.3/soccer/competition_details.php?competition_id=" + competition.getCompetitionId() + "&";
        new Thread(() -> {
            CompetitionDetails details = new CompetitionDetailsParser(url, this).parseCompetitionDetails();
            runOnUiThread(() -> onCompetitionLoaded(details));
        }).start();
    }

    private void onCompetitionLoaded(CompetitionDetails details) {
        findViewById(R.id.sport_progress).setVisibility(View.GONE);
        if (details == null) {
            TextView message = findViewById(R.id.sport_message);
            message.setVisibility(View.VISIBLE);
            message.setText(R.string.error_no_connection_txt);
            return;
        }
        competitionDetails = details;
        TabLayout tabs = findViewById(R.id.sport_tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                list.setAdapter(pages.get(tab.getPosition()));
                list.scrollToPosition(firstPositions.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (details.getFixture() != null && details.getFixture().getMatches() != null) {
            addPage(tabs, details.getFixture().getFixtureInnerTitle(), new MatchesAdapter(this, details.getFixture().getMatches()),
                    details.getFixture().getMatches().getScrollToPosition());
        }
        if (details.getGroups() != null) {
            addPage(tabs, details.getGroups().getGroupsInnerTitle(),
                    new TeamDetailsAdapter(this, TeamDetailsActivity.tables(details.getGroups().getGroupsList())), 0);
        }
        if (details.getSeaSonTopPlayers() != null) {
            addPage(tabs, details.getSeaSonTopPlayers().getTopPlayersCellInnerTitle(),
                    new TopGoalsAdapter(this, details.getSeaSonTopPlayers().getPlayersByGoal()), 0);
        }
        if (tabs.getTabCount() > 0) {
            tabs.getTabAt(0).select();
        }
        MatchDetailsActivity.loadBanner(competition.getCompetitionId(), (BannerAdView) findViewById(R.id.sport_top_banner), details.getTopBanner());
        MatchDetailsActivity.loadBanner(competition.getCompetitionId(), (BannerAdView) findViewById(R.id.sport_bottom_banner), details.getBottomBanner());
    }

    private void addPage(TabLayout tabs, String title, RecyclerView.Adapter<?> adapter, int firstPosition) {
        pages.add(adapter);
        firstPositions.add(firstPosition);
        tabs.addTab(tabs.newTab().setText(title), false);
    }

    @Override
    protected void onDestroy() {
        AdsManager2.getInstance().destroyMediators(competition.getCompetitionId());
        super.onDestroy();
    }
}
