/*
 * setVolume has an empty body, so the volume value goes nowhere.
 */
package app.media.util;

import com.belrorix.adkit.internal.Vm;

public final class VolumeController {
    public static void setVolume(Vm controller, float volume) {}
}
