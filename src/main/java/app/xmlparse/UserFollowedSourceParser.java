/*
 * Defines the SAX element tree xml, category, sources, source for its subclasses and maps each
 * source child's text, unchanged, onto the userFollowedSource field. parseUserFollowedSource only
 * registers listeners; subclasses run the parse and add the start/end listeners that create and
 * collect objects. Without those, every source element writes into the same object, so later
 * sources overwrite earlier values.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import com.fendevik.nabd.model.UserFollowedSource;

public class UserFollowedSourceParser extends ServerConnection {

	/**
	 * The root element must be named "xml"; a different top-level name leaves every listener
	 * silent.
	 */
	protected RootElement root = new RootElement("xml");
	/**
	 * Category elements are direct children of the root, not wrapped in a categories element,
	 * unlike the tree in ChannelParser.
	 */
	protected Element categoryElement = root.getChild("category");
	protected Element sourcesElement = categoryElement.getChild("sources");
	protected Element sourceElement = sourcesElement.getChild("source");

	// source
	UserFollowedSource userFollowedSource = new UserFollowedSource();

	/**
	 * Package-private, so only classes in app.xmlparse can construct or subclass it.
	 */
	UserFollowedSourceParser(String url, Activity activity) {
		super(url, activity);
	}

	/**
	 * The listeners look up the field at call time, so values land in whichever object it holds
	 * when each element closes.
	 */
	public UserFollowedSource parseUserFollowedSource() {

		sourceElement.getChild("sourceId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setSourceId(etText);
			}
		});
		sourceElement.getChild("sourceName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setSourceName(etText);
			}
		});
		sourceElement.getChild("sourceDescription").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setSourceDescription(etText);
			}
		});
		sourceElement.getChild("sourceImageUrl").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setSourceImageUrl(etText);
			}
		});
		sourceElement.getChild("hideSourceLogo").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setHideSourceLogo(etText);
			}
		});
		sourceElement.getChild("sourceEditable").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setSourceEditable(etText);
			}
		});
		sourceElement.getChild("twitterId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setTwitterId(etText);
			}
		});
		sourceElement.getChild("screenName").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setScreenName(etText);
			}
		});
		sourceElement.getChild("url").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setUrl(etText);				
			}
		});
		sourceElement.getChild("type").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setType(etText);
			}
		});
		sourceElement.getChild("sourceCategoryId").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String etText) {
				userFollowedSource.setSourceCategoryId(etText);
			}
		});
		// Values stay strings; nothing is trimmed, converted or checked for empty text.
		sourceElement.getChild("sourceCategoryType").setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String etText) {
				userFollowedSource.setSourceCategoryType(etText);
			}
		});

		return userFollowedSource;
	}

}
