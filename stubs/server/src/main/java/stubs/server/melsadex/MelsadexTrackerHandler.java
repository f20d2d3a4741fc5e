package stubs.server.melsadex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-read ad SDK's tracker (t.tracker.example): records every call under /melsadex/track
 * (funnel events, VAST and display tracking, the event log under /melsadex/track/log); GET /melsadex/track/recorded
 * lists the recorded calls, one path and query a line.
 */
public class MelsadexTrackerHandler implements HttpHandler {
    private final List<String> recorded = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
        String answer = "";
        synchronized (recorded) {
            if (exchange.getRequestURI().getPath().equals("/melsadex/track/recorded")) {
                answer = String.join("\n", recorded);
            } else {
                recorded.add(call);
            }
        }
        MelsadexData.send(exchange, 200, "text/plain", answer.getBytes(StandardCharsets.UTF_8));
    }
}
