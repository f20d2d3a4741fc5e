package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.fendevik.nabd.server.ApiUrlBuilder;
import com.fendevik.nabd.server.HttpFetcher;

import app.log.AppLogger;

import app.util.FrontingUtils;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens the first argument either through the fronting path or directly, depending on preferences.
 * It returns true when a stream was obtained and null otherwise, never false.
 */
public class UrlFetchTask extends AsyncTask<String, Void, Boolean> {

    private static final String TAG = "b";

    private Context context;
    private HttpFetcher httpClient;

    private String frontDomain;
    private String frontingLevel;
    private String frontingPriority;

    /**
     * These defaults apply until doInBackground reads the fronting settings: no front host, level
     * "0", priority "1".
     */
    public UrlFetchTask(Context context) {
        this.context = context;
        this.frontDomain = "";
        this.frontingLevel = "0";
        this.frontingPriority = "1";
        httpClient = new HttpFetcher(context);
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        URL url;
        try {
            // Common parameters are appended before parsing, so a malformed result returns null
            // without any network call.
            String urlUpdated = ApiUrlBuilder.addCommonParams(strings[0], context);

            AppLogger.logInfo(TAG, "URL: " + urlUpdated);

            url = new URL(urlUpdated);

        } catch (MalformedURLException e2) {
            e2.printStackTrace();
            return null;
        }

        SharedPreferences advancedPreferences;
        advancedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        if (FrontingUtils.isCloudFrontingEnabled(advancedPreferences)) {
            AppLogger.logInfo(TAG, "Fronting: ");

            URL frontUrl;

            // The URL is rewritten only when hasDomainChanged reports a different host. Otherwise
            // the original URL is used as is.
            if (FrontingUtils.hasDomainChanged(url.getHost(), advancedPreferences)) {

                frontUrl = FrontingUtils.rewriteUrlWithDirect(url, advancedPreferences);

            } else {
                frontUrl = url;
            }


            InputStream inputStream;

            //FrontDomain
            frontDomain = FrontingUtils.getFrontHost(advancedPreferences);

            // These overwrite the constructor defaults and are passed to the connection as its
            // priority and level arguments.
            frontingPriority = FrontingUtils.getAddHostWhileFronting(advancedPreferences);
            frontingLevel = FrontingUtils.getUseIpAddress(advancedPreferences);

            String[] httpPins = null;
            String[] httpClientPins = null;

            boolean pinningEnabled = false;

            //Check fronting pinning
            if (FrontingUtils.isDomainFrontingPinningEnabled(advancedPreferences)) {
                httpPins = FrontingUtils.getFrontingPins(advancedPreferences);
                httpClientPins = FrontingUtils.getHttpClientFrontingPins(advancedPreferences);
                pinningEnabled = true;
            }

            inputStream = httpClient.openOkHttpConnection(frontUrl, frontDomain, "Fronting", pinningEnabled, httpPins, httpClientPins, advancedPreferences, frontingPriority, frontingLevel);

            if (inputStream != null) {
                AppLogger.logInfo(TAG, "Request is Completed Successfully - Fronting");
                return true;
            } else {
                AppLogger.logInfo(TAG, "Request Failed to Complete - Fronting");
            }

        } else {
            AppLogger.logInfo(TAG, "Direct: ");

            boolean isPinningEnabled = FrontingUtils.isDirectPinningEnabled(advancedPreferences);
            InputStream inputStream;
            if (isPinningEnabled) {

                // Pins are looked up from the full URL string. The same array goes to both pin
                // arguments, with no front host and level "0".
                String[] pins = FrontingUtils.getDirectPins(url.toString());
                frontingPriority = FrontingUtils.getAddHostWhileFronting(advancedPreferences);

                inputStream = httpClient.openOkHttpConnection(url, "", "Direct", true, pins, pins, advancedPreferences, frontingPriority, "0");

            } else {
                //Direct URl
                //If Trying Directly - Without Fronting
                inputStream = httpClient.openHttpsConnection(url, false);
            }

            if (inputStream != null) {
                AppLogger.logInfo(TAG, "Request is Completed Successfully - Direct");
                return true;
            } else {
                AppLogger.logInfo(TAG, "Request Failed to Complete - Direct");
            }
        }

        // Both failure branches end here, so callers must treat null, not false, as failure.
        return null;
    }
}
