package tv.melsadex.adserver;

import java.util.Map;

/**
 * A callback used to let the host app add its parameters to the ad request
 */
public interface RequestParamsProvider {
    /**
     * Called before tag and tagType are put, so those two keys replace any values the provider
     * sets.
     */
    void addParams(Map<String, String> params);
}
