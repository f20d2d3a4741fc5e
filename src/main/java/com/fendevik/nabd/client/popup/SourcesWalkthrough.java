/*
 * Shows a walkthrough overlay on an activity with two bold, shadowed hint texts. The window is a
 * fixed 600x700dp box when the tablet_10 resource flag is set, otherwise the full display size. A
 * tap anywhere on the overlay calls SourcesActivity.onWalkthroughClick. dismiss closes the window
 * and reset clears the state, so the next show builds a fresh popup.
 */
package com.fendevik.nabd.client.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.config.AppConfig;

import com.fendevik.nabd.client.activities.SourcesActivity;
import com.fendevik.quarafen.R;

public class SourcesWalkthrough {
    private PopupWindow popupWindow;
    private Activity activity;
    /**
     * True only after show has put the window on screen; dismiss and reset clear it.
     */
    public boolean shown = false;

    /**
     * The activity must be a SourcesActivity, because the overlay's click handler casts to it;
     * otherwise the cast fails when tapped, outside show's try block.
     */
    public SourcesWalkthrough(Activity activity) {
        this.activity = activity;
    }

    /**
     * Forgets the popup without closing it; dismiss calls this after closing.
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

    public void show(){
        try {
            // A finishing activity gets no popup and shown stays false.
            if (this.activity.isFinishing()) {
                return;
            }

            LayoutInflater layoutInflater = (LayoutInflater)this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.sources_walkthrough_view, null);


            // At density 2.0 the tablet box becomes 1200x1400 px, centred on the decor view below.
            if (this.activity.getResources().getBoolean(R.bool.tablet_10)) {
                Resources r = this.activity.getResources();
                float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, r.getDisplayMetrics());
                float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 700, r.getDisplayMetrics());
                this.popupWindow = new PopupWindow(popupView, (int)width, (int)height, true);
            }
            else {
                this.popupWindow = new PopupWindow(popupView, this.activity.getWindowManager().getDefaultDisplay().
                        getWidth(), this.activity.getWindowManager().getDefaultDisplay().
                        getHeight(), true);
            }

            this.popupWindow.setTouchable(true);
            this.popupWindow.setFocusable(false);
            this.popupWindow.setOutsideTouchable(true);

            TextView followTxt = (TextView) popupView.findViewById(R.id.press_to_follow_txt);
            TextView dismissTExt = (TextView) popupView.findViewById(R.id.press_to_dismiss_txt);


            followTxt.setTypeface(AppConfig.typefaceBold);
            dismissTExt.setTypeface(AppConfig.typefaceBold);

            followTxt.setPaintFlags(followTxt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            dismissTExt.setPaintFlags(dismissTExt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            // Adds a black shadow with radius 1 and a 2 px vertical offset.
            followTxt.setShadowLayer(1, 0, 2, Color.BLACK);
            dismissTExt.setShadowLayer(1, 0, 2, Color.BLACK);

            // The whole overlay is the click target, so no tap reaches views beneath it.
            popupView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ((SourcesActivity)activity).onWalkthroughClick();
                }
            });

            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            popupWindow.update();
            this.shown = true;
        }
        catch (Exception e) {
            // Any failure is printed and swallowed, leaving shown false if it came before the
            // popup was displayed.
            e.printStackTrace();
        }

    }
}
