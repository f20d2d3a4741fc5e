/*
 * Fetches a user XML response through the inherited connection and reads the children of xml/user
 * into one User object. The constructor chosen decides whether the request carries a JSON body
 * sent with a given method. parseUser() then builds the element tree, binds one text listener per
 * field, opens the stream and parses it as UTF-8. It returns the filled User, or null when no
 * stream opens or any step throws.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.fendevik.nabd.model.User;

import java.io.InputStream;

import org.json.JSONObject;

public class UserParser extends ServerConnection {
    /**
     * Created once in each constructor and filled in place. A second parseUser() call therefore
     * writes into the same object and keeps values for any tags the second response lacks.
     */
    private User user;

    public UserParser(String feedUrl, Activity activity) {
        super(feedUrl, activity);
        user = new User();
    }

    /** Sends the body with the given method, as sign-in sends its password. */
    public UserParser(String feedUrl, Activity activity, String method, JSONObject body) {
        super(feedUrl, activity, true, method, body);
        user = new User();
    }

    public User parseUser() {
        // Only xml/user/<field> paths are matched; children placed anywhere else fire no listener.
        RootElement root = new RootElement("xml");

        Element responseElement = root.getChild("user");

        responseElement.getChild("status").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                user.setStatus(body);
            }
        });

        // Routed through applyAccountId instead of an inline setter; the effect is the same single
        // setAccountId call.
        responseElement.getChild("accountId").setEndTextElementListener(
                accountId -> applyAccountId(accountId));

        responseElement.getChild("message").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                user.setMessage(body);
            }
        });

        responseElement.getChild("userEmail").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                user.setUserEmail(body);
            }
        });

        responseElement.getChild("userFullname").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                user.setUserFullname(body);
            }
        });

        responseElement.getChild("userImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                user.setUserImageUrl(body);
            }
        });

        responseElement.getChild("userPassword").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                user.setUserPassword(body);
            }
        });

        responseElement.getChild("prineTia").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                user.setUserPrineTia(body);
            }
        });

        responseElement.getChild("userInteractions").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                user.setUserInteractions(body);
            }
        });

        // Declared outside the try block so the catch block can reach it.
        InputStream inputStream = null;
        try {
            inputStream = openStream();
            if (inputStream == null) {
                // Returns null before any parsing, so no listener runs.
                return null;
            }

            // Listeners fire during this call, so user is filled by the time it returns. Malformed
            // XML throws here and goes to the catch block.
            Xml.parse(inputStream, Xml.Encoding.UTF_8, root.getContentHandler());
            inputStream.close();
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure while opening, parsing, closing or disconnecting returns null instead of
            // a partly filled User. inputStream may still be null here if openStream itself threw.
            closeQuietly(inputStream);
            return null;
        }

        // Returns the field itself, which is the same instance on every call.
        return user;
    }

    private void applyAccountId(String accountId) {
        user.setAccountId(accountId);
    }
}
