package tv.melsadex.adserver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.adserver.adData.AdContentDataFactory;
import tv.melsadex.adserver.adData.AdContentListener;
import tv.melsadex.adserver.parameter.ParameterManager;
import tv.melsadex.adserver.parser.json.JsonAdResponse;
import tv.melsadex.adserver.parser.xml.vast.ParserConfig;
import tv.melsadex.adserver.parser.xml.display.DisplayMediaPicker;
import tv.melsadex.utils.Logger;
import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkFactory;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.utils.DeviceUtils;
import tv.melsadex.utils.MelsadexError;
import tv.melsadex.utils.TimeoutTimer;

/**
 * The entry point for AdServer operations.
 */
public class AdServerClient implements ParameterManager.Listener, AdContentListener, NetworkCallback {

    /**
     * The tag for logging purposes
     */
    private static String TAG = "AdServerClient";

    /**
     * This provider lets the host app add custom request parameters
     */
    private RequestParamsProvider paramsProvider;

    /**
     * The HTTP communication class
     */
    private NetworkClient httpClient;

    /**
     * Factory for the network client and the request builders
     */
    private NetworkFactory clientFactory;

    /**
     * The current AdServer call in progress
     */
    private NetworkCall currentCall;

    /**
     * Loads the parameters needed before an ad request
     */
    private ParameterManager adServerRequest;

    /**
     * The callback receiving the messages forwarded from the ad content
     */
    private StringCallback stringCallback;

    /**
     * The timer to control AdServer timeout
     */
    private TimeoutTimer timeoutTimer;

    /**
     * Set when the current request has been cancelled
     */
    private boolean cancelled;

    /**
     * Screen Context
     */
    private Context context;

    /**
     * The Listener to get the ad or an error
     */
    private AdServerCallback listener;

    /**
     * The ad content built from the server response
     */
    private AdContentData adData;

    /**
     * The AdServer Domain URL
     */
    private String baseUrl = "https://r.adserver.example";

    /**
     * The placement id
     */
    private String tag;

    /**
     * The placement type
     */
    private String tagType;

    /**
     * The desired AdServer timeout
     */
    private int timeoutMs = 7000;

    /**
     * Handler linked to the main thread
     */
    Handler mainHandler;

    /**
     * Set when a request waits for the parameters to be loaded
     */
    private boolean waitingForParams;

    /**
     * True from onLoading until the ad is ready, an error is reported or the timer fires.
     * While it is set, a timeout reports VastParseTimeout instead of Timeout.
     */
    private boolean vastParseTimeout;

