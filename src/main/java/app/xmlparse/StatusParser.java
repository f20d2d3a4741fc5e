/*
 * Fetches an XML document and returns the text of its state or status element. It falls back to
 * "0" when no stream is obtained, when parsing throws, or when neither element appears.
 */
package app.xmlparse;

import android.content.Context;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import java.io.InputStream;

public class StatusParser extends ServerConnection {

    private String state;

    public StatusParser(String url, Context context) {
        super(url, context);
        // Default returned when the response carries neither element.
        this.state = "0";
    }

    public String fetchState() {
        RootElement root = new RootElement("xml");
        android.sax.Element element;
        element = root.getChild("state");
        element.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                state = body;
            }
        });

        // Both elements write the same field, so if both appear, the one that closes later wins.
        element = root.getChild("status");
        element.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                state = body;
            }
        });
        InputStream stream = null;
        try {
            stream = openStream();
            if (stream == null) {
                return "0";
            }
            Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
            stream.close();
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            // The normal close above may have been skipped by the exception, so the stream is
            // closed here.
            closeQuietly(stream);
            return "0";
        }
        return state;
    }

}
