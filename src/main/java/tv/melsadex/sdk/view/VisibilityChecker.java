package tv.melsadex.sdk.view;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;

/**
 * Whether a given percentage (the threshold) of an ad view's height is on screen. A view that is
 * collapsed is measured at the height it will have once open, from its position on the display;
 * an open view by the part of it that its window shows. An offset widens the screen by that many
 * pixels at the top and at the bottom.
 */
public class VisibilityChecker {

    /**
     * The part of [top, top + height) within [-offset, screenHeight + offset], in percent of
     * height.
     */
    private static boolean isVisible(View view, int screenHeight, int top, int height, int threshold, int offset) {
        if (view == null || !view.isShown() || height <= 0) {
            return false;
        }
        int visible = Math.min(top + height, screenHeight + offset) - Math.max(top, -offset);
        return visible > 0 && visible * 100 >= threshold * height;
    }

    private static int screenTop(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    private static int displayHeight(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public static boolean isVisibleCollapsedInternal(Display display, View view, int threshold, int offset, int width, int height) {
        return view != null && isVisible(view, displayHeight(display), screenTop(view), height, threshold, offset);
    }

    public static boolean isVisibleCollapsedWithOffset(Display display, View view, int threshold, int offset) {
        return view != null && isVisibleCollapsedInternal(display, view, threshold, offset, view.getWidth(), (int) (view.getWidth() / 1.7777778F));
    }

    public static boolean isVisibleCollapsed(Display display, View view, int threshold) {
        return isVisibleCollapsedWithOffset(display, view, threshold, 0);
    }

    public static boolean isVisibleCollapsedWebView(Display display, View view, int threshold) {
        return isVisibleCollapsed(display, view, threshold);
    }

    public static boolean isVisibleCollapsedWebViewInternal(Display display, View view, int threshold, int width, int height) {
        return isVisibleCollapsedInternal(display, view, threshold, 0, width, height);
    }

    public static boolean isVisibleWithSize(Display display, View view, int threshold, int offset, int width, int height) {
        return isVisibleCollapsedInternal(display, view, threshold, offset, width, height);
    }

    public static boolean isVisibleOnDisplay(Display display, View view, int threshold, int offset) {
        return isVisibleCollapsedWithOffset(display, view, threshold, offset);
    }

    public static boolean isVisibleBasicWithOffset(View view, int threshold, int offset) {
        if (view == null || view.getRootView() == null) {
            return false;
        }
        Rect window = new Rect();
        view.getWindowVisibleDisplayFrame(window);
        return isVisible(view, window.bottom, screenTop(view), view.getHeight(), threshold, offset);
    }

    public static boolean isVisibleBasic(View view, int threshold) {
        return isVisibleBasicWithOffset(view, threshold, 0);
    }

    public static boolean isVisibleInWindow(View view, int threshold, int offset) {
        return isVisibleBasicWithOffset(view, threshold, offset);
    }

    public static boolean isVisibleInWebView(View view, int threshold) {
        return isVisibleBasic(view, threshold);
    }
}
