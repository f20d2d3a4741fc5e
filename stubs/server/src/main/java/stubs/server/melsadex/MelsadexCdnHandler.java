package stubs.server.melsadex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the in-read ad SDK's file host (cdn.acme.example) and the ads' media: serves
 * data/melsadex/media/{path} under /melsadex/media/, the JSON files with ${base} filled in.
 */
public class MelsadexCdnHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = "media/" + exchange.getRequestURI().getPath().substring("/melsadex/media/".length());
        if (path.endsWith(".json")) {
            String text = MelsadexData.readText(path, exchange);
            if (text != null) {
                MelsadexData.send(exchange, 200, "application/json", text.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        byte[] file = MelsadexData.read(path);
        if (file == null) {
            MelsadexData.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            MelsadexData.send(exchange, 200, path.endsWith(".png") ? "image/png" : "video/mp4", file);
        }
    }
}
