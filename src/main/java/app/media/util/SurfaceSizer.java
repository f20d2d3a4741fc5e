/*
 * setSurfaceSize has an empty body, so width and height go nowhere.
 */
package app.media.util;

import com.belrorix.adkit.internal.ju;

public final class SurfaceSizer {
    public static void setSurfaceSize(ju sizer, int width, int height) {}
}
