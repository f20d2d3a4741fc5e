package com.fendevik.nabd.client.activities;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.sport.Group;
import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.nabd.model.sport.TeamView.TeamDetails;
import com.fendevik.nabd.model.sport.TeamView.TeamLeague;
import com.fendevik.nabd.support.sport.MatchView;
import com.fendevik.quarafen.R;
import com.fendevik.support.native_ads.ui.portable.BannerAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ad.manager.AdsManager2;
import app.analytics.RecentItemsStore;
import app.util.FrontingUtils;
import app.xmlparse.StatusParser;
import app.xmlparse.TeamDetailsParser;
import sport.ui.adapters.LeaguesAdapter;
import sport.ui.adapters.MatchesAdapter;
import sport.ui.adapters.TeamDetailsAdapter;
import sport.ui.adapters.TeamSquadAdapter;

/**
 * The screen of a team, opened with the team ("teamKey") or its id ("teamId"): the team from the
 * news server (TeamDetailsParser) with its matches (MatchesAdapter), its tables in the leagues it
 * plays in, one league at a time picked from a sheet (LeaguesAdapter, TeamDetailsAdapter), and its
 * squad (TeamSquadAdapter); follow and unfollow the team. The team is kept among the recently
 * opened ones (RecentItemsStore).
 */
public class TeamDetailsActivity extends OptimizedFragmentActivity {
    private static final int MATCHES_TAB = 0, STANDINGS_TAB = 1;

    public TeamDetails teamDetails;
    private String teamId;
    private RecyclerView list;
    private Button leagueButton, followButton;
    private int league;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_details_screen);
        getLayoutInflater().inflate(R.layout.team_details_header, (ViewGroup) findViewById(R.id.sport_header), true);
        UserTeam team = (UserTeam) getIntent().getSerializableExtra("teamKey");
        if (team == null) {
            team = new UserTeam();
            team.setTeamId(getIntent().getStringExtra("teamId"));
        }
        teamId = team.getTeamId();
        RecentItemsStore.getInstance().addRecentTeam(this, team);
        ((TextView) findViewById(R.id.team_details_name)).setText(team.getTeamName());
        list = findViewById(R.id.sport_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        leagueButton = findViewById(R.id.sport_league_button);
        leagueButton.setOnClickListener(v -> showLeagues());
        followButton = findViewById(R.id.team_details_follow);
        followButton.setOnClickListener(v -> toggleFollow());

        final String url = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this))
                + "/app/v1.3/soccer/team_details.php?team_id=" + teamId + "&";
        new Thread(() -> {
            TeamDetails details = new TeamDetailsParser(this, url).parseTeamDetails();
            runOnUiThread(() -> onTeamLoaded(details));
        }).start();
    }

    private void onTeamLoaded(TeamDetails details) {
        findViewById(R.id.sport_progress).setVisibility(View.GONE);
        if (details == null) {
            TextView message = findViewById(R.id.sport_message);
            message.setVisibility(View.VISIBLE);
            message.setText(R.string.error_no_connection_txt);
            return;
        }
        teamDetails = details;
        ((TextView) findViewById(R.id.team_details_name)).setText(details.getTeamName());
        if (details.getTeamFlag() != null && !details.getTeamFlag().isEmpty()) {
            Picasso.get().load(details.getTeamFlag().trim()).into((ImageView) findViewById(R.id.team_details_flag));
        }
        followButton.setVisibility(View.VISIBLE);
        showFollowed();

        TabLayout tabs = findViewById(R.id.sport_tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.addTab(tabs.newTab().setText(R.string.team_matches), false);
        tabs.addTab(tabs.newTab().setText(R.string.team_standings), false);
        tabs.addTab(tabs.newTab().setText(R.string.team_squad), false);
        tabs.getTabAt(MATCHES_TAB).select();
        MatchDetailsActivity.loadBanner(teamId, (BannerAdView) findViewById(R.id.sport_top_banner), details.getTopBanner());
        MatchDetailsActivity.loadBanner(teamId, (BannerAdView) findViewById(R.id.sport_bottom_banner), details.getBottomBanner());
    }

    private void showTab(int position) {
        leagueButton.setVisibility(position == STANDINGS_TAB && !teamDetails.getTeamStandings().isEmpty() ? View.VISIBLE : View.GONE);
        if (position == MATCHES_TAB) {
            if (teamDetails.getMatches() != null) {
                list.setAdapter(new MatchesAdapter(this, teamDetails.getMatches()));
                list.scrollToPosition(teamDetails.getMatches().getScrollToPosition());
            }
        } else if (position == STANDINGS_TAB) {
            showLeague(league);
        } else {
            list.setAdapter(new TeamSquadAdapter(this, teamDetails.getTeamSquad()));
        }
    }

    private void showLeague(int position) {
        if (position >= teamDetails.getTeamStandings().size()) {
            list.setAdapter(null);
            return;
        }
        league = position;
        TeamLeague<Group> standings = teamDetails.getTeamStandings().get(position);
        leagueButton.setText(standings.getLeagueName());
        list.setAdapter(new TeamDetailsAdapter(this, tables(standings.getLeagueItems())));
    }

    private void showLeagues() {
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(selectionSheet(this, new LeaguesAdapter((ArrayList) teamDetails.getTeamStandings(), position -> {
            sheet.dismiss();
            showLeague(position);
        })));
        sheet.show();
    }

    /**
     * The groups' tables as TeamDetailsAdapter lists them: each group's head, then its teams.
     */
    static ArrayList<Object> tables(ArrayList<Group> groups) {
        ArrayList<Object> items = new ArrayList<>();
        if (groups != null) {
            for (Group group : groups) {
                items.add(new Pair<>(group.getGroupId(), group.getGroupName()));
                items.addAll(group.getTeamsList());
            }
        }
        return items;
    }

    /**
     * A list to pick from in a bottom sheet.
     */
    static View selectionSheet(Activity activity, RecyclerView.Adapter<?> adapter) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_selection_bottom_sheet, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void showFollowed() {
        followButton.setText("1".equals(teamDetails.getFollowed()) ? R.string.following : R.string.follow);
    }

    /**
     * Asks the server to follow or unfollow the team; the button changes once the server agrees.
     */
    private void toggleFollow() {
        final boolean follow = !"1".equals(teamDetails.getFollowed());
        final String url = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this))
                + "/app/v1.3/soccer/" + (follow ? "follow_team" : "unfollow_team") + ".php?team_id=" + teamId + "&";
        followButton.setEnabled(false);
        new Thread(() -> {
            String state = new StatusParser(url, this).fetchState();
            runOnUiThread(() -> {
                followButton.setEnabled(true);
                if ("1".equals(state)) {
                    teamDetails.setFollowed(follow ? "1" : "0");
                    showFollowed();
                }
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        AdsManager2.getInstance().destroyMediators(teamId);
        super.onDestroy();
    }
}
