/*
 * Builds a CompetitionDetails object from an XML feed by streaming it through Android's SAX
 * element listeners, without loading a tree. parseCompetitionDetails first wires a listener tree
 * under the inherited rootElement, with one branch each for the news tab fields, the fixture and
 * its mixed list of headers, timing rows and matches, the top scorers cell, and the groups table
 * with its teams. It then opens the stream and parses it in one synchronous pass. Each nested
 * element follows the same pattern: its start listener puts a fresh object in a field, child text
 * listeners copy string bodies into that object, and its end listener attaches it to its parent.
 * When the root closes, the ad settings held in inherited fields are attached, and the filled
 * object is returned, or null when the stream cannot be opened or parsing fails.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.util.Xml;

import com.fendevik.nabd.model.sport.CompetitionDetails;
import com.fendevik.nabd.model.sport.Fixture;
import com.fendevik.nabd.model.sport.Group;
import com.fendevik.nabd.model.sport.Groups;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.model.sport.MatchesHeader;
import com.fendevik.nabd.model.sport.MatchesTiming;
import com.fendevik.nabd.model.sport.Player;
import com.fendevik.nabd.model.sport.Team;
import com.fendevik.nabd.model.sport.TopPlayers;
import com.fendevik.nabd.support.PositionArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.log.AppLogger;

/**
 * Every field below except competitionDetails holds the object being built for one XML level. The
 * anonymous listeners share these fields, and each one is replaced when its element starts, so a
 * field's value is only meaningful while the parser is inside that element.
 */
public class CompetitionDetailsParser extends InsideAdsConfigParser {

    /**
     * Result of the current parse. It is replaced by a new instance at the start of each
     * parseCompetitionDetails call and is returned at the end unless an error path returns null
     * first.
     */
    private CompetitionDetails competitionDetails;
    /**
     * Fixture being filled; created when a fixture element starts and handed to competitionDetails
     * when that element ends.
     */
    private Fixture fixture;
    /**
     * Listener node for the root's fixture child; the matches, header, timing and match branches
     * are all nested under it.
     */
    private Element fixtureElement;
    /**
     * Ordered rows of the fixture, holding MatchesHeader, MatchesTiming and Match objects in the
     * order their elements close, which is why the element type is Object. The same list also
     * receives the scroll position picked by the BeginWith flags.
     */
    private PositionArrayList<Object> matches;
    /**
     * Header row being filled; appended to matches when its element closes.
     */
    private MatchesHeader matchesHeader;
    /**
     * Timing row being filled; appended to matches when its element closes.
     */
    private MatchesTiming matchesTiming;
    /**
     * Match row being filled; appended to matches when its element closes.
     */
    private Match match;
    /**
     * Top scorers cell being filled; attached to competitionDetails when the topPlayersCell
     * element closes.
     */
    private TopPlayers topPlayers;
    /**
     * Listener node for the root's topPlayersCell child.
     */
    private Element topPlayersCellElement;
    /**
     * Scorers list for the current cell; each player is appended to it as its element closes.
     */
    private ArrayList<Player> playersByGoal;
    /**
     * Player being filled inside playersByGoal.
     */
    private Player player;
    /**
     * Listener node for the root's groups child.
     */
    private Element groupsElement;
    /**
     * Groups container being filled; created together with groupList when the groups element
     * starts.
     */
    private Groups groups;
    /**
     * Group list collected separately and only set on groups when the groups element ends, so the
     * list stays off the container until then.
     */
    private ArrayList<Group> groupList;
    /**
     * Group being filled; added to groupList when its element closes.
     */
    private Group group;
    /**
     * Team list of the current group; attached to that group when teams closes.
     */
    private ArrayList<Team> teams;
    /**
     * Team being filled; appended to teams when its element closes.
     */
    private Team team;

    /**
     * Hands the feed address and activity to the base parser; nothing is fetched or parsed until
     * parseCompetitionDetails runs.
     */
    public CompetitionDetailsParser(String feedUrl, Activity activity) {
        super(feedUrl, activity);
    }

