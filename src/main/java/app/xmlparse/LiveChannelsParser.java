/*
 * Builds one LiveChannelsXML from a live channels document: root-level settings such as notice,
 * key and column counts, plus categories that each hold a list of channels. parseChannels calls
 * the inherited parseChannelCategory first, then adds listeners on the inherited root,
 * categoriesElement, categoryElement, channelsElement and channelElement. It also reuses the
 * inherited channelCategory and channel fields. Start tags create a fresh list or object, and end
 * tags attach it one level up: channels to the open category and categories to liveChannels. Any
 * exception returns null.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.util.Xml;

import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.model.ChannelCategory;
import com.fendevik.nabd.model.LiveChannelsXML;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.log.AppLogger;

public class LiveChannelsParser extends ChannelCategoryParser {
	private LiveChannelsXML liveChannels;
	private ArrayList<ChannelCategory> categories;
	private ArrayList<Channel> channels;

	public LiveChannelsParser(String url, Activity activity) {
		super(url, activity);
		// Fills these in the constructor so they exist before any parse. Each categories or
		// channels start tag still replaces its list with a fresh one.
		liveChannels = new LiveChannelsXML();
		categories = new ArrayList<ChannelCategory>();
		channels = new ArrayList<Channel>();
	}

	public LiveChannelsXML parseChannels() {
		// Runs ahead of every listener below, which all rely on elements and fields inherited from
		// ChannelCategoryParser.
		parseChannelCategory();
		// The root-level settings are plain text children of the root and are stored on
		// liveChannels as strings.
		root.getChild("notice").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String notice) {
						liveChannels.setNotice(notice);
					}
				});
		root.getChild("key").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String key) {
						liveChannels.setKey(key);
					}
				});
		root.getChild("fixedTabWidth").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String fixedTabWidth) {
						liveChannels.setFixedTabWidth(fixedTabWidth);
					}
				});
		root.getChild("maxRecentlyViewedChannels").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String maxRecentlyViewedChannels) {
						liveChannels
								.setMaxRecentlyViewedChannels(maxRecentlyViewedChannels);
					}
				});

		root.getChild("columns").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String columns) {
						liveChannels.setColumns(columns);
					}
				});
		root.getChild("columnsLand").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String columnsLand) {
						liveChannels.setColumnsLand(columnsLand);
					}
				});

		categoriesElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				categories = new ArrayList<ChannelCategory>();
			}
		});

		// Categories are attached to the result only when the categories end tag arrives. A parse
		// that fails before then returns null, so the caller never sees a half-filled list.
		categoriesElement.setEndElementListener(new EndElementListener() {
			public void end() {
				liveChannels.setChannelCategories(categories);
			}
		});

		categoryElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				channelCategory = new ChannelCategory();
			}
		});

		categoryElement.setEndElementListener(new EndElementListener() {
			public void end() {
				categories.add(channelCategory);
			}
		});

		channelsElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				channels = new ArrayList<Channel>();
			}
		});

		channelsElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Hands the finished channel list to whichever category object channelCategory
				// holds at the moment the channels element closes.
				channelCategory.setChannels(channels);
			}
		});

		channelElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				channel = new Channel();
			}
		});

		channelElement.setEndElementListener(new EndElementListener() {
			public void end() {
				channels.add(channel);
			}
		});
		InputStream is = null;
		try {
			is = openStream();
			if (is == null)
				return null;

			// On success the stream is closed and the connection dropped here, and the finally
			// block then passes the same stream to closeQuietly again.
			Xml.parse(is, Xml.Encoding.UTF_8, root.getContentHandler());
			is.close();
			if (connection != null) {
				connection.disconnect();
			}
		} catch (SAXException e) {
			AppLogger.logInfo("Error", e.getMessage());
			return null;
		} catch (SocketException e) {
			return null;
		} catch (IOException e) {
			AppLogger.logInfo("Error", e.getMessage());
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			closeQuietly(is);
		}
		return liveChannels;
	}
}
