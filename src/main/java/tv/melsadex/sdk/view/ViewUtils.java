package tv.melsadex.sdk.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {

    public static void setBackgroundCompat(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * A blurred copy of the bitmap: each pixel becomes the mean of the square of the given radius
     * around it, computed on a copy scaled down by 4.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        int width = Math.max(1, bitmap.getWidth() / 4);
        int height = Math.max(1, bitmap.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        int[] blurred = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0, count = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        int color = pixels[py * width + px];
                        r += (color >> 16) & 0xFF;
                        g += (color >> 8) & 0xFF;
                        b += color & 0xFF;
                        count++;
                    }
                }
                blurred[y * width + x] = 0xFF000000 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
    }
}
