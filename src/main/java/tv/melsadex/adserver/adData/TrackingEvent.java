/*
 * Holds one named tracking event and its URLs as the model builds them; getUrls and addUrl create
 * the list lazily, so callers never get null and trackEvent can call isEmpty directly.
 */
package tv.melsadex.adserver.adData;

import java.util.ArrayList;
import java.util.List;

public class TrackingEvent {
    private String eventName;
    private String label;
    private List<String> urls;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public List<String> getUrls() {
        if (urls == null) {
            urls = new ArrayList<>();
        }
        return urls;
    }

    public void addUrl(String url) {
        if (urls == null) {
            urls = new ArrayList<>();
        }
        urls.add(url);
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
