package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// Stand-in for the news server's video list.
/**
 * The news server's video list, under /app/v1.3/video: videos_list.php?page=N answers page N of
 * data/videos/videos.txt, three videos a page (an empty page after the last), as JSON whose file
 * addresses point at this server and whose dates are the server's (Kuwait) time less the minutes
 * the file gives (a YouTube video with a handler opens full screen in the player it names); video_like.php?video_id=…&amp;like=1|0 and
 * video_favorite.php?video_id=…&amp;favorite=1|0 keep what the app sent, which the pages then
 * show; video_files/ serves the clips and playlists of data/videos.
 */
final class VideoListHandler implements HttpHandler {
    private static final int PAGE_SIZE = 3;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Set<String> liked = ConcurrentHashMap.newKeySet();
    private final Set<String> favorites = ConcurrentHashMap.newKeySet();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (name.equals("videos_list.php")) {
            body = page(Integer.parseInt(query.getOrDefault("page", "0")), "http://" + exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
        } else if (name.equals("video_like.php") || name.equals("video_favorite.php")) {
            boolean like = name.equals("video_like.php");
            Set<String> kept = like ? liked : favorites;
            if ("1".equals(query.get(like ? "like" : "favorite"))) kept.add(query.get("video_id"));
            else kept.remove(query.get("video_id"));
            body = "1".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if (path.startsWith("/app/v1.3/video_files/") && name.matches("[a-z0-9-]+\\.(mp4|ts|m3u8)")) {
            body = data(name);
            type = name.endsWith("mp4") ? "video/mp4" : name.endsWith("ts") ? "video/mp2t" : "application/vnd.apple.mpegurl";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private String page(int page, String server) throws IOException {
        List<String> videos = new ArrayList<>();
        for (String line : new String(data("videos.txt"), StandardCharsets.UTF_8).split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) videos.add(line);
        }
        StringBuilder json = new StringBuilder("{\"videos\":[");
        for (int i = page * PAGE_SIZE; i < Math.min(videos.size(), (page + 1) * PAGE_SIZE); i++) {
            String[] v = videos.get(i).split("\\|");
            boolean isLiked = liked.contains(v[0]);
            json.append(i > page * PAGE_SIZE ? "," : "")
                    .append("{\"id\":\"").append(v[0]).append("\",\"type\":").append(v[1])
                    .append(",\"url\":\"").append(v[1].equals("0") ? server + v[2] : v[2])
                    .append("\",\"title\":\"").append(v[3]).append("\",\"source\":\"").append(v[4])
                    .append("\",\"date\":\"").append(LocalDateTime.now(ZoneId.of("Asia/Kuwait")).minusMinutes(Long.parseLong(v[5])).format(DATE)).append("\",\"likes\":").append(Integer.parseInt(v[6]) + (isLiked ? 1 : 0))
                    .append(",\"liked\":").append(isLiked).append(",\"favorite\":").append(favorites.contains(v[0]))
                    .append(",\"comments\":\"").append(v[7]).append('"')
                    .append(v.length > 8 ? ",\"forceFullscreen\":true,\"youtubeHandler\":" + v[8] : "").append('}');
        }
        return json.append("]}").toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) query.put(pair.substring(0, equals), pair.substring(equals + 1));
        }
        return query;
    }

    private static byte[] data(String name) throws IOException {
        try (InputStream in = VideoListHandler.class.getResourceAsStream("/data/videos/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
