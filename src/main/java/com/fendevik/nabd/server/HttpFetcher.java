/*
 * Opens an HTTP or HTTPS request for a URL and returns the response body as an InputStream, or
 * null when the request fails. It can use a plain URL connection, an HTTPS URL connection, an
 * Apache HttpClient with optional pin checking, or an OkHttp client with optional certificate
 * pinning. The OkHttp entry point can hand off to the Apache client on older API levels or after
 * TLS failures, and to either URL connection in some fronting cases. Each open method first
 * records its client name and its fronting, pinning and Host header settings in instance fields.
 * The SSL failure reporters read those fields to build analytics events, so sharing one instance
 * across concurrent requests would mix them.
 */
package com.fendevik.nabd.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.log.AppLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.thoughtcrime.ssl.pinning.util.PinningHelper;

/**
 * The method and body are fixed at construction, and every open call reuses them.
 */
public class HttpFetcher
{
	/**
	 * Tag passed to every AppLogger call in this class.
	 */
	private static final String logTag = "a";

	private Context context;

	/**
	 * Each open method resets these flags for the current request, and only the two SSL reporting
	 * methods read them, to build event names.
	 */
	private boolean fronting, pinning;

	/**
	 * hostHeader holds the value sent as the Host header when fronting by header, and is empty
	 * otherwise. countryCode comes from preferences at construction, clientName names the client
	 * in event labels, and userAgent is sent as the User-Agent header.
	 */
	private String hostHeader, countryCode, clientName, userAgent;

	private String method;
	private JSONObject requestBody;

	/**
	 * Only the OkHttp path fills these, from the response headers, so the other paths leave any
	 * earlier values in place.
	 */
	public String contentType, contentEncoding;

	/**
	 * Builds a GET fetcher with no request body.
	 */
	public HttpFetcher(Context context)
	{
		this(context, "GET", null);
	}

	// Enables TLS 1.2 on API levels below 22
	private OkHttpClient.Builder enableTls12(OkHttpClient.Builder builder)
	{
		// LOLLIPOP_MR1 is API 22. Older devices get a socket factory that wraps an SSLContext
		// created for TLSv1.2, plus a connection spec limited to TLS 1.2. If a step throws, any
		// step applied before the failure stays on the builder.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			try
			{
				SSLContext sc = SSLContext.getInstance("TLSv1.2");
				// Null arguments make init use the default key managers, trust managers and random
				// source.
				sc.init(null, null, null);
				builder = builder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

				ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
						.tlsVersions(TlsVersion.TLS_1_2)
						.build();

				List<ConnectionSpec> specs = new ArrayList<>();
				specs.add(cs);
				builder = builder.connectionSpecs(specs);

			} catch (Exception exc)
			{
				AppLogger.logDebug("OkHttpTLSCompat", "Error while setting TLS 1.2");
			}
		}

