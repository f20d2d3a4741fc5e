/*
 * Shows a one-time, full-screen hint over a fragment that points at a source name with pulsing
 * circles and sliding text. showWalkthrough inflates the layout and sizes a PopupWindow to the
 * display. It shifts the circles' margins for the status bar, API level and logo side, starts the
 * animations, shows the window, and records in the "Settings" preferences that the hint was seen.
 * dismiss, which the close button also calls, closes the window and clears state through reset, so
 * a later showWalkthrough builds a fresh popup. Taps on the circles go to the caller's listener.
 */
package com.fendevik.nabd.client.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.util.FrontingUtils;

import com.fendevik.quarafen.R;

public class SourceNameWalkthrough {

    /**
     * Opened in the constructor from the fragment's context, so the fragment must already have a
     * context when this object is created.
     */
    SharedPreferences settings;
    private Fragment fragment;
    /**
     * When true, showWalkthrough pulls the circles toward the logo by source_logo_dimen, on the
     * left or right side chosen by FrontingUtils.isOwnPackage.
     */
    public boolean logoOnEnd;
    private View.OnClickListener clickListener;
    /**
     * Set true only after the popup is on screen; dismiss and reset clear it.
     */
    public boolean shown = false;
    /**
     * When false, the text container appears without its slide-in animation; the circles still
     * pulse.
     */
    public boolean animateText=true;
    private PopupWindow popupWindow;

    public SourceNameWalkthrough(Fragment fragment, boolean logoOnEnd, View.OnClickListener clickListener) {
        this.fragment = fragment;
        this.logoOnEnd = logoOnEnd;
        this.clickListener = clickListener;
        settings = fragment.getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /**
     * Converts a fixed 24dp to pixels whatever the caller needs; at density 2.625 this is 63, and
     * the int cast drops any fraction.
     */
    private static int dpToPx(Resources res) {
        return (int)(24 * res.getDisplayMetrics().density);
    }

    /**
     * Drops the popup reference without closing it, so call dismiss instead when the window may
     * still be on screen.
     */
    public void reset () {
        this.shown = false;
        this.popupWindow = null;
    }

    public void dismiss() {
        this.shown = false;
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        reset();
    }

    public void showWalkthrough(){
        try {
            // Nothing is shown or recorded when the activity is finishing; a detached fragment
            // gives a null activity, and the resulting exception is caught below.
            if (this.fragment.getActivity().isFinishing()) {
                return;
            }

            ImageView vOutsideCircle;
            ImageView vInnerCircle;
            ImageView vCloseBtn;
            LinearLayout vTextContainer;
            RelativeLayout vTutorialCircles;
            TextView tvHintText;

            LayoutInflater layoutInflater = (LayoutInflater)fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.source_name_walkthrough_view, null);


            Rect rectangle = new Rect();
            Window window = this.fragment.getActivity().getWindow();
            // The top of the visible display frame is taken as the status bar height and used both
            // for the window height and for the circles' margin.
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int statusBarHeight = rectangle.top;

            // Only on API 22 and 23 is the status bar taken off the height, e.g. a 1920 px display
            // with a 72 px bar gives a 1848 px window.
            if (android.os.Build.VERSION.SDK_INT == 22 || android.os.Build.VERSION.SDK_INT == 23) {
                this.popupWindow = new PopupWindow(popupView, this.fragment.getActivity().getWindowManager().getDefaultDisplay().
                        getWidth(), this.fragment.getActivity().getWindowManager().getDefaultDisplay().
                        getHeight() - statusBarHeight, true);
            }
            else {
                this.popupWindow = new PopupWindow(popupView, this.fragment.getActivity().getWindowManager().getDefaultDisplay().
                        getWidth(), this.fragment.getActivity().getWindowManager().getDefaultDisplay().
                        getHeight(), true);

            }

            // Touchable but not focusable, so the popup takes taps while key events stay with the
            // activity.
            this.popupWindow.setTouchable(true);
            this.popupWindow.setFocusable(false);
            this.popupWindow.setOutsideTouchable(true);

            vOutsideCircle = (ImageView) popupView.findViewById(R.id.source_name_walkthrough_outside_circle);
            vInnerCircle = (ImageView) popupView.findViewById(R.id.source_name_walkthrough_inner_circle);
            vCloseBtn = (ImageView) popupView.findViewById(R.id.source_name_walkthrough_close_btn);
            vTextContainer = (LinearLayout) popupView.findViewById(R.id.source_name_walkthrough_text_container);
            vTutorialCircles = popupView.findViewById(R.id.walkthrough_circles_layout);
            tvHintText = (TextView) popupView.findViewById(R.id.source_name_walkthrough_text);

            Animation animation2;
            // The text slides left-to-right when isOwnPackage is true, otherwise right-to-left,
            // matching the margin side used for logoOnEnd.
            if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                animation2 = AnimationUtils.loadAnimation(this.fragment.getContext(),
                        R.anim.slide_from_left_to_right);
            } else {
                animation2 = AnimationUtils.loadAnimation(this.fragment.getContext(),
                        R.anim.slide_from_right_to_left);
            }
            if(this.animateText) {
                vTextContainer.startAnimation(animation2);
            }

            Animation animation1 = AnimationUtils.loadAnimation(this.fragment.getContext(),
                    R.anim.scale_animation);

            // Both circles share one Animation instance, so they scale in step.
            vOutsideCircle.startAnimation(animation1);
            vInnerCircle.startAnimation(animation1);

            tvHintText.setTypeface(AppConfig.typefaceBold);
            tvHintText.setPaintFlags(tvHintText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            // On API 31 and up an extra 24dp is added to the top margin; below that the offset is
            // zero.
            int iDeviceBtnHeight = (Build.VERSION.SDK_INT >= 31) ? dpToPx(this.fragment.getActivity().getResources()) : 0;

            if (android.os.Build.VERSION.SDK_INT >= 22) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vTutorialCircles.getLayoutParams();
                // Params are edited in place before the popup is shown, so the first layout uses
                // them; e.g. margin 200, status bar 72 and offset 48 give 176.
                params.topMargin = params.topMargin - statusBarHeight + iDeviceBtnHeight;
            }

            if (this.logoOnEnd) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vTutorialCircles.getLayoutParams();
                if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                    params.leftMargin = (int)(params.leftMargin - this.fragment.getResources().getDimension(R.dimen.source_logo_dimen));
                } else {
                    params.rightMargin = (int)(params.rightMargin - this.fragment.getResources().getDimension(R.dimen.source_logo_dimen));
                }
            }

            vCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            vTutorialCircles.setOnClickListener(this.clickListener);

            popupWindow.showAtLocation(popupView.findViewById(R.id.source_name_walkthrough), Gravity.TOP, 0, 0);
            popupWindow.update();
            this.shown = true;

            // The flag is written only after a successful show; any earlier exception skips it, so
            // the hint stays eligible to appear again.
            SharedPreferences.Editor editor = this.settings.edit();
            editor.putBoolean("isSourceNameTutorialShown", true);
            editor.apply();

        }
        catch (Exception e) {
            // Failures are printed and swallowed; shown stays false when the exception comes
            // before the popup is displayed.
            e.printStackTrace();
        }

    }


}
