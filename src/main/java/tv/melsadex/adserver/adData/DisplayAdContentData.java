/*
 * Ad content for display creatives. It takes the click-through URL from the parsed display model
 * and loads the JSON settings in a fixed order. It offers one tracking method per display event,
 * and each forwards an event name built from DisplayEvent to the base class trackEvent.
 */
package tv.melsadex.adserver.adData;

import android.content.Context;

import tv.melsadex.adserver.adData.setting.AdValues;
import tv.melsadex.adserver.adData.setting.BehaviorSettings;
import tv.melsadex.adserver.adData.setting.ComponentSettings;
import tv.melsadex.adserver.parser.json.JsonAdData;
import tv.melsadex.adserver.parser.json.jsonSettings.JsonAdSettings;
import tv.melsadex.adserver.parser.xml.XmlModel;
import tv.melsadex.adserver.parser.xml.display.DisplayEvent;
import tv.melsadex.adserver.parser.xml.display.DisplayModel;
import tv.melsadex.utils.Logger;

public class DisplayAdContentData extends AdContentData {
    public DisplayAdContentData(String pid, JsonAdData adData, AdContentListener listener) {
        super(pid, adData, listener);
        creativeType = CreativeDataType.CreativeDataDisplay;
    }

    @Override
    protected void applyParsedContent(XmlModel model) {
        // The cast relies on AdContentDataFactory pairing this class with DisplayXmlProcessor; any
        // other model type would throw ClassCastException.
        creativeUrl = ((DisplayModel) model).getClickThroughUrl();
    }

    @Override
    protected boolean loadSettings(JsonAdSettings jsonSettings) {
        // Values load first and alone decide success; behavior and components load only after,
        // because components need the placement format from the values. Their own load results do
        // not affect the return value, and -1L takes the place of the skip offset that VAST
        // content passes.
        boolean success = false;
        if (jsonSettings == null) {
            Logger.error("DisplayAdContentData", "No Settings to load the Ad, aborting");
        } else {
            settingsValues = new AdValues();
            success = settingsValues.load(jsonSettings.mValues);
            if (success) {
                settingsBehavior = new BehaviorSettings();
                settingsBehavior.load(jsonSettings.mBehavior);
                settingsComponents = new ComponentSettings(settingsValues.getPlacementFormat());
                settingsComponents.load(jsonSettings.mComponents, -1L);
            }
        }
        return success;
    }

    /* Tracking */
    public void trackImpression(Context context) {
        trackEvent(context, DisplayEvent.impression.toString());
    }

    /**
     * Duration 1 also fires the plain visible event, so 1 sends both "visible" and "visible-1",
     * while 3 sends only "visible-3", each built from DisplayEvent.visible's string.
     */
    public void trackVisible(Context context, int duration) {
        if (duration == 1) {
            trackEvent(context, DisplayEvent.visible.toString());
        }
        trackEvent(context, DisplayEvent.visible.toString() + "-" + duration);
    }

    public void trackClick(Context context) {
        trackEvent(context, DisplayEvent.click.toString());
    }

    public void trackOpen(Context context, int duration) {
        trackEvent(context, DisplayEvent.open.toString() + "-" + duration);
    }

    public void trackOpenExpand(Context context) {
        trackEvent(context, DisplayEvent.openExpand.toString());
    }

    public void trackSkip(Context context) {
        trackEvent(context, DisplayEvent.skip.toString());
    }

    public void trackClose(Context context) {
        trackEvent(context, DisplayEvent.close.toString());
    }
    /////////////////////////////////////
}
