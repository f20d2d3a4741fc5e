/*
 * Static helpers that each take a vl.b_2 listener. dispatchTimelineChanged is the only one with a
 * body: it derives a tag from the timeline and calls listener.onTimelineChanged with the timeline,
 * that tag and the unchanged reason. Every other method returns without touching the listener or
 * its other arguments.
 */
package app.media.util;

import com.belrorix.adkit.internal.Ls;
import com.belrorix.adkit.internal.Qs;
import com.belrorix.adkit.internal.kc;
import com.belrorix.adkit.internal.ns;
import com.belrorix.adkit.internal.ul;
import com.belrorix.adkit.internal.vl;

/**
 * Default implementations of the player listener callbacks for vl.b_2.
 */
public final class PlayerEvents {


    /**
     * Returns at once; the timeline, manifest and reason never reach the listener.
     */
    public static void dispatchTimelineWithManifest(
            vl.b_2 listener, ns timeline, Object manifest, int reason) {
    }

    public static void dispatchTimelineChanged(
            vl.b_2 listener, ns timeline, int reason) {
        Object windowTag = null;
        // A tag is read only when timeline.b() returns exactly 1: element 0 is fetched into a
        // fresh ns.c_2 and its field c becomes the tag; for any other result the listener receives
        // null.
        if (timeline.b() == 1) {
            ns.c_2 window = timeline.a(0, new ns.c_2());
            windowTag = window.c;
        }
        listener.onTimelineChanged(timeline, windowTag, reason);
    }

    public static void dispatchTrackSelection(
            vl.b_2 listener, Ls groups, Qs selections) {
        // Default: no-op
    }

    public static void onPlaybackSuppressionReasonChanged(vl.b_2 listener, int reason) {
        // Default: no-op
    }

    public static void onPlayerError(vl.b_2 listener, ul error) {
        // Default: no-op
    }

    public static void onTracksChanged(vl.b_2 listener, kc tracks) {
        // Default: no-op
    }

    public static void onLoadingChanged(vl.b_2 listener, boolean isLoading) {
        // Default: no-op
    }

    public static void onRepeatModeChanged(vl.b_2 listener, int repeatMode) {
        // Default: no-op
    }

    public static void onShuffleModeEnabledChanged(vl.b_2 listener, boolean shuffleModeEnabled) {
        // Default: no-op
    }

    public static void onIsPlayingChanged(vl.b_2 listener, boolean isPlaying) {
        // Default: no-op
    }

    public static void onSeekProcessed(vl.b_2 listener) {
        // Default: no-op
    }

    public static void onPositionDiscontinuity(vl.b_2 listener, int reason) {
        // Default: no-op
    }

}
