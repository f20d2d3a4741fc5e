package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's news server and for the ad servers that it and its bundled SDKs call: a
 * small HTTP server on this machine that answers from the data it ships (data/) and from the state
 * it keeps. The app reaches it through the base-URL settings that point it here.
 */
public final class StandInServer {
    private final HttpServer http;

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on the loopback address; port 0 picks a free one. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/syrodex/", new SyrodexHandler());
        http.createContext("/melsadex/rich/", new stubs.server.melsadex.MelsadexAdServerHandler());
        http.createContext("/melsadex/track", new stubs.server.melsadex.MelsadexTrackerHandler());
        http.createContext("/melsadex/media/", new stubs.server.melsadex.MelsadexCdnHandler());
        http.createContext("/adcore/", new AdCoreHandler());
        http.createContext("/classifieds/", new ClassifiedsHandler());
        SportsHandler sports = new SportsHandler();
        NewsHandler news = new NewsHandler(sports);
        http.createContext("/app/", news);
        http.createContext("/news/images/", news);
        http.createContext("/app/v1.3/video", new VideoListHandler());
        http.createContext("/app/v1.3/soccer/", sports);
        http.start();
        return new StandInServer(http);
    }

    /** The address to put in the app's base-URL settings, e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server until the process is stopped: StandInServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
    }
}
