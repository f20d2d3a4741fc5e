// Stand-in for the SpotX SDK (not served): an ad request for an API key and channel.
package com.spotxchange.v4;

import java.util.HashMap;
import java.util.Map;

public class SpotXAdRequest extends SpotXRequest {
    public final String apiKey;
    public String channel;
    public final Map<String, Object> params = new HashMap<>();

    public SpotXAdRequest(String apiKey) {
        this.apiKey = apiKey;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }
}
