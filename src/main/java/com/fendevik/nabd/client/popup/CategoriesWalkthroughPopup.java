/*
 * Shows a tap-to-dismiss hint overlay over an activity in a full-screen PopupWindow. show sizes
 * the popup (minus the status bar on API 23), styles the two texts, pulls the arrow and
 * cover-stories label up by the status bar height on API 23 and above, and shows the overlay. A
 * tap anywhere calls the activity's dismissWalkthrough, which is expected to call dismiss. Unlike
 * the articles walkthrough, nothing is stored in preferences.
 */
package com.fendevik.nabd.client.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;

import com.fendevik.nabd.client.activities.CategoriesActivity;
import com.fendevik.quarafen.R;

public class CategoriesWalkthroughPopup {
    private PopupWindow popupWindow;
    public boolean shown = false;
    /**
     * Must be a CategoriesActivity, because the click handler casts it to that type.
     */
    private Activity activity;

    public CategoriesWalkthroughPopup(Activity activity) {
        this.activity = activity;
    }

    public void reset() {
        shown = false;
        popupWindow = null;
    }

    public void dismiss() {
        shown = false;
        if (popupWindow != null)
            popupWindow.dismiss();
        reset();
    }

    public void show() {
        try {

            if (activity.isFinishing())
                return;

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupView = inflater.inflate(R.layout.categories_walkthrough_view, null);

            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            final int statusBarHeight = rectangle.top;

            // Only on API 23 is the height reduced by the status bar. Example: a display height of
            // 1920 with top 72 gives 1848.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                popupWindow = new PopupWindow(
                        popupView,
                        activity.getWindowManager().getDefaultDisplay().getWidth(),
                        activity.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight,
                        true
                );
            } else {
                popupWindow = new PopupWindow(
                        popupView,
                        activity.getWindowManager().getDefaultDisplay().getWidth(),
                        activity.getWindowManager().getDefaultDisplay().getHeight(), true
                );
            }

            popupWindow.setTouchable(true);
            // The constructor's focusable=true is overridden, so the activity keeps key events.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);

            final ImageView topLeftArrow = popupView.findViewById(R.id.top_left_arrow);
            final TextView coverStories = popupView.findViewById(R.id.press_to_cover_stories_txt);
            final TextView pressToDismiss = popupView.findViewById(R.id.press_to_dismiss_txt);

            coverStories.setTypeface(AppConfig.typefaceBold);
            pressToDismiss.setTypeface(AppConfig.typefaceBold);
            coverStories.setPaintFlags(coverStories.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            pressToDismiss.setPaintFlags(pressToDismiss.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            coverStories.setShadowLayer(1, 0, 2, Color.BLACK);
            pressToDismiss.setShadowLayer(1, 0, 2, Color.BLACK);


            // From API 23 up, these items are raised by the status bar height. Example: topMargin
            // 120 with a status bar of 72 gives 48. Below API 23 the margins are left as set in
            // the layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) topLeftArrow.getLayoutParams();
                leftParams.topMargin = leftParams.topMargin - statusBarHeight;

                RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverStories.getLayoutParams();
                coverParams.topMargin = coverParams.topMargin - statusBarHeight;
            }
            popupView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    ((CategoriesActivity) activity).dismissWalkthrough();

                }
            });

            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            popupWindow.update();

            // Set only when no exception was thrown above; the catch leaves it false.
            shown = true;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
