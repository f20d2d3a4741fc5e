/*
 * Parses a response whose root xml element carries status, accountId and message text into a
 * StatusWithMessage, returning null when there is no stream or anything fails.
 */
package app.xmlparse;

import android.app.Activity;
import android.content.Context;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.fendevik.nabd.model.StatusWithMessage;

import java.io.InputStream;

import org.json.JSONObject;

public class StatusWithMessageParser extends ServerConnection {

    /**
     * Created once per parser, so a second parse reuses the same object and keeps earlier values
     * for elements the new response omits.
     */
    private StatusWithMessage status = new StatusWithMessage();

    public StatusWithMessageParser(String url, Activity activity) {
        super(url, activity);
    }

    public StatusWithMessageParser(
            String url, Context context, boolean sendVersion, String method, JSONObject params) {
        super(url, context, sendVersion, method, params);
    }

    public StatusWithMessage parseStatusWithMessage() {
        RootElement root = new RootElement("xml");

        root.getChild("status")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setStatus(body);
                            }
                        });

        // Routed through applyAccountId, which only stores the text, so it behaves like the status
        // and message listeners.
        root.getChild("accountId")
                .setEndTextElementListener(accountId -> applyAccountId(accountId));

        root.getChild("message")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setMessage(body);
                            }
                        });

        InputStream stream = null;
        try {
            stream = openStream();

            if (stream == null) return null;

            Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
            stream.close();

            if (connection != null) connection.disconnect();
        } catch (Exception e) {
            // Every failure, including a failed close or disconnect after a successful parse,
            // discards the result and returns null.
            closeQuietly(stream);
            return null;
        }

        return status;
    }

    private void applyAccountId(String targetAccountId) {
        status.setAccountId(targetAccountId);
    }
}
