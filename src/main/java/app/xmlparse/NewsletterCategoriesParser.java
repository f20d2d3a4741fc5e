/*
 * Fetches the newsletter category list and stores it, together with a success message, in
 * NewsLetterRepository.INSTANCE rather than returning it. loadCategories registers listeners on
 * xml/nsCats/nsC and builds a NewsLetterCategory for each nsC element. It hands the finished list
 * to the repository at the nsCats end tag. The boolean result tells whether at least one category
 * was read.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.fendevik.nabd.client.newsletter.NewsLetterCategory;
import com.fendevik.nabd.client.newsletter.NewsLetterRepository;

import java.io.InputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class NewsletterCategoriesParser extends ServerConnection {
	private ArrayList<NewsLetterCategory> categories;
	private NewsLetterCategory category;

	public NewsletterCategoriesParser(Activity activity, String url) {
		super(url, activity);
	}

	/**
	 * The activity argument is captured by the listeners and passed to the repository on each
	 * store; it is separate from the activity given to the constructor.
	 */
	public boolean loadCategories(final Activity activity) {
		RootElement rootElement = new RootElement("xml");
		Element categoriesElement = rootElement.getChild("nsCats");
		Element categoryElement = categoriesElement.getChild("nsC");
		rootElement.getChild("nsSuccessM").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String nsSuccessM) {
						// Stored as soon as the element closes, so the message is kept even if
						// parsing later fails and the method returns false.
						NewsLetterRepository.INSTANCE.setNewsLetterSuccessMessage(activity, nsSuccessM);
					}
				});
		categoriesElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				categories = new ArrayList<NewsLetterCategory>();
			}
		});

		// The repository receives the list as soon as nsCats closes, before the method's result is
		// known, so a later parse failure can leave stored categories while returning false.
		categoriesElement.setEndElementListener(new EndElementListener() {
			public void end() {
				NewsLetterRepository.INSTANCE.setNewsLetterCategories(activity, categories);
			}
		});

		categoryElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				category = new NewsLetterCategory();
			}
		});

		categoryElement.setEndElementListener(new EndElementListener() {
			public void end() {
				categories.add(category);
			}
		});

		categoryElement.getChild("nsCID").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String nsCID) {
						category.setId(nsCID);
					}
				});

		categoryElement.getChild("nsCName").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String nsCName) {
						category.setName(nsCName);
					}
				});

		categoryElement.getChild("nsCImage").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String nsCImage) {
						category.setImage(nsCImage);
					}
				});

		InputStream is = null;
		try {
			is = openStream();
			if (is == null)
				return false;
			Xml.parse(is, Xml.Encoding.UTF_8, rootElement.getContentHandler());
		} catch (Exception e) {
			return false;
		} finally {
			closeQuietly(is);
		}
		// Returns false when no nsCats element was seen (categories is still null on a first call)
		// or when it held no nsC children; three nsC entries, for example, give true.
		return !(categories == null || categories.isEmpty());
	}
}
