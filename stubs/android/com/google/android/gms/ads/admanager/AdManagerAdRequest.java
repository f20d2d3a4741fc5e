// Stand-in for play-services-ads (not served): an Ad Manager request and its builder.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    private String publisherProvidedId;

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public static class Builder {
        private final AdManagerAdRequest request = new AdManagerAdRequest();

        public Builder addKeyword(String keyword) {
            request.keywords.add(keyword);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            request.networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras) {
            request.customEventExtras.put(adapterClass, extras);
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            request.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public AdManagerAdRequest build() {
            return request;
        }
    }
}
