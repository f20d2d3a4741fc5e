/*
 * Turns ad funnel steps into tracking URLs and hands each one to the StringCallback; nothing is
 * sent over the network here. Each event name goes, with the pid and one fixed tracking template,
 * to AdContentData.expandMacros, and the expanded string is passed to callback.onMessage. Two
 * flags and the last recorded error tie the calls together: the later of trackAdCall and
 * trackError, or of trackAdCall and trackAdAvailable, also emits a combined event, a noAd variant
 * or ad.
 */
package tv.melsadex.adserver;

import android.content.Context;

import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.utils.Logger;
import tv.melsadex.utils.MelsadexError;

/**
 * Tracks the steps of the ad funnel by sending tracking URLs through the callback.
 */

public class FunnelTracker {

    /**
     * Receives every expanded tracking URL. It is never null-checked, so it must be supplied.
     */
    private StringCallback callback;
    /**
     * Last error passed to trackError, kept even for errors such as NotFilled that send nothing of
     * their own; trackAdCall replays it as a noAd event. Nothing in this class clears it.
     */
    private MelsadexError lastError;

    /**
     * Set by trackAdCall and never reset here; it lets a later trackError or trackAdAvailable add
     * the noAd or ad event.
     */
    private boolean adCallTracked = false;
    /**
     * Set by trackAdAvailable and never reset here; it lets a later trackAdCall add the ad event.
     */
    private boolean adAvailableTracked = false;

    /**
     * Create an instance of the funnel tracker sending its tracking URLs to the given callback
     *
     * @param callback The callback receiving the tracking URLs
     */
    public FunnelTracker(StringCallback callback) {
        this.callback = callback;
    }

    /**
     * Send the noAd event matching the given error
     *
     * @param error The error
     */
    private void trackNoAd(Context context, String pid, MelsadexError error) {

        // A null error sends nothing at all.
        if ( error != null ) {
            Logger.debug("FunnelTracker", "<<<<<<<<<<<< trackNoAd");

            String event = "noAd";

            // The suffix names the failure class, e.g. Timeout gives noAd-networkError; errors not
            // listed, such as InternalError, keep the bare noAd.
            switch (error) {
                case ConnectionError:
                case Timeout:
                    event += "-networkError";
                    break;
                case AdServerError:
                    event += "-serverError";
                    break;
                case NotFilled:
                    event += "-notFilled";
                    break;
                case WrongSettings:
                    event += "-settingsError";
                    break;
                case XmlError:
                    // The detail is appended as is; Java string concatenation turns a null detail
                    // into the text null.
                    event += "-vastError-" + error.getAdditionalError();
                    break;
                case AdServerBadResponse:
                    event += "-badResponse";
                    break;
                case VastParseTimeout:
                    event += "-parseTimeout";
                    break;
                default:
                    break;
            }

            // The event name and pid are handed to expandMacros along with the template, and the
            // resulting URL goes straight to the callback.
            callback.onMessage(AdContentData.expandMacros(context, "https://t.tracker.example/track?action=[ACTION]&pid=[PID]&connectivity=[BANDWIDTH]&env=[ENV]&[TIMESTAMP]", event, pid, null));
        }
    }

    public void trackPlacementCall(Context context, String pid) {
        callback.onMessage(AdContentData.expandMacros(context, "https://t.tracker.example/track?action=[ACTION]&pid=[PID]&connectivity=[BANDWIDTH]&env=[ENV]&[TIMESTAMP]", "placementCall", pid, null));
        Logger.debug("FunnelTracker", "<<<<<<<<<<<< trackPlacementCall");
    }

