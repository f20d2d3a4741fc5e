/*
 * Turns a match-view XML document into one MatchDetails object. It first sets android.sax
 * listeners on a tree of Elements hung off the inherited rootElement, then streams the input
 * through Xml.parse. For each container element, the start listener puts a fresh list or model
 * object into a field, child listeners fill that field, and the end listener attaches it to its
 * parent. These fields therefore hold the "currently open" object of each section and only make
 * sense while that element is open. Player entries in four places share the currentPlayer field,
 * whose text children are wired by bindPlayerFields. When the root closes, the superclass's
 * interstitial ads and top and bottom banners are attached.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.util.Xml;

import com.fendevik.nabd.model.sport.MatchView.MatchBasicInfo;
import com.fendevik.nabd.model.sport.MatchView.MatchDetails;
import com.fendevik.nabd.model.sport.MatchView.MatchFacts;
import com.fendevik.nabd.model.sport.MatchView.MatchLiveEvent;
import com.fendevik.nabd.model.sport.MatchView.MatchLiveEventGroup;
import com.fendevik.nabd.model.sport.MatchView.MatchOfficial;
import com.fendevik.nabd.model.sport.MatchView.MatchPlayer;
import com.fendevik.nabd.model.sport.MatchView.MatchStat;
import com.fendevik.nabd.model.sport.MatchView.MatchTeamsDetails;
import com.fendevik.nabd.model.sport.MatchView.MatchVenue;
import com.fendevik.nabd.model.sport.MatchView.MatchViewTab;
import com.fendevik.nabd.model.sport.MatchView.Substitution;
import com.fendevik.nabd.model.sport.MatchView.TeamCoach;

import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Relies on the superclass for rootElement, registerListeners, openStream, connection,
 * closeQuietly, buildAdList and the banner and interstitial fields read in the root end listener.
 */
public class MatchViewParser extends InsideAdsConfigParser {

	/**
	 * Result of the current parse. It is replaced with a new instance at the start of every
	 * parseMatchDetails call and filled by end listeners as each top-level section closes.
	 */
	private MatchDetails matchDetails;
	private ArrayList<MatchViewTab> matchViewTabList;
	private MatchViewTab matchViewTab;
	private MatchTeamsDetails matchTeamsDetails;
	/**
	 * Outer list holds one inner list per teamLineup element, in document order. With two
	 * teamLineup blocks of 11 lineup entries each, it ends as 2 lists of 11 players.
	 */
	private ArrayList<ArrayList<MatchPlayer>> teamLineupGroups;
	private ArrayList<MatchPlayer> teamLineup;
	private MatchPlayer lineupPlayer;
	/**
	 * Same two-level shape as teamLineupGroups, with one inner list per teamSubsOnBench element.
	 */
	private ArrayList<ArrayList<MatchPlayer>> benchGroups;
	private ArrayList<MatchPlayer> benchList;
	private MatchPlayer benchPlayer;
	/**
	 * One inner coach list per teamCoaches element, in document order.
	 */
	private ArrayList<ArrayList<TeamCoach>> coachGroups;
	private ArrayList<TeamCoach> coachList;
	private TeamCoach teamCoach;
	/**
	 * One inner list per teamSubstitution element. Each Substitution inside it gets its own
	 * players list through substitutionPlayers.
	 */
	private ArrayList<ArrayList<Substitution>> substitutionGroups;
	private ArrayList<Substitution> substitutionList;
	private Substitution substitution;
	/**
	 * Reassigned on every players start tag under a substitution, so no two Substitution objects
	 * share a list.
	 */
	private ArrayList<MatchPlayer> substitutionPlayers;
	private MatchBasicInfo matchBasicInfo;
	/**
	 * One entry per eventsGroup. Each group carries its time, icon and its own events list.
	 */
	private ArrayList<MatchLiveEventGroup> liveEventGroups;
	private MatchLiveEventGroup liveEventGroup;
	private ArrayList<MatchLiveEvent> liveEvents;
	private MatchLiveEvent liveEvent;
	/**
	 * Reassigned on every players start tag under a matchLiveEvent, so each event receives a
	 * distinct list.
	 */
	private ArrayList<MatchPlayer> liveEventPlayers;
	private MatchPlayer liveEventPlayer;
	private ArrayList<MatchStat> matchStatList;
	private MatchStat matchStat;
	/**
	 * Collects each teamStat text in the order it appears. For teamStat values 55 then 45, the
	 * stat ends with ["55", "45"].
	 */
	private ArrayList<String> teamStats;
	private MatchFacts matchFacts;
	private MatchVenue matchVenue;
	private ArrayList<MatchOfficial> officialsList;
	private MatchOfficial matchOfficial;
	/**
	 * Filled from matchShare. Team 1 and team 2 events go into separate lists and fields, because
	 * both sides use an element named event under different parents.
	 */
	private MatchDetails.Share share;
	private ArrayList<MatchDetails.Share.Event> team1EventList;
	private ArrayList<MatchDetails.Share.Event> team2EventList;
	private MatchDetails.Share.Event team1Event;
	private MatchDetails.Share.Event team2Event;
	/**
	 * Kept as a field so the finally block can close whatever openStream returned, including after
	 * an exception.
	 */
	private InputStream inputStream;
	