		return builder;
	}

	/**
	 * Shortens each pin to its first four characters for event labels, so ["abcd1234", "wxyz5678"]
	 * gives "(abcd,wxyz)". Null or empty input gives "", and a pin shorter than four characters
	 * throws inside the try, which turns the whole result into "".
	 */
	private String formatPinList(ArrayList<String> mPinsList)
	{
		try
		{
			StringBuilder sb = new StringBuilder();

			if (mPinsList != null && mPinsList.size() > 0)
			{
				for (int i = 0; i < mPinsList.size(); i++)
				{
					sb.append(mPinsList.get(i).substring(0, 4));
					if (i < mPinsList.size() - 1)
					{
						sb.append(",");
					}
				}

				return "(" + sb.toString() + ")";
			}

			return "";
		} catch (Exception e)
		{
			return "";
		}
	}


	/**
	 * Uses the same format for an array of pins, so a single pin "AbCdEf" gives "(AbCd)".
	 */
	private String formatPinArray(String[] certificatePins)
	{
		try
		{
			StringBuilder sb = new StringBuilder();

			if (certificatePins != null && certificatePins.length > 0)
			{
				for (int i = 0; i < certificatePins.length; i++)
				{
					sb.append(certificatePins[i].substring(0, 4));

					if (i < certificatePins.length - 1)
					{
						sb.append(",");
					}
				}

				return "(" + sb.toString() + ")";
			}

			return "";
		} catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Pulls pins out of an OkHttp pinning failure message for reporting. It collapses whitespace,
	 * cuts the text at the first "Pinned certificates for" so only the peer chain part remains,
	 * and keeps the first four characters of each "sha256/" hash. Two matches starting AAAA and
	 * BBBB give "(AAAA,BBBB)". If the marker is missing or nothing matches, the substring call
	 * throws and "" is returned.
	 */
	private static String extractOkHttpPins(String s)
	{
		try
		{
			s = s.replaceAll("\n", " ");
			s = s.replaceAll("\\s+", " ");
			s = s.replaceAll("\\t+", " ");
			s = s.substring(0, s.indexOf("Pinned certificates for"));

			AppLogger.logInfo(logTag, "getOkHTTPCertificatePins: " + s);

			// Forty-three characters plus "=" is the 44-character base64 form of a SHA-256 digest.
			final Pattern pattern = Pattern.compile("(sha256/).{43}=");
			final Matcher matcher = pattern.matcher(s);

			StringBuilder sb = new StringBuilder();
			while (matcher.find())
			{
				String ss = matcher.group();
				ss = ss.replace("sha256/", "").substring(0, 4);
				sb.append(ss + ",");
			}

			// Drops the trailing comma left by the loop.
			sb = new StringBuilder(sb.substring(0, sb.length() - 1));

			s = "(" + sb.toString() + ")";
		} catch (Exception ex)
		{
			s = "";
		}

		return s;
	}

	/**
	 * Encodes the JSON object's top-level entries as a form-encoded string, in the object's key
	 * iteration order. Each key and value is URL-encoded as UTF-8, so {"q":"a b"} gives "q=a+b".
	 * An entry whose value cannot be read is logged and skipped.
	 */
	private String buildPostData(JSONObject jsonObject)
	{
		StringBuilder result = new StringBuilder();

		Iterator<String> itr = jsonObject.keys();
		while (itr.hasNext())
		{
			try
			{
				String key = itr.next();
				String value = jsonObject.getString(key);

				// The separator is written only after the value has been read, so a skipped entry
				// leaves no stray "&".
				if (result.length() != 0)
					result.append('&');

				result.append(URLEncoder.encode(key, "UTF-8"));
				result.append('=');
				result.append(URLEncoder.encode(value, "UTF-8"));

			} catch (JSONException | UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}

		AppLogger.logInfo(logTag, "getPostData: " + result);

		return result.toString();
	}

	/**
	 * Maps a raw SSL message to one of a few fixed phrases by case-insensitive substring checks.
	 * The checks run in the order listed and the first hit wins, so a message containing both
	 * "Read error" and "Connection reset by peer" yields "connection reset by peer". Any message
	 * that matches nothing becomes "Unknown error message", which keeps event labels to a small
	 * set of values.
	 */
	private String classifySslError(String sslError)
	{

		if (sslError.toLowerCase().contains("connection timeout"))
		{
			sslError = "connection timed out";
		} else if (sslError.toLowerCase().contains("connection reset by peer"))
		{
			sslError = "connection reset by peer";
		} else if (sslError.toLowerCase().contains("connection closed by peer"))
		{
			sslError = "connection closed by peer";
		} else if (sslError.toLowerCase().contains("handshake failed"))
		{
			sslError = "handshake failed";
		} else if (sslError.toLowerCase().contains("trust anchor for certification path not found"))
		{
			sslError = "trust anchor for certification path not found";
		} else if (sslError.toLowerCase().contains("read error"))
		{
			sslError = "read error";
		} else if (sslError.toLowerCase().contains("ssl handshake aborted"))
		{
			sslError = "ssl handshake aborted";
		} else
		{
			sslError = "Unknown error message";
		}

		AppLogger.logInfo(logTag, "getSSLErrorMsg: " + sslError);

		return sslError;
	}

	/**
	 * Reports a TLS failure as an analytics event whose action is built from the arguments and the
	 * current fields. For example, useHost true with fronting and pinning off gives "Android
	 * Standard Direct SSL Exception". Failures for favicon.ico URLs are not reported. When
	 * fronting is on, host and ipAddress must be non-null, because they are compared with "1" and
	 * "0".
	 */
	private void trackSslException(String exception, URL url, boolean useHost, String host, String ipAddress)
	{
		AppLogger.logInfo(logTag, "trackSslException: ");

		//don't consider favicon exception
		if (url.toString().contains("favicon.ico"))
			return;

		String eventAction = "Android";

		if (useHost)
		{
			eventAction += " Standard";
		}

		if (fronting)
		{
			eventAction += " Fronting";
		} else
		{
			eventAction += " Direct";
		}

		// we have IP or host
		if (fronting)
		{
			// The IP flag is checked before the host flag. A failing openHttpConnection(url, true,
			// "1") therefore produces "AndroidFrontingIpAddressSSLException".
			if (ipAddress.equals("1"))
				eventAction += " Ip Address";
			else if (host.equals("0"))
				eventAction += " No Host";
		}

		if (pinning)
		{
			eventAction += " Pinning";
		}

		eventAction += " SSL Exception";

		// The category is the URL host, followed by the first two characters of the Host header
		// when one was set: host "h" with header "xyz" gives "h (xy)".
		String eventCategory = url.getHost();
		if (hostHeader.length() > 0)
		{
			eventCategory += " (" + hostHeader.substring(0, 2) + ")";
		}

		String eventLabel = exception + " - " + url.getPath() + " - " + countryCode + " - " + clientName + " - " + host + " - " + ipAddress;

		AppLogger.logInfo(logTag, "EVENT: " + eventAction + " ACTION: " + eventCategory + " LABEL: " + eventLabel);

		// The same domain and label go to three analytics calls that each start from a different
		// base parameter set. Any failure while building or sending them is recorded to
		// Crashlytics instead of being thrown.
		try
		{
			// Log Event Flurry
			Map<String, String> flurryParams = AppConfig.buildUserMap(context);
			flurryParams.put("Domain", eventCategory);
			flurryParams.put("Exception", eventLabel);

			// Log Event Firebase
			Bundle params = AppConfig.buildUserBundle(context);
			params.putString("Domain", eventCategory);
			params.putString("Exception", eventLabel);

			// Log Event 2
			Bundle params2 = AppConfig.buildVersionBundle(context);
			params2.putString("Domain", eventCategory);
			params2.putString("Exception", eventLabel);

			// Spaces are stripped from the action, so the event name is the words joined together.
			eventAction = eventAction.replace(" ", "");
			AnalyticsManager.getInstance().logFlurryEvent(eventAction, flurryParams);
			AnalyticsManager.getInstance().logFirebaseEvent(eventAction, params);
			AnalyticsManager.getInstance().logFacebookEvent(eventAction, params2);

		} catch (Exception e)
		{
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Reports a pin mismatch in the same way, with an action ending in "SSL Failed". The action's
	 * Pinning word comes from the field this.pinning. The pinning parameter is a text suffix
	 * written straight after pinnedKeys in the label, giving for example "(abcd,efgh) - F".
	 */
	private void trackSslPinningFailure(String exception, URL url, boolean useHost, String certPins, String pinnedKeys, String pinning, String ipAddress)
	{
		AppLogger.logInfo(logTag, "trackSslPinningFailure: ");

		//don't consider favicon exception
		if (url.toString().contains("favicon.ico"))
			return;

		String eventAction = "Android";

		if (fronting)
		{
			eventAction += " Fronting";
		} else
		{
			eventAction += " Direct";
		}

		if (this.pinning)
		{
			eventAction += " Pinning";
		}

		eventAction += " SSL Failed";

		String eventCategory = url.getHost();
		if (hostHeader.length() > 0)
		{
			eventCategory += " (" + hostHeader.substring(0, 2) + ")";
		}

		String eventLabel = exception + " - " + url.getPath() + " - " + countryCode + " - " + clientName + " - " + certPins + " - " + pinnedKeys + pinning + " - " + ipAddress;

		AppLogger.logInfo(logTag, "EVENT: " + eventAction + " ACTION: " + eventCategory + " LABEL: " + eventLabel);

		try
		{
			// Log Event Flurry
			Map<String, String> flurryParams = AppConfig.buildUserMap(context);
			flurryParams.put("Domain", eventCategory);
			flurryParams.put("Exception", eventLabel);

			// Log Event Firebase
			Bundle params = AppConfig.buildUserBundle(context);
			params.putString("Domain", eventCategory);
			params.putString("Exception", eventLabel);

			// Log Event 2
			Bundle params2 = AppConfig.buildVersionBundle(context);
			params2.putString("Domain", eventCategory);
			params2.putString("Exception", eventLabel);

			eventAction = eventAction.replace(" ", "");
			AnalyticsManager.getInstance().logFlurryEvent(eventAction, flurryParams);
			AnalyticsManager.getInstance().logFirebaseEvent(eventAction, params);
			AnalyticsManager.getInstance().logFacebookEvent(eventAction, params2);

		} catch (Exception e)
		{
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Sends the request over HttpURLConnection and returns the buffered body, or null after any
	 * exception. A method other than GET is sent with JSON Accept and Content-Type headers and the
	 * body serialized as JSON text in UTF-8. No-cache headers are set, and both timeouts are 30
	 * seconds.
	 */
	public InputStream openHttpConnection(URL url, boolean useHost, String ipAddress)
	{
		// Resets the shared fields so a failure report describes this client and not an earlier
		// call.
		this.fronting = useHost;
		this.pinning = false;
		this.clientName = "HttpUrlConnection";
		this.hostHeader = "";

		try
		{
			AppLogger.logInfo(logTag, "Direct: ");

			HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setDefaultUseCaches(false);
			httpConnection.setRequestProperty("Pragma", "no-cache");
			httpConnection.setRequestProperty("Cache-Control", "no-cache");
			httpConnection.setRequestProperty("User-Agent", userAgent);
			httpConnection.setReadTimeout(30000);
			httpConnection.setConnectTimeout(30000);

			if (this.method == null || this.method.equals("GET"))
			{
				httpConnection.setRequestMethod("GET");

			} else
			{
				httpConnection.setRequestProperty("Accept", "application/json");
				httpConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

				httpConnection.setRequestMethod(this.method);

				if (this.requestBody != null)
				{
					// Without doOutput, getOutputStream throws and the request never goes
					httpConnection.setDoOutput(true);
					OutputStream os = httpConnection.getOutputStream();
					os.write(this.requestBody.toString().getBytes("UTF-8"));
					os.close();
				}
			}

			// getInputStream sends the request and throws for an HTTP error status, which leads to
			// the IOException branch and a null return.
			return new BufferedInputStream(httpConnection.getInputStream());

		} catch (SSLException e)
		{
			// useHost is inverted for the report, so a direct call is tagged "Standard" and a
			// fronted one is not. The host flag is passed as "0".
			trackSslException("SSLException: " + classifySslError(e.getMessage()), url, !useHost, "0", ipAddress);

			AppLogger.logInfo(logTag, "SSLException: " + e.getMessage());
			e.printStackTrace();

		} catch (IOException e)
		{
			e.printStackTrace();
			AppLogger.logInfo(logTag, "IOException");
		} catch (Exception e)
		{
			e.printStackTrace();
			AppLogger.logInfo(logTag, "Exception");
		}

		return null;
	}

	/**
	 * Works like openHttpConnection over HttpsURLConnection, but always declares a form-encoded
	 * Content-Type and sends the body through buildPostData. A non-https URL fails the cast, which
	 * lands in the generic branch and returns null.
	 */
	public InputStream openHttpsConnection(URL url, boolean useHost)
	{
		this.fronting = useHost;
		this.pinning = false;
		this.clientName = "HttpsUrlConnection";
		this.hostHeader = "";

		try
		{
			AppLogger.logInfo(logTag, "Direct: ");

			HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection();
			httpsConnection.setDefaultUseCaches(false);
			httpsConnection.setRequestProperty("Pragma", "no-cache");
			httpsConnection.setRequestProperty("Cache-Control", "no-cache");
			httpsConnection.setRequestProperty("User-Agent", userAgent);

			httpsConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			httpsConnection.setReadTimeout(30000);
			httpsConnection.setConnectTimeout(30000);

			if (this.method == null || this.method.equals("GET"))
				httpsConnection.setRequestMethod("GET");
			else
			{
				httpsConnection.setRequestMethod(this.method);

				if (this.requestBody != null)
				{
					// Without doOutput, getOutputStream throws and the request never goes
					httpsConnection.setDoOutput(true);
					OutputStream os = httpsConnection.getOutputStream();
					os.write(buildPostData(this.requestBody).getBytes(StandardCharsets.UTF_8));
					os.flush();
					os.close();
				}
			}


			return new BufferedInputStream(httpsConnection.getInputStream());

		} catch (SSLException e)
		{
			// Both flags are "0" here, so a fronted failure is tagged "No Host".
			trackSslException("SSLException: " + classifySslError(e.getMessage()), url, !useHost, "0", "0");

			AppLogger.logInfo(logTag, "SSLException: " + e.getMessage());
			e.printStackTrace();

		} catch (IOException e)
		{
			e.printStackTrace();
			AppLogger.logInfo(logTag, "IOException");
		} catch (Exception e)
		{
			e.printStackTrace();
			AppLogger.logInfo(logTag, "Exception");
		}

		return null;
	}

	/**
	 * Fetches a GET with the Apache HttpClient, using PinningHelper's pinned client when
	 * useStrictPinning is set and a default client otherwise. It returns the buffered body or
	 * null. Its pinning parameter is only a label suffix used in failure reports.
	 */
	private InputStream openPinnedHttpClient(URL url, String userAgent, String usageLabel, boolean useStrictPinning, String[] certPins, String pinning, String host, String ipAddress)
	{
		this.clientName = "HttpClient";

		InputStream inputStream = null;

		PinningHelper pinningHelper = new PinningHelper();

		try
		{
			HttpClient httpClient;

			if (useStrictPinning)
			{
				httpClient = pinningHelper.getPinnedHttpClient(context, certPins);
				this.pinning = true;

				AppLogger.logInfo(logTag, "HttpClient Fronting: With Pinning: ");
			} else
			{
				httpClient = new DefaultHttpClient();
				this.pinning = false;

				AppLogger.logInfo(logTag, "HttpClient Fronting: Without Pinning: ");
			}

			// The userAgent parameter supplies the Host header value here, while the User-Agent
			// header below comes from the field.
			this.hostHeader = userAgent;

			HttpGet get = new HttpGet(url.toString());

			// Fronting is decided in this order: IP flag "1" goes to openHttpConnection, host flag
			// "1" adds the Host header, and otherwise an unpinned request goes to
			// openHttpsConnection. Those delegates reset the shared fields themselves. A pinned
			// request with neither flag continues here without a Host header.
			if (usageLabel.equals("Fronting"))
			{
				if (ipAddress.equals("1"))
					return openHttpConnection(url, true, "1");

				if (host.equals("1"))
				{
					get.addHeader("Host", hostHeader);

					this.fronting = true;
				} else if (!useStrictPinning)
				{
					return openHttpsConnection(url, true);
				}
			} else
			{
				this.fronting = false;
			}

			get.addHeader("User-Agent", this.userAgent);

			HttpResponse response = httpClient.execute(get);
			InputStream content = response.getEntity().getContent();
			inputStream = new BufferedInputStream(content);

		} catch (SSLPeerUnverifiedException e)
		{
			// Pins known to the pinning factory
			ArrayList<String> mPinsList;
			try
			{
				// The helper's pin list is read only for the report. If it cannot be read, the
				// null list formats as "".
				mPinsList = pinningHelper.factory.mPinsList;

			} catch (Exception ex)
			{
				e.printStackTrace();
				mPinsList = null;
			}

			// The host flag is passed in the ipAddress slot, so the label ends with it.
			trackSslPinningFailure("SSLPeerUnverifiedException: HttpClient: ", url, false, formatPinArray(certPins), formatPinList(mPinsList), pinning, host);

			AppLogger.logInfo(logTag, "SSLPeerUnverifiedException: " + e.getMessage());

		} catch (SSLException e)
		{
			trackSslException("SSLException: " + classifySslError(e.getMessage()), url, false, host, ipAddress);

			AppLogger.logInfo(logTag, "SSLException: " + e.getMessage());
			e.printStackTrace();

		} catch (IOException e)
		{
			e.printStackTrace();
			AppLogger.logInfo(logTag, "IOException");
		} catch (Exception e)
		{
			e.printStackTrace();
			AppLogger.logInfo(logTag, "Exception");
		}

		return inputStream;
	}

	// OkHttpClient
	public InputStream openOkHttpConnection(URL url, String userAgent, String usageLabel, boolean useStrictPinning, String[] certPins, String[] certPinsDelta, SharedPreferences appPrefs, String host, String ipAddress)
	{
		// Below API 21, this goes straight to openPinnedHttpClient with the delta pins and the
		// label " - D". Otherwise it builds an OkHttp client with optional pinning, no retry,
		// 30-second timeouts and HTTP/1.1 only. On a pin mismatch or other SSL error it reports
		// the failure, and if the fallback preference is "1" it retries once through
		// openPinnedHttpClient with certPinsDelta. appPrefs is read only in those two branches.
		String fallbackLabel;

		// If API below 21
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			fallbackLabel = " - D";

			return openPinnedHttpClient(url, userAgent, usageLabel, useStrictPinning, certPinsDelta, fallbackLabel, host, ipAddress);
		}

		this.clientName = "OkHttp";
		this.fronting = false;
		this.pinning = false;
		this.hostHeader = "";

		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		CertificatePinner.Builder cpBuilder = new CertificatePinner.Builder();
		if (useStrictPinning)
		{
			this.pinning = true;

			// Every pin is bound to the URL's host, and OkHttp accepts the connection if any one
			// of them matches the served chain.
			for (String pin1 : certPins)
				cpBuilder.add(url.getHost(), "sha256/" + pin1);

			CertificatePinner certificatePinner = cpBuilder.build();
			builder.certificatePinner(certificatePinner);
		}

		builder.retryOnConnectionFailure(false);
		builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
		builder.readTimeout(30000, TimeUnit.MILLISECONDS);
		builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

		Request.Builder requestBuilder = new Request.Builder();

		// Follows the same fronting order as openPinnedHttpClient, but the Host header case also
		// limits TLS to version 1.2 with extensions enabled.
		if (usageLabel.equals("Fronting"))
		{
			if (ipAddress.equals("1"))
				return openHttpConnection(url, true, "1");

			if (host.equals("1"))
			{
				// As in the Apache path, the userAgent parameter is the Host value, and it is also
				// kept in hostHeader for reports.
				requestBuilder.addHeader("Host", userAgent);

				ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
						.tlsVersions(TlsVersion.TLS_1_2)
						.supportsTlsExtensions(true)
						.build();

				builder.connectionSpecs(Collections.singletonList(spec));

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) builder = enableTls12(builder);

				this.fronting = true;

				this.hostHeader = userAgent;
			} else if (!useStrictPinning)
			{
				AppLogger.logInfo(logTag, "useHost: False, Using HttpsUrlConnection");

				return openHttpsConnection(url, true);
			}
		}

		requestBuilder.addHeader("User-Agent", this.userAgent);

		String method = this.method == null ? "GET" : this.method;

		// OkHttp refuses a GET or HEAD with a body and a POST without one: those two send none,
		// and another method sends the body, empty when none was given
		final MediaType JSON = MediaType.parse("application/json");
		RequestBody body = method.equals("GET") || method.equals("HEAD") ? null : RequestBody.create(JSON, this.requestBody == null ? "" : this.requestBody.toString());
		requestBuilder.method(method, body);

		requestBuilder.url(url);

		OkHttpClient okHttpClient = builder.build();
		Call call = okHttpClient.newCall(requestBuilder.build());

		InputStream inputStream = null;

		try
		{
			// execute blocks the calling thread. OkHttp returns non-2xx responses without
			// throwing, so the stream can carry an error body.
			Response response = call.execute();
			// The returned stream is the live response body, and closing it, which also releases
			// the connection, is left to the caller.
			inputStream = response.body().byteStream();

			// Retrieving content type and encoding
			contentType = response.header("Content-Type");
			contentEncoding = response.header("Content-Encoding");

		} catch (SSLPeerUnverifiedException e)
		{
			trackSslPinningFailure("SSLPeerUnverifiedException: Certificate pinning failure", url, false, formatPinArray(certPins), extractOkHttpPins(e.getMessage()), "", host);

			AppLogger.logInfo(logTag, "SSLPeerUnverifiedException: " + e.getMessage());
			e.printStackTrace();

			// The fallback preference defaults to "0", so without it a pin failure returns null.
			String fallbackOption = appPrefs.getString("use_http_client_fall_back4.9", "0");

			if (fallbackOption.equals("1"))
			{
				fallbackLabel = " - F";

				inputStream = openPinnedHttpClient(url, userAgent, usageLabel, useStrictPinning, certPinsDelta, fallbackLabel, host, ipAddress);
			} else
			{
				inputStream = null;
			}

		} catch (SSLException e)
		{
			trackSslException("SSLException: " + classifySslError(e.getMessage()), url, false, host, "0");

			AppLogger.logInfo(logTag, "SSLException: " + e.getMessage());
			e.printStackTrace();

			String fallbackOption = appPrefs.getString("use_http_client_fall_back4.9", "0");

			if (fallbackOption.equals("1"))
			{
				// " - F" marks a retry after a pin mismatch and " - FX" a retry after another SSL
				// error, so reports can tell the two apart.
				fallbackLabel = " - FX";

				inputStream = openPinnedHttpClient(url, userAgent, usageLabel, useStrictPinning, certPinsDelta, fallbackLabel, host, ipAddress);
			} else
			{
				inputStream = null;
			}

		} catch (IOException e)
		{
			AppLogger.logInfo(logTag, "getOkHttpConnectionResult: IOException");
			e.printStackTrace();
		} catch (Exception e)
		{
			AppLogger.logInfo(logTag, "getOkHttpConnectionResult: Exception");
			e.printStackTrace();
		}

		return inputStream;
	}

	/**
	 * The method and body are stored for later open calls. A null method counts as GET in the URL
	 * connection and OkHttp paths, while the Apache path always sends GET.
	 */
	public HttpFetcher(Context context, String method, JSONObject body)
	{
		this.context = context;

		fronting = false;
		pinning = false;

		hostHeader = "";
		clientName = "";

		this.method = method;
		this.requestBody = body;

		// The country code is read once from the default preferences and is empty when unset.
		SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		this.countryCode = appPrefs.getString("device_country_code", "");

		// The system http.agent property becomes the User-Agent header sent by every path.
		String defaultUserAgent = System.getProperty("http.agent");
		this.userAgent = defaultUserAgent;
	}
}
