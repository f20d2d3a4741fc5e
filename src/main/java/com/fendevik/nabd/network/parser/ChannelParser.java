/*
 * Reads channel entries under xml/categories/category/channels/channel into an Article through
 * android.sax end-text listeners. The constructor builds the element path once and keeps each
 * level in a field, so subclasses can hang their own listeners on root or categoryElement before a
 * parse. parseChannel only registers listeners and returns the Article they will fill; since one
 * Article serves every channel element, later channels overwrite earlier values.
 */
package com.fendevik.nabd.network.parser;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import com.fendevik.nabd.model.Article;

public class ChannelParser extends ConnectionBase {
	/**
	 * Each level of the path; android.sax matches a child only when every ancestor above it is
	 * present in this exact nesting.
	 */
	protected Element categoriesElement;
	protected Element channelElement;
	protected Element categoryElement;
	protected Element channelsElement;
	protected RootElement root;
	Article channelInfo;

	public ChannelParser(String uri, Activity activity) {
		super(uri, activity);
		// The document element must be named xml, or no listener below it fires.
		root = new RootElement("xml");
		categoriesElement = root.getChild("categories");
		categoryElement = categoriesElement.getChild("category");
		channelsElement = categoryElement.getChild("channels");
		channelElement = channelsElement.getChild("channel");
		channelInfo = new Article();

	}

	/**
	 * Tag names don't follow the Article setters: header goes to categoryId, image to summary,
	 * directLink to imageUrl, youtube to link, playerType to date, size to thumbnail and sticky to
	 * tags, so read this table before relying on an Article field.
	 */
	public Article parseChannel() {
		channelElement.getChild("id").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setArticleId(body);
			}
		});
		channelElement.getChild("name").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setTitle(body);
			}
		});
		channelElement.getChild("header").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setCategoryId(body);
			}
		});
		channelElement.getChild("image").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setSummary(body);
			}
		});
		channelElement.getChild("directLink").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setImageUrl(body);
			}
		});
		channelElement.getChild("youtube").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setLink(body);
			}
		});
		channelElement.getChild("playerType").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setDate(body);
			}
		});
		channelElement.getChild("showSmallBrowser").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setAuthor(body);
			}
		});
		channelElement.getChild("smallBrowserHeight").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setContent(body);
			}
		});
		channelElement.getChild("browserEnableScrolling").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setVideoUrl(body);
			}
		});
		channelElement.getChild("browserDismissAtVideoEnd").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setSource(body);
			}
		});
		channelElement.getChild("size").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setThumbnail(body);
			}
		});
		channelElement.getChild("sizeLand").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setShareUrl(body);
			}
		});
		channelElement.getChild("sticky").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				channelInfo.setTags(body);
			}
		});

		return channelInfo;

	}
}
