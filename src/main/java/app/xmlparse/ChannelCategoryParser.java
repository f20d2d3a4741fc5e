/*
 * Adds listeners for the catId and catName children of each category element, writing into a
 * single ChannelCategory, after parseChannel has set up the channel listeners on the inherited
 * element tree.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;

import com.fendevik.nabd.model.ChannelCategory;

public class ChannelCategoryParser extends ChannelParser {

	/**
	 * One object for the parser's lifetime, so with several category elements the last values win.
	 */
	ChannelCategory channelCategory = new ChannelCategory();

	public ChannelCategoryParser(String url, Activity activity) {
		super(url, activity);
	}

	public ChannelCategory parseChannelCategory() {

		// Called first so the channel-level listeners exist alongside the category ones.
		parseChannel();

		categoryElement.getChild("catId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				channelCategory.setChannelCatId(etText);
			}
		});
		categoryElement.getChild("catName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				channelCategory.setChannelCatName(etText);
			}
		});
		return channelCategory;

	}

}
