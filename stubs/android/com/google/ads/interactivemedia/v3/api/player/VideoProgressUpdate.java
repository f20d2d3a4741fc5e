// Stand-in for the IMA SDK (not served): an ad's progress.
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
}
