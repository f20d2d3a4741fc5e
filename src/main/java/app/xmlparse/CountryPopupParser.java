/*
 * Downloads an XML document and copies the four text fields iso, popup, popupForce and popupURL
 * under the xml root into a new UserCountry. It returns null if no stream is obtained or if
 * parsing throws. android.sax listeners are attached first, and then a single parse over the
 * inherited openStream input fires them.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.fendevik.nabd.model.UserCountry;

import java.io.InputStream;
import java.net.SocketException;

/**
 * Represents the country popup xml parser
 *
 */
public class CountryPopupParser extends ServerConnection {

    private UserCountry country;

    public CountryPopupParser(String requestURL, Activity activity) {
        super(requestURL, activity);
        // Sets the inherited mode field to 1 at construction, before parseCountry can open a
        // stream.
        this.mode = 1;
    }

    /**
     * Parse country popup
     *
     * @return the parsed country popup
     */
    public UserCountry parseCountry() {
        // A fresh UserCountry per call, so one call's results are not mixed into the next; the
        // listeners below write into this field.
        country = new UserCountry();
        RootElement roo = new RootElement("xml");

        android.sax.Element child;

        // iso
        child = roo.getChild("iso");
        child.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                country.setCountryIso(body);
            }
        });

        // popup
        child = roo.getChild("popup");
        child.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                country.setShowCountryPopup(body);
            }
        });

        // popupForce
        child = roo.getChild("popupForce");
        child.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                country.setForceShowCountryPopup(body);
            }
        });

        // popupURL
        child = roo.getChild("popupURL");
        child.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                country.setCountryPopupURL(body);
            }
        });


        try {
            InputStream stream = openStream();
            // A missing stream is reported as null, not as an empty UserCountry.
            if (stream == null) {
                return null;
            }
            try {
                // The listeners fire inside this call, so an element absent from the response
                // leaves its setter uncalled.
                Xml.parse(stream, Xml.Encoding.UTF_8, roo.getContentHandler());
            } finally {
                try {
                    stream.close();
                } finally {
                    // The nested finally lets the disconnect run even when close throws.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        } catch (SocketException e) {
            // Socket errors and all other exceptions are handled alike, so callers must treat null
            // as failure.
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return country;

    }
}
