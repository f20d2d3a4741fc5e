/*
 * Builds a flat list of SourcePushNotification entries from a nested XML response of categories,
 * each holding sources. buildElements lays out the element path
 * xml/categories/category/sources/source, and parseNotifications attaches SAX listeners along it
 * and then parses the stream from openStream. Category and source entries share the notifications
 * list and the single notification field, which each category or source start replaces, so the
 * list mixes both kinds in document order. Null is returned when there is no stream or a SAX or
 * I/O error occurs.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.fendevik.nabd.model.SourcePushNotification;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.log.AppLogger;

public class PushNotificationParser extends ServerConnection {

    /**
     * Created when a categories element starts; if a response has none, the field keeps its
     * earlier value, which is null before the first successful parse.
     */
    private ArrayList<SourcePushNotification> notifications;
    /**
     * The entry currently being filled; category and source listeners both write to it, so child
     * text always lands on the most recently started entry.
     */
    private SourcePushNotification notification;

    protected RootElement root;
    protected Element categoryElement;
    protected Element sourceElement;
    protected Element sourcesElement;
    protected Element categoriesElement;

    /**
     * Must run before any listener is attached; each call makes a new RootElement and new child
     * elements, so listeners from an earlier parse are not carried into the next one.
     */
    public void buildElements() {

        root = new RootElement("xml");
        categoriesElement = root.getChild("categories");
        categoryElement = categoriesElement.getChild("category");
        sourcesElement = categoryElement.getChild("sources");
        sourceElement = sourcesElement.getChild("source");

    }

    public PushNotificationParser(String url, Activity activity) {
        super(url, activity);
    }

    public ArrayList<SourcePushNotification> parseNotifications() {
        buildElements();

        categoriesElement.setStartElementListener(
                new StartElementListener() {
                    @Override
                    public void start(Attributes attributes) {
                        notifications = new ArrayList<>();
                    }
                });

        categoryElement.setStartElementListener(
                new StartElementListener() {
                    @Override
                    public void start(Attributes attributes) {
                        // Entries built from category elements are marked with type 51 here, and
                        // those from source elements with 52 in the source start listener below.
                        notification = new SourcePushNotification();
                        // category entry
                        notification.setSourceType(51);
                    }
                });

        //categoryId
        categoryElement
                .getChild("categoryId")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                notification.setSourceId(body);
                            }
                        });

        //categoryName
        categoryElement
                .getChild("categoryName")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                notification.setSourceName(body);
                                // A category entry is added when its categoryName closes, not when
                                // the category ends, so a category without categoryName is never
                                // listed. Because each source replaces the notification field,
                                // categoryId and categoryName must come before sources: with
                                // <category><sources><source/></sources><categoryName>N</categoryName></category>
                                // the last source gets the name N and is added a second time.
                                notifications.add(notification);
                            }
                        });

        sourceElement.setStartElementListener(
                new StartElementListener() {
                    @Override
                    public void start(Attributes attributes) {
                        notification = new SourcePushNotification();
                        // source entry
                        notification.setSourceType(52);
                    }
                });

        sourceElement.setEndElementListener(
                new EndElementListener() {
                    @Override
                    public void end() {
                        // Each source is added when its element ends, whether or not any of its
                        // child elements were present.
                        notifications.add(notification);
                    }
                });

        //sourceId
        sourceElement
                .getChild("sourceId")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                notification.setSourceId(body);
                            }
                        });

        //sourceName
        sourceElement
                .getChild("sourceName")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                notification.setSourceName(body);
                            }
                        });

        //sourceImageUrl
        sourceElement
                .getChild("sourceImageUrl")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                notification.setSourceImageUrl(body);
                            }
                        });

        //userPushStatus
        sourceElement
                .getChild("userPushStatus")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                notification.setSourcePushStatus(body);
                            }
                        });


        InputStream stream = null;
        // Only SAXException and IOException are caught; a runtime exception thrown from a listener
        // reaches the caller after the finally block runs.
        try {
            stream = openStream();

            if (stream == null) return null;

            Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
            stream.close();

            if (connection != null) connection.disconnect();
        } catch (SAXException e) {
            // SAX errors log just the exception message before returning null.
            AppLogger.logInfo("Error", e.getMessage());
            return null;
        } catch (SocketException soe) {
            // SocketException extends IOException, so its handler has to sit before the
            // IOException one to compile; it returns null without logging.
            return null;
        } catch (IOException se) {
            AppLogger.logInfo("Error", se.getMessage());
            return null;
        } finally {
            // Runs on every path, including after the explicit close on success, so the stream is
            // also released when parsing throws.
            closeQuietly(stream);
        }

        return notifications;
    }
}
