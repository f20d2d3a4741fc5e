/*
 * Reads the soccer sections document into a list of SoccerSection objects. Each section holds
 * SoccerCategory objects, and those hold SeasonTeam lists, following
 * xml/soccerSections/soccerSection/soccerCategories/soccerCategory/seasonTeams/team. Before
 * parsing, it replaces the season team table in RecentItemsStore with a fresh Hashtable and then
 * adds each parsed team to it, keyed by team id. Listeners share the package-private fields: each
 * start tag creates a fresh object or list, and each end tag attaches it to its parent. Any
 * failure returns null, though the store may already hold the teams read before the failure.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import app.analytics.RecentItemsStore;

import com.fendevik.nabd.model.sport.SeasonTeam;
import com.fendevik.nabd.model.sport.SoccerCategory;
import com.fendevik.nabd.model.sport.SoccerSection;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.Attributes;

public class SoccerSectionsParser extends ServerConnection {
	/**
	 * These fields hold the object currently open at each level of nesting, so a child's end
	 * listener attaches to whichever parent was most recently started.
	 */
	ArrayList<SoccerSection> sections;
	SoccerSection section;
	ArrayList<SoccerCategory> categories;
	SoccerCategory category;
	ArrayList<SeasonTeam> seasonTeams;
	SeasonTeam seasonTeam;
	/**
	 * Kept as a field so that the catch block can close it; it holds the latest stream this parser
	 * opened.
	 */
	private InputStream stream;

	public SoccerSectionsParser(Activity activity, String url) {
		super(url, activity);

	}

	public ArrayList<SoccerSection> parseSections() {
		RootElement rootElement = new RootElement("xml");
		Element sectionsElement = rootElement.getChild("soccerSections");
		Element sectionElement = sectionsElement.getChild("soccerSection");
		Element sectionCategoriesElement = sectionElement
				.getChild("soccerCategories");
		Element sectionCategoryElement = sectionCategoriesElement
				.getChild("soccerCategory");

		// Reset on every call, so the returned list never mixes results from two parses.
		sections = new ArrayList<SoccerSection>();
		// The team table is replaced before parsing, so after a failed parse it holds only the
		// teams read up to the failure, not the previous contents.
		RecentItemsStore.getInstance().setSeasonTeams(
				new Hashtable<String, SeasonTeam>());

		sectionElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				section = new SoccerSection();
			}
		});

		sectionElement.setEndElementListener(new EndElementListener() {
			public void end() {
				sections.add(section);
			}
		});

		sectionCategoriesElement
				.setStartElementListener(new StartElementListener() {
					public void start(Attributes attributes) {
						categories = new ArrayList<SoccerCategory>();
					}
				});

		sectionCategoriesElement
				.setEndElementListener(new EndElementListener() {
					public void end() {
						// section here is the soccerSection still open, because soccerCategories
						// is matched only inside a soccerSection.
						section.setSoccerCategories(categories);
					}
				});

		sectionCategoryElement
				.setStartElementListener(new StartElementListener() {
					public void start(Attributes attributes) {
						category = new SoccerCategory();
					}
				});

		sectionCategoryElement.setEndElementListener(new EndElementListener() {
			public void end() {
				categories.add(category);
			}
		});

		sectionElement.getChild("sectionName").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String sectionName) {

						section.setSectionName(sectionName);
					}
				});

		sectionElement.getChild("sectionId").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String sectionId) {
						section.setSectionId(sectionId);
					}
				});

		sectionCategoryElement.getChild("categoryName")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String categoryName) {

						category.setCategoryName(categoryName);
					}
				});

		sectionCategoryElement.getChild("categoryActive")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String categoryActive) {

						category.setCategoryActive(categoryActive);
					}
				});
		sectionCategoryElement.getChild("isUserFollowedTeamsCategory")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String isUserFollowedTeamsCategory) {

						category.setIsUserFollowedTeamsCategory(isUserFollowedTeamsCategory);
					}
				});
		sectionCategoryElement.getChild("categoryGender")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String categoryGender) {

						category.setCategoryGender(categoryGender);
					}
				});
		sectionCategoryElement.getChild("categoryLogo")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String categoryLogo) {

						category.setCategoryLogo(categoryLogo);
					}
				});
		sectionCategoryElement.getChild("categoryType")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String categoryType) {

						category.setCategoryType(categoryType);
					}
				});

		Element seasonTeamsElement = sectionCategoryElement
				.getChild("seasonTeams");
		seasonTeamsElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attrs) {
				seasonTeams = new ArrayList<SeasonTeam>();
			}
		});
		seasonTeamsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Likewise, seasonTeams is attached to the soccerCategory still open, since
				// seasonTeams is matched only inside one.
				category.setSeasonTeams(seasonTeams);
			}
		});

		Element seasonTeamElement = seasonTeamsElement.getChild("team");
		seasonTeamElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attrs) {
				seasonTeam = new SeasonTeam();
			}
		});
		seasonTeamElement.setEndElementListener(new EndElementListener() {
			public void end() {
				seasonTeams.add(seasonTeam);
				// Uses the teamId text already set, since a team's end tag fires after all its
				// children. Two teams with the same id each stay in their own category's list, but
				// only the later one remains in the table.
				RecentItemsStore.getInstance().getSeasonTeams()
						.put(seasonTeam.getTeamId(), seasonTeam);
			}
		});
		seasonTeamElement.getChild("teamName").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String teamName) {

						seasonTeam.setTeamName(teamName);
					}
				});
		seasonTeamElement.getChild("teamFlag").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String teamFlag) {

						seasonTeam.setTeamFlag(teamFlag);
					}
				});
		seasonTeamElement.getChild("teamId").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String teamId) {

						seasonTeam.setTeamId(teamId);
					}
				});

		seasonTeamElement.getChild("followed").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String followed) {

						seasonTeam.setFollowed(followed);
					}
				});
		try {
			stream = openStream();
			if (stream == null)
				return null;

			// All listeners, including the writes to RecentItemsStore, run synchronously inside
			// this call.
			Xml.parse(stream, Xml.Encoding.UTF_8, rootElement
					.getContentHandler());
			stream.close();
			if (connection != null) {
				connection.disconnect();
			}
		} catch (Exception e) {
			closeQuietly(stream);
			return null;
		}

		// For example, one soccerSection with two soccerCategory elements of three teams each
		// gives a one-element list. That section holds two categories, and the table holds six
		// entries if all ids differ.
		return sections;

	}
}
