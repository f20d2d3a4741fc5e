/*
 * Fetches a document and returns the text of its xml/screenName element, or an empty string when
 * the stream can't be opened or parsing throws.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import java.io.InputStream;

public class ScreenNameParser extends ServerConnection {
	private String screenName;

	public ScreenNameParser(String url, Activity activity) {
		super(url, activity);
	}

	public String fetchScreenName() {
		RootElement root = new RootElement("xml");

		root.getChild("screenName").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String screenNameXML) {
						screenName = screenNameXML;
					}
				});
		try {
			InputStream is = openStream();
			if (is == null)
				return "";

			// The inner finally closes the stream even when parsing throws, before the outer catch
			// turns the failure into an empty string.
			try {
				Xml.parse(is, Xml.Encoding.UTF_8, root.getContentHandler());
			} finally {
				is.close();
			}
			if (connection != null) {
				connection.disconnect();
			}
		} catch (Exception e) {
			return "";
		}
		// On a first call this is null if the document parsed but had no screenName element.
		return screenName;
	}
}