    /**
     * Registers all listeners, then runs Xml.parse synchronously on the calling thread, so every
     * listener has fired by the time the parse call returns. Returns the filled object, or null
     * after a failed open, a SAX error or an I/O error. A runtime exception thrown inside a
     * listener is not caught here and propagates to the caller.
     */
    public CompetitionDetails parseCompetitionDetails() {
        // A new result object for each call, so values from an earlier parse are not carried into
        // this one.
        competitionDetails = new CompetitionDetails();

        // Both inherited setup calls run before the lookups below, which read the inherited
        // rootElement.
        this.defineElements();
        registerListeners();

        // getChild matches only direct children of the root that have exactly these names, so a
        // fixture, newsTab, newsURL, topPlayersCell or groups element nested deeper in the feed
        // gets no listener from this branch.
        fixtureElement = rootElement.getChild("fixture");
        final Element newsTabElement = rootElement.getChild("newsTab");
        // The feed element is named newsURL, while the value is stored through setNewsTabURL.
        final Element newsTabURLElement = rootElement.getChild("newsURL");
        topPlayersCellElement = rootElement.getChild("topPlayersCell");
        groupsElement = rootElement.getChild("groups");

        // News tab text goes straight onto the result. If the element is absent, setNewsTab is
        // never called by this parser.
        newsTabElement.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                competitionDetails.setNewsTab(body);
            }
        });

        newsTabURLElement.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                competitionDetails.setNewsTabURL(body);
            }
        });

        // The fixture children below only fire while the parser is inside a fixture element, and
        // this start listener has already run by then. Because of that, their setters write into
        // the Fixture created for that enclosing element.
        fixtureElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                fixture = new Fixture();
            }
        });

        // The fixture is attached at its closing tag, after all its children, including the
        // matches list, have been read.
        fixtureElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                competitionDetails.setFixture(fixture);
            }
        });

        // This and the following fixture listeners copy each element's body into the matching
        // Fixture property as a plain string. Titles, types and colours are stored as text, with
        // no parsing or checking here.
        fixtureElement.getChild("fixtureId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureId(body);
            }
        });

        fixtureElement.getChild("fixtureTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureTitle(body);
            }
        });

        fixtureElement.getChild("fixtureInnerTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureInnerTitle(body);
            }
        });

        fixtureElement.getChild("fixtureFooter").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureFooter(body);
            }
        });

        fixtureElement.getChild("fixtureTitleType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureTitleType(body);
            }
        });

        fixtureElement.getChild("fixtureSubTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureSubTitle(body);
            }
        });

        fixtureElement.getChild("fixtureTitleBtnText").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureTitleBtnText(body);
            }
        });

        fixtureElement.getChild("fixtureFooterType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureFooterType(body);
            }
        });

        fixtureElement.getChild("fixtureTitleBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureTitleBgColor(body);
            }
        });

        fixtureElement.getChild("fixtureTitleTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureTitleTextColor(body);
            }
        });

        fixtureElement.getChild("fixtureTitleBtnBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureTitleBtnBgColor(body);
            }
        });

        fixtureElement.getChild("fixtureTitleBtnTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureTitleBtnTextColor(body);
            }
        });

        fixtureElement.getChild("fixtureFooterBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureFooterBgColor(body);
            }
        });

        fixtureElement.getChild("fixtureFooterTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                fixture.setFixtureFooterTextColor(body);
            }
        });

        // Rows of the fixture. Headers, timing rows and matches are siblings under this element,
        // and they share the one matches list.
        Element matchesElement = fixtureElement.getChild("matches");

        // A new list for each matches element. Items are appended as their own elements close, so
        // list order follows document order whatever the mix of row kinds.
        matchesElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                matches = new PositionArrayList<>();
            }
        });

        // Attaching on close hands fixture.setMatches the complete list. A fixture that has no
        // matches element never has setMatches called here.
        matchesElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                fixture.setMatches(matches);
            }
        });

        Element matchesHeaderElement = matchesElement.getChild("matchesHeader");

        // A fresh header per element, so fields from a previous header are not reused.
        matchesHeaderElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                matchesHeader = new MatchesHeader();
            }
        });

        // The header joins the list only after all its child fields have been set. The list keeps
        // this instance, and the field is pointed at a new one when the next header starts.
        matchesHeaderElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                matches.add(matchesHeader);
            }
        });

        // Header text fields, each stored exactly as it arrives.
        matchesHeaderElement.getChild("matchesHeaderTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesHeader.setMatchesHeaderTitle(body);
            }
        });

        matchesHeaderElement.getChild("matchesHeaderTitleColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesHeader.setMatchesHeaderTitleColor(body);
            }
        });

        matchesHeaderElement.getChild("matchesHeaderIcon").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesHeader.setMatchesHeaderIcon(body);
            }
        });

        matchesHeaderElement.getChild("matchesHeaderBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesHeader.setMatchesHeaderBgColor(body);
            }
        });

        matchesHeaderElement.getChild("matchesHeaderUpcoming").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesHeader.setMatchesHeaderUpcoming(body);
            }
        });

        // Between this child ending and the header's own end, no item is appended to matches, so
        // matches.size() equals the index the header will get. Example: with one header and one
        // match already listed (size 2), a header whose matchesHeaderBeginWith body is "1" records
        // position 2 and is then appended at index 2. Only the exact body "1" counts; "true", " 1"
        // or an empty body leave the position alone. Each flagged item calls setScrollToPosition
        // again with its own index.
        matchesHeaderElement.getChild("matchesHeaderBeginWith").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesHeader.setMatchesHeaderBeginWith(body);

                // The list should initially scroll to the item that is about to be added
                if (body != null && body.equals("1")) {
                    matches.setScrollToPosition(new Integer(matches.size()));
                }
            }
        });

        // Timing rows such as dates and days go into the same list as headers and matches, between
        // them in feed order.
        Element matchesTimingElement = matchesElement.getChild("matchesTiming");

        // A fresh timing row per element.
        matchesTimingElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                matchesTiming = new MatchesTiming();
            }
        });

        // Appended on close, after its date and day fields are set.
        matchesTimingElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                matches.add(matchesTiming);
            }
        });

        // Timing text fields, stored unchanged.
        matchesTimingElement.getChild("matchesDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesTiming.setMatchesDate(body);
            }
        });

        matchesTimingElement.getChild("matchesDay").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesTiming.setMatchesDay(body);
            }
        });

        matchesTimingElement.getChild("matchesDayUpcoming").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesTiming.setMatchesDayUpcoming(body);
            }
        });

        // Uses the same index rule as the header flag. For example, if the first row of an empty
        // matches list is a timing element with matchesDayBeginWith "1", position 0 is recorded
        // before that row is appended at index 0.
        matchesTimingElement.getChild("matchesDayBeginWith").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                matchesTiming.setMatchesDayBeginWith(body);

                // The list should initially scroll to the item that is about to be added
                if (body != null && body.equals("1")) {
                    matches.setScrollToPosition(new Integer(matches.size()));
                }
            }
        });

        // Match rows, the third kind of item in the matches list.
        Element matchElement = matchesElement.getChild("match");

        // A fresh Match per element, so a field that is missing from one match is not inherited
        // from the previous match.
        matchElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                match = new Match();
            }
        });

        // The finished match is appended on close, so the list position reflects where the match
        // closed relative to headers and timing rows.
        matchElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                matches.add(match);
            }
        });

        // Match fields are all kept as strings, including ids, scores, status codes and times. Any
        // body, including an empty one, is stored as it arrives, with no conversion.
        matchElement.getChild("matchId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchId(body);
            }
        });

        matchElement.getChild("matchStartDateLocal").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchStartDateLocal(body);
            }
        });

        matchElement.getChild("matchStartTimeLocal").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchStartTimeLocal(body);
            }
        });

        matchElement.getChild("matchStatusId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchStatusId(body);
            }
        });

        matchElement.getChild("matchStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchStatus(body);
            }
        });

        matchElement.getChild("matchStatusName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchStatusName(body);
            }
        });

        matchElement.getChild("matchTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTime(body);
            }
        });

        matchElement.getChild("matchShootoutStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchShootoutStatus(body);
            }
        });

        matchElement.getChild("matchUpcoming").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchUpcoming(body);
            }
        });

        matchElement.getChild("matchRoundId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchRoundId(body);
            }
        });

        matchElement.getChild("matchRoundName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchRoundName(body);
            }
        });

        matchElement.getChild("matchGroupId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchGroupId(body);
            }
        });

        matchElement.getChild("matchGroupName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchGroupName(body);
            }
        });

        // The first team's id, names, flag, score and shootout score.
        matchElement.getChild("matchTeam1Id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam1Id(body);
            }
        });

        matchElement.getChild("matchTeam1Name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam1Name(body);
            }
        });

        matchElement.getChild("matchTeam1NameEn").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam1NameEn(body);
            }
        });

        matchElement.getChild("matchTeam1Flag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam1Flag(body);
            }
        });

        matchElement.getChild("matchTeam1Score").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam1Score(body);
            }
        });

        // Shootout scores are stored separately from the regular scores; nothing here combines
        // them or compares them.
        matchElement.getChild("matchTeam1ShootoutScore").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam1ShootoutScore(body);
            }
        });

        // The second team's fields, which mirror the first team's.
        matchElement.getChild("matchTeam2Id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam2Id(body);
            }
        });

        matchElement.getChild("matchTeam2Name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam2Name(body);
            }
        });

        matchElement.getChild("matchTeam2NameEn").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam2NameEn(body);
            }
        });

        matchElement.getChild("matchTeam2Flag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam2Flag(body);
            }
        });

        matchElement.getChild("matchTeam2Score").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam2Score(body);
            }
        });

        matchElement.getChild("matchTeam2ShootoutScore").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam2ShootoutScore(body);
            }
        });

        matchElement.getChild("matchVenueName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchVenueName(body);
            }
        });

        matchElement.getChild("matchVenueCity").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchVenueCity(body);
            }
        });

        // The flag is read while the match is still open. Example: after one timing row and two
        // matches (size 3), a match with matchBeginWith "1" records position 3 and is then
        // appended at index 3.
        matchElement.getChild("matchBeginWith").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchBeginWith(body);

                // The list should initially scroll to the item that is about to be added
                if (body != null && body.equals("1")) {
                    matches.setScrollToPosition(new Integer(matches.size()));
                }
            }
        });

        // Extra display text for the match, stored unchanged.
        matchElement.getChild("matchTopInfo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTopInfo(body);
            }
        });

        matchElement.getChild("matchBottomInfo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchBottomInfo(body);
            }
        });

        matchElement.getChild("matchInnerBottomInfo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchInnerBottomInfo(body);
            }
        });

        matchElement.getChild("matchCompetitionName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchCompetitionName(body);
            }
        });

        // A new TopPlayers object for each topPlayersCell element. Its child listeners fire only
        // inside that element, so they write into this object.
        topPlayersCellElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                topPlayers = new TopPlayers();
            }
        });

        // Attached through setSeaSonTopPlayers once the whole cell, including its scorers list,
        // has closed.
        topPlayersCellElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                competitionDetails.setSeaSonTopPlayers(topPlayers);
            }
        });

        // Cell text fields, which mirror the fixture's title, footer and colour fields, stored as
        // plain strings.
        topPlayersCellElement.getChild("topPlayersCellId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellId(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellTitle(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellInnerTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellInnerTitle(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellFooter").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellFooter(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellTitleType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellTitleType(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellSubTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellSubTitle(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellTitleBtnText").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellTitleBtnText(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellFooterType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellFooterType(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellTitleBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellTitleBgColor(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellTitleTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellTitleTextColor(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellTitleBtnBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellTitleBtnBgColor(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellTitleBtnTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellTitleBtnTextColor(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellFooterBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellFooterBgColor(body);
            }
        });

        topPlayersCellElement.getChild("topPlayersCellFooterTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topPlayers.setTopPlayersCellFooterTextColor(body);
            }
        });

        // Scorer list branch, nested directly under topPlayersCell.
        Element playersByGoalElement = topPlayersCellElement.getChild("playersByGoal");

        // A fresh list each time the element starts.
        playersByGoalElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                playersByGoal = new ArrayList<Player>();
            }
        });

        // Set on topPlayers when the list closes. If a cell has no playersByGoal element,
        // setPlayersByGoal is never called for it.
        playersByGoalElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                topPlayers.setPlayersByGoal(playersByGoal);
            }
        });

        // Each player child of playersByGoal becomes one list entry.
        Element playerElement = playersByGoalElement.getChild("player");

        // A fresh Player per element, so fields do not leak from one player to the next.
        playerElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                player = new Player();
            }
        });

        // Appended in feed order. Nothing here sorts by goals or by playerOrderId.
        playerElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                playersByGoal.add(player);
            }
        });

        // Order id, goals and the other player fields are all stored as text without numeric
        // parsing.
        playerElement.getChild("playerOrderId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerOrderId(body);
            }
        });

        playerElement.getChild("playerUpcoming").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerUpcoming(body);
            }
        });

        playerElement.getChild("playerId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerId(body);
            }
        });

        playerElement.getChild("playerName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerName(body);
            }
        });

        playerElement.getChild("playerMatchName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerMatchName(body);
            }
        });

        playerElement.getChild("playerImg").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerImg(body);
            }
        });

        playerElement.getChild("playerTeamId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerTeamId(body);
            }
        });

        playerElement.getChild("playerTeamName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerTeamName(body);
            }
        });

        playerElement.getChild("playerTeamFlag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerTeamFlag(body);
            }
        });

        playerElement.getChild("playerGoals").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                player.setPlayerGoals(body);
            }
        });

        // The container and its list are created together, so group listeners that fire inside
        // this element always find a list to add to.
        groupsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                groups = new Groups();
                groupList = new ArrayList<Group>();
            }
        });

        // The list is set on groups first and the container is attached afterwards, so
        // competitionDetails receives groups with its list already in place.
        groupsElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                groups.setGroupsList(groupList);
                competitionDetails.setGroups(groups);
            }
        });

        // Text fields of the groups container, stored unchanged.
        groupsElement.getChild("groupsId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsId(body);
            }
        });

        groupsElement.getChild("groupsTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsTitle(body);
            }
        });

        groupsElement.getChild("groupsInnerTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsInnerTitle(body);
            }
        });

        groupsElement.getChild("groupsFooter").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsFooter(body);
            }
        });

        groupsElement.getChild("groupsTitleType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsTitleType(body);
            }
        });

        groupsElement.getChild("groupsSubTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsSubTitle(body);
            }
        });

        groupsElement.getChild("groupsTitleBtnText").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsTitleBtnText(body);
            }
        });

        groupsElement.getChild("groupsFooterType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsFooterType(body);
            }
        });

        groupsElement.getChild("groupsTitleBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsTitleBgColor(body);
            }
        });

        groupsElement.getChild("groupsTitleTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsTitleTextColor(body);
            }
        });

        groupsElement.getChild("groupsTitleBtnBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsTitleBtnBgColor(body);
            }
        });

        groupsElement.getChild("groupsTitleBtnTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsTitleBtnTextColor(body);
            }
        });

        groupsElement.getChild("groupsFooterBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsFooterBgColor(body);
            }
        });

        groupsElement.getChild("groupsFooterTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                groups.setGroupsFooterTextColor(body);
            }
        });

        // Each group child of groups becomes one entry in groupList.
        Element groupElement = groupsElement.getChild("group");

        // A fresh Group per element.
        groupElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                group = new Group();
            }
        });

        // Added when the group closes, after its id, name and teams list have been set.
        groupElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                groupList.add(group);
            }
        });

        // Group id and name, stored as text.
        groupElement.getChild("groupId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                group.setGroupId(body);
            }
        });

        groupElement.getChild("groupName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                group.setGroupName(body);
            }
        });

        // Team list branch, nested inside each group.
        Element teamsElement = groupElement.getChild("teams");

        // A new list per teams element, so each group gets its own team list.
        teamsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                teams = new ArrayList<Team>();
            }
        });

        // Attached to the current group on close. A group without a teams element never has
        // setTeamsList called.
        teamsElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                group.setTeamsList(teams);
            }
        });

        // Each team child of teams becomes one row of the group's table.
        Element teamElement = teamsElement.getChild("team");

        // A fresh Team per element.
        teamElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                team = new Team();
            }
        });

        // Appended in feed order; the table is not re-ranked by points here.
        teamElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                teams.add(team);
            }
        });

        // Team identity fields, stored unchanged.
        teamElement.getChild("teamId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamId(body);
            }
        });

        teamElement.getChild("teamName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamName(body);
            }
        });

        teamElement.getChild("teamNameEn").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamNameEn(body);
            }
        });

        teamElement.getChild("teamNameAbbr").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamNameAbbr(body);
            }
        });

        teamElement.getChild("teamFlag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamFlag(body);
            }
        });

        // Standings values are read as strings. Goal difference is taken from its own element and
        // is not worked out from goals for and against.
        teamElement.getChild("teamPoints").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamPoints(body);
            }
        });

        teamElement.getChild("teamWins").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamWins(body);
            }
        });

        teamElement.getChild("teamLosses").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamLosses(body);
            }
        });

        teamElement.getChild("teamTies").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamTies(body);
            }
        });

        teamElement.getChild("teamPlayed").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamPlayed(body);
            }
        });

        teamElement.getChild("teamGoalsFor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamGoalsFor(body);
            }
        });

        teamElement.getChild("teamGoalsAgainst").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamGoalsAgainst(body);
            }
        });

        teamElement.getChild("teamGoalDifference").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                team.setTeamGoalDifference(body);
            }
        });

        // The root end listener fires after every other listener, once the root element closes. If
        // the feed is cut off and parsing stops with an error, it does not run, but the method
        // then returns null anyway.
        rootElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Attach the ad configuration collected by the base parser
                competitionDetails.setInterstitialAds(CompetitionDetailsParser.this.interstitialAds);
                // buildAdList is inherited. The label passed here is the position prefix plus the
                // current time in milliseconds, so each parse produces a different label. The top
                // and bottom labels read the clock separately, so their numbers can differ.
                competitionDetails.setTopBanner(CompetitionDetailsParser.this.buildAdList(
                        CompetitionDetailsParser.this.topAdmob,
                        CompetitionDetailsParser.this.topMaxAd,
                        CompetitionDetailsParser.this.topBannerNetworks,
                        "top-" + System.currentTimeMillis()));
                competitionDetails.setBottomBanner(CompetitionDetailsParser.this.buildAdList(
                        CompetitionDetailsParser.this.bottomAdmob,
                        CompetitionDetailsParser.this.bottomMaxAd,
                        CompetitionDetailsParser.this.bottomBannerNetworks,
                        "bottom-" + System.currentTimeMillis()));
            }
        });

        // Opening the stream, parsing, closing and disconnecting all share this one try statement.
        InputStream inputStream = null;
        // Each branch in this try statement either returns null or falls through to return the
        // filled result.
        try {
            // openStream is inherited. A null stream ends the call with null, and the finally
            // block still runs.
            inputStream = openStream();
            if (inputStream == null) {
                return null;
            }
            // The root content handler drives every listener registered above, and the body is
            // decoded as UTF-8.
            Xml.parse(inputStream, Xml.Encoding.UTF_8, rootElement.getContentHandler());
            // Closed explicitly after a successful parse. The finally block then passes the same
            // stream to closeQuietly.
            inputStream.close();
            // connection is an inherited field that can be null here, so it is checked before
            // disconnecting.
            if (connection != null) {
                connection.disconnect();
            }
        } catch (SAXException e) {
            // Malformed XML is logged with the exception message. Anything already built is
            // dropped and the call returns null.
            AppLogger.logInfo("Error", e.getMessage());
            return null;
        } catch (SocketException ex) {
            // SocketException is a subclass of IOException, so it has to be caught before the
            // general IOException branch. This branch returns null without logging.
            return null;
        } catch (IOException e) {
            // Any other I/O failure during open, parse or close is logged and ends the call with
            // null.
            AppLogger.logInfo("Error", e.getMessage());
            return null;
        } finally {
            // Runs on every exit path, including the early null returns and the successful path.
            closeQuietly(inputStream);
        }

        // Reached only after the stream opened and parsed without a caught exception. Any element
        // missing from the feed leaves its part of the result unset.
        return competitionDetails;
    }
}
