package com.fendevik.nabd.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.client.popup.SharingBottomSheetDialog;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.model.sport.MatchView.MatchBasicInfo;
import com.fendevik.nabd.model.sport.MatchView.MatchDetails;
import com.fendevik.nabd.model.sport.MatchView.MatchFacts;
import com.fendevik.nabd.model.sport.MatchView.MatchOfficial;
import com.fendevik.nabd.model.sport.MatchView.MatchPlayer;
import com.fendevik.nabd.model.sport.MatchView.MatchTeamsDetails;
import com.fendevik.nabd.model.sport.MatchView.MatchViewTab;
import com.fendevik.nabd.model.sport.MatchView.TeamCoach;
import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.nabd.support.sport.MatchView;
import com.fendevik.nabd.utils.MATCH_STATUS;
import com.fendevik.quarafen.R;
import com.fendevik.support.core_api.model.ListItem;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.ui.portable.BannerAdView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ad.manager.AdsManager2;
import app.util.FrontingUtils;
import app.xmlparse.MatchViewParser;
import sport.ui.adapters.LiveEventsAdapter;
import sport.ui.adapters.MatchStatsAdapter;
import sport.ui.adapters.TeamSquadAdapter;

/**
 * The screen of a match, opened with the match (MATCH_KEY) or its id ("matchId"): the match from
 * the news server (MatchViewParser), its two teams around the result and status, and its tabs in
 * the server's order: the events (LiveEventsAdapter), the statistics (MatchStatsAdapter), the
 * line-ups with the substitutes and coaches, and the facts (venue, officials); a tab the server
 * marks unavailable shows its message. Its banners, sharing (the share sheet's match share) and
 * comments (CommentsActivity) come with the match.
 */
public class MatchDetailsActivity extends OptimizedFragmentActivity {
    public static final String MATCH_KEY = "match";
    private static final int EVENTS_TAB = 0, STATS_TAB = 1, LINEUPS_TAB = 2;