	/**
	 * Player being filled, shared by lineup, bench, substitution and live-event player elements.
	 * The text listeners from bindPlayerFields always write into whichever MatchPlayer was last
	 * stored here. Each player element's start listener must therefore assign a new one before its
	 * child text arrives.
	 */
	MatchPlayer currentPlayer;
	
	/**
	 * When false, the root end listener replaces both static banner keys with timestamped ones
	 * before the banners are built. When true, the keys are left as they are.
	 */
	private boolean bustBannerCache;
	/**
	 * Static, so a key set by one parser instance stays in effect for every later instance in the
	 * same process until it is set again.
	 */
	private static String topBannerKey = "top";
	private static String bottomBannerKey = "bottom";
	
	/**
	 * Passes url and activity to the superclass. bustBanner only affects which banner keys are
	 * used when the root element closes.
	 */
	public MatchViewParser(String url, Activity activity, boolean bustBanner) {
		super(url, activity);
		bustBannerCache = bustBanner;
	}

	/**
	 * Adds nothing of its own. The match-view elements are registered inside parseMatchDetails
	 * instead.
	 */
	@Override
	public void defineElements() {
		super.defineElements();
	}

	/**
	 * Attaches text listeners for seven player fields to the given element. The listeners hold no
	 * player of their own; they dereference currentPlayer when each tag closes. The caller's start
	 * listener must therefore assign a new MatchPlayer first, or the values land on the previous
	 * player. Each of the four player paths calls this once, so each path gets its own set of
	 * listeners.
	 */
	private synchronized void bindPlayerFields(Element player) {
		player.getChild("playerPosition").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentPlayer.setPlayerPosition(body);
		    }
		});
		
		player.getChild("playerImg").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentPlayer.setPlayerImg(body);
		    }
		});
		
		player.getChild("playerPosHorizontal").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentPlayer.setPlayerPosHorizontal(body);
		    }
		});
		
		player.getChild("playerName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentPlayer.setPlayerName(body);
		    }
		});

		player.getChild("playerId").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentPlayer.setPlayerId(body);
		    }
		});
						
		player.getChild("playerPosVertical").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentPlayer.setPlayerPosVertical(body);
		    }
		});
		
		// Like every other field here, the shirt number is stored as raw text with no numeric
		// conversion.
		player.getChild("playerShirtNumber").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentPlayer.setPlayerShirtNumber(body);
		    }
		});
	}
	
	/**
	 * Registers the whole listener tree, then parses synchronously, so every listener fires inside
	 * the Xml.parse call below. Returns the filled MatchDetails, or null when openStream gives
	 * null or parsing throws. A section missing from the XML simply leaves its setter uncalled.
	 */
	public MatchDetails parseMatchDetails() {
		matchDetails = new MatchDetails();
		// Runs the superclass registration on rootElement before the match-view elements are added
		// to it.
		registerListeners();
		
		//<matchView>
		Element matchViewElement = rootElement.getChild("matchView");
		
		//<matchViewTabs>
		Element matchViewTabsElement = matchViewElement.getChild("matchViewTabs");
		matchViewTabsElement.setStartElementListener(new StartElementListener() {
			public void start (Attributes attributes) {
				// A new list per matchViewTabs start tag. A second matchViewTabs block would
				// replace, not extend, the tabs set on matchDetails.
				matchViewTabList = new ArrayList<MatchViewTab>();
		    }
		});
		matchViewTabsElement.setEndElementListener(new EndElementListener() {
		    public void end() {
		    	matchDetails.setMatchViewTabs(matchViewTabList);
		    }
		});
		
		//<matchViewTab>
		Element matchViewTabElement = matchViewTabsElement.getChild("matchViewTab");
		matchViewTabElement.setStartElementListener(new StartElementListener() {
		    public void start (Attributes attributes) {
		    	// Child text listeners fire only inside a matchViewTab, so they always write to
		    	// the instance created here.
		    	matchViewTab = new MatchViewTab();
		    }
		});
		matchViewTabElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Each tab is added at its end tag, after its name, availability and message are
				// set, so the list keeps document order.
				matchViewTabList.add(matchViewTab);
			}
		});

		//<matchViewTabName>
		matchViewTabElement.getChild("matchViewTabName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchViewTab.setMatchViewTabName(body);
		    }
		});

		//<matchViewTabAvailability>
		matchViewTabElement.getChild("matchViewTabAvailability").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchViewTab.setMatchViewTabAvailability(body);
		    }
		});

		//<matchViewTabMessage>
		matchViewTabElement.getChild("matchViewTabMessage").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchViewTab.setMatchViewTabMessage(body);
		    }
		});
		
		//<matchTeamsDetails>
		Element matchTeamsDetailsElement = matchViewElement.getChild("matchTeamsDetails");
		matchTeamsDetailsElement.setStartElementListener(new StartElementListener() {
		    public void start (Attributes attributes) {
		    	// The object stays open while lineups, bench, coaches and substitutions are
		    	// parsed. It is attached to matchDetails only at the closing tag, once all of them
		    	// have been set on it.
		    	matchTeamsDetails = new MatchTeamsDetails();
		    }
		});
		matchTeamsDetailsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchDetails.setMatchTeamsDetails(matchTeamsDetails);
			}
		});
		
		//<teamLineups>
		Element teamLineupsElement = matchTeamsDetailsElement.getChild("teamLineups");
		teamLineupsElement.setStartElementListener(new StartElementListener() {
		    public void start (Attributes attributes) {
		    	teamLineupGroups = new ArrayList<ArrayList<MatchPlayer>>();
		    }
		});
		teamLineupsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchTeamsDetails.setTeamLineups(teamLineupGroups);
			}
		});
		
		//<teamLineup>
		Element teamLineupElement = teamLineupsElement.getChild("teamLineup");
		teamLineupElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// A fresh list per team. Reusing one list would merge both teams' players into a
				// single group.
				teamLineup = new ArrayList<MatchPlayer>();
			}
		});
		teamLineupElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// The position of each teamLineup element decides which index its team gets in
				// teamLineupGroups.
				teamLineupGroups.add(teamLineup);
			}
		});
		
		//<lineup>
		Element lineupElement = teamLineupElement.getChild("lineup");
		lineupElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Both fields get a new player, but only currentPlayer receives text from
				// bindPlayerFields. At the end tag lineupPlayer is pointed at currentPlayer and
				// that object is appended.
				currentPlayer = new MatchPlayer();
				lineupPlayer = new MatchPlayer();
			}
		});
		lineupElement.setEndElementListener(new EndElementListener() {
			public void end() {
				lineupPlayer = currentPlayer;
				// Appends the object that the bound text listeners filled.
				teamLineup.add(lineupPlayer);
			}
		});
		// Binds the seven player fields under lineup. They write into the currentPlayer assigned
		// by the start listener above.
		bindPlayerFields(lineupElement);

		
		//<teamsSubsOnBench>
		Element teamsSubsOnBenchElement = matchTeamsDetailsElement.getChild("teamsSubsOnBench");
		teamsSubsOnBenchElement.setStartElementListener(new StartElementListener() {
		    public void start (Attributes attributes) {
		    	benchGroups = new ArrayList<ArrayList<MatchPlayer>>();
		    }
		});
		teamsSubsOnBenchElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchTeamsDetails.setTeamsSubsOnBench(benchGroups);
			}
		});
		
		//<teamSubsOnBench>
		Element teamSubsOnBenchElement = teamsSubsOnBenchElement.getChild("teamSubsOnBench");
		teamSubsOnBenchElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Fresh bench list per team, appended to benchGroups at the team's end tag.
				benchList = new ArrayList<MatchPlayer>();
			}
		});
		teamSubsOnBenchElement.setEndElementListener(new EndElementListener() {
			public void end() {
				benchGroups.add(benchList);
			}
		});
		
		//<subsOnBench>
		Element subsOnBenchElement = teamSubsOnBenchElement.getChild("subsOnBench");
		subsOnBenchElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Same pattern as lineup: currentPlayer is the instance that the bound listeners
				// fill and that is appended at the end tag.
				currentPlayer = new MatchPlayer();
				benchPlayer = new MatchPlayer();
			}
		});
		subsOnBenchElement.setEndElementListener(new EndElementListener() {
			public void end() {
				benchPlayer = currentPlayer;
				benchList.add(benchPlayer);
			}
		});
		// Gives subsOnBench its own copy of the player field listeners, separate from the lineup
		// ones.
		bindPlayerFields(subsOnBenchElement);
		
		//<teamsCoaches>
		Element teamsCoachesElement = matchTeamsDetailsElement.getChild("teamsCoaches");
		teamsCoachesElement.setStartElementListener(new StartElementListener() {
		    public void start (Attributes attributes) {
		    	coachGroups = new ArrayList<ArrayList<TeamCoach>>();
		    }
		});
		teamsCoachesElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchTeamsDetails.setTeamsCoaches(coachGroups);
			}
		});
		
		//<teamCoaches>
		Element teamCoachesElement = teamsCoachesElement.getChild("teamCoaches");
		teamCoachesElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Fresh coach list per teamCoaches element, so each team's coaches stay in their
				// own group.
				coachList = new ArrayList<TeamCoach>();
			}
		});
		teamCoachesElement.setEndElementListener(new EndElementListener() {
			public void end() {
				coachGroups.add(coachList);
			}
		});
		
		//<teamCoach>
		Element teamCoachElement = teamCoachesElement.getChild("teamCoach");
		teamCoachElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Each coach gets a new object. The five text children below write only to this
				// field until the next teamCoach start tag.
				teamCoach = new TeamCoach();
			}
		});
		teamCoachElement.setEndElementListener(new EndElementListener() {
			public void end() {
				coachList.add(teamCoach);
			}
		});
		
		//<coachId>
		teamCoachElement.getChild("coachId").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				teamCoach.setCoachId(body);
		    }
		});
		
		//<coachName>
		teamCoachElement.getChild("coachName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				teamCoach.setCoachName(body);
		    }
		});
		
		//<coachImg>
		teamCoachElement.getChild("coachImg").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				teamCoach.setCoachImg(body);
		    }
		});
		
		//<coachNationality>
		teamCoachElement.getChild("coachNationality").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				teamCoach.setCoachNationality(body);
		    }
		});
		
		//<coachPosition>
		teamCoachElement.getChild("coachPosition").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				teamCoach.setCoachPosition(body);
		    }
		});
		
		//<teamsSubstitutions>
		Element teamsSubstitutionsElement = matchTeamsDetailsElement.getChild("teamsSubstitutions");
		teamsSubstitutionsElement.setStartElementListener(new StartElementListener() {
		    public void start (Attributes attributes) {
		    	// Created once per teamsSubstitutions block and handed to matchTeamsDetails when
		    	// that block closes.
		    	substitutionGroups = new ArrayList<ArrayList<Substitution>>();
		    }
		});
		teamsSubstitutionsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchTeamsDetails.setTeamsSubstitutions(substitutionGroups);
			}
		});
		
		//<teamSubstitution>
		Element teamSubstitutionElement = teamsSubstitutionsElement.getChild("teamSubstitution");
		teamSubstitutionElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				substitutionList = new ArrayList<Substitution>();
			}
		});
		teamSubstitutionElement.setEndElementListener(new EndElementListener() {
			public void end() {
				substitutionGroups.add(substitutionList);
			}
		});
		
		//<substitution>
		Element substitutionElement = teamSubstitutionElement.getChild("substitution");
		substitutionElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// A new Substitution per element. Its time and players children fill it before the
				// end tag appends it to substitutionList.
				substitution = new Substitution();
			}
		});
		substitutionElement.setEndElementListener(new EndElementListener() {
			public void end() {
				substitutionList.add(substitution);
			}
		});
		
		//<substitutionTime>
		substitutionElement.getChild("substitutionTime").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// The time is kept as the raw text, with no parsing into minutes.
				substitution.setSubstitutionTime(body);
		    }
		});
		
		//<players>
		Element substitutionPlayersElement = substitutionElement.getChild("players");
		substitutionPlayersElement.setStartElementListener(new StartElementListener() {
		    public void start (Attributes attributes) {
		    	// Each substitution's players element starts its own list. The list is attached to
		    	// the enclosing substitution when the players element closes.
		    	substitutionPlayers = new ArrayList<MatchPlayer>();
		    }
		});
		substitutionPlayersElement.setEndElementListener(new EndElementListener() {
			public void end() {
				substitution.setPlayers(substitutionPlayers);
			}
		});
		
		//<player>
		Element playerElement = substitutionPlayersElement.getChild("player");
		playerElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Unlike lineup and bench, only currentPlayer is created here, and that same
				// object is appended at the end tag.
				currentPlayer = new MatchPlayer();
			}
		});
		playerElement.setEndElementListener(new EndElementListener() {
			public void end() {
				substitutionPlayers.add(currentPlayer);
			}
		});
		// Binds the player fields under a substitution's players. These listeners are separate
		// from the live-event player listeners, even though both elements are named player.
		bindPlayerFields(substitutionPlayersElement.getChild("player"));
		
		
		//<matchBasicInfo>
		Element matchBasicInfoElement = matchViewElement.getChild("matchBasicInfo");
		matchBasicInfoElement.setStartElementListener(new StartElementListener() {
		    public void start (Attributes attributes) {
		    	// Every child of matchBasicInfo is plain text copied as-is. For example,
		    	// commentMaxChars and showComments stay strings.
		    	matchBasicInfo = new MatchBasicInfo();
		    }
		});
		matchBasicInfoElement.setEndElementListener(new EndElementListener(){
		    public void end() {
		    	matchDetails.setMatchBasicInfo(matchBasicInfo);
		    }
		});
		
		//<matchId>
		matchBasicInfoElement.getChild("matchId").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchId(body);
		    }
		});
		
		//<matchTeam2Name>
		matchBasicInfoElement.getChild("matchTeam2Name").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTeam2Name(body);
		    }
		});
		
		//<matchTeam1Flag>
		matchBasicInfoElement.getChild("matchTeam1Flag").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTeam1Flag(body);
		    }
		});
		
		//<matchBottomInfo>
		matchBasicInfoElement.getChild("matchBottomInfo").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchBottomInfo(body);
		    }
		});
		
		//<matchInnerBottomInfo>
		matchBasicInfoElement.getChild("matchInnerBottomInfo").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchInnerBottomInfo(body);
		    }
		});
		
		//<matchTeam2Flag>
		matchBasicInfoElement.getChild("matchTeam2Flag").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTeam2Flag(body);
		    }
		});
		
		//<matchStartDateLocal>
		matchBasicInfoElement.getChild("matchStartDateLocal").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchStartDateLocal(body);
		    }
		});
		
		//<matchTeam2Id>
		matchBasicInfoElement.getChild("matchTeam2Id").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTeam2Id(body);
		    }
		});
		
		//<matchShootoutStatus>
		matchBasicInfoElement.getChild("matchShootoutStatus").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchShootoutStatus(body);
		    }
		});
		
		//<matchCompetitionName>
		matchBasicInfoElement.getChild("matchCompetitionName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchCompetitionName(body);
		    }
		});
		
		//<matchTopInfo>
		matchBasicInfoElement.getChild("matchTopInfo").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTopInfo(body);
		    }
		});

		//<matchTeam1Name>
		matchBasicInfoElement.getChild("matchTeam1Name").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTeam1Name(body);
		    }
		});

		//<matchCompetitionId>
		matchBasicInfoElement.getChild("matchCompetitionId").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchCompetitionId(body);
		    }
		});

		//<matchTitle>
		matchBasicInfoElement.getChild("matchTitle").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTitle(body);
		    }
		});

		//<matchVenue>
		matchBasicInfoElement.getChild("matchVenue").setEndTextElementListener(new EndTextElementListener() {
			// This matchVenue is the text child of matchBasicInfo. The structured matchVenue under
			// matchFacts is a different element path with its own listeners.
			public void end(String body) {
				matchBasicInfo.setMatchVenue(body);
		    }
		});

		//<matchStatusId>
		matchBasicInfoElement.getChild("matchStatusId").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchStatusId(body);
		    }
		});

		//<matchStatus>
		matchBasicInfoElement.getChild("matchStatus").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchStatus(body);
		    }
		});

		//<matchStatusName>
		matchBasicInfoElement.getChild("matchStatusName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchStatusName(body);
		    }
		});

		//<matchTime>
		matchBasicInfoElement.getChild("matchTime").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTime(body);
		    }
		});

		//<matchStartDateTimeLocal>
		matchBasicInfoElement.getChild("matchStartDateTimeLocal").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchStartDateTimeLocal(body);
		    }
		});

		//<matchStartTimeLocal>
		matchBasicInfoElement.getChild("matchStartTimeLocal").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchStartTimeLocal(body);
		    }
		});

		//<matchTeam1Id>
		matchBasicInfoElement.getChild("matchTeam1Id").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTeam1Id(body);
		    }
		});

		//<matchRoundName>
		matchBasicInfoElement.getChild("matchRoundName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchRoundName(body);
		    }
		});

		//<matchVenueName>
		matchBasicInfoElement.getChild("matchVenueName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchVenueName(body);
		    }
		});

		//<matchVenueCity>
		matchBasicInfoElement.getChild("matchVenueCity").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchVenueCity(body);
		    }
		});

		//<matchTab>
		matchBasicInfoElement.getChild("matchTab").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchTab(body);
		    }
		});

		//<bottomWhats>
		matchBasicInfoElement.getChild("bottomWhats").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setBottomWhats(body);
		    }
		});

		//<showComments>
		matchBasicInfoElement.getChild("showComments").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setShowComments(body);
		    }
		});

		//<matchComments>
		matchBasicInfoElement.getChild("matchComments").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchBasicInfo.setMatchComments(body);
		    }
		});

		//<commentMaxChars>
		matchBasicInfoElement.getChild("commentMaxChars").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// The value is stored as text. Any numeric limit is left to the model or its
				// users.
				matchBasicInfo.setCommentMaxChars(body);
		    }
		});

						
		
		//<matchLiveEvents>
		Element matchLiveEventsElement = matchViewElement.getChild("matchLiveEvents");
		matchLiveEventsElement.setStartElementListener(new StartElementListener() {
		    public void start (Attributes attributes) {
		    	// One list per matchLiveEvents block. Its groups are added as each eventsGroup
		    	// closes, so the list keeps document order.
		    	liveEventGroups = new ArrayList<MatchLiveEventGroup>();
		    }
		});
		matchLiveEventsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchDetails.setMatchLiveEvents(liveEventGroups);
			}
		});
		
		//<eventsGroup>
		Element eventsGroupElement = matchLiveEventsElement.getChild("eventsGroup");
		eventsGroupElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Each group collects its time and icon text, plus the events list set when its
				// events child closes.
				liveEventGroup = new MatchLiveEventGroup();
			}
		});
		eventsGroupElement.setEndElementListener(new EndElementListener() {
			public void end() {
				liveEventGroups.add(liveEventGroup);
			}
		});
		
		//<time>
		eventsGroupElement.getChild("time").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEventGroup.setTime(body);
		    }
		});
		
		//<eventsGroupIcon>
		eventsGroupElement.getChild("eventsGroupIcon").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEventGroup.setEventsGroupIcon(body);
		    }
		});
		
		//<events>
		Element eventsElement = eventsGroupElement.getChild("events");
		eventsElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// A new list per events element, so each group's events stay separate even though
				// the liveEvents field is shared.
				liveEvents = new ArrayList<MatchLiveEvent>();
			}
		});
		eventsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				liveEventGroup.setEvents(liveEvents);
			}
		});
		
		//<matchLiveEvent>
		Element matchLiveEventElement = eventsElement.getChild("matchLiveEvent");
		matchLiveEventElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Ten text children fill this event. Its players child adds a nested list before
				// the end tag appends the event to liveEvents.
				liveEvent = new MatchLiveEvent();
			}
		});
		matchLiveEventElement.setEndElementListener(new EndElementListener() {
			public void end() {
				liveEvents.add(liveEvent);
			}
		});
		
		//<liveEventIcon>
		matchLiveEventElement.getChild("liveEventIcon").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventIcon(body);
		    }
		});
				
		//<liveEventTeamId>
		matchLiveEventElement.getChild("liveEventTeamId").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventTeamId(body);
		    }
		});
				
		//<liveEventName>
		matchLiveEventElement.getChild("liveEventName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventName(body);
		    }
		});
				
		//<liveEventTeamName>
		matchLiveEventElement.getChild("liveEventTeamName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventTeamName(body);
		    }
		});
				
		//<liveEventTime>
		matchLiveEventElement.getChild("liveEventTime").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventTime(body);
		    }
		});
				
		//<liveEventType>
		matchLiveEventElement.getChild("liveEventType").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventType(body);
		    }
		});
				
		//<liveEventTeamFlag>
		matchLiveEventElement.getChild("liveEventTeamFlag").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventTeamFlag(body);
		    }
		});
				
		//<liveEventId>
		matchLiveEventElement.getChild("liveEventId").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventId(body);
		    }
		});
				
		//<liveEventComment>
		matchLiveEventElement.getChild("liveEventComment").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventComment(body);
		    }
		});
				
		//<liveEventScore>
		matchLiveEventElement.getChild("liveEventScore").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				liveEvent.setLiveEventScore(body);
		    }
		});
		
		//<players>
		Element liveEventPlayersElement = matchLiveEventElement.getChild("players");
		liveEventPlayersElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// A fresh player list per event's players element, attached to the current
				// liveEvent when that element closes.
				liveEventPlayers = new ArrayList<MatchPlayer>();
		    }
		});
		liveEventPlayersElement.setEndElementListener(new EndElementListener() {
			public void end() {
				liveEvent.setLiveEventPlayers(liveEventPlayers);
			}
		});
		
		//<player>
		Element liveEventPlayerElement = liveEventPlayersElement.getChild("player");
		liveEventPlayerElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Both fields get a new player. The bound text goes into currentPlayer, which
				// becomes liveEventPlayer and is appended at the end tag.
				currentPlayer = new MatchPlayer();
				liveEventPlayer = new MatchPlayer();
			}
		});
		liveEventPlayerElement.setEndElementListener(new EndElementListener() {
			public void end() {
				liveEventPlayer = currentPlayer;
				liveEventPlayers.add(liveEventPlayer);
			}
		});
		// Separate listener set for live-event players, filling the same shared currentPlayer
		// field.
		bindPlayerFields(liveEventPlayerElement);
		

		//<matchStats>
		Element matchStatsElement = matchViewElement.getChild("matchStats");
		matchStatsElement.setStartElementListener(new StartElementListener() {
		    public void start(Attributes attributes) {
		    	// Each matchStat is appended as it closes, so stat order follows the document.
		    	matchStatList = new ArrayList<MatchStat>();
		    }
		});
		matchStatsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchDetails.setMatchStats(matchStatList);
			}
		});
		
		//<matchStat>
		Element matchStatElement = matchStatsElement.getChild("matchStat");
		matchStatElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Name, percentage flag and circular indicator are set as text. The per-team
				// values arrive through the nested teamsStats list.
				matchStat = new MatchStat();
			}
		});
		matchStatElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchStatList.add(matchStat);
			}
		});
		
		//<statName>
		matchStatElement.getChild("statName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchStat.setStatName(body);
		    }
		});
		
		//<isPercentage>
		matchStatElement.getChild("isPercentage").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchStat.setIsPercentage(body);
		    }
		});
		
		//<circularIndicator>
		matchStatElement.getChild("circularIndicator").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchStat.setCircularIndicator(body);
		    }
		});
		
		//<teamsStats>
		Element teamsStatsElement = matchStatElement.getChild("teamsStats");
		teamsStatsElement.setStartElementListener(new StartElementListener() {
		    public void start(Attributes attributes) {
		    	// Reset per matchStat's teamsStats element, so each stat holds only its own team
		    	// values.
		    	teamStats = new ArrayList<String>();
		    }
		});
		teamsStatsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchStat.setTeamsStats(teamStats);
			}
		});
		
		//<teamStat>
		teamsStatsElement.getChild("teamStat").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// Appends each teamStat body in order. There is no per-team key, so index 0 is
				// simply the first teamStat in the block.
				teamStats.add(body);
		    }
		});
		
		//<matchFacts>
		Element matchFactsElement = matchViewElement.getChild("matchFacts");
		matchFactsElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// matchFacts holds a venue object and an officials list, each attached when its
				// own element closes.
				matchFacts = new MatchFacts();
			}
		});
		matchFactsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchDetails.setMatchFacts(matchFacts);
			}
		});
		
		//<matchVenue>
		Element matchVenueElement = matchFactsElement.getChild("matchVenue");
		matchVenueElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Venue fields, including attendance, are kept as raw text.
				matchVenue = new MatchVenue();
			}
		});
		matchVenueElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchFacts.setMatchVenue(matchVenue);
			}
		});
		
		//<venueStadium>
		matchVenueElement.getChild("venueStadium").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchVenue.setVenueStadium(body);
		    }
		});
		
		//<venueAttendance>
		matchVenueElement.getChild("venueAttendance").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchVenue.setVenueAttendance(body);
		    }
		});
		
		//<venueCity>
		matchVenueElement.getChild("venueCity").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchVenue.setVenueCity(body);
		    }
		});
		
		//<matchOfficials>
		Element matchOfficialsElement = matchFactsElement.getChild("matchOfficials");
		matchOfficialsElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// One list per matchOfficials block. Each matchOfficial is appended at its end tag
				// after nationality, name and type are set.
				officialsList = new ArrayList<MatchOfficial>();
			}
		});
		matchOfficialsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchFacts.setMatchOfficials(officialsList);
			}
		});
		
		//<matchOfficial>
		Element matchOfficialElement = matchOfficialsElement.getChild("matchOfficial");
		matchOfficialElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				matchOfficial = new MatchOfficial();
			}			
		});
		matchOfficialElement.setEndElementListener(new EndElementListener() {			
			public void end() {
				officialsList.add(matchOfficial);
			}
		});
		
		//<nationality>
		matchOfficialElement.getChild("nationality").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchOfficial.setNationality(body);
		    }
		});
		
		//<name>
		matchOfficialElement.getChild("name").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchOfficial.setName(body);
		    }
		});
		
		//<type>
		matchOfficialElement.getChild("type").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				matchOfficial.setType(body);
		    }
		});
		
		//<matchShare>
		Element matchShareElement = matchViewElement.getChild("matchShare");
		matchShareElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// The share object is attached to matchDetails only when matchShare closes, after
				// all its text fields and both team event lists are set.
				share = new MatchDetails.Share();
			}
		});
		matchShareElement.setEndElementListener(new EndElementListener() {
			public void end() {
				matchDetails.setMatchShare(share);
			}
		});
		
		//<flag>
		matchShareElement.getChild("flag").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// The text of the flag element is stored through setRandomFlag.
				share.setRandomFlag(body);
		    }
		});
		
		//<trackMatch>
		matchShareElement.getChild("trackMatch").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setTrackMatch(body);
		    }
		});

		//<shareTitle>
		matchShareElement.getChild("shareTitle").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setShareTitle(body);
		    }
		});

		//<sharingUrl>
		matchShareElement.getChild("sharingUrl").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setSharingUrl(body);
		    }
		});

		//<shareRtlMark>
		matchShareElement.getChild("shareRtlMark").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// Only the exact text 1 yields the Unicode right-to-left mark. Any other text,
				// such as 0 or true, or a null body, gives an empty string, so setRtlMark never
				// receives null from this listener.
				if (body != null && body.equals("1")) {
					share.setRtlMark("\u200F");
				} else {
					share.setRtlMark("");
				}
		    }
		});

		//<shareTopInfo>
		matchShareElement.getChild("shareTopInfo").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setShareTopInfo(body);
		    }
		});

		//<shareBottomInfo>
		matchShareElement.getChild("shareBottomInfo").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setShareBottomInfo(body);
		    }
		});

		//<shareTimezone>
		matchShareElement.getChild("shareTimezone").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setShareTimeZone(body);
		    }
		});

		//<twitterScreenName>
		matchShareElement.getChild("twitterScreenName").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setTwitterScreenName(body);
		    }
		});

		//<sharingSignature>
		matchShareElement.getChild("sharingSignature").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setSharingSignature(body);
		    }
		});

		//<sharingScreen>
		matchShareElement.getChild("sharingScreen").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setTwitterSharingScreen(body);
		    }
		});

		//<twitterSignature>
		matchShareElement.getChild("twitterSignature").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setTwitterSignature(body);
		    }
		});

		//<whatsappSignature>
		matchShareElement.getChild("whatsappSignature").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setWhatsAppSignature(body);
		    }
		});

		//<moreSocialNetworksSignature>
		matchShareElement.getChild("moreSocialNetworksSignature").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setMoreSocialNetworksSignature(body);
		    }
		});

		//<tweetLength>
		matchShareElement.getChild("tweetLength").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// The tweet length and link length below are stored as text, not parsed into
				// numbers.
				share.setTweetLength(body);
		    }
		});

		//<tweetLinkLength>
		matchShareElement.getChild("tweetLinkLength").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setTweetLinkLength(body);
		    }
		});

		//<canShare>
		matchShareElement.getChild("canShare").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setCanShare(body);
		    }
		});

		//<bssSnap>
		matchShareElement.getChild("bssSnap").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				share.setBssSnap(body);
		    }
		});

		//<team1Events>
		Element team1EventsElement = matchShareElement.getChild("team1Events");
		
		//<team2Events>
		Element team2EventsElement = matchShareElement.getChild("team2Events");
		
		//<team1Events>
		team1EventsElement.setStartElementListener(new StartElementListener() {
			// Both team event elements are fetched before any listeners are set. Dispatch depends
			// on the element path, not on the order in which listeners are registered.
			public void start(Attributes attributes) {
				team1EventList = new ArrayList<MatchDetails.Share.Event>();
			}
		});
		team1EventsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Team 1's list reaches share only at the closing team1Events tag.
				share.setTeam1Events(team1EventList);
			}
		});
		
		//<team2Events>
		team2EventsElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				team2EventList = new ArrayList<MatchDetails.Share.Event>();
			}
		});
		team2EventsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				share.setTeam2Events(team2EventList);
			}
		});

		//<team1Events><event>
		Element team1EventElement = team1EventsElement.getChild("event");
		team1EventElement.setStartElementListener(new StartElementListener() {			
			public void start(Attributes attributes) {
				// A new Event per team 1 event element. Its title and type listeners further down
				// write only to team1Event.
				team1Event = new MatchDetails.Share.Event();
			}
		});
		
		//<team1Events><event>
		team1EventElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Appended at the end tag, after eventTitle and eventType have been set on it.
				team1EventList.add(team1Event);
			}
		});
		
		//<team2Events><event>
		Element team2EventElement = team2EventsElement.getChild("event");
		team2EventElement.setStartElementListener(new StartElementListener() {			
			public void start(Attributes attributes) {
				// Kept in its own field so that team 2 text never lands on a team 1 event, even
				// though both elements are named event.
				team2Event = new MatchDetails.Share.Event();
			}
		});
		
		//<team2Events><event>
		team2EventElement.setEndElementListener(new EndElementListener() {
			public void end() {
				team2EventList.add(team2Event);
			}
		});
		
		//<eventTitle> t1
		team1EventElement.getChild("eventTitle").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// Bound to the event element under team1Events only. The identically named child
				// under team2Events has its own listener below.
				team1Event.setEventTitle(body);
		    }
		});

		//<eventType> t1
		team1EventElement.getChild("eventType").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				team1Event.setEventType(body);
		    }
		});

		//<eventTitle> t2
		team2EventElement.getChild("eventTitle").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// Writes to team2Event, which the team2Events event start listener assigned.
				team2Event.setEventTitle(body);
		    }
		});

		//<eventType> t2
		team2EventElement.getChild("eventType").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				team2Event.setEventType(body);
		    }
		});
		
		
		rootElement.setEndElementListener(new EndElementListener(){
		    // Fires last, when the document's root closes, after every match section above has
		    // been attached. It therefore sees ad fields the superclass's listeners filled during
		    // the same parse.
		    public void end() {
		    	matchDetails.setInterstitialAds(interstitialAds);

		    	// give the banners timestamped keys before the ads are built
		    	if (!bustBannerCache) {
		    		// With bustBannerCache false and a clock reading of 1234 ms, the top key
		    		// becomes top-1234. Each key calls currentTimeMillis separately, so the two
		    		// suffixes can differ by a millisecond.
		    		topBannerKey = "top-" + System.currentTimeMillis();
		    		bottomBannerKey = "bottom-" + System.currentTimeMillis();
		    	}
		    	
		    	// Each banner is built from the superclass's top or bottom ad fields together with
		    	// the key chosen above.
		    	matchDetails.setTopBanner(buildAdList(topAdmob, topMaxAd, topBannerNetworks, topBannerKey));
		    	matchDetails.setBottomBanner(buildAdList(bottomAdmob, bottomMaxAd, bottomBannerNetworks, bottomBannerKey));
		    }
		});
		
		try {
			// Listeners are all in place before the stream is opened. A null stream returns null
			// without parsing.
			inputStream = openStream();
			if (inputStream == null) {
    			return null;
    		}
			// Parsing is synchronous, so matchDetails is complete or the call has thrown by the
			// time Xml.parse returns.
			Xml.parse(inputStream, Xml.Encoding.UTF_8, rootElement.getContentHandler());
			// Closed here after a successful parse. The finally block also passes the same stream
			// to closeQuietly.
			inputStream.close();
			//disconnects the open connection
			if (connection != null) {
				// Reached only when parsing succeeds. If parsing throws, this disconnect is
				// skipped.
				connection.disconnect();
			}
		} catch (SocketException e) {
			// A SocketException returns null without printing anything, unlike other exceptions.
			return null;
		} catch (Exception e) {
			// Any other failure, including malformed XML or an exception thrown inside a listener,
			// prints its trace and returns null.
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every exit path, including the early null returns, with whatever inputStream
			// holds at that point.
			closeQuietly(inputStream);
		}

		// Returned even if the document lacked some sections. Their setters were simply never
		// called on this MatchDetails.
		return matchDetails;
	}
}
