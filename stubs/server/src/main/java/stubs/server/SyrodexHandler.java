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
 * Stand-in for the ad server of the bundled banner/interstitial SDK (com.syrodex), under
 * /syrodex/: the SDK's setting syrodex_ad_server points here. ad?type=1|2|3 answers the banner,
 * interstitial or native ad of data/syrodex (404 for another type); track records the tracking and
 * failure URLs that its ads name, forensics records ad issue reports (their JSON), and tracked
 * lists what was recorded, one line each.
 */
final class SyrodexHandler implements HttpHandler {
    private static final Pattern TYPE = Pattern.compile("(?:^|&)type=(\\d)");
    private static final String[] ADS = {null, "banner", "interstitial", "native"};
    private final List<String> recorded = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/syrodex/".length());
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        String body = null;
        if (path.equals("ad")) {
            Matcher type = TYPE.matcher(query);
            int index = type.find() ? Integer.parseInt(type.group(1)) : 0;
            String ad = index > 0 && index < ADS.length ? data(ADS[index] + ".json") : null;
            if (ad != null) body = ad.replace("{server}", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/syrodex");
        } else if (path.equals("track") || path.equals("forensics")) {
            String entry = path.equals("track") ? "track " + query
                    : "forensics " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (recorded) {
                recorded.add(entry);
            }
            body = "";
        } else if (path.equals("tracked")) {
            synchronized (recorded) {
                body = String.join("\n", recorded);
            }
        }
        byte[] bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.equals("ad") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
    }

    private static String data(String name) throws IOException {
        try (InputStream in = SyrodexHandler.class.getResourceAsStream("/data/syrodex/" + name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
