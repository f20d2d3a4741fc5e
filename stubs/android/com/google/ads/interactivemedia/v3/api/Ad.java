// Stand-in for the IMA SDK (not served): the ad an event carries.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
}
