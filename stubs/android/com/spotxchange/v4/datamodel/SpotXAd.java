// Stand-in for the SpotX SDK (not served): one ad.
package com.spotxchange.v4.datamodel;

public class SpotXAd {
}
