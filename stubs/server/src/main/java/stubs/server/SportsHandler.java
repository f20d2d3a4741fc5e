package stubs.server;

import static stubs.server.NewsHandler.query;
import static stubs.server.NewsHandler.tag;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the news server's football calls under /app/v1.3/soccer/: a match (match_view), a
 * team (team_details), a competition (competition_details), the sections of teams to pick from
 * (soccer_sections) and following or unfollowing a team (follow_team, unfollow_team), answered as
 * the app's XML from data/sports (competitions, teams, players, matches, their events and stats).
 * Scores, standings and top scorers are worked out from the matches' events; the teams each user
 * (user_id) follows are kept. A call it does not know, or an unknown id, gets 404.
 */
final class SportsHandler implements HttpHandler {
    private static final String[] STATUS_NAMES = {"", "Not started", "Live", "", "Full time"};
    private static final String[] POSITIONS = {"Goalkeeper", "Defender", "Midfielder", "Forward"};
    private final List<String[]> competitions = table("competitions.tsv");
    private final List<String[]> teams = table("teams.tsv");
    private final List<String[]> players = table("players.tsv");
    private final List<String[]> matches = table("matches.tsv");
    private final List<String[]> events = table("events.tsv");
    private final List<String[]> stats = table("stats.tsv");
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String user = q.getOrDefault("user_id", "0");
        String xml;
        switch (call) {
            case "match_view":
                xml = row(matches, q.get("match_id")) == null ? null : matchView(row(matches, q.get("match_id")));
                break;
            case "team_details":
                xml = row(teams, q.get("team_id")) == null ? null : teamDetails(row(teams, q.get("team_id")), user);
                break;
            case "competition_details":
                xml = row(competitions, q.get("competition_id")) == null ? null : competitionDetails(row(competitions, q.get("competition_id")));
                break;
            case "soccer_sections":
                xml = sections(user);
                break;
            case "follow_team":
            case "unfollow_team":
                boolean known = row(teams, q.get("team_id")) != null;
                if (known && call.equals("follow_team"))
                    follows(user).add(q.get("team_id"));
                else if (known)
                    follows(user).remove(q.get("team_id"));
                xml = tag("status", known ? "1" : "0");
                break;
            default:
                xml = null;
        }
        String server = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = xml == null ? null : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><xml>" + xml.replace("{server}", server) + "</xml>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", xml == null ? "text/plain" : "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(xml == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null)
                out.write(body);
        }
    }

    // ---- a match

    private String matchView(String[] m) {
        String[] t1 = row(teams, m[7]), t2 = row(teams, m[8]);
        boolean started = !m[5].equals("1");
        int[] score = score(m[0], null);
        String result = started ? score[0] + " - " + score[1] : m[4];
        StringBuilder xml = new StringBuilder("<matchView><matchViewTabs>");
        xml.append(tab("Events", started, "The match has not started yet")).append(tab("Stats", started, "The match has not started yet"))
                .append(tab("Line-ups", true, "")).append(tab("Facts", true, ""));
        xml.append("</matchViewTabs><matchBasicInfo>").append(tag("matchId", m[0])).append(tag("matchTitle", t1[1] + " - " + t2[1]))
                .append(tag("matchCompetitionId", m[1])).append(tag("matchCompetitionName", row(competitions, m[1])[1]))
                .append(tag("matchRoundName", m[2])).append(tag("matchTopInfo", row(competitions, m[1])[1] + ", " + m[2]))
                .append(tag("matchInnerBottomInfo", shootout(m, t1, t2))).append(tag("matchStartDateLocal", m[3]))
                .append(tag("matchStartTimeLocal", m[4])).append(tag("matchStatusId", m[5])).append(tag("matchStatus", result))
                .append(tag("matchStatusName", STATUS_NAMES[Integer.parseInt(m[5])])).append(tag("matchTime", m[6].isEmpty() ? "" : m[6] + "'"))
                .append(tag("matchShootoutStatus", m[9].isEmpty() ? "0" : "1")).append(teamTags("matchTeam1", t1)).append(teamTags("matchTeam2", t2))
                .append(tag("matchVenue", m[11])).append(tag("matchVenueCity", m[12])).append(tag("matchTab", started ? "0" : "2"))
                .append(tag("showComments", "1")).append(tag("matchComments", "0")).append(tag("commentMaxChars", "500"))
                .append("</matchBasicInfo>");
        xml.append("<matchLiveEvents>").append(liveEvents(m)).append("</matchLiveEvents><matchStats>");
        for (String[] s : stats) {
            if (s[0].equals(m[0]))
                xml.append("<matchStat>").append(tag("statName", s[1])).append(tag("isPercentage", s[4]))
                        .append(tag("circularIndicator", s[4])).append("<teamsStats>").append(tag("teamStat", s[2]))
                        .append(tag("teamStat", s[3])).append("</teamsStats></matchStat>");
        }
        xml.append("</matchStats><matchTeamsDetails><teamLineups>");
        for (String[] t : new String[][]{t1, t2})
            xml.append("<teamLineup>").append(squad(t[0], "1", "lineup")).append("</teamLineup>");
        xml.append("</teamLineups><teamsSubsOnBench>");
        for (String[] t : new String[][]{t1, t2})
            xml.append("<teamSubsOnBench>").append(squad(t[0], "0", "subsOnBench")).append("</teamSubsOnBench>");
        xml.append("</teamsSubsOnBench><teamsCoaches>");
        for (String[] t : new String[][]{t1, t2})
            xml.append("<teamCoaches><teamCoach>").append(tag("coachName", t[5])).append(tag("coachPosition", "Coach"))
                    .append("</teamCoach></teamCoaches>");
        xml.append("</teamsCoaches></matchTeamsDetails><matchFacts><matchVenue>").append(tag("venueStadium", m[11]))
                .append(tag("venueCity", m[12])).append(tag("venueAttendance", m[13])).append("</matchVenue><matchOfficials>");
        if (!m[14].isEmpty())
            xml.append("<matchOfficial>").append(tag("name", m[14])).append(tag("type", "Referee")).append("</matchOfficial>");
        xml.append("</matchOfficials></matchFacts><matchShare>").append(tag("canShare", "1"))
                .append(tag("shareTitle", t1[1] + " " + result + " " + t2[1])).append(tag("sharingUrl", "{server}/news/match/" + m[0]))
                .append(tag("shareTopInfo", row(competitions, m[1])[1])).append(tag("shareBottomInfo", m[3]))
                .append("<team1Events>").append(shareEvents(m[0], t1[0])).append("</team1Events><team2Events>")
                .append(shareEvents(m[0], t2[0])).append("</team2Events></matchShare></matchView>");
        return xml.toString();
    }

    private static String tab(String name, boolean available, String message) {
        return "<matchViewTab>" + tag("matchViewTabName", name) + tag("matchViewTabAvailability", available ? "1" : "0")
                + tag("matchViewTabMessage", available ? "" : message) + "</matchViewTab>";
    }

    /** The events in time order: a player's events of one minute form one group, each match event its own. */
    private String liveEvents(String[] m) {
        StringBuilder xml = new StringBuilder();
        String openMinute = null;
        for (int i = 0; i < events.size(); i++) {
            String[] e = events.get(i);
            if (!e[0].equals(m[0]))
                continue;
            boolean player = !e[3].isEmpty();
            if (openMinute != null && !(player && e[1].equals(openMinute))) {
                xml.append("</events></eventsGroup>");
                openMinute = null;
            }
            if (openMinute == null)
                xml.append("<eventsGroup>").append(tag("time", player ? e[1] + "'" : "")).append(tag("eventsGroupIcon", "{server}/news/images/" + e[2] + ".png")).append("<events>");
            int[] score = score(m[0], i);
            boolean scored = e[2].equals("goal") || (!player && !e[2].equals("game_start") && !e[2].equals("second_half_start"));
            xml.append("<matchLiveEvent>").append(tag("liveEventId", m[0] + "-" + i)).append(tag("liveEventType", e[2]))
                    .append(tag("liveEventName", e[5])).append(tag("liveEventTime", e[1] + "'"))
                    .append(tag("liveEventIcon", "{server}/news/images/" + e[2] + ".png"))
                    .append(tag("liveEventScore", scored ? score[0] + " - " + score[1] : ""));
            if (player) {
                String[] t = row(teams, e[3]);
                xml.append(tag("liveEventTeamId", t[0])).append(tag("liveEventTeamName", t[1]))
                        .append(tag("liveEventTeamFlag", flag(t))).append("<players>").append(player(row(players, e[4]), "player")).append("</players>");
            }
            xml.append("</matchLiveEvent>");
            if (player)
                openMinute = e[1];
            else
                xml.append("</events></eventsGroup>");
        }
        return openMinute != null ? xml.append("</events></eventsGroup>").toString() : xml.toString();
    }

    private String shareEvents(String matchId, String teamId) {
        StringBuilder xml = new StringBuilder();
        for (String[] e : events) {
            if (e[0].equals(matchId) && e[2].equals("goal") && e[3].equals(teamId))
                xml.append("<event>").append(tag("eventTitle", row(players, e[4])[2] + " " + e[1] + "'")).append(tag("eventType", "goal")).append("</event>");
        }
        return xml.toString();
    }

    /** The goals of a match, or of its events before the given one and that one. */
    private int[] score(String matchId, Integer upTo) {
        String[] m = row(matches, matchId);
        int[] score = new int[2];
        for (int i = 0; i < events.size() && (upTo == null || i <= upTo); i++) {
            String[] e = events.get(i);
            if (e[0].equals(matchId) && e[2].equals("goal"))
                score[e[3].equals(m[7]) ? 0 : 1]++;
        }
        return score;
    }

    private String shootout(String[] m, String[] t1, String[] t2) {
        if (m[9].isEmpty())
            return "";
        boolean first = Integer.parseInt(m[9]) > Integer.parseInt(m[10]);
        return (first ? t1[1] : t2[1]) + " win " + m[9] + " - " + m[10] + " on penalties";
    }

    // ---- a team

    private String teamDetails(String[] t, String user) {
        StringBuilder xml = new StringBuilder(tag("newsTab", "1") + tag("newsURL", "{server}/app/v1.3/articles_by_category.php?cat_id=" + row(competitions, t[3].split(",")[0])[4] + "&")
                + "<teamView>" + tag("teamId", t[0]) + tag("teamName", t[1]) + tag("teamFlag", flag(t))
                + tag("followed", follows(user).contains(t[0]) ? "1" : "0") + "<matches>");
        boolean begun = false;
        for (String[] c : competitions) {
            List<String[]> own = new ArrayList<>();
            for (String[] m : matches) {
                if (m[1].equals(c[0]) && (m[7].equals(t[0]) || m[8].equals(t[0])))
                    own.add(m);
            }
            if (own.isEmpty())
                continue;
            boolean upcoming = own.stream().anyMatch(m -> !m[5].equals("4"));
            xml.append("<matchesHeader>").append(tag("matchesHeaderTitle", c[1])).append(tag("matchesHeaderBeginWith", upcoming && !begun ? "1" : "0"))
                    .append("</matchesHeader>");
            begun |= upcoming;
            for (String[] m : own)
                xml.append(match(m, false));
        }
        xml.append("</matches><teamSquad>");
        for (String position : POSITIONS) {
            xml.append("<playerGroup>").append(tag("playerGroupName", position + "s")).append("</playerGroup>");
            for (String[] p : players) {
                if (p[1].equals(t[0]) && p[3].equals(position))
                    xml.append(player(p, "player"));
            }
        }
        xml.append("</teamSquad><teamStandings><leagues>");
        for (String[] c : competitions) {
            if (c[2].equals("league") && Arrays.asList(t[3].split(",")).contains(c[0]))
                xml.append("<league>").append(tag("leagueId", c[0])).append(tag("leagueName", c[1]))
                        .append(tag("leagueLogo", "{server}/news/images/competition_" + c[0] + ".png")).append("<groups><group>")
                        .append(tag("groupId", c[0])).append(tag("groupName", "")).append("<teams>").append(standings(c[0], t[0]))
                        .append("</teams></group></groups></league>");
        }
        return xml.append("</leagues></teamStandings></teamView>").toString();
    }

    private String squad(String teamId, String starter, String element) {
        StringBuilder xml = new StringBuilder();
        for (String[] p : players) {
            if (p[1].equals(teamId) && p[5].equals(starter))
                xml.append(player(p, element));
        }
        return xml.toString();
    }

    private static String player(String[] p, String element) {
        return "<" + element + ">" + tag("playerId", p[0]) + tag("playerName", p[2]) + tag("playerPosition", p[3])
                + tag("playerShirtNumber", p[4]) + tag("playerImg", "{server}/news/images/player_" + p[0] + ".png") + "</" + element + ">";
    }

    // ---- a competition

    private String competitionDetails(String[] c) {
        return tag("newsTab", "1") + tag("newsURL", "{server}/app/v1.3/articles_by_category.php?cat_id=" + c[4] + "&")
                + fixture(c, "Fixtures") + topScorers(c, "Top scorers") + (c[2].equals("league") ? groups(c, "Standings") : "");
    }

    /** A competition's top scorers, by goals; the inner title names the card's screen. */
    private String topScorers(String[] c, String innerTitle) {
        StringBuilder xml = new StringBuilder("<topPlayersCell>").append(tag("topPlayersCellId", c[0]))
                .append(tag("topPlayersCellTitle", "Top scorers")).append(tag("topPlayersCellInnerTitle", innerTitle)).append("<playersByGoal>");
        Map<String, Integer> goals = new LinkedHashMap<>();
        for (String[] e : events) {
            if (e[2].equals("goal") && row(matches, e[0])[1].equals(c[0]))
                goals.merge(e[4], 1, Integer::sum);
        }
        List<String> scorers = new ArrayList<>(goals.keySet());
        scorers.sort(Comparator.comparing(goals::get).reversed());
        for (int i = 0; i < scorers.size(); i++) {
            String[] p = row(players, scorers.get(i)), t = row(teams, p[1]);
            xml.append("<player>").append(tag("playerOrderId", String.valueOf(i + 1))).append(tag("playerId", p[0]))
                    .append(tag("playerName", p[2])).append(tag("playerImg", "{server}/news/images/player_" + p[0] + ".png"))
                    .append(tag("playerTeamId", t[0])).append(tag("playerTeamName", t[1])).append(tag("playerTeamFlag", flag(t)))
                    .append(tag("playerGoals", String.valueOf(goals.get(p[0])))).append("</player>");
        }
        return xml.append("</playersByGoal></topPlayersCell>").toString();
    }

    /** A league's table. */
    private String groups(String[] c, String innerTitle) {
        return "<groups>" + tag("groupsId", c[0]) + tag("groupsTitle", "Standings") + tag("groupsInnerTitle", innerTitle) + "<group>"
                + tag("groupId", c[0]) + tag("groupName", "") + "<teams>" + standings(c[0], null) + "</teams></group></groups>";
    }

    /** A competition's fixture: its matches by round and day, the first day still to be played marked. */
    private String fixture(String[] c, String innerTitle) {
        StringBuilder xml = new StringBuilder("<fixture>" + tag("fixtureId", c[0]) + tag("fixtureTitle", c[1]) + tag("fixtureInnerTitle", innerTitle)
                + tag("fixtureTitleType", "0") + tag("fixtureFooterType", "0") + tag("fixtureFooter", "") + "<matches>");
        String round = null, day = null;
        boolean begun = false;
        for (String[] m : matches) {
            if (!m[1].equals(c[0]))
                continue;
            boolean first = !begun && !m[5].equals("4");
            begun |= first;
            if (!m[2].equals(round))
                xml.append("<matchesHeader>").append(tag("matchesHeaderTitle", m[2])).append(tag("matchesHeaderUpcoming", upcoming(m)))
                        .append("</matchesHeader>");
            if (!m[3].equals(day))
                xml.append("<matchesTiming>").append(tag("matchesDate", m[3]))
                        .append(tag("matchesDay", LocalDate.parse(m[3]).format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.ENGLISH))))
                        .append(tag("matchesDayUpcoming", upcoming(m))).append(tag("matchesDayBeginWith", first ? "1" : "0")).append("</matchesTiming>");
            round = m[2];
            day = m[3];
            xml.append(match(m, true));
        }
        return xml.append("</matches></fixture>").toString();
    }

    /**
     * The feed's sports cards, each for a competition with a match still to be played or under way:
     * its fixture, its table (a league's) and its top scorers, under the competition's name, which
     * the card's screen shows.
     */
    String feedFixtures() {
        StringBuilder xml = new StringBuilder();
        for (String[] c : competitions) {
            if (matches.stream().anyMatch(m -> m[1].equals(c[0]) && !m[5].equals("4")))
                xml.append("<article>").append(tag("articleId", "fixture" + c[0])).append(fixture(c, c[1])).append("</article>")
                        .append(c[2].equals("league") ? "<article>" + tag("articleId", "groups" + c[0]) + groups(c, c[1]) + "</article>" : "")
                        .append("<article>").append(tag("articleId", "scorers" + c[0])).append(topScorers(c, c[1])).append("</article>");
        }
        return xml.toString();
    }

    /** The sports feed's row of competitions: each opens its details. */
    String feedCompetitions(String title) {
        StringBuilder xml = new StringBuilder("<soccerCompetitions>" + tag("showCompetitions", "1") + tag("competitionsTitle", title));
        for (String[] c : competitions)
            xml.append("<soccerCompetition>").append(tag("competitionId", c[0])).append(tag("competitionName", c[1]))
                    .append(tag("competitionInnerName", c[1])).append(tag("competitionOpenAs", "Details")).append("</soccerCompetition>");
        return xml.append("</soccerCompetitions>").toString();
    }

    private String match(String[] m, boolean withScores) {
        String[] t1 = row(teams, m[7]), t2 = row(teams, m[8]);
        int[] score = score(m[0], null);
        boolean started = !m[5].equals("1");
        StringBuilder xml = new StringBuilder("<match>" + tag("matchId", m[0]) + tag("matchCompetitionName", row(competitions, m[1])[1])
                + tag("matchRoundName", m[2]) + tag("matchStartDateLocal", m[3]) + tag("matchStartTimeLocal", m[4])
                + tag("matchStatusId", m[5]) + tag("matchStatusName", STATUS_NAMES[Integer.parseInt(m[5])])
                + tag("matchStatus", started ? score[0] + " - " + score[1] : m[4]) + tag("matchTime", m[6].isEmpty() ? "" : m[6] + "'")
                + tag("matchShootoutStatus", m[9].isEmpty() ? "0" : "1") + tag("matchUpcoming", upcoming(m))
                + tag("matchTopInfo", withScores ? "" : row(competitions, m[1])[1] + ", " + m[2]) + tag("matchBottomInfo", shootout(m, t1, t2)) + tag("matchInnerBottomInfo", shootout(m, t1, t2))
                + teamTags("matchTeam1", t1) + teamTags("matchTeam2", t2) + tag("matchVenueName", m[11]) + tag("matchVenueCity", m[12]));
        if (withScores && started)
            xml.append(tag("matchTeam1Score", String.valueOf(score[0]))).append(tag("matchTeam2Score", String.valueOf(score[1])))
                    .append(tag("matchTeam1ShootoutScore", m[9])).append(tag("matchTeam2ShootoutScore", m[10]));
        return xml.append("</match>").toString();
    }

    private static String upcoming(String[] m) {
        return m[5].equals("4") ? "0" : "1";
    }

    /** A league's table from its finished matches: 3 points a win, 1 a draw; then goal difference, goals scored. */
    private String standings(String competitionId, String currentTeam) {
        Map<String, int[]> table = new LinkedHashMap<>(); // played, wins, ties, losses, for, against
        for (String[] t : teams) {
            if (Arrays.asList(t[3].split(",")).contains(competitionId))
                table.put(t[0], new int[6]);
        }
        for (String[] m : matches) {
            if (!m[1].equals(competitionId) || !m[5].equals("4"))
                continue;
            int[] score = score(m[0], null);
            for (int side = 0; side < 2; side++) {
                int[] row = table.get(m[7 + side]);
                int own = score[side], other = score[1 - side];
                row[0]++;
                row[own > other ? 1 : own == other ? 2 : 3]++;
                row[4] += own;
                row[5] += other;
            }
        }
        List<String> order = new ArrayList<>(table.keySet());
        order.sort(Comparator.comparing((String id) -> points(table.get(id))).thenComparing(id -> table.get(id)[4] - table.get(id)[5])
                .thenComparing(id -> table.get(id)[4]).reversed());
        StringBuilder xml = new StringBuilder();
        for (int i = 0; i < order.size(); i++) {
            String[] t = row(teams, order.get(i));
            int[] r = table.get(t[0]);
            xml.append("<team>").append(tag("teamOrderId", String.valueOf(i + 1)))
                    .append(tag("teamId", t[0])).append(tag("teamName", t[1])).append(tag("teamNameEn", t[1])).append(tag("teamNameAbbr", t[2]))
                    .append(tag("teamFlag", flag(t))).append(tag("teamPlayed", String.valueOf(r[0]))).append(tag("teamWins", String.valueOf(r[1])))
                    .append(tag("teamTies", String.valueOf(r[2]))).append(tag("teamLosses", String.valueOf(r[3])))
                    .append(tag("teamGoalsFor", String.valueOf(r[4]))).append(tag("teamGoalsAgainst", String.valueOf(r[5])))
                    .append(tag("teamGoalDifference", String.valueOf(r[4] - r[5]))).append(tag("teamPoints", String.valueOf(points(r))))
                    .append(tag("currentTeam", t[0].equals(currentTeam) ? "1" : "0")).append("</team>");
        }
        return xml.toString();
    }

    private static int points(int[] row) {
        return row[1] * 3 + row[2];
    }

    // ---- the teams to pick from

    private String sections(String user) {
        Map<String, StringBuilder> bySection = new LinkedHashMap<>();
        boolean first = true;
        for (String[] c : competitions) {
            StringBuilder seasonTeams = new StringBuilder();
            for (String[] t : teams) {
                if (Arrays.asList(t[3].split(",")).contains(c[0]))
                    seasonTeams.append(seasonTeam(t, user));
            }
            bySection.computeIfAbsent(c[3], k -> new StringBuilder()).append(category(c[1], first, false, c[2], seasonTeams));
            first = false;
        }
        StringBuilder followed = new StringBuilder();
        for (String[] t : teams) {
            if (follows(user).contains(t[0]))
                followed.append(seasonTeam(t, user));
        }
        bySection.put("Your teams", new StringBuilder(category("Your teams", false, true, "user", followed)));
        StringBuilder xml = new StringBuilder("<soccerSections>");
        int id = 1;
        for (Map.Entry<String, StringBuilder> section : bySection.entrySet())
            xml.append("<soccerSection>").append(tag("sectionId", String.valueOf(id++))).append(tag("sectionName", section.getKey()))
                    .append("<soccerCategories>").append(section.getValue()).append("</soccerCategories></soccerSection>");
        return xml.append("</soccerSections>").toString();
    }

    private static String category(String name, boolean active, boolean userTeams, String type, StringBuilder seasonTeams) {
        return "<soccerCategory>" + tag("categoryName", name) + tag("categoryActive", active ? "1" : "0")
                + tag("isUserFollowedTeamsCategory", userTeams ? "1" : "0") + tag("categoryGender", "men") + tag("categoryType", type)
                + "<seasonTeams>" + seasonTeams + "</seasonTeams></soccerCategory>";
    }

    private String seasonTeam(String[] t, String user) {
        return "<team>" + tag("teamId", t[0]) + tag("teamName", t[1]) + tag("teamFlag", flag(t))
                + tag("followed", follows(user).contains(t[0]) ? "1" : "0") + "</team>";
    }

    // ---- helpers

    private Set<String> follows(String user) {
        return follows.computeIfAbsent(user, k -> {
            Set<String> set = ConcurrentHashMap.newKeySet();
            for (String[] t : teams) {
                if (t[4].equals("1"))
                    set.add(t[0]);
            }
            return set;
        });
    }

    private static String teamTags(String prefix, String[] t) {
        return tag(prefix + "Id", t[0]) + tag(prefix + "Name", t[1]) + tag(prefix + "NameEn", t[1]) + tag(prefix + "Flag", flag(t));
    }

    private static String flag(String[] team) {
        return "{server}/news/images/team_" + team[0] + ".png";
    }

    private static String[] row(List<String[]> rows, String id) {
        for (String[] row : rows) {
            if (row[0].equals(id))
                return row;
        }
        return null;
    }

    private static List<String[]> table(String name) {
        try (InputStream in = SportsHandler.class.getResourceAsStream("/data/sports/" + name)) {
            List<String[]> rows = new ArrayList<>();
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (!line.isEmpty() && !line.startsWith("#"))
                    rows.add(line.split("\t", -1));
            }
            return rows;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
