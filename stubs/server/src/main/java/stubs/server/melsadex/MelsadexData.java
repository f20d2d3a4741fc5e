package stubs.server.melsadex;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

// Part of the stand-in for the in-read ad SDK's servers.
/**
 * Reads the in-read ad SDK's stand-in data (data/melsadex) and writes answers.
 */
final class MelsadexData {
    private MelsadexData() {
    }

    /** The file's bytes, or null when there is no such file. */
    static byte[] read(String name) throws IOException {
        if (name.contains("..")) {
            return null;
        }
        try (InputStream in = MelsadexData.class.getResourceAsStream("/data/melsadex/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** The file as text, with ${base} replaced by the stand-in's address as the request reached it. */
    static String readText(String name, HttpExchange exchange) throws IOException {
        byte[] bytes = read(name);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8).replace("${base}", baseUrl(exchange));
    }

    static String baseUrl(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/melsadex";
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
