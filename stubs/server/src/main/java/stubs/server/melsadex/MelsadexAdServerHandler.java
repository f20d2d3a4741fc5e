package stubs.server.melsadex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the in-read ad SDK's ad server (r.adserver.example): GET /melsadex/rich/{pid} answers
 * {"ads": [...]} with the ad of data/melsadex/ads/{pid}.xml (a VAST or a display document) and the
 * settings of data/melsadex/settings.json; a pid without a file gets no ad. The request must carry
 * the SDK's tag header.
 */
public class MelsadexAdServerHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String pid = exchange.getRequestURI().getPath().substring("/melsadex/rich/".length());
        if (!pid.equals(exchange.getRequestHeaders().getFirst("tag"))) {
            MelsadexData.send(exchange, 400, "text/plain", "missing tag".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ads = "";
        String xml = MelsadexData.readText("ads/" + pid + ".xml", exchange);
        if (xml != null) {
            ads = "{\"type\": \"" + (xml.contains("<VAST") ? "VastXml" : "DisplayXml") + "\", \"content\": " + quote(xml)
                    + ", \"settings\": " + MelsadexData.readText("settings.json", exchange) + "}";
        }
        MelsadexData.send(exchange, 200, "application/json", ("{\"ads\": [" + ads + "]}").getBytes(StandardCharsets.UTF_8));
    }

    /** The text as a JSON string. */
    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }
}
