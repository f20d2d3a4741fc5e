package app.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.AppLogger;
import app.util.FrontingUtils;

import com.fendevik.nabd.server.HttpFetcher;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Serves WebView requests for the configured server host through HttpFetcher. It chooses fronting,
 * pinned direct or plain HTTPS from settings. loadSettings must run before the first request,
 * since serverHost starts null.
 */
public class ProxyWebViewClient extends WebViewClient
{
    private static String TAG = "b";
    private TrackingCallback adManager;
    private Context context;
    private HttpFetcher proxyServer;
    private String serverHost, frontDomain, directHost, frontHostHeader;
    private String[] frontPins, frontCerts, directPins;
    private SharedPreferences prefs;
    private boolean pinningEnabled, directEnabled, frontingEnabled;

    public ProxyWebViewClient(Context context, TrackingCallback adManager)
    {
        super();
        this.adManager = adManager;
        this.context = context;
        this.proxyServer = new HttpFetcher(context);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Returns null for a URI that is not a valid URL, which lets WebView load it by itself.
     */
    private WebResourceResponse fetchResponse(Uri uri){
        InputStream inputStream;

        URL url;
        try {
            url = new URL(uri.toString());
        }catch (MalformedURLException e){
            e.printStackTrace();
            return null;
        }

        // Fronting takes precedence over direct pinning, and pinningEnabled only matters while
        // fronting is on.
        if (frontingEnabled) {
            if (pinningEnabled){
                AppLogger.logInfo(TAG,"WebView: fronting with pinning");
                inputStream = proxyServer.openOkHttpConnection(url, this.frontDomain, "Fronting", true, frontPins, frontCerts, prefs, directHost, frontHostHeader);
            } else{
                AppLogger.logInfo(TAG,"WebView: fronting without pinning");
                inputStream = proxyServer.openOkHttpConnection(url, this.frontDomain, "Fronting", false, frontPins, frontCerts, prefs, directHost, frontHostHeader);
            }
        }
        else if (directEnabled) {
            // The direct route passes an empty front domain, and directPins as both pin arrays.
            inputStream = proxyServer.openOkHttpConnection(url, "", "Direct", true, directPins, directPins, prefs, this.directHost, "0");
            AppLogger.logInfo(TAG,"WebView: Direct with pinning");
        } else {
            inputStream = proxyServer.openHttpsConnection(url, false);
            AppLogger.logInfo(TAG,"WebView: Direct without pinning");
        }

        // Both values are read from the fetcher after the open call; a null one falls back to a
        // default below.
        String contentType = proxyServer.contentType;
        String contentEncoding = proxyServer.contentEncoding;

        if (contentType == null){contentType = "text/*";}
        if (contentEncoding == null){contentEncoding = "UTF-8";}

        AppLogger.logInfo(TAG,"processRequest: ContentType: "+contentType+" Encoding: "+contentEncoding);

        // Keeps only the media type, e.g. "text/html; charset=utf-8" becomes "text/html".
        String mimeType = contentType;
        if (contentType.contains(";")){
            String[] parts = contentType.split(";");
            mimeType = parts[0].trim();
        }

        // Notify the callback about the handled request
        adManager.onResponse(uri.toString());

        return new WebResourceResponse(mimeType, contentEncoding, inputStream);
    }


    /**
     * Replaces the stored context, but prefs still come from the context given to the constructor.
     * directPins come from baseUrl, not from prefs.
     */
    public void loadSettings(Context context, String baseUrl){
        this.context = context;

        serverHost = FrontingUtils.getBaseUrl(prefs);
        frontDomain = FrontingUtils.getFrontHost(prefs);
        frontHostHeader = FrontingUtils.getUseIpAddress(prefs);
        directHost = FrontingUtils.getAddHostWhileFronting(prefs);
        frontPins = FrontingUtils.getFrontingPins(prefs);
        frontCerts = FrontingUtils.getHttpClientFrontingPins(prefs);
        directPins = FrontingUtils.getDirectPins(baseUrl);

        frontingEnabled = FrontingUtils.isCloudFrontingEnabled(prefs);
        pinningEnabled = FrontingUtils.isDomainFrontingPinningEnabled(prefs);
        directEnabled = FrontingUtils.isDirectPinningEnabled(prefs);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // WebResourceError's description and code need API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            AppLogger.logInfo(TAG,"Hidden request received an error: " + error.getDescription() + " ErrorCode: " + error.getErrorCode() + " URL: " + request.getUrl());
        else
            AppLogger.logInfo(TAG,"Hidden request received an error: ");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        }catch (MalformedURLException e){
            e.printStackTrace();
        }

        String urlToCheck = "";
        if (serverHost.contains("https://")){
            urlToCheck = serverHost.replace("https://","");
        }else if (serverHost.contains("http://")){
            urlToCheck = serverHost.replace("http://","");
        }

        //if web request should be intercepted check host (with its port, as the base URL has it)
        if((urlToCheck !=null && parsedUrl!= null && urlToCheck.equals(parsedUrl.getAuthority()))){
            return fetchResponse(Uri.parse(url));
        }

        // Returning a response instead of null means WebView does not fetch other hosts itself.
        return new WebResourceResponse(null, null, null);

    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        // Same host derivation as the String overload, but this one compares the host ignoring
        // case.
        String urlToCheck = "";
        if (serverHost.contains("https://")){
            urlToCheck = serverHost.replace("https://","");
        }else if (serverHost.contains("http://")){
            urlToCheck = serverHost.replace("http://","");
        }

        if (urlToCheck.equalsIgnoreCase(request.getUrl().getAuthority())) {
            return fetchResponse(request.getUrl());
        }

        return new WebResourceResponse(null, null, null);
    }
}
