/*
 * Darkens a colour by reducing each RGB channel by a fraction of itself, leaving alpha unchanged.
 */
package app.log;

import android.graphics.Color;

public class ColorDimmer {
    public static int darken(int color, double fraction) {
        int red = darkenChannel(Color.red(color), fraction);
        int green = darkenChannel(Color.green(color), fraction);
        int blue = darkenChannel(Color.blue(color), fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    private static int darkenChannel(int channel, double fraction) {
        // Channel 200 with fraction 0.25 gives 150; any fraction above 1 clamps the channel to 0.
        return (int) Math.max(channel - (channel * fraction), 0);
    }
}
