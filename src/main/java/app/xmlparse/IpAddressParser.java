/*
 * Fetches an XML reply and returns the text of its ip element, with the inherited bypass flag set
 * for this connection.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;
import android.util.Xml.Encoding;

import java.io.InputStream;

public class IpAddressParser extends ServerConnection {
	private String ip;

	public IpAddressParser(String url, Activity activity) {
		super(url, activity);
		// Set in the constructor so it is in place before any stream is opened.
		this.bypass = true;
	}

	public String fetchIpAddress() {
		// Reset per call: a reply without an ip element gives "", while a missing stream or any
		// exception gives null.
		ip = "";
		RootElement root = new RootElement("xml");

		root.getChild("ip").setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String etText) {
				ip = etText;
			}
		});

		InputStream is = null;
		try {
			is = openStream();
			if (is == null)
				return null;
			Xml.parse(is, Encoding.UTF_8, root.getContentHandler());
			is.close();
			if (connection != null)
				connection.disconnect();
		} catch (Exception e) {
			closeQuietly(is);
			return null;
		}

		return ip;
	}
}