    public MatchDetails matchDetails;
    private String matchId;
    private TabLayout tabs;
    private RecyclerView list;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_details_screen);
        getLayoutInflater().inflate(R.layout.match_details_header, (ViewGroup) findViewById(R.id.sport_header), true);
        Match match = (Match) getIntent().getSerializableExtra(MATCH_KEY);
        matchId = match != null ? match.getMatchId() : getIntent().getStringExtra("matchId");
        tabs = findViewById(R.id.sport_tabs);
        list = findViewById(R.id.sport_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        message = findViewById(R.id.sport_message);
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

        final String url = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this))
                + "/app/v1.3/soccer/match_view.php?match_id=" + matchId + "&";
        new Thread(() -> {
            MatchDetails details = new MatchViewParser(url, this, true).parseMatchDetails();
            runOnUiThread(() -> onMatchLoaded(details));
        }).start();
    }

    private void onMatchLoaded(MatchDetails details) {
        findViewById(R.id.sport_progress).setVisibility(View.GONE);
        if (details == null || details.getMatchBasicInfo() == null) {
            showMessage(getString(R.string.error_no_connection_txt));
            return;
        }
        matchDetails = details;
        final MatchBasicInfo info = details.getMatchBasicInfo();
        bindTeam(R.id.match_details_team1, R.id.match_details_team1_flag, R.id.match_details_team1_name,
                info.getMatchTeam1Id(), info.getMatchTeam1Name(), info.getMatchTeam1Flag());
        bindTeam(R.id.match_details_team2, R.id.match_details_team2_flag, R.id.match_details_team2_name,
                info.getMatchTeam2Id(), info.getMatchTeam2Name(), info.getMatchTeam2Flag());
        ((TextView) findViewById(R.id.match_details_top_info)).setText(info.getMatchTopInfo());
        ((TextView) findViewById(R.id.match_details_bottom_info)).setText(info.getMatchInnerBottomInfo());
        ((TextView) findViewById(R.id.match_details_result)).setText(info.getMatchStatus());
        MatchView.bindStatus(findViewById(R.id.match_details_status), MATCH_STATUS.fromStatusId(info.getMatchStatusId()),
                info.getMatchStatusName(), info.getMatchTime());

        if (details.getMatchShare() != null && "1".equals(details.getMatchShare().getCanShare())) {
            View share = findViewById(R.id.match_details_share);
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(v -> new SharingBottomSheetDialog(this, matchDetails, "match", true, false, false).show());
        }
        if ("1".equals(info.getShowComments())) {
            Button comments = findViewById(R.id.match_details_comments);
            comments.setVisibility(View.VISIBLE);
            comments.setText(getString(R.string.match_comments, info.getMatchComments()));
            comments.setOnClickListener(v -> startActivity(new Intent(this, CommentsActivity.class)
                    .putExtra("isMatchComments", true).putExtra(MATCH_KEY, matchOf(info))));
        }

        for (MatchViewTab tab : details.getMatchViewTabs()) {
            tabs.addTab(tabs.newTab().setText(tab.getMatchViewTabName()), false);
        }
        int first;
        try {
            first = Integer.parseInt(info.getMatchTab());
        } catch (NumberFormatException e) {
            first = 0;
        }
        if (first >= 0 && first < tabs.getTabCount()) {
            tabs.getTabAt(first).select();
        }
        loadBanner(matchId, (BannerAdView) findViewById(R.id.sport_top_banner), details.getTopBanner());
        loadBanner(matchId, (BannerAdView) findViewById(R.id.sport_bottom_banner), details.getBottomBanner());
    }

    private void bindTeam(int layout, int flag, int name, final String teamId, final String teamName, String teamFlag) {
        ((TextView) findViewById(name)).setText(teamName);
        if (teamFlag != null && !teamFlag.isEmpty()) {
            Picasso.get().load(teamFlag.trim()).into((ImageView) findViewById(flag));
        }
        findViewById(layout).setOnClickListener(v -> {
            UserTeam team = new UserTeam();
            team.setTeamId(teamId);
            team.setTeamName(teamName);
            team.setTeamFlag(teamFlag);
            startActivity(new Intent(this, TeamDetailsActivity.class).putExtra("teamKey", team));
        });
    }

    private void showTab(int position) {
        MatchViewTab tab = matchDetails.getMatchViewTabs().get(position);
        if (!"1".equals(tab.getMatchViewTabAvailability())) {
            showMessage(tab.getMatchViewTabMessage());
            return;
        }
        MatchBasicInfo info = matchDetails.getMatchBasicInfo();
        message.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        if (position == EVENTS_TAB) {
            list.setAdapter(new LiveEventsAdapter(this, matchDetails.getMatchLiveEvents(), info.getMatchTeam1Id(), info.getMatchTeam2Id()));
        } else if (position == STATS_TAB) {
            list.setAdapter(new MatchStatsAdapter(this, matchDetails.getMatchStats()));
        } else if (position == LINEUPS_TAB) {
            list.setAdapter(new TeamSquadAdapter(this, lineups(info, matchDetails.getMatchTeamsDetails())));
        } else {
            list.setAdapter(new TeamSquadAdapter(this, facts(matchDetails.getMatchFacts())));
        }
    }

    private void showMessage(String text) {
        list.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        message.setText(text);
    }

    /**
     * Each team's line-up, substitutes and coaches, under their titles.
     */
    private ArrayList<Object> lineups(MatchBasicInfo info, MatchTeamsDetails teams) {
        ArrayList<Object> items = new ArrayList<>();
        if (teams == null) {
            return items;
        }
        String[] names = {info.getMatchTeam1Name(), info.getMatchTeam2Name()};
        for (int i = 0; i < names.length; i++) {
            if (i < teams.getTeamLineups().size()) {
                items.add(getString(R.string.match_lineup, names[i]));
                items.addAll(teams.getTeamLineups().get(i));
            }
            if (i < teams.getTeamsSubsOnBench().size()) {
                items.add(getString(R.string.match_bench, names[i]));
                items.addAll(teams.getTeamsSubsOnBench().get(i));
            }
            if (i < teams.getTeamsCoaches().size()) {
                for (TeamCoach coach : teams.getTeamsCoaches().get(i)) {
                    items.add(entry(coach.getCoachName(), getString(R.string.match_coach), coach.getCoachImg()));
                }
            }
        }
        return items;
    }

    /**
     * The venue (stadium, city, attendance) and the officials, as entries of the players' list.
     */
    private ArrayList<Object> facts(MatchFacts facts) {
        ArrayList<Object> items = new ArrayList<>();
        if (facts == null) {
            return items;
        }
        if (facts.getMatchVenue() != null) {
            items.add(getString(R.string.match_venue));
            items.add(entry(facts.getMatchVenue().getVenueStadium(), facts.getMatchVenue().getVenueCity(), ""));
            items.add(entry(facts.getMatchVenue().getVenueAttendance(), getString(R.string.match_attendance), ""));
        }
        if (!facts.getMatchOfficials().isEmpty()) {
            items.add(getString(R.string.match_officials));
            for (MatchOfficial official : facts.getMatchOfficials()) {
                items.add(entry(official.getName(), official.getType(), ""));
            }
        }
        return items;
    }

    private static MatchPlayer entry(String name, String detail, String image) {
        MatchPlayer entry = new MatchPlayer();
        entry.setPlayerName(name);
        entry.setPlayerPosition(detail);
        entry.setPlayerImg(image);
        return entry;
    }

    /**
     * The match as the comments screen takes it.
     */
    private static Match matchOf(MatchBasicInfo info) {
        Match match = new Match();
        match.setMatchId(info.getMatchId());
        match.setMatchTeam1Id(info.getMatchTeam1Id());
        match.setMatchTeam1Name(info.getMatchTeam1Name());
        match.setMatchTeam1Flag(info.getMatchTeam1Flag());
        match.setMatchTeam2Id(info.getMatchTeam2Id());
        match.setMatchTeam2Name(info.getMatchTeam2Name());
        match.setMatchTeam2Flag(info.getMatchTeam2Flag());
        match.setMatchStatusId(info.getMatchStatusId());
        match.setMatchStatus(info.getMatchStatus());
        match.setMatchComments(info.getMatchComments());
        return match;
    }

    /**
     * Shows a screen's banner from its ads, the first that fills; no ads, no banner.
     */
    static void loadBanner(String parent, BannerAdView view, ListItem<List<Ad>> banner) {
        if (banner != null && banner.getData() != null && !banner.getData().isEmpty()) {
            view.load(parent, banner.getId() != null ? banner.getId() : "", banner.getData(), null);
        }
    }

    @Override
    protected void onDestroy() {
        AdsManager2.getInstance().destroyMediators(matchId);
        super.onDestroy();
    }
}
