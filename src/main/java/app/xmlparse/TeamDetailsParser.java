/*
 * Builds a TeamDetails from a team-view XML response by registering android.sax listeners on each
 * path of interest and then running one parse. A container element's start listener creates a
 * fresh object in a field, and its children's text listeners fill that object. Its end listener
 * then appends the object to the enclosing list or hands the list to teamDetails, so the fields
 * track the objects currently under construction. When the root element ends, inherited ad
 * settings are copied into the result. Any failure yields null; otherwise the TeamDetails is
 * returned with whatever sections the response contained.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.util.Xml;

import com.fendevik.nabd.model.sport.Group;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.model.sport.MatchView.MatchPlayer;
import com.fendevik.nabd.model.sport.MatchesHeader;
import com.fendevik.nabd.model.sport.Team;
import com.fendevik.nabd.model.sport.TeamView.TeamDetails;
import com.fendevik.nabd.model.sport.TeamView.TeamLeague;
import com.fendevik.nabd.support.PositionArrayList;

import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Parser for sports' team details
 *
 */
public class TeamDetailsParser extends InsideAdsConfigParser {

    /**
     * Result object, replaced on each parseTeamDetails call and written by listeners throughout
     * the parse.
     */
    private TeamDetails teamDetails;
    /**
     * Held as a field so the finally block in parseTeamDetails can close it whether parsing
     * succeeds, returns early or throws.
     */
    private InputStream stream;
    /**
     * Holds Match and MatchesHeader objects in document order, plus a scroll position set by a
     * header whose beginWith text is 1.
     */
    private PositionArrayList<Object> matches;
    private MatchesHeader matchesHeader;
    private Match match;
    /**
     * Holds playerGroupName Strings and MatchPlayer objects interleaved in document order.
     */
    private ArrayList<Object> squad;
    /**
     * Player under construction, shared by the squad path and the top-players path; each player
     * start listener replaces it.
     */
    private MatchPlayer player;
    /**
     * Standings and top players keep separate league fields, so the two leagues subtrees do not
     * overwrite each other's current league.
     */
    private ArrayList<TeamLeague<Group>> standings;
    private TeamLeague<Group> standingsLeague;
    private ArrayList<Group> groups;
    private Group group;
    private ArrayList<Team> teams;
    private Team team;
    private ArrayList<TeamLeague<MatchPlayer>> topPlayers;
    private TeamLeague<MatchPlayer> topPlayersLeague;
    private ArrayList<MatchPlayer> leaguePlayers;

    /**
     * Takes the activity first, but passes the URL first to the superclass constructor.
     */
    public TeamDetailsParser(Activity context, String requestURL) {
        super(requestURL, context);
    }

    @Override
    public void defineElements() {
        // Adds nothing to the inherited element definitions.
        super.defineElements();
    }

