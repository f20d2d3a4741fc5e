/*
 * Registers SAX text listeners that copy each category child element's text, unchanged, into the
 * inherited category field. parseCategory only registers them; values arrive later, when root's
 * content handler is fed to a parser, and a subclass such as CategoriesParser runs that parse and
 * swaps the field per category element.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;

import app.log.AppLogger;

import com.fendevik.nabd.model.Category;

public class CategoryParser extends SubCategoryParser {

	public CategoryParser(String url, Activity activity) {
		super(url, activity);
	}

	/**
	 * Only delegates, so subclasses reach the superclass setup through this chain.
	 */
	@Override
	public void buildElements(String xmlLink) {
		super.buildElements(xmlLink);
	}

	/**
	 * Returns the object in the field at registration time, not necessarily the one filled: the
	 * listeners read the field when each element ends, so after a subclass swaps it per element,
	 * the new objects get the values.
	 */
	public Category parseCategory(){
		AppLogger.logInfo("","Parsing the category");
		categoryElement.getChild("categoryId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				category.setCategoryId(etText);
			}
		});
		categoryElement.getChild("categoryName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				category.setCategoryName(etText);
			}
		});
		categoryElement.getChild("categoryDescription").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				category.setCategoryDescription(etText);
			}
		});
		categoryElement.getChild("categoryImageUrl").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				category.setCategoryImageUrl(etText);
			}
		});
        categoryElement.getChild("categoryHasNewSources").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                category.setCategoryHasNewSources(etText);
            }
        });
		categoryElement.getChild("categoryBackground").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				category.setCategoryBackground(etText);
			}
		});
		// The categoryH element is mapped to setCategoryHorizontal.
		categoryElement.getChild("categoryH").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				category.setCategoryHorizontal(etText);
			}
		});
		categoryElement.getChild("searchable").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				category.setSearchable(etText);
			}
		});
		categoryElement.getChild("categoryTeams").setEndTextElementListener(new EndTextElementListener() {	
			@Override
			public void end(String etText) {
				category.setCategoryTeams(etText);
			}
		});		
		return category;
	}
}
