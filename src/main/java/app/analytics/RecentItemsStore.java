/*
 * Keeps the ids of recently clicked competitions and teams as most-recent-first lists in a
 * singleton, each saved as a JSON string array in the "Settings" preferences under its own key.
 * The add methods load their list on first use and write the whole list back after each change. A
 * separate in-memory table of season teams is kept but never persisted.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.nabd.model.sport.SeasonTeam;
import com.fendevik.nabd.model.sport.SoccerCompetition;

import java.util.ArrayList;
import java.util.Hashtable;

public class RecentItemsStore {
    private static final RecentItemsStore INSTANCE = new RecentItemsStore();

    public static RecentItemsStore getInstance() {
        return INSTANCE;
    }

    private RecentItemsStore() {
    }

    private ArrayList<String> recentCompetitions = null;

    /**
     * Moves the id to the front without duplicates: remove drops the first equal id, then the id
     * is inserted at index 0. For example [a, b, c] with b added becomes [b, a, c], and a new id d
     * then gives [d, b, a, c].
     */
    public void addRecentCompetition(Context context, SoccerCompetition competition) {
        if( recentCompetitions == null ) recentCompetitions = loadRecentCompetitions(context);
        recentCompetitions.remove(competition.getCompetitionId());
        recentCompetitions.add(0, competition.getCompetitionId());
        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).
                edit().putString("RecentClickedCompetition", (new Gson()).
                        toJson(recentCompetitions, new TypeToken<ArrayList<String>>() {}.getType())).
                apply();
    }

    private ArrayList<String> recentTeams = null;

    /**
     * Applies the same front-insertion rule to team ids, stored under their own key.
     */
    public void addRecentTeam(Context context, UserTeam team) {
        if( recentTeams == null ) recentTeams = loadRecentTeams(context);
        recentTeams.remove(team.getTeamId());
        recentTeams.add(0, team.getTeamId());
        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).
                edit().putString("RecentClickedUserTeam", (new Gson()).
                        toJson(recentTeams, new TypeToken<ArrayList<String>>() {}.getType())).
                apply();
    }

    /**
     * Replaces the cached field with the stored list. If parsing throws, the exception is printed
     * and the field keeps its previous value; a null result becomes a new empty list, so the
     * returned list is never null.
     */
    public ArrayList<String> loadRecentCompetitions( Context context ) {
        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        try{
            recentCompetitions = ( new Gson() ).
                    fromJson(prefs.getString("RecentClickedCompetition", "{}"),
                            new TypeToken<ArrayList<String>>(){}.getType());
        }catch (Exception e){
            e.printStackTrace();
        }
        if( recentCompetitions == null ) recentCompetitions = new ArrayList<>();
        return recentCompetitions;
    }

    /**
     * Mirrors loadRecentCompetitions for team ids, with the same failure and null handling.
     */
    public ArrayList<String> loadRecentTeams( Context context ) {
        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        try{
            recentTeams = ( new Gson() ).
                    fromJson(prefs.getString("RecentClickedUserTeam", "{}"),
                            new TypeToken<ArrayList<String>>(){}.getType());
        }catch (Exception e){
            e.printStackTrace();
        }
        if( recentTeams == null ) recentTeams = new ArrayList<>();
        return recentTeams;
    }

    /**
     * getSeasonTeams returns this same object, so changes made by any caller are seen by all
     * others.
     */
    private Hashtable<String, SeasonTeam> seasonTeams = new Hashtable<>();

    public Hashtable<String, SeasonTeam> getSeasonTeams() {
        return seasonTeams;
    }

    public void setSeasonTeams(Hashtable<String, SeasonTeam> seasonTeams) {
        this.seasonTeams = seasonTeams;
    }
}
