/*
 * Ad content for VAST video creatives. applyParsedContent reads the duration, ad id, impression
 * URLs, creative and skip offset from the VastModel. loadSettings then hands that skip offset to
 * the component settings, which works because the base class calls the two methods in that order.
 * The track methods forward VastEvent names to trackEvent, while impressions are sent straight
 * from their own URL list. Progress calls record the playhead, which getResolvedUrl writes into
 * every URL resolved after them.
 */
package tv.melsadex.adserver.adData;

import android.content.Context;

import java.util.List;

import tv.melsadex.adserver.parser.json.JsonAdData;
import tv.melsadex.adserver.parser.json.jsonSettings.JsonAdSettings;
import tv.melsadex.adserver.parser.xml.XmlModel;
import tv.melsadex.adserver.parser.xml.tracking.TrackingUtils;
import tv.melsadex.adserver.parser.xml.vast.model.VastCreative;
import tv.melsadex.adserver.parser.xml.vast.model.VastEvent;
import tv.melsadex.adserver.parser.xml.vast.model.VastModel;
import tv.melsadex.adserver.adData.setting.AdValues;
import tv.melsadex.adserver.adData.setting.BehaviorSettings;
import tv.melsadex.adserver.adData.setting.ComponentSettings;
import tv.melsadex.utils.Logger;

public class VastAdContentData extends AdContentData {

    private List<String> impressionUrls;
    /**
     * Last playhead seen by trackProgress, in whole seconds; it starts at 0, so URLs resolved
     * before any progress call are formatted from 0.
     */
    private long playheadSeconds;
    /**
     * Derived from duration and the VAST skip offset in applyParsedContent; read only when the
     * component settings load.
     */
    private long skipOffset;
    /**
     * Primitive copy of the base duration, set in the same statement.
     */
    private long duration2;
    private VastCreative creative;
    private String adId;


    public VastAdContentData(String pid, JsonAdData adData, AdContentListener listener) {
        super(pid, adData, listener);
        creativeType = CreativeDataType.CreativeDataVast;
    }

    /* Tracking */
    public void trackProgress(Context context, long playHeadMillis) {
        // Integer division floors the playhead, e.g. 15999 ms gives 15, so the looked-up name is
        // the progress string followed by "-15"; a second with no registered event sends nothing.
        playheadSeconds = playHeadMillis / 1000;

        String eventName = VastEvent.progress.toString() + "-" + Long.toString(playheadSeconds);

        // check already process event
        TrackingEvent trackingEvent = trackingEvents.get(eventName);
        if (trackingEvent != null) {
            trackEvent(context, eventName);
        } else {
            Logger.debug("VastAdContentData", "trackProgressEvent already process");
        }
    }

    @Override
    protected void applyParsedContent(XmlModel model) {
        VastModel vastModel = (VastModel) model;
        // duration must be set here, because the base class passes it to the model's tracking
        // events right after this method returns.
        duration = duration2 = TrackingUtils.parseDuration(vastModel.getDuration());
        adId = vastModel.getAdId();

        impressionUrls = vastModel.getImpressionUrls();
        creative = vastModel.getCreative();
        if (creative != null)
            creativeUrl = creative.getCreativeUrl();

        // Needs duration2 already set, since it is passed in alongside the raw skip offset.
        skipOffset = TrackingUtils.parseSkipOffset(duration2, vastModel.getSkipOffset());
    }

    @Override
    protected boolean loadSettings(JsonAdSettings jsonSettings) {
        boolean success = false;
        if (jsonSettings == null) {
            Logger.error("VastAdContentData", "No Settings to load the Ad, aborting");
        } else {
            settingsValues = new AdValues();
            success = settingsValues.load(jsonSettings.mValues);
            if (success) {
                settingsBehavior = new BehaviorSettings();
                settingsBehavior.load(jsonSettings.mBehavior);
                settingsComponents = new ComponentSettings(settingsValues.getPlacementFormat());
                // skipOffset is already set here because applyParsedContent runs before
                // loadSettings in the base load sequence.
                settingsComponents.load(jsonSettings.mComponents, skipOffset);
            }
        }
        return success;
    }

    /* Tracking */
    public void trackImpressions(Context context) {
        // Impression URLs are not tracking events, so they go through sendUrl one by one; before
        // load the list is null and nothing is sent.
        trackUrls(context, impressionUrls);
    }

    @Override
    public String getResolvedUrl(Context context, String url) {
        url = super.getResolvedUrl(context, url);
        return url.replace("[CONTENTPLAYHEAD]", TrackingUtils.formatPlayhead(playheadSeconds))
                ;
    }

    public void trackStart(Context context) {
        trackEvent(context, VastEvent.start.toString());
    }

    public void trackPause(Context context) {
        trackEvent(context, VastEvent.pause.toString());
    }

    public void trackResume(Context context) {
        trackEvent(context, VastEvent.resume.toString());
    }

    public void trackMute(Context context) {
        trackEvent(context, VastEvent.mute.toString());
    }

    public String getAdId() {
        return adId;
    }

    public void trackUnmute(Context context) {
        trackEvent(context, VastEvent.unmute.toString());
    }

    public void trackCreativeView(Context context) {
        trackEvent(context, VastEvent.creativeView.toString());
    }

    public void trackRewind(Context context) {
        trackEvent(context, VastEvent.rewind.toString());
    }

    /**
     * Fires skip, then close; each is ignored if the model registered no such event.
     */
    public void trackSkipAndClose(Context context) {
        trackEvent(context, VastEvent.skip.toString());
        trackEvent(context, VastEvent.close.toString());
    }

    public void trackExpandAndFullscreen(Context context) {
        trackEvent(context, VastEvent.expand.toString());
        trackEvent(context, VastEvent.fullscreen.toString());
    }

    public void trackCollapseAndExitFullscreen(Context context) {
        trackEvent(context, VastEvent.collapse.toString());
        trackEvent(context, VastEvent.exitFullscreen.toString());
    }

    public void trackFirstQuartile(Context context) {
        trackEvent(context, VastEvent.firstQuartile.toString());
    }

    public void trackMidpoint(Context context) {
        trackEvent(context, VastEvent.midpoint.toString());
    }

    public void trackThirdQuartile(Context context) {
        trackEvent(context, VastEvent.thirdQuartile.toString());
    }

    public void trackComplete(Context context) {
        trackEvent(context, VastEvent.complete.toString());
    }

    /**
     * Uses the event name the creative declares; without a creative nothing is sent.
     */
    public void trackCustomEvent(Context context) {
        if (creative != null)
            trackEvent(context, creative.getCustomEventName());
    }
}
