package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the in-house ad server (adserver.example), under /adcore/: the app's ad server
 * setting points here. It serves the ad of a zone from data/adcore/&lt;zone&gt;.json for
 * banner_display.php and native_display.php (404, "no fill", for a zone it has no ad for, or of
 * the other format), the banner pages and images that its ads name from data/adcore (a video ad's
 * clip is one of the news server's video files), and records the impression and click trackers
 * that its ads name (track?event=…&amp;creative=…), which tracked lists.
 */
final class AdCoreHandler implements HttpHandler {
    private static final Pattern ZONE = Pattern.compile("(?:^|&)zone_id=([A-Za-z0-9_-]+)");
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*\"(\\w+)\"");
    private final List<String> tracked = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/adcore/".length());
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String server = host + "/adcore";
        String body = null;
        String type = "application/json; charset=utf-8";
        if (path.equals("banner_display.php") || path.equals("native_display.php")) {
            Matcher zone = ZONE.matcher(query);
            String ad = zone.find() ? data(zone.group(1) + ".json") : null;
            Matcher format = TYPE.matcher(ad == null ? "" : ad);
            boolean banner = format.find() && format.group(1).equals("banner");
            if (ad != null && banner == path.startsWith("banner")) body = ad.replace("{server}", server).replace("{host}", host);
        } else if (path.equals("track")) {
            synchronized (tracked) {
                tracked.add(query);
            }
            body = "{\"status\":true,\"message\":\"recorded\"}";
        } else if (path.equals("tracked")) {
            synchronized (tracked) {
                body = String.join("\n", tracked);
            }
            type = "text/plain; charset=utf-8";
        }
        byte[] bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        if (path.matches("[A-Za-z0-9_-]+\\.(html|png)")) {
            bytes = bytes(path);
            type = path.endsWith("png") ? "image/png" : "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
    }

    private static String data(String name) throws IOException {
        byte[] bytes = bytes(name);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = AdCoreHandler.class.getResourceAsStream("/data/adcore/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
