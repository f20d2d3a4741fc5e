/*
 * Reads a flat set of settings from the children of the root xml element into one StatusWithParam,
 * created in the constructor. parseStatusWithParam registers one end-text listener per element
 * name, parses the stream from the inherited openStream, and returns that object, or null when
 * there is no stream or any exception occurs. Every value is stored as the raw element text;
 * nothing here converts intervals, delays or flags.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.fendevik.nabd.model.StatusWithParam;

import java.io.InputStream;

public class StatusWithParamParser extends ServerConnection {

    /**
     * Shared by all calls on this parser; a later parse overwrites only the elements it contains
     * and keeps the rest from earlier parses.
     */
    private StatusWithParam status;

    public StatusWithParamParser(String url, Activity activity) {
        super(url, activity);
        status = new StatusWithParam();
    }

    /**
     * Element names and setter names do not always match: the listeners send smrtLck to setParam,
     * t0b to setBottomTab, eMethod to setEmailMethod, lc to setShowLcBtn, showAPS to
     * setShowAutoPlaySettings and omv to setOmVersion, so trace a value by its element name.
     */
    public StatusWithParam parseStatusWithParam() {
        // Matching is on direct children of the root xml element; the same names nested deeper are
        // ignored, and a child that appears twice calls its setter twice, so the later text wins.
        RootElement root = new RootElement("xml");

        root.getChild("status")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setStatus(body);
                            }
                        });

        root.getChild("sports")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setSports(body);
                            }
                        });

        root.getChild("topics")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setTopics(body);
                            }
                        });

        root.getChild("matches")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setMatches(body);
                            }
                        });

        root.getChild("smrtLck")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setParam(body);
                            }
                        });

        root.getChild("showIndicator")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setShowIndicator(body);
                            }
                        });

        root.getChild("t0b")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setBottomTab(body);
                            }
                        });

        root.getChild("eMethod")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setEmailMethod(body);
                            }
                        });

        root.getChild("lc")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setShowLcBtn(body);
                            }
                        });

        root.getChild("showAPS")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setShowAutoPlaySettings(body);
                            }
                        });

        // The three reset intervals come from rstInrvl, rstCatInrvl and feedRstInrvl and stay
        // text, so "3600" is stored as the string "3600" and no unit is applied here.
        root.getChild("rstInrvl")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setOpenVideoListResetInterval(body);
                            }
                        });

        root.getChild("rstCatInrvl")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setOpenVideoListByCategoryResetInterval(body);
                            }
                        });

        root.getChild("feedRstInrvl")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setOpenFeedResetInterval(body);
                            }
                        });

        root.getChild("omv")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setOmVersion(body);
                            }
                        });

        // firstDayPush, firstDayPushDelay and firstDayRegMsg go to the FirstDayLocalNotif setters
        // independently, so a delay can be stored even when the other two elements are absent.
        root.getChild("firstDayPush")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setFirstDayLocalNotif(body);
                            }
                        });
        root.getChild("firstDayPushDelay")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setFirstDayLocalNotifDelay(body);
                            }
                        });
        root.getChild("firstDayRegMsg")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                status.setFirstDayLocalNotifMsg(body);
                            }
                        });

        InputStream stream = null;
        try {
            stream = openStream();

            // A null stream returns null at once; the finally block still runs.
            if (stream == null) return null;

            // Listeners run during this call; if the document is malformed it throws partway, and
            // any fields already set on status keep those values for later calls even though this
            // call returns null.
            Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            // All exception types end here, so a network error and bad XML look the same to the
            // caller.
            return null;
        } finally {
            // Runs for every outcome, including success, and is the only place this method closes
            // the stream.
            closeQuietly(stream);
        }

        return status;
    }
}