    /**
     * Parse team details
     */
    public TeamDetails parseTeamDetails() {
        // A new TeamDetails per call; the listeners below write into it, and it is the value
        // returned on success.
        teamDetails = new TeamDetails();
        // Inherited listener registration runs before the team listeners below are attached to the
        // same element tree.
        registerListeners();

        android.sax.Element child1;
        android.sax.Element child2;
        android.sax.Element child3;

        // The teamView element is the parent of most paths below; newsTab and newsURL are the
        // exceptions.
        child1 = rootElement.getChild("teamView");

        // newsTab
        child2 = rootElement.getChild("newsTab");
        // newsTab and newsURL are direct children of the root, not of teamView, so a newsTab
        // nested inside teamView is not matched.
        child2.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                teamDetails.setNewsTab(body);
            }
        });

        // newsURL
        child2 = rootElement.getChild("newsURL");
        child2.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                teamDetails.setNewsTabURL(body);
            }
        });

        // teamId
        child2 = child1.getChild("teamId");
        child2.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                teamDetails.setTeamId(body);
            }
        });

        // teamName
        child2 = child1.getChild("teamName");
        child2.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                teamDetails.setTeamName(body);
            }
        });

        // teamFlag
        child2 = child1.getChild("teamFlag");
        child2.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                teamDetails.setTeamFlag(body);
            }
        });

        // followed
        child2 = child1.getChild("followed");
        child2.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                teamDetails.setFollowed(body);
            }
        });

        // matches
        child2 = child1.getChild("matches");
        child2.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // A new list per matches element; the match and matchesHeader listeners below
                // append to it, so they rely on this start having run.
                matches = new PositionArrayList<>();
            }
        });
        child2.setEndElementListener(new EndElementListener() {
            public void end() {
                // The list is handed over only when matches closes, after all its children have
                // been appended.
                teamDetails.setMatches(matches);
            }
        });

        child3 = child2.getChild("match");
        child3.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // Each match start replaces the shared match field; its text children then fill
                // it.
                match = new Match();
            }
        });
        child3.setEndElementListener(new EndElementListener() {
            public void end() {
                // A match is appended only at its end, after all its text fields have been set.
                matches.add(match);
            }
        });

        // matchId
        child3 = child3.getChild("matchId");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchId(body);
            }
        });

        // matchTeam2Name
        child3 = child2.getChild("match").getChild("matchTeam2Name");
        // getChild returns the existing element for a repeated name, so these listeners attach to
        // the same match element set up above.
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchTeam2Name(body);
            }
        });

        // matchTeam1Flag
        child3 = child2.getChild("match").getChild("matchTeam1Flag");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchTeam1Flag(body);
            }
        });

        // matchBottomInfo
        child3 = child2.getChild("match").getChild("matchBottomInfo");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchBottomInfo(body);
            }
        });

        // matchInnerBottomInfo
        child3 = child2.getChild("match").getChild("matchInnerBottomInfo");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchInnerBottomInfo(body);
            }
        });

        // matchTeam2Flag
        child3 = child2.getChild("match").getChild("matchTeam2Flag");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchTeam2Flag(body);
            }
        });

        // matchStartDateLocal
        child3 = child2.getChild("match").getChild("matchStartDateLocal");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchStartDateLocal(body);
            }
        });

        // matchTeam2Id
        child3 = child2.getChild("match").getChild("matchTeam2Id");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchTeam2Id(body);
            }
        });

        // matchShootoutStatus
        child3 = child2.getChild("match").getChild("matchShootoutStatus");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchShootoutStatus(body);
            }
        });

        // matchCompetitionName
        child3 = child2.getChild("match").getChild("matchCompetitionName");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchCompetitionName(body);
            }
        });

        // matchTopInfo
        child3 = child2.getChild("match").getChild("matchTopInfo");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchTopInfo(body);
            }
        });

        // matchTeam1Name
        child3 = child2.getChild("match").getChild("matchTeam1Name");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchTeam1Name(body);
            }
        });

        // matchVenue
        child3 = child2.getChild("match").getChild("matchVenue");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Both matchVenue and matchVenueName feed setMatchVenueName, so within one match
                // the one that closes later keeps its text.
                match.setMatchVenueName(body);
            }
        });

        // matchStatusId
        child3 = child2.getChild("match").getChild("matchStatusId");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchStatusId(body);
            }
        });

        // matchStatus
        child3 = child2.getChild("match").getChild("matchStatus");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchStatus(body);
            }
        });

        // matchStatusName
        child3 = child2.getChild("match").getChild("matchStatusName");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchStatusName(body);
            }
        });

        // matchTime
        child3 = child2.getChild("match").getChild("matchTime");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchTime(body);
            }
        });

        // matchTeam1Id
        child3 = child2.getChild("match").getChild("matchTeam1Id");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchTeam1Id(body);
            }
        });

        // matchRoundName
        child3 = child2.getChild("match").getChild("matchRoundName");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchRoundName(body);
            }
        });

        // matchVenueName
        child3 = child2.getChild("match").getChild("matchVenueName");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchVenueName(body);
            }
        });

        // matchVenueCity
        child3 = child2.getChild("match").getChild("matchVenueCity");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                match.setMatchVenueCity(body);
            }
        });

        // matchesHeader
        child2 = child2.getChild("matchesHeader");
        // matchesHeader is a sibling of match inside matches, and child2 now points at it. Headers
        // therefore land in the same list as matches, in document order.
        child2.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                matchesHeader = new MatchesHeader();
            }
        });
        child2.setEndElementListener(new EndElementListener() {
            public void end() {
                matches.add(matchesHeader);
            }
        });

        // matchesHeaderBeginWith
        child3 = child2.getChild("matchesHeaderBeginWith");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                matchesHeader.setMatchesHeaderBeginWith(body);
                // Only the exact text 1 sets a scroll position; null or any other text leaves it
                // unchanged.
                if (body != null) {
                    if (body.equals("1")) {
                        // The current size is the index the header will take, because the header
                        // is added only at its own end, after this child closes. With two matches
                        // already listed, the position becomes 2, and the header then goes in at
                        // index 2.
                        matches.setScrollToPosition(new Integer(matches.size()));
                    }
                }
            }
        });

        // matchesHeaderTitle
        child3 = child2.getChild("matchesHeaderTitle");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                matchesHeader.setMatchesHeaderTitle(body);
            }
        });

        // teamSquad
        child2 = child1.getChild("teamSquad");
        child2.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // Squad list starts fresh per teamSquad element; group names and players are both
                // appended to it.
                squad = new ArrayList<>();
            }
        });
        child2.setEndElementListener(new EndElementListener() {
            public void end() {
                teamDetails.setTeamSquad(squad);
            }
        });

        // playerGroup
        child3 = child2.getChild("playerGroup").getChild("playerGroupName");
        // Only the playerGroupName text inside a playerGroup is kept; the playerGroup element
        // itself creates no object.
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                squad.add(body);
            }
        });

        // player
        child3 = child2.getChild("player");
        // player is matched as a direct child of teamSquad, so a player element nested inside a
        // playerGroup does not reach these listeners.
        child3.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                player = new MatchPlayer();
            }
        });
        child3.setEndElementListener(new EndElementListener() {
            public void end() {
                // The player is appended at its end, after bindPlayerListeners' text listeners
                // have filled it.
                squad.add(player);
            }
        });

        // bind player listeners
        bindPlayerListeners(child3);

        // teamStandings
        child2 = child1.getChild("teamStandings").getChild("leagues");
        // The path is teamView/teamStandings/leagues; teamStandings itself gets no listener.
        child2.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                standings = new ArrayList<>();
            }
        });
        child2.setEndElementListener(new EndElementListener() {
            public void end() {
                teamDetails.setTeamStandings(standings);
            }
        });

        // league
        child3 = child2.getChild("league");
        child3.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // Each standings league holds Group items, filled later from its groups element.
                standingsLeague = new TeamLeague<>();
            }
        });
        child3.setEndElementListener(new EndElementListener() {
            public void end() {
                // The league is added at its end, after its id, name, logo and groups are set.
                standings.add(standingsLeague);
            }
        });

        // leagueId
        child3 = child3.getChild("leagueId");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                standingsLeague.setLeagueId(body);
            }
        });

        // leagueName
        child3 = child2.getChild("league").getChild("leagueName");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                standingsLeague.setLeagueName(body);
            }
        });

        // leagueLogo
        child3 = child2.getChild("league").getChild("leagueLogo");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                standingsLeague.setLeagueLogo(body);
            }
        });

        // groups
        child2 = child2.getChild("league").getChild("groups");
        // groups belongs to the current standings league, and at its end the list becomes that
        // league's items, so the league start listener must already have run.
        child2.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                groups = new ArrayList<>();
            }
        });
        child2.setEndElementListener(new EndElementListener() {
            public void end() {
                standingsLeague.setLeagueItems(groups);
            }
        });

        // group
        child3 = child2.getChild("group");
        child3.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // Each group start replaces the shared group field, and the group is appended to
                // groups when it closes.
                group = new Group();
            }
        });
        child3.setEndElementListener(new EndElementListener() {
            public void end() {
                groups.add(group);
            }
        });

        // groupId
        child3 = child3.getChild("groupId");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                group.setGroupId(body);
            }
        });

        // groupName
        child3 = child2.getChild("group").getChild("groupName");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                group.setGroupName(body);
            }
        });

        // groupBeginWith
        child3 = child2.getChild("group").getChild("groupBeginWith");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                group.setGroupBeginWith(body);
            }
        });

        // teams
        child2 = child2.getChild("group").getChild("teams");
        child2.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // teams starts fresh per teams element and is attached to the current group when
                // that element closes.
                teams = new ArrayList<>();
            }
        });
        child2.setEndElementListener(new EndElementListener() {
            public void end() {
                group.setTeamsList(teams);
            }
        });

        // team
        child3 = child2.getChild("team");
        child3.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // Each team start replaces the shared team field; its end adds it to the current
                // teams list.
                team = new Team();
            }
        });
        child3.setEndElementListener(new EndElementListener() {
            public void end() {
                teams.add(team);
            }
        });

        // teamId
        child3 = child2.getChild("team").getChild("teamId");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamId(body);
            }
        });

        // teamName
        child3 = child2.getChild("team").getChild("teamName");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamName(body);
            }
        });

        // teamFlag
        child3 = child2.getChild("team").getChild("teamFlag");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamFlag(body);
            }
        });

        // teamWins
        child3 = child2.getChild("team").getChild("teamWins");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamWins(body);
            }
        });

        // teamPlayed
        child3 = child2.getChild("team").getChild("teamPlayed");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamPlayed(body);
            }
        });

        // teamGoalDifference
        child3 = child2.getChild("team").getChild("teamGoalDifference");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamGoalDifference(body);
            }
        });

        // currentTeam
        child3 = child2.getChild("team").getChild("currentTeam");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setCurrentTeam(body);
            }
        });

        // teamBeginWith
        child3 = child2.getChild("team").getChild("teamBeginWith");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamBeginWith(body);
            }
        });

        // teamTies
        child3 = child2.getChild("team").getChild("teamTies");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamTies(body);
            }
        });

        // teamLosses
        child3 = child2.getChild("team").getChild("teamLosses");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamLosses(body);
            }
        });

        // teamPoints
        child3 = child2.getChild("team").getChild("teamPoints");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamPoints(body);
            }
        });

        // teamOrderId
        child3 = child2.getChild("team").getChild("teamOrderId");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // teamOrderId text is stored through setTeamIndex.
                team.setTeamIndex(body);
            }
        });

        // teamBgColor
        child3 = child2.getChild("team").getChild("teamBgColor");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                team.setTeamBgColor(body);
            }
        });

        // topPlayers
        child2 = child1.getChild("topPlayers").getChild("leagues");
        // The path is teamView/topPlayers/leagues, an element separate from the standings leagues,
        // so these listeners do not clash with those above.
        child2.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                topPlayers = new ArrayList<>();
            }
        });
        child2.setEndElementListener(new EndElementListener() {
            public void end() {
                teamDetails.setTopPlayers(topPlayers);
            }
        });

        // league
        child3 = child2.getChild("league");
        child3.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // A separate league field keeps top-player leagues apart from standings leagues
                // during the parse.
                topPlayersLeague = new TeamLeague<>();
            }
        });
        child3.setEndElementListener(new EndElementListener() {
            public void end() {
                topPlayers.add(topPlayersLeague);
            }
        });

        // leagueId
        child3 = child2.getChild("league").getChild("leagueId");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                topPlayersLeague.setLeagueId(body);
            }
        });

        // leagueName
        child3 = child2.getChild("league").getChild("leagueName");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                topPlayersLeague.setLeagueName(body);
            }
        });

        // leagueLogo
        child3 = child2.getChild("league").getChild("leagueLogo");
        child3.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                topPlayersLeague.setLeagueLogo(body);
            }
        });

        // leaguePlayers
        child2 = child2.getChild("league").getChild("leaguePlayers");
        child2.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // leaguePlayers is attached to the current top-players league when its element
                // closes.
                leaguePlayers = new ArrayList<>();
            }
        });
        child2.setEndElementListener(new EndElementListener() {
            public void end() {
                topPlayersLeague.setLeagueItems(leaguePlayers);
            }
        });

        // player
        child3 = child2.getChild("player");
        child3.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // Reuses the shared player field; the two player paths sit in separate subtrees,
                // so their objects do not overlap during a parse.
                player = new MatchPlayer();
            }
        });
        child3.setEndElementListener(new EndElementListener() {
            public void end() {
                // The player is appended to the current league's list at its end, after its fields
                // are set.
                leaguePlayers.add(player);
            }
        });

        // bind player listeners
        bindPlayerListeners(child3);

        // ads config, applied once the root element ends
        rootElement.setEndElementListener(new EndElementListener() {
            // The root end fires after all children have been processed, so the ad settings are
            // attached last. interstitialAds and the banner fields are inherited and read at that
            // moment.
            @Override
            public void end() {
                // interstitial ads
                teamDetails.setInterstitialAds(interstitialAds);

                // top/bottom banners
                teamDetails.setTopBanner(buildAdList(topAdmob, topMaxAd, topBannerNetworks, "top-" + System.currentTimeMillis()));
                // Each tag joins a prefix with the current time in milliseconds, so banners built
                // in different milliseconds get different tags.
                teamDetails.setBottomBanner(buildAdList(bottomAdmob, bottomMaxAd, bottomBannerNetworks, "bottom-" + System.currentTimeMillis()));
            }
        });

        try {
            // The stream field is set before parsing so the finally block can close it.
            stream = openStream();
            if (stream == null) {
                // A missing stream is reported as null; the finally block still runs on the way
                // out.
                return null;
            }
            // All listeners registered above fire inside this call, in document order.
            Xml.parse(stream, Xml.Encoding.UTF_8, rootElement.getContentHandler());
        } catch (SocketException e) {
            // Socket failures return null without printing a trace; other exceptions print one
            // before returning null.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(stream);
        }

        // Sections absent from the response leave their TeamDetails setters uncalled.
        return teamDetails;
    }

    /**
     * Attaches seven player text listeners under the given element, all writing into the shared
     * player field. It is called once for squad players and once for top-player league players;
     * synchronized makes registration hold this instance's lock.
     */
    private synchronized void bindPlayerListeners(android.sax.Element child) {
        android.sax.Element child4 = child.getChild("playerPosition");
        child4.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Relies on the parent player element's start listener having created player
                // before any of its children close.
                player.setPlayerPosition(body);
            }
        });

        child4 = child.getChild("playerImg");
        child4.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                player.setPlayerImg(body);
            }
        });

        child4 = child.getChild("playerPosHorizontal");
        child4.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                player.setPlayerPosHorizontal(body);
            }
        });

        child4 = child.getChild("playerName");
        child4.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                player.setPlayerName(body);
            }
        });

        child4 = child.getChild("playerId");
        child4.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                player.setPlayerId(body);
            }
        });

        child4 = child.getChild("playerPosVertical");
        child4.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                player.setPlayerPosVertical(body);
            }
        });

        child4 = child.getChild("playerShirtNumber");
        child4.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                player.setPlayerShirtNumber(body);
            }
        });
    }

}
