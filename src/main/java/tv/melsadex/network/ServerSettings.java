package tv.melsadex.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The setting that points the SDK's servers (ad server, tracker and remote config host) at another
 * address, e.g. a stand-in on this machine: the preference "server_base_url" in the preferences
 * file "melsadex_settings". Empty keeps the real hosts.
 */
public class ServerSettings {
    public static final String PREFERENCES = "melsadex_settings";
    public static final String BASE_URL = "server_base_url";

    private static final List<String> HOSTS = Arrays.asList("r.adserver.example", "t.tracker.example", "cdn.acme.example");
    private static String baseUrl;

    public static void load(Context context) {
        baseUrl = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(BASE_URL, null);
    }

    /**
     * Moves a URL on one of the SDK's hosts to the base URL, keeping its path and query.
     */
    public static String resolve(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (TextUtils.isEmpty(baseUrl) || uri == null || !HOSTS.contains(uri.getHost())) {
            return url;
        }
        return baseUrl + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
    }
}
