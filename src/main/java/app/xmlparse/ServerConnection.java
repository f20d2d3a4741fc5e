/*
 * Opens the response stream for one request, choosing the transport from the mode and bypass flags
 * and from stored preferences. The constructor builds the URL, adding common query parameters by
 * default, and the HttpFetcher. openStream then tries five paths in a fixed order: country
 * fronting when mode is 1, a plain connection when bypass or blocked is set, cloud fronting,
 * direct pinning, and finally plain HTTPS. The fronting paths reload host, region and port from
 * preferences and may rewrite url in place, so these fields change from one call to the next.
 * closeQuietly releases whatever the caller opened.
 */
package app.xmlparse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.log.AppLogger;
import app.util.FrontingUtils;

import com.fendevik.nabd.server.ApiUrlBuilder;
import com.fendevik.nabd.server.HttpFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class ServerConnection {

	/**
	 * Only the value 1 changes behaviour: it selects country fronting ahead of every other path.
	 */
	public int mode = 0;
	/**
	 * Either of these two flags forces a plain connection, but only when mode is not 1.
	 */
	public boolean bypass = false;
	public boolean blocked = false;
	public Context context;

	private static final String TAG = "q0";

	private HttpFetcher request;
	private JSONObject body;
	private String method;

	private URL url;
	/**
	 * These start as defaults, and each fronting path overwrites them from preferences before
	 * using them.
	 */
	private String host = "";
	private String region = "1";
	private String port = "0";

	protected HttpsURLConnection connection;

	public InputStream openStream() {
		// A connection whose constructor failed has nothing to open.
		if (this.request == null)
			return null;
		// request is assigned after context in the constructor, so reaching this point means
		// context and url are set.
		SharedPreferences defaultSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());

		if (mode == 1) {

			// The rewritten URL is kept in the field, so later calls start from the rewritten
			// host.
			if (FrontingUtils.hasIpChanged(this.url.getHost(),
					defaultSharedPreferences))
				this.url = FrontingUtils.rewriteUrlWithFronting(this.url,
						defaultSharedPreferences);
			this.host = FrontingUtils
					.getCountryFrontingHost(defaultSharedPreferences);
			this.region = FrontingUtils
					.getAddHostWhileFronting(defaultSharedPreferences);
			this.port = FrontingUtils
					.getUseIpAddress(defaultSharedPreferences);

			// When pinning is off the pin arrays stay null, and the pinned flag tells the fetcher
			// not to use them.
			String[] pins = null;
			String[] httpPins = null;
			boolean pinned;
			if (FrontingUtils
					.isDomainFrontingPinningEnabled(defaultSharedPreferences)) {
				pins = FrontingUtils.getCountryPins(defaultSharedPreferences, 0);
				httpPins = FrontingUtils.getHttpClientCountryPins(defaultSharedPreferences, 0);
				AppLogger.logInfo(TAG, "Fronting: country with Pinning");
				pinned = true;
			} else {
				AppLogger.logInfo(TAG, "Fronting: country without pinning");
				pinned = false;
			}
			return this.request.openOkHttpConnection(this.url, this.host,
					"Fronting", pinned, pins, httpPins,
					defaultSharedPreferences, this.region, this.port);
		}
		// This check comes after mode 1, so country fronting still wins even when the request is
		// blocked.
		if (this.bypass || this.blocked) {
			InputStream is = this.request.openHttpConnection(this.url, false, "0");
			AppLogger.logInfo(TAG, "Direct: without Pinning ");
			return is;
		}
		// Analytics requests are never fronted or pinned
		if (FrontingUtils.isCloudFrontingEnabled(defaultSharedPreferences)
				&& !this.url.toString().contains("google-analytics")) {
			// Uses the direct rewrite, unlike the country path above, which uses the fronting
			// rewrite.
			if (FrontingUtils.hasDomainChanged(this.url.getHost(),
					defaultSharedPreferences))
				this.url = FrontingUtils.rewriteUrlWithDirect(this.url,
						defaultSharedPreferences);
			this.host = FrontingUtils.getFrontHost(defaultSharedPreferences);
			this.region = FrontingUtils
					.getAddHostWhileFronting(defaultSharedPreferences);
			this.port = FrontingUtils.getUseIpAddress(defaultSharedPreferences);
			String[] pins = null;
			String[] httpPins = null;
			boolean pinned;
			if (FrontingUtils
					.isDomainFrontingPinningEnabled(defaultSharedPreferences)) {
				pins = FrontingUtils.getFrontingPins(defaultSharedPreferences);
				httpPins = FrontingUtils.getHttpClientFrontingPins(defaultSharedPreferences);
				AppLogger.logInfo(TAG, "Fronting: with Pinning");
				pinned = true;
			} else {
				AppLogger.logInfo(TAG, "Fronting: without pinning");
				pinned = false;
			}
			return this.request.openOkHttpConnection(this.url, this.host,
					"Fronting", pinned, pins, httpPins,
					defaultSharedPreferences, this.region, this.port);
		}
		if (FrontingUtils.isDirectPinningEnabled(defaultSharedPreferences)
				&& !this.url.toString().contains("google-analytics")) {
			// The same pins serve as both pin sets. There is no front host, and the port argument
			// is fixed at "0".
			String[]  pins = FrontingUtils.getDirectPins(this.url.toString());
			this.region = FrontingUtils.getAddHostWhileFronting(defaultSharedPreferences);
		
			InputStream is = this.request.openOkHttpConnection(this.url, "", "Direct", true,
					pins, pins, defaultSharedPreferences, this.region, "0");
			AppLogger.logInfo(TAG, "Direct: With Pinning ");
			return is;
		}
		// This is the fallback when no fronting or pinning preference applies.
		InputStream is = this.request.openHttpsConnection(this.url, false);
		AppLogger.logInfo(TAG, "Direct: without Pinning ");
		return is;
	}

	/**
	 * Closes the stream, if any, ignoring a failure to close, and drops the connection. The parsers
	 * call it on the paths where parsing fails, or on every path.
	 */
	protected void closeQuietly(InputStream stream) {
		try {
			if (stream != null)
				stream.close();
		} catch (IOException ignored) {
		}
		if (connection != null)
			connection.disconnect();
	}

	public ServerConnection(String url, Context ctx) {
		// Common query parameters are added by default.
		this(url, ctx, true);
	}

	public ServerConnection(String url, Context ctx, boolean addCommonQuery) {
		// Defaults to a GET request with no body.
		this(url, ctx, addCommonQuery, "GET", null);
	}

	/**
	 * Any failure here is printed and swallowed. A bad URL leaves url, context and request null,
	 * so a later openStream returns null, as for no response.
	 */
	public ServerConnection(String url, Context ctx, boolean addCommonQuery, String method, JSONObject body) {
		try {
			this.method = method;
			this.body =  body;
			String finalUrl = url;
			if (addCommonQuery) {
				finalUrl = ApiUrlBuilder.addCommonParams(finalUrl, ctx);
			}
			AppLogger.logInfo("URL", finalUrl);
			// A malformed URL throws here, before context and request are assigned.
			this.url = new URL(finalUrl);
			this.context = ctx;
			// The fetcher receives the method and body given to the constructor.
			this.request = new HttpFetcher(context, method, body);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
