// Stand-in for the IMA SDK (not served): the container an ad is shown in.
package com.google.ads.interactivemedia.v3.api;

public interface AdDisplayContainer {
    void registerFriendlyObstruction(FriendlyObstruction friendlyObstruction);
}
