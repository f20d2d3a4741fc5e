package tv.melsadex.adserver.parser.xml.vast.model;

import tv.melsadex.adserver.parser.xml.TrackingKey;

/**
 * The VAST tracking events the SDK sends, under their VAST names.
 */
public enum VastEvent implements TrackingKey {
    creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, pause,
    rewind, resume, fullscreen, exitFullscreen, expand, collapse, close, skip, progress;

    /**
     * An unknown name throws IllegalArgumentException, and XmlModel skips that event.
     */
    public static VastEvent fromValue(String value) {
        return valueOf(value);
    }
}
