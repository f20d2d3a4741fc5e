/*
 * Copies the text of a category's child elements into the inherited currentItem NavItem through
 * android.sax end-text listeners. Each listener reads currentItem when its tag ends, so a subclass
 * that replaces currentItem per category gets one filled NavItem per category.
 */
package com.fendevik.nabd.network.parser;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.util.Log;

import com.fendevik.nabd.model.NavItem;

public class CategoryParser extends ParserBase {
	public CategoryParser(String uri, Activity activity) {
		super(uri, activity);
	}

	@Override
	public void initParser(String endURL) {
		super.initParser(endURL);
	}

	/**
	 * Only registers listeners and returns currentItem as it is now, before any parse. Tags map
	 * unevenly: categoryId to kind, categoryDescription to url, categoryImageUrl to label,
	 * categoryHasNewSources to count and categoryBackground to position.
	 */
	public NavItem parseCategory() {
		Log.d("", "Parsing the category");
		categoryElement.getChild("categoryId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				currentItem.setKind(body);
			}
		});

		categoryElement.getChild("categoryName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				currentItem.setName(body);
			}
		});

		categoryElement.getChild("categoryDescription").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				currentItem.setUrl(body);
			}
		});

		categoryElement.getChild("categoryImageUrl").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				currentItem.setLabel(body);
			}
		});

		categoryElement.getChild("categoryHasNewSources").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				currentItem.setCount(body);
			}
		});

		categoryElement.getChild("categoryBackground").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				currentItem.setPosition(body);
			}
		});
		return currentItem;
	}
}