    /**
     * A public AdServer Client constructor to request an Ad for your app.
     *
     * @param context         Context used to execute the call.
     * @param callback        The callback receiving the forwarded messages.
     * @param timeoutMs       Timeout
     * @param androidSdkName  An identifier of the platform on which the SDK is used
     * @param sdkVersion      The SDK Version actually used
     * @param mimeTypePattern A regex that can be used to specify a filter on the mimeType supported
     */
    public AdServerClient(Context context, StringCallback callback, int timeoutMs, String androidSdkName, String sdkVersion, String mimeTypePattern) {

        // Parser Config
        ParserConfig.sdkName = androidSdkName;
        // These are static fields, so the most recently constructed client sets them for all
        // instances.
        ParserConfig.sdkVersion = sdkVersion;

        DisplayMediaPicker.mimeTypePattern = mimeTypePattern;

        // Context
        this.context = context;

        // Callback
        this.stringCallback = callback;

        // Cache the user agent
        DeviceUtils.getUserAgent(this.context);

        // Handler linked to Main Thread
        mainHandler = new Handler(this.context.getMainLooper());

        // Load the request parameters
        adServerRequest = new ParameterManager(this.context, this);
        // Loading may finish later. ParameterManager then calls onReady.
        adServerRequest.loadParameters();
        waitingForParams = false;
        vastParseTimeout = false;

        // timeout
        this.timeoutMs = timeoutMs;

        clientFactory = new NetworkFactory();
        // client
        httpClient = clientFactory.createClient();
        // Construction fails outright when no network client can be created.
        if ( httpClient == null ) {
            throw new NullPointerException("Unable to instantiate a " + NetworkClient.class.getSimpleName());
        }

        // The HTTP timeout equals the overall request timer.
        httpClient.setTimeout(this.timeoutMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Called to construct the AdServer URL calling parameters
     */
    private String buildUrl() {
        return baseUrl + "/rich/" + tag + "?responseSerialization=v2";
    }

    /**
     * Cancel the AdServer call because of a timeout.
     */
    public void cancel() {
        Logger.debug(TAG, "Cancel AdServer call");

        // Set before the call is cancelled, so the failure that cancellation causes is only logged
        // in onFailure.
        cancelled = true;

        if ( currentCall != null ) {
            // Cancels on a separate thread so this method does not wait on the call. Errors from
            // cancelling are only logged.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        currentCall.cancel();
                    } catch (Exception e) {
                        Logger.error(TAG, "Error while cancelling request", e);
                    }
                }

            }).start();
        }

        if ( timeoutTimer != null ) {
            timeoutTimer.cancel();
        }

        // With waitingForParams cleared, a later onReady no longer resends the request.
        waitingForParams = false;
        vastParseTimeout = false;
    }

    @Override
    public void onTrackingUrl(String message) {
        stringCallback.onMessage(message);
    }

    /**
     * Set the params that constructs the base of Ad Server pipe.
     *
     * @param tag     The placement id
     * @param tagType The placement type
     */
    public void setParams(String tag, String tagType) {
        this.tagType = tagType;
        this.tag = tag;
    }

    public void setParamsProvider(RequestParamsProvider provider) {
        paramsProvider = provider;
    }

    /**
     * AdServer Client entry point.
     * This method will handle all the operations, from the request starts to the response consumption.
     *
     * @param listener The callback informing on any errors and the success of the AdServer call.
     */
    public void requestAd(AdServerCallback listener) {
        // With a null tag or tagType nothing happens and the listener is never called. setParams
        // must come first.
        cancelled = false;
        if ( tag != null && tagType != null ) {
            this.listener = listener;

            // A new timer is created unless this is a resend from onReady, which keeps the
            // original deadline.
            if ( timeoutTimer == null || !waitingForParams ) {
                if ( timeoutTimer != null ) {
                    timeoutTimer.cancel();
                }
                timeoutTimer = new TimeoutTimer(timeoutMs) {
                    @Override
                    protected void onTimeout() {
                        if ( vastParseTimeout ) {
                            AdServerClient.this.listener.onError(MelsadexError.VastParseTimeout);
                        } else {
                            AdServerClient.this.listener.onError(MelsadexError.Timeout);
                        }

                        // Clearing the timer makes onResponse drop any late response and lets the
                        // next request start a fresh timer.
                        vastParseTimeout = false;
                        timeoutTimer = null;
                    }
                };
                timeoutTimer.start();
            }

            if ( !adServerRequest.hasAllParameters() ) {
                // We are waiting for additionals parameters to be given
                Logger.warn(TAG, "Waiting for additionals parameters to succed");
                // onReady calls requestAd again once the parameters arrive.
                waitingForParams = true;
            } else if ( !adServerRequest.isReady() ) {
                MelsadexError error = MelsadexError.InternalError;
                error.setAdditionalError("All ressources not available");
                this.listener.onError(error);
                // Cancelled so that no timeout error follows the error already reported.
                timeoutTimer.cancel();
            } else {

                waitingForParams = false;
                // executeRequest returns false only when there is no active connection.
                if ( !executeRequest(this) ) {
                    Logger.error(TAG, "Server not reachable");
                    this.listener.onError(MelsadexError.ConnectionError);
                    timeoutTimer.cancel();
                }
            }

        }
    }

    @Override
    public void onFailure(NetworkCall call, final Exception e) {
        // After cancel(), failures are only logged and the listener is not called.
        if ( cancelled ) {
            Logger.warn(TAG, "Request cancelled");
        } else {
            Logger.error(TAG, "Ad server fail to respond", e);
            if ( timeoutTimer != null ) {
                timeoutTimer.cancel();
            }
            // Failures reach the listener on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if ( e instanceof SocketTimeoutException ) {
                        listener.onError(MelsadexError.Timeout);
                    } else {
                        listener.onError(MelsadexError.AdServerError);
                    }
                }
            });
        }
    }

    @Override
    public void onResponse(NetworkCall call, final NetworkResponse response) throws IOException {
        // A response that arrives after a timeout, or when no timer exists, is discarded. Its body
        // is still closed.
        if ( timeoutTimer == null || timeoutTimer.hasTimedOut() ) {
            response.getBody().close();
        } else {

            if ( !response.isSuccessful() ) {
                Logger.error(TAG, "The server return an invalid response");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MelsadexError error = MelsadexError.AdServerBadResponse;
                        if ( !response.isSuccessful() ) {
                            error = MelsadexError.AdServerError;
                        }

                        listener.onError(error);
                        if ( timeoutTimer != null ) {
                            timeoutTimer.cancel();
                        }
                    }
                });

                // Closed here on the network thread, while the error is reported on the main
                // thread.
                response.getBody().close();
                return;
            }

            // If the response is successful we get the body
            byte[] bytes = response.getBody().bytes();
            // Parsing runs on the thread that delivered the response.
            handleResponse(bytes);
        }
    }

    /**
     * Triggers each time an error occurs
     */
    @Override
    public void onError(final MelsadexError error) {
        // Errors after a timeout are dropped, so the listener receives one outcome. Cancelling the
        // timer stops a timeout from following.
        if ( timeoutTimer != null && !timeoutTimer.hasTimedOut() ) {
            vastParseTimeout = false;
            timeoutTimer.cancel();

            // The detail is kept per thread, so it goes along to the main thread.
            final String additionalError = error.getAdditionalError();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    error.setAdditionalError(additionalError);
                    listener.onError(error);
                }
            });

        }
    }

    /**
     * Handle the AdServer Response
     *
     * @param data The JSON response bytes
     */
    public void handleResponse(byte[] data) {
        // JSON parsing
        JsonAdResponse adResponse = parseResponse(data);

        // A body that cannot be parsed counts as a bad response. A parsed response with no ad
        // counts as NotFilled.
        if ( adResponse == null || !adResponse.hasAd() ) {
            MelsadexError error;
            if ( adResponse == null ) {
                error = MelsadexError.AdServerBadResponse;
                Logger.error(TAG, "Ad Server bad response");
            } else {
                error = MelsadexError.NotFilled;
                Logger.error(TAG, "Not filled");
            }
            onError(error);
        } else {
            Logger.debug(TAG, "adResponse parsed : " + adResponse.toString());

            // Only the first ad is used. A null result means the ad type is not supported.
            if ( (adData = AdContentDataFactory.create(tag, adResponse.getAds().get(0), this)) == null ) {
                Logger.error(TAG, "Not compatible ad type");
                onError(MelsadexError.AdServerBadResponse);
            } else {
                // The ad content reports back through the listener passed to create:
                // onLoading, onLoaded or onError.
                adData.load(context);
            }
        }
    }

    /**
     * Sends the ad request if a network connection is available.
     *
     * @param callback The callback receiving the network result
     * @return false when there is no network connection
     */
    protected boolean executeRequest(NetworkCallback callback) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if ( activeNetwork != null && activeNetwork.isConnected() ) {
            NetworkRequest.NetworkRequestBuilder requestBuilder = clientFactory.createRequestBuilder();
            if ( requestBuilder == null ) {
                // The missing builder is reported through onFailure with a null call. Returning
                // true keeps requestAd from also reporting ConnectionError.
                callback.onFailure(null,
                        new NullPointerException("Unable to instantiate a " + NetworkRequest.NetworkRequestBuilder.class.getSimpleName()));
                return true;
            }
            // The parameters go out as HTTP headers.
            NetworkRequest request = requestBuilder.url(buildUrl()).headers(createParams())
                    .header("User-Agent", DeviceUtils.getUserAgent(context))
                    .build();

            // Kept so cancel() can stop this call.
            currentCall = httpClient.newCall(request);
            currentCall.enqueue(callback);

            return true;
        } else {
            Logger.error(TAG, "No network connection");
            return false;
        }
    }

    /**
     * Create parameter for Ad calls
     *
     * @return a typed map contains each request params
     */
    Map<String, String> createParams() {
        // The provider writes first, and tag and tagType are put afterwards so they always take
        // effect.
        HashMap<String, String> params = new HashMap<>();

        // Adding user defined parameters
        if ( this.paramsProvider != null ) {
            this.paramsProvider.addParams(params);
        }

        params.put("tag", tag);
        params.put("tagType", tagType);

        Logger.debug(TAG, "Call to createMultipartForm with url: "+buildUrl()+" & params: "+params.toString());
        return params;
    }

    JsonAdResponse parseResponse(byte[] data) {

        // Any exception, such as malformed JSON, gives null. An empty body also yields null from
        // Gson.
        Gson gson = new Gson();
        JsonAdResponse ad = null;
        try {
            String jsonStr = new String(data, "UTF-8");
            ad = gson.fromJson(jsonStr, JsonAdResponse.class);
        } catch (Exception e) {
            Logger.error(TAG, "Unable to parse the json", e);
        }
        return ad;
    }

    @Override
    public void onReady() {
        // Resends only if requestAd is waiting for parameters. Otherwise a ready signal does
        // nothing.
        if ( adServerRequest.hasAllParameters() && adServerRequest.isReady() ) {
            // Resend a request that was waiting for the parameters
            if ( waitingForParams ) {
                // The timer from the first attempt is still set, so no new timer starts.
                requestAd(listener);
            }
        } else {
            // This error is reported on the calling thread, not posted to the main thread.
            Logger.error(TAG, "All parameters ressources are not available");
            if ( timeoutTimer != null ) {
                timeoutTimer.cancel();
            }
            if ( listener != null ) {
                MelsadexError error = MelsadexError.InternalError;
                error.setAdditionalError(null);
                listener.onError(error);
            }
        }
    }

    @Override
    public void onLoading() {
        // From here on a timeout is reported as VastParseTimeout.
        vastParseTimeout = true;
    }

    @Override
    public void onLoaded() {
        // An ad that becomes ready after the timeout is ignored. A ready ad is delivered on the
        // main thread.
        if ( timeoutTimer != null && !timeoutTimer.hasTimedOut() ) {
            vastParseTimeout = false;
            timeoutTimer.cancel();

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoaded(adData);
                }
            });
        }
    }
}
