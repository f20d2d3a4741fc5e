/*
 * Reads a category's catId and catName into a Section2, reusing the channel parser's element tree
 * and channel listeners.
 */
package com.fendevik.nabd.network.parser;

import android.app.Activity;
import android.sax.EndTextElementListener;

import com.fendevik.nabd.model.Section2;

public class CategoryInfoParser extends ChannelParser {
	Section2 category;

	public CategoryInfoParser(String uri, Activity activity) {
		super(uri, activity);
		category = new Section2();
	}

	/**
	 * Returns the Section2 the listeners fill; its fields are set only when a parse runs over the
	 * inherited root.
	 */
	public Section2 parseCategoryInfo() {
		parseChannel();
		categoryElement.getChild("catId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				category.setSectionId(body);
			}
		});
		categoryElement.getChild("catName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				category.setSectionName(body);
			}
		});
		return category;
	}

}
