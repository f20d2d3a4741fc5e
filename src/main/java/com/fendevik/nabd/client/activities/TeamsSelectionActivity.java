package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.sport.SeasonTeam;
import com.fendevik.nabd.model.sport.SoccerCategory;
import com.fendevik.nabd.model.sport.SoccerSection;
import com.fendevik.quarafen.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.articles.LeagueAdapter;
import app.articles.TeamSelectionAdapter;
import app.util.FrontingUtils;
import app.xmlparse.SoccerSectionsParser;
import app.xmlparse.StatusParser;

/**
 * The screen where the user picks the teams to follow: the sections of teams from the news server
 * (SoccerSectionsParser) as tabs, a section's categories (leagues) picked from a sheet
 * (LeagueAdapter), the category's teams in a grid (TeamSelectionAdapter); a tap on a team follows
 * or unfollows it on the server. It opens at the category the server marks active.
 */
public class TeamsSelectionActivity extends OptimizedFragmentActivity {
    private static final int COLUMNS = 3;

    public ArrayList<SoccerSection> sections;
    private RecyclerView list;
    private Button categoryButton;
    private int section, category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_details_screen);
        TextView title = (TextView) getLayoutInflater().inflate(R.layout.sport_list_item, (ViewGroup) findViewById(R.id.sport_header), false);
        title.setText(R.string.teams_selection_title);
        ((ViewGroup) findViewById(R.id.sport_header)).addView(title);
        list = findViewById(R.id.sport_list);
        list.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        categoryButton = findViewById(R.id.sport_league_button);
        categoryButton.setOnClickListener(v -> showCategories());

        final String url = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this))
                + "/app/v1.3/soccer/soccer_sections.php?";
        new Thread(() -> {
            ArrayList<SoccerSection> result = new SoccerSectionsParser(this, url).parseSections();
            runOnUiThread(() -> onSectionsLoaded(result));
        }).start();
    }

    private void onSectionsLoaded(ArrayList<SoccerSection> result) {
        findViewById(R.id.sport_progress).setVisibility(View.GONE);
        if (result == null) {
            TextView message = findViewById(R.id.sport_message);
            message.setVisibility(View.VISIBLE);
            message.setText(R.string.error_no_connection_txt);
            return;
        }
        sections = result;
        for (int s = 0; s < sections.size(); s++) {
            for (int c = 0; c < sections.get(s).getSoccerCategories().size(); c++) {
                if ("1".equals(sections.get(s).getSoccerCategories().get(c).getCategoryActive())) {
                    section = s;
                    category = c;
                }
            }
        }
        final int activeCategory = category;
        TabLayout tabs = findViewById(R.id.sport_tabs);
        for (SoccerSection soccerSection : sections) {
            tabs.addTab(tabs.newTab().setText(soccerSection.getSectionName()), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                section = tab.getPosition();
                showCategory(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (!sections.isEmpty()) {
            tabs.getTabAt(section).select();
            showCategory(activeCategory);
        }
    }

    private void showCategory(int position) {
        ArrayList<SoccerCategory> categories = sections.get(section).getSoccerCategories();
        if (position >= categories.size()) {
            return;
        }
        category = position;
        categoryButton.setVisibility(View.VISIBLE);
        categoryButton.setText(categories.get(position).getCategoryName());
        list.setAdapter(new TeamSelectionAdapter(this, categories.get(position).getSeasonTeams(), COLUMNS, this::followTeam));
    }

    private void showCategories() {
        ArrayList<String> names = new ArrayList<>();
        for (SoccerCategory soccerCategory : sections.get(section).getSoccerCategories()) {
            names.add(soccerCategory.getCategoryName());
        }
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(TeamDetailsActivity.selectionSheet(this, new LeagueAdapter(names, position -> {
            sheet.dismiss();
            showCategory(position);
        })));
        sheet.show();
    }

    /**
     * The adapter has already switched the team's state: the server is told which one it is now.
     */
    private void followTeam(SeasonTeam team, TeamSelectionAdapter.FollowCallback callback) {
        final String url = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this)) + "/app/v1.3/soccer/"
                + ("1".equals(team.getFollowed()) ? "follow_team" : "unfollow_team") + ".php?team_id=" + team.getTeamId() + "&";
        new Thread(() -> {
            String state = new StatusParser(url, this).fetchState();
            runOnUiThread(() -> callback.onResult("1".equals(state)));
        }).start();
    }
}
