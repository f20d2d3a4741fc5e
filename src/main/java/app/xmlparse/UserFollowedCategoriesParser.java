/*
 * Parses the user's followed categories and their sources into one UserFollowedCategoriesXML. The
 * inherited listeners map child text onto the current category and source; start listeners here
 * create a fresh object per element, and end listeners collect them in document order. Three
 * root-level values are stored as plain text.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.util.Xml;
import android.util.Xml.Encoding;

import app.log.AppLogger;

import com.fendevik.nabd.model.UserFollowedCategoriesXML;
import com.fendevik.nabd.model.UserFollowedCategory;
import com.fendevik.nabd.model.UserFollowedSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UserFollowedCategoriesParser extends UserFollowedCategoryParser {

	/**
	 * Created once per parser and never reset, so each call to parseUserFollowedCategories appends
	 * to the same category list and returns the same result object.
	 */
	private UserFollowedCategoriesXML followedCategories = new UserFollowedCategoriesXML();
	private ArrayList<UserFollowedCategory> categories = new ArrayList<UserFollowedCategory>();
	private ArrayList<UserFollowedSource> sources = new ArrayList<UserFollowedSource>();

	public UserFollowedCategoriesParser(String url, Activity activity) {
		super(url, activity);
	}

	public UserFollowedCategoriesXML parseUserFollowedCategories() {

		// Registers both the category and source child listeners, since the category parser also
		// calls the source parser.
		parseUserFollowedCategory();

		root.getChild("maxRecentlyViewedSources").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String etText) {
						followedCategories.setMaxRecentlyViewedSources(etText);
					}
				});

		root.getChild("appVersion").setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String etText) {
				followedCategories.setAppVersion(etText);
			}
		});

		root.getChild("nabdScreenName").setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String etText) {
				followedCategories.setNabdScreenName(etText);
			}
		});

		categoryElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes atrbts) {
				// The inherited text listeners read this field when each element ends, so
				// replacing it here makes them fill a new category.
				userFollowedCategory = new UserFollowedCategory();
			}
		});

		categoryElement.setEndElementListener(new EndElementListener() {
			public void end() {
				categories.add(userFollowedCategory);
			}
		});

		sourcesElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes atrbts) {
				// Each sources block gets its own list; at block end the list goes to the current
				// category through setUserPrineTia.
				sources = new ArrayList<UserFollowedSource>();
			}
		});

		sourcesElement.setEndElementListener(new EndElementListener() {
			public void end() {
				userFollowedCategory.setUserPrineTia(sources);
			}
		});

		sourceElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes atrbts) {
				userFollowedSource = new UserFollowedSource();
			}
		});

		sourceElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Added only when a source closes, so the source is complete.
				sources.add(userFollowedSource);
			}
		});

		InputStream is = null;
		try {
			is = openStream();
			if (is == null)
				return null;
			Xml.parse(is, Encoding.UTF_8, root.getContentHandler());
		} catch (SAXException e) {
			AppLogger.logInfo("Error",e.getMessage());
			return null;
		} catch (SocketException e) {
			return null;
		} catch (IOException e) {
			AppLogger.logInfo("Error",e.getMessage());
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			// The stream is closed on every path, including a null one.
			closeQuietly(is);
		}
		followedCategories.setUserFollowedCategories(categories);
		return followedCategories;

	}
}
