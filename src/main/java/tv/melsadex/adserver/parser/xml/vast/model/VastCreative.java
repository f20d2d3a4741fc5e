package tv.melsadex.adserver.parser.xml.vast.model;

/**
 * The linear creative's click-through URL and the id of its custom click, if any.
 */
public class VastCreative {
    private final String creativeUrl;
    private final String customEventName;

    public VastCreative(String creativeUrl, String customEventName) {
        this.creativeUrl = creativeUrl;
        this.customEventName = customEventName;
    }

    public String getCreativeUrl() {
        return creativeUrl;
    }

    public String getCustomEventName() {
        return customEventName;
    }
}
