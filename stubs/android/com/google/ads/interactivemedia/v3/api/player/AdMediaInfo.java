// Stand-in for the IMA SDK (not served): the media of one ad.
package com.google.ads.interactivemedia.v3.api.player;

public class AdMediaInfo {
}
