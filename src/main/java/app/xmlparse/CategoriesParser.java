/*
 * Downloads a category catalogue as XML and turns it into one CategoriesXML holding categories,
 * their sub-categories and their sources, plus a set of top-level settings. The constructor calls
 * buildElements, which creates the per-parse state; parseCategories then registers SAX listeners
 * (the inherited child-field listeners first, then its own start/end listeners) and runs the
 * parse. Start listeners swap in a fresh Category, SubCategory or Source, and the inherited text
 * listeners write into whichever object the field holds at that moment. End listeners attach
 * finished objects to their parents, so nesting is rebuilt in document order.
 */
package app.xmlparse;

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
import android.util.Xml;
import android.util.Xml.Encoding;

import androidx.core.content.ContextCompat;

import app.util.FrontingUtils;

import com.fendevik.nabd.model.CategoriesXML;
import com.fendevik.nabd.model.Category;
import com.fendevik.nabd.model.Source;
import com.fendevik.nabd.model.SubCategory;
import com.fendevik.quarafen.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CategoriesParser extends CategoryParser {

	/**
	 * Filled by the root-level text listeners during the parse; the category list is attached only
	 * after the parse succeeds.
	 */
	private CategoriesXML categoriesResult;
	private Activity activity;

	/**
	 * These lists are created in buildElements, not at declaration, so buildElements must have run
	 * before parseCategories touches them.
	 */
	private ArrayList<Category> categories;
	private ArrayList<SubCategory> subCategories;
	private ArrayList<Source> sources;

	/**
	 * buildElements runs here, after the superclass constructor, so a new parser already has empty
	 * lists and a result object.
	 */
	public CategoriesParser(String url, Activity activity) {
		super(url, activity);
		this.activity = activity;
		buildElements("allCategories");
	}

	/**
	 * Walks sub-categories and their sources from last to first and keeps only sources whose flag
	 * is exactly "1", so the result is in reverse document order; sources A, B, C in that order
	 * come back as C, B, A.
	 */
	private ArrayList<Source> collectHorizontalSources(Category activeCategory) {
		ArrayList<Source> horizontalSources = new ArrayList<Source>();

		for (int j = activeCategory.getSubCategories().size() - 1; j >= 0; j--) {
			SubCategory subCategory = activeCategory.getSubCategories().get(j);
			for (int i = subCategory.getSources().size() - 1; i >= 0; i--) {
				Source source = subCategory.getSources().get(i);
				if (source.getAppearHorizontally().equals("1")) {
					horizontalSources.add(source);
				}
			}
		}

		return horizontalSources;
	}

	/**
	 * Collections.sort is stable, so sources with equal sort orders keep the reversed order they
	 * were collected in.
	 */
	private void sortHorizontalSources(ArrayList<Source> horizontalSources) {
		Collections.sort(horizontalSources, (Source o1, Source o2) -> {
            return compareHorizontalSortOrder(o1, o2);
        });
	}

	/**
	 * A negative result puts o1 first; orders 2 and 5 give -3, so the lower order sorts ahead.
	 */
	private static int compareHorizontalSortOrder(Source o1, Source o2) {
			return o1.getHorizontalSortOrder() - o2.getHorizontalSortOrder();
	}

	/**
	 * The superclass sets up its part first, then every list and current object is replaced;
	 * parseCategories never clears categories, so a second parse without this call appends to the
	 * earlier list.
	 */
	@Override
	public void buildElements(String xmlLink) {
		super.buildElements(xmlLink);

		categoriesResult = new CategoriesXML();
		source = new Source();
		category = new Category();
		subCategory = new SubCategory();
		sources = new ArrayList<Source>();
		categories = new ArrayList<Category>();
		subCategories = new ArrayList<SubCategory>();
	}

	/**
	 * Returns null when no stream opens or the XML or I/O fails; partial results from a failed
	 * parse are dropped.
	 */
	public CategoriesXML parseCategories() {

		// These register the field-setting text listeners for category, sub-category and source
		// children; all listeners must be in place before Xml.parse runs.
		parseCategory();
		parseSubCategory();
		parseSource();

		// Top-level settings are stored as raw text with no validation.
		root.getChild("newSourcesId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				categoriesResult.setFlagNewSourcesId(etText);
			}
		});
		root.getChild("minNumberOfFollows").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				categoriesResult.setMinNumberOfFollows(etText);
			}
		});
		root.getChild("showTutorial").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				categoriesResult.setShowTutorial(etText);
			}
		});
		root.getChild("showMySources").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				categoriesResult.setShowMySources(etText);
			}
		});
		root.getChild("mySourcesCatId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				categoriesResult.setMySourcesCatId(etText);
			}
		});
		root.getChild("mySourcesCatImageURL").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				categoriesResult.setMySourcesCatImageURL(etText);
			}
		});
		root.getChild("mySourcesCatName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				categoriesResult.setMySourcesCatName(etText);
			}
		});
		root.getChild("indicator").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				categoriesResult.setIndicator(etText);
			}
		});
		root.getChild("separator").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				categoriesResult.setSeparator(etText);
			}
		});
		root.getChild("mySourcesCatBackground").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				// The selector is built as soon as this element's text arrives, so it reads the
				// value just stored.
				categoriesResult.setMySourcesCatBackground(etText);

				int backgroundColor;
				try {
					// A value such as "1A2B3C" becomes "#1A2B3C"; text Color.parseColor rejects,
					// "red" for example, which becomes "#red", falls back to the resource colour.
					backgroundColor = Color.parseColor("#" + categoriesResult.getMySourcesCatBackground());
				} catch (Exception e) {
					backgroundColor = ContextCompat.getColor(activity, R.color.categories_view_background);
				}

				int selectorColor = ContextCompat.getColor(activity, R.color.category_cell_selector_color);

				// RippleDrawable exists only from API 21, so older devices get a pressed selector
				// built from the same two colours.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					// ColorStateList uses the first state set that matches, and the empty set
					// matches everything, so it must stay last as the default.
					int[][] states = new int[][] { new int[] { android.R.attr.state_pressed }, // pressed
							new int[] { android.R.attr.state_focused }, // focused
							new int[] { android.R.attr.state_activated }, // activated
							new int[] {} // default
					};

					int[] colors = { selectorColor, selectorColor, selectorColor, backgroundColor // my_source_category_background
					};

					ColorStateList colorStateList = new ColorStateList(states, colors);

					RippleDrawable d = new RippleDrawable(colorStateList, new ColorDrawable(backgroundColor), null);

					categoriesResult.setMySourcesCatBackgroundSelector(d);
				} else {
					Drawable d = FrontingUtils.createPressedSelector(backgroundColor, selectorColor);
					categoriesResult.setMySourcesCatBackgroundSelector(d);
				}
			}
		});

		// A fresh Category per element keeps one category's fields out of the next.
		categoryElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes atrbts) {
				category = new Category();
			}
		});
		// An end listener runs after all child elements, so the category's background text and
		// sub-categories are already set here.
		categoryElement.setEndElementListener(new EndElementListener() {
			public void end() {
				int backgroundColor;
				try {
					backgroundColor = Color.parseColor("#" + category.getCategoryBackground());
				} catch (Exception e) {
					backgroundColor = ContextCompat.getColor(activity, R.color.categories_view_background);
				}

				int selectorColor = ContextCompat.getColor(activity, R.color.category_cell_selector_color);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					int[][] states = new int[][] { new int[] { android.R.attr.state_pressed }, // pressed
							new int[] { android.R.attr.state_focused }, // focused
							new int[] { android.R.attr.state_activated }, // activated
							new int[] {} // default
					};

					int[] colors = { selectorColor, selectorColor, selectorColor, backgroundColor // category_background
					};

					ColorStateList colorStateList = new ColorStateList(states, colors);

					RippleDrawable d = new RippleDrawable(colorStateList, new ColorDrawable(backgroundColor), null);

					category.setCategoryBackgroundSelector(d);
				} else {
					Drawable d = FrontingUtils.createPressedSelector(backgroundColor, selectorColor);
					category.setCategoryBackgroundSelector(d);
				}

				// how to collect mixture of sources appearing horizontally from
				// sub-categories appearing horizontally
				ArrayList<Source> horizontalSources = collectHorizontalSources(category);

				// how to sort collected horizontal sources 
				sortHorizontalSources(horizontalSources);

				// After the ascending sort, reversing gives descending order with ties in document
				// order: A(1), B(2), C(1) are collected as C, B, A, sort to C, A, B, and end as B,
				// A, C.
				Collections.reverse(horizontalSources);

				category.setSortedHorizontalSources(horizontalSources);
                category.setDownloadedCatImage(false);

				// Categories are added only when their element closes, so the list keeps document
				// order.
				categories.add(category);
			}
		});

		subCategoryElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes atrbts) {
				subCategory = new SubCategory();
			}
		});
		subCategoryElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// The current sub-category is added to the list that the enclosing subCategories
				// element started.
				subCategories.add(subCategory);
			}
		});

		sourceElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes atrbts) {
				source = new Source();
			}
		});
		sourceElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Both flags start false for every parsed source, whatever the XML holds.
				source.setLoading(false);
				source.setDownloadedSourceLogo(false);
				sources.add(source);
			}
		});

		subCategoriesElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes atrbts) {
				// A new list per subCategories element stops categories from sharing one list; its
				// end listener hands the list to the current category.
				subCategories = new ArrayList<SubCategory>();
			}
		});

		subCategoriesElement.setEndElementListener(new EndElementListener() {
			public void end() {
				category.setSubCategories(subCategories);
			}
		});

		sourcesElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes atrbts) {
				// Same pattern one level down: each sources block gets its own list, attached to
				// the current sub-category when the block closes.
				sources = new ArrayList<Source>();
			}
		});
		sourcesElement.setEndElementListener(new EndElementListener() {
			public void end() {
				subCategory.setSources(sources);
			}
		});

		// Listeners fire synchronously inside Xml.parse, so every list is complete once it
		// returns.
		InputStream is = null;
		try {
			is = openStream();
			if (is == null)
				return null;
			Xml.parse(is, Encoding.UTF_8, root.getContentHandler());
			is.close();
			// The inherited connection is disconnected only on this success path.
			if (connection != null)
				connection.disconnect();
		} catch (SAXException e) {
			closeQuietly(is);
			return null;
		} catch (IOException e) {
			closeQuietly(is);
			return null;
		}

		// Categories are attached only after a successful parse.
		categoriesResult.setCategories(categories);
		return categoriesResult;
	}
}
