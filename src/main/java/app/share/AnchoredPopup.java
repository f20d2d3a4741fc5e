package app.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup shown next to the view that opens it: the bottom layout below the view when the view
 * sits in the upper half of the screen, else the top layout above it.
 */
public class AnchoredPopup {
    public PopupWindow popupWindow;
    private final Activity activity;
    private final View bottomView;
    private final View topView;
    private View anchor;

    public AnchoredPopup(Activity activity, int animationStyle, View bottomView, View topView) {
        this.activity = activity;
        this.bottomView = bottomView;
        this.topView = topView;
        popupWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void show(View anchor) {
        this.anchor = anchor;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        boolean below = location[1] + anchor.getHeight() / 2 < activity.getResources().getDisplayMetrics().heightPixels / 2;
        View content = below ? bottomView : topView;
        popupWindow.setContentView(content);
        if (below) {
            popupWindow.showAsDropDown(anchor);
        } else {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
        }
    }

    /**
     * After a rotation, shows the open popup again at its anchor's new place.
     */
    public void refresh() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            show(anchor);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