    /**
     * Track an error from the ad server
     *
     * @param error The error
     */
    public void trackError(Context context, String pid, MelsadexError error) {
        Logger.debug("FunnelTracker", "<<<<<<<<<<<< trackError");
        String event = null;

        // Switching on a null enum throws NullPointerException, so error must not be null.
        // NotFilled and unlisted errors leave event null: nothing is sent, but the error is still
        // recorded below.
        switch (error) {
            case NotFilled:
                break;
            case WrongSettings:
                event = "adAvailable-error-settings";
                break;
            case ConnectionError:
            case Timeout:
                event = "adNotAvailable-networkError";
                break;
            case AdServerError:
                event = "adNotAvailable-serverError";
                break;
            case XmlError:
            case InternalError:
                // InternalError shares the vast prefix with XmlError, giving
                // adAvailable-error-vast- followed by the detail.
                event = "adAvailable-error-vast-" + error.getAdditionalError();
                break;
            case AdServerBadResponse:
                event = "adAvailable-error-badResponse";
                break;
            case VastParseTimeout:
                event = "adAvailable-error-parseTimeout";
                break;
            default:
                break;
        }

        Logger.debug("FunnelTracker", "<<<<<<<<<<<< " + event);

        // Recorded before the null check so trackAdCall can still report an error that sent
        // nothing here, e.g. NotFilled later becomes noAd-notFilled.
        lastError = error;
        if ( event != null ) {
            callback.onMessage(AdContentData.expandMacros(context, "https://t.tracker.example/track?action=[ACTION]&pid=[PID]&connectivity=[BANDWIDTH]&env=[ENV]&[TIMESTAMP]", event, pid, null));

            // If adCall was already tracked the noAd event goes out now; otherwise trackAdCall
            // sends it later from lastError.
            if ( adCallTracked ) {
                trackNoAd(context, pid, lastError);
            }
        }
    }

    /**
     * Track whether the slot is available
     *
     * @param available Whether the slot is available
     */
    public void trackSlot(Context context, String pid, boolean available) {
        if ( available ) {

            Logger.debug("FunnelTracker", "<<<<<<<<<<<< trackSlotAvailable");
            callback.onMessage(AdContentData.expandMacros(context, "https://t.tracker.example/track?action=[ACTION]&pid=[PID]&connectivity=[BANDWIDTH]&env=[ENV]&[TIMESTAMP]", "slotAvailable", pid, null));
        } else {

            Logger.debug("FunnelTracker", "<<<<<<<<<<<< trackNoSlot");
            callback.onMessage(AdContentData.expandMacros(context, "https://t.tracker.example/track?action=[ACTION]&pid=[PID]&connectivity=[BANDWIDTH]&env=[ENV]&[TIMESTAMP]", "noSlot", pid, null));
        }
    }

    /**
     * Send the adAvailable to the callback
     */
    public void trackAdAvailable(Context context, String pid) {
        Logger.debug("FunnelTracker", "<<<<<<<<<<<< trackAdAvailable");
        callback.onMessage(AdContentData.expandMacros(context, "https://t.tracker.example/track?action=[ACTION]&pid=[PID]&connectivity=[BANDWIDTH]&env=[ENV]&[TIMESTAMP]", "adAvailable-success", pid, null));

        adAvailableTracked = true;

        // The ad event needs both adAvailable and adCall; sending it here covers adCall having
        // come first.
        if ( adCallTracked ) {
            Logger.debug("FunnelTracker", "<<<<<<<<<<<< trackAd");
            callback.onMessage(AdContentData.expandMacros(context, "https://t.tracker.example/track?action=[ACTION]&pid=[PID]&connectivity=[BANDWIDTH]&env=[ENV]&[TIMESTAMP]", "ad", pid, null));
        }
    }

    /**
     * Send the adCall to the callback
     */
    public void trackAdCall(Context context, String pid) {
        Logger.debug("FunnelTracker", "<<<<<<<<<<<< trackAdCall");
        callback.onMessage(AdContentData.expandMacros(context, "https://t.tracker.example/track?action=[ACTION]&pid=[PID]&connectivity=[BANDWIDTH]&env=[ENV]&[TIMESTAMP]", "adCall", pid, null));

        // Set before the checks below so that later trackError or trackAdAvailable calls also emit
        // their combined events.
        adCallTracked = true;

        // Replays an error recorded earlier, so noAd still follows adCall when the error came
        // first.
        if ( lastError != null ) {
            trackNoAd(context, pid, lastError);
        }

        // Covers adAvailable having been tracked first. If both an error and adAvailable were
        // recorded, noAd and ad are both sent.
        if ( adAvailableTracked ) {
            Logger.debug("FunnelTracker", "<<<<<<<<<<<< trackAd");
            callback.onMessage(AdContentData.expandMacros(context, "https://t.tracker.example/track?action=[ACTION]&pid=[PID]&connectivity=[BANDWIDTH]&env=[ENV]&[TIMESTAMP]", "ad", pid, null));
        }
    }

}
