/*
 * Builds a NavSection describing the category menu from an XML reply, read through the inherited
 * stream with android.sax listeners. Top-level elements fill the section itself, each category
 * becomes a NavItem whose entries are a SubCategory list, and each SubCategory holds a list of
 * Source objects. The listeners share the current-object and list fields: start listeners replace
 * them and end listeners attach them to their parent, so the XML nesting decides what goes where.
 * The constructor prepares empty state, and parseCategories then registers the listeners, parses
 * and returns the section, or null if the stream can't be opened or parsing fails.
 */
package com.fendevik.nabd.network.parser;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.support.v4.content.ContextCompat;
import android.util.Xml;

import com.fendevik.nabd.client.application.ColorHelper;
import com.fendevik.nabd.model.NavItem;
import com.fendevik.nabd.model.NavSection;
import com.fendevik.nabd.model.Source;
import com.fendevik.nabd.model.SubCategory;
import com.fendevik.quarafen.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CategoriesParser extends CategoryParser {
	/**
	 * Used for resolving the fallback background color and the selector color from resources.
	 */
	private Activity activity;
	/**
	 * The returned section: top-level elements write straight into it, and the category list is
	 * attached only after a parse that raised no exception.
	 */
	private NavSection mySources;
	/**
	 * Sources of the sub-category being read; each sources start replaces it, so each SubCategory
	 * gets its own list.
	 */
	private ArrayList<Source> groups;
	/**
	 * Every finished NavItem in document order; only initParser replaces it.
	 */
	private ArrayList<NavItem> categories;
	private ArrayList<SubCategory> channels;

	/**
	 * Resets all result state through initParser right after the base constructor, so a new
	 * instance is ready for parseCategories.
	 */
	public CategoriesParser(String uri, Activity activity) {
		super(uri, activity);
		this.activity = activity;
		initParser("allCategories");
	}

	@Override
	public void initParser(String endURL) {
		// Base setup runs first; then every shared object and list is replaced by an empty one, so
		// listeners don't write into data from an earlier setup.
		super.initParser(endURL);

		mySources = new NavSection();
		currentSource = new Source();
		currentItem = new NavItem();
		currentSubCategory = new SubCategory();

		groups = new ArrayList<Source>();
		categories = new ArrayList<NavItem>();
		channels = new ArrayList<SubCategory>();
	}

	public NavSection parseCategories() {
		// Registers the listeners that copy category text into currentItem; the category start
		// listener below swaps in a fresh NavItem for each category, so those listeners fill that
		// one.
		parseCategory(); // init parsing the node, map the xml nodes to object
		// properties
		initCategoryElements();
		initSourceElements();

		/**
		 * listen to the end of the  newSourcesId  elements and when encountered
		 * set the value read to mySources's type property
		 */
		root.getChild("newSourcesId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				mySources.setType(body);
			}
		});

		/**
		 * listen to the end of the  minNumberOfFollows  elements and when encountered
		 * set the value read to mySources's columns property
		 */
		root.getChild("minNumberOfFollows").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				mySources.setColumns(body);
			}
		});
		// The showTutorial text is stored as mySources's enabled value.
		root.getChild("showTutorial").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				mySources.setEnabled(body);
			}
		});

		/**
		 * listen to the end of the  showMySources  elements and when encountered
		 * set the value read to mySources's order property
		 */
		root.getChild("showMySources").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				mySources.setOrder(body);
			}
		});

		/**
		 * listen to the end of the  mySourcesCatId  elements and when encountered
		 * set the value read to mySources's badgeCount property
		 */
		root.getChild("mySourcesCatId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				mySources.setBadgeCount(body);
			}
		});

		/**
		 * listen to the end of the  mySourcesCatImageURL  elements and when encountered
		 * set the value read to mySources's title property
		 */
		root.getChild("mySourcesCatImageURL").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				mySources.setTitle(body);
			}
		});

		/**
		 * listen to the end of the  mySourcesCatName  elements and when encountered
		 * set the value read to mySources's description property
		 */
		root.getChild("mySourcesCatName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				mySources.setDescription(body);
			}
		});

		/**
		 * listen to the end of the  mySourcesCatBackground  elements and when encountered
		 * set the value read to mySources's icon property as a background
		 */
		root.getChild("mySourcesCatBackground").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				mySources.setLink(body);
				Drawable icon = null;
				int backColor;
				// The text is a hex color without "#": for "FF8800" parseColor gets "#FF8800". An
				// empty or malformed value throws, and the background resource color is used
				// instead.
				try {
					backColor = Color.parseColor("#" + mySources.getLink());
				} catch (Exception ex) {
					backColor = ContextCompat.getColor(activity, R.color.categories_view_background);
				}
				int selectorColor = ContextCompat.getColor(activity, R.color.category_cell_selector_color);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// Pressed, focused and activated show selectorColor. The empty state set
					// matches anything and must stay last, because ColorStateList takes the first
					// matching entry. The ColorDrawable is the resting content.
					RippleDrawable rippleDrawable = new RippleDrawable(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_activated}, new int[]{}}, new int[]{selectorColor, selectorColor, selectorColor, backColor}
					), new ColorDrawable(backColor),

							null);
					icon = rippleDrawable;
					mySources.setIcon(icon);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					// Both pre-Lollipop branches pass the same two colors to
					// ColorHelper.createSelector.
					int accentColor = backColor;
					icon = ColorHelper.createSelector(accentColor, selectorColor);
					mySources.setIcon(icon);
				} else {
					icon = ColorHelper.createSelector(backColor, selectorColor);
					mySources.setIcon(icon);
				}

			}
		});

		// Add channels array and sources array to a category

		categoryElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				// Without a fresh object per category, every list entry would be the same NavItem
				// holding the last category's values.
				currentItem = new NavItem();
			}
		});
		categoryElement.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				int backColor;
				try {
					// The categoryBackground text, stored in position by parseCategory, picks the
					// cell color by the same hex rule and fallback as the section background.
					backColor = Color.parseColor("#" + currentItem.getPosition());
				} catch (Exception ex) {
					backColor = ContextCompat.getColor(activity, R.color.categories_view_background);
				}
				int selectorColor = ContextCompat.getColor(activity, R.color.category_cell_selector_color);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					RippleDrawable rippleDrawable = new RippleDrawable(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_activated}, new int[]{}}, new int[]{selectorColor, selectorColor, selectorColor, backColor}
					), new ColorDrawable(backColor),

							null);
					currentItem.setIcon(rippleDrawable);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					int accentColor = backColor;
					currentItem.setIcon(ColorHelper.createSelector(accentColor, selectorColor));
				} else {
					currentItem.setIcon(ColorHelper.createSelector(backColor, selectorColor));
				}

				currentItem.setSelected(false);

				categories.add(currentItem);
			}
		});
		subCategoryElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				// A new SubCategory per subCategory element keeps the entries in channels
				// distinct.
				currentSubCategory = new SubCategory();
			}
		});
		subCategoryElement.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				channels.add(currentSubCategory);
			}
		});
		sourceElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				currentSource = new Source();
			}
		});
		sourceElement.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				// Each source starts out not loading and without a downloaded logo before it joins
				// the list.
				currentSource.setLoading(false);
				currentSource.setDownloadedSourceLogo(false);
				groups.add(currentSource);

			}
		});
		subCategoriesElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				// A new list per subCategories block; reusing one list would give every category
				// the same entries.
				channels = new ArrayList<SubCategory>();
			}
		});
		subCategoriesElement.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				// Attaches to whatever currentItem is at this end tag, which relies on the block
				// ending inside its category.
				currentItem.setEntries(channels);
			}
		});
		sourcesElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				groups = new ArrayList<Source>();
			}
		});
		sourcesElement.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				currentSubCategory.setSources(groups);
			}
		});

		InputStream inStream = null;
		try {
			inStream = this.openStream();
			// No stream means no data: null is returned and nothing is disconnected, since the
			// finally block only acts on an open stream.
			if (inStream == null) {
				return null;
			}
			// The listeners fire during this call, filling mySources and the lists in document
			// order.
			Xml.parse(inStream, Xml.Encoding.UTF_8, root.getContentHandler());
			inStream.close();
			connection.disconnect();
		} catch (SAXException saxExcp) {
			return null;
		} catch (SocketException socketExcp) {
			// SocketException must be caught before IOException, its superclass, or that catch
			// would be unreachable; every failure returns null and drops any partial data.
			return null;

		} catch (IOException e) {
			return null;
		} finally {
			// Also runs on the success path after the explicit close and disconnect, and after the
			// failure returns.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException ignored) {
				}
				connection.disconnect();
			}
		}

		mySources.setItems(categories);
		return mySources;

	}
}
