/*
 * Fetches an XML document through the inherited openStream and fills a new Account from the text
 * of elements directly under the root xml element. parseAccount first wires one Android SAX
 * end-text listener per known child name, then streams the response through Xml.parse, which fires
 * those listeners as each element closes. Every listener but the one for npl calls an Account
 * setter with the raw text; npl goes to NotificationStore after a default of "1" has been stored
 * there. A null stream or any exception yields null; otherwise the filled Account is returned.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.fendevik.nabd.model.Account;

import java.io.InputStream;
import java.net.SocketException;

import app.log.AppLogger;
import app.notifications.NotificationStore;

public class AccountParser extends ServerConnection {

    /**
     * Replaced at the start of every parseAccount call; the listeners write into this field rather
     * than a local, so the object being filled is whichever one the field holds while Xml.parse
     * runs.
     */
    private Account account;

    public AccountParser(Activity context, String url) {
        super(url, context);
    }

    /**
     * Returns null when no stream is available or anything throws while parsing, closing or
     * disconnecting. A missing child leaves the matching Account property unset, and a repeated
     * child calls its setter again so the last text wins:
     * <xml><logLevel>2</logLevel><logLevel>3</logLevel></xml> ends with logLevel "3".
     */
    public Account parseAccount() {
        account = new Account();

        // Only direct children of the root xml element are matched; elements with the same names
        // nested deeper trigger no listener.
        RootElement root = new RootElement("xml");

        // Each listener receives the element's text as a String and stores it unconverted; nothing
        // here trims, parses numbers or validates, so "30" for dispatchInterval reaches the
        // Account as the string "30".
        root.getChild("trackPageView")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setTrackPageView(body);
                            }
                        });

        root.getChild("setSampleRate")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setSetSampleRate(body);
                            }
                        });

        root.getChild("logLevel")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setLogLevel(body);
                            }
                        });

        root.getChild("dispatchInterval")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setDispatchInterval(body);
                            }
                        });

        root.getChild("trackUncaughtExceptions")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setTrackUncaughtExceptions(body);
                            }
                        });

        root.getChild("enableSocialNetworks")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setEnableSocialNetworks(body);
                            }
                        });

        // Only advId5 through advId12 have listeners, each feeding its own setter; any other advId
        // element in the response matches nothing and is ignored.
        root.getChild("advId5")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setAdvId5(body);
                            }
                        });

        root.getChild("advId6")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setAdvId6(body);
                            }
                        });

        root.getChild("advId7")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setAdvId7(body);
                            }
                        });

        root.getChild("advId8")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setAdvId8(body);
                            }
                        });

        root.getChild("advId9")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setAdvId9(body);
                            }
                        });

        root.getChild("advId10")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setAdvId10(body);
                            }
                        });

        root.getChild("advId11")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setAdvId11(body);
                            }
                        });

        root.getChild("advId12")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setAdvId12(body);
                            }
                        });


        root.getChild("enableAdvertisingIdCollection")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setEnableAdvertisingIdCollection(body);
                            }
                        });

        root.getChild("enableOptOut")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setEnableOptOut(body);
                            }
                        });

        root.getChild("timingCategory")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setTimingCategory(body);
                            }
                        });

        root.getChild("customDimension")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setCustomDimension(body);
                            }
                        });

        root.getChild("customMetric")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setCustomMetric(body);
                            }
                        });

        root.getChild("serviceA")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setServiceA(body);
                            }
                        });

        root.getChild("screenViewBuilder")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setScreenViewBuilder(body);
                            }
                        });


        root.getChild("gdpr")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setGdpr(body);
                            }
                        });

        root.getChild("gdprad")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setGdprad(body);
                            }
                        });

        root.getChild("ip")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                account.setIp(body);
                            }
                        });

        // default
        NotificationStore.getInstance().setNotificationPermissionLocation(context, "1");


        // The npl text overwrites the "1" stored just above using the inherited context. That
        // default is written before any network access, so it stays in place when npl is absent
        // and even when this method later returns null.
        root.getChild("npl")
                .setEndTextElementListener(
                        new EndTextElementListener() {
                            @Override
                            public void end(String body) {
                                NotificationStore.getInstance().setNotificationPermissionLocation(context, body);
                            }
                        });

        try {
            // openStream is inherited; a null result is treated as no response and only logged
            // before returning null, without parsing.
            InputStream stream = openStream();

            if (stream == null) {
                AppLogger.logInfo("Parsing", "parseAccount: ");
                return null;
            }

            try {
                // Parsing is synchronous: every listener has run by the time this returns, and a
                // malformed document throws, which the outer handlers turn into null.
                Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
            } finally {
                // This finally closes the stream and disconnects even when parsing throws; an
                // exception from close itself is caught by the outer handlers and also yields
                // null.
                stream.close();

                // connection can be null at this point, so the disconnect is guarded.
                if (connection != null) connection.disconnect();
            }
        } catch (SocketException ste) {
            ste.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Reached only after a successful parse and close; the Account may still have no property
        // set if the document held none of the known children.
        return account;
    }
}
