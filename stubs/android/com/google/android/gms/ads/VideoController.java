// Stand-in for play-services-ads (not served): the player of a native ad's video.
package com.google.android.gms.ads;

public abstract class VideoController {
    public abstract void play();
}
