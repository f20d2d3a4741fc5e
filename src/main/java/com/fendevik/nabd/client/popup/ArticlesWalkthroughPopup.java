/*
 * Shows a one-time tap-to-dismiss hint overlay over an article list fragment in a full-screen
 * PopupWindow. show inflates the hint layout, styles its texts and shifts the arrows and labels to
 * line up under the status bar according to API level. It then shows the overlay and records in
 * the "Settings" preferences that it has been shown. A tap anywhere hands back to the fragment's
 * dismissWalkthrough, which is expected to call dismiss here.
 */
package com.fendevik.nabd.client.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.prinetia.ArticleNavigator;
import app.util.FrontingUtils;

import com.fendevik.quarafen.R;

public class ArticlesWalkthroughPopup {

    public boolean shown = false;
    private PopupWindow popupWindow;

    /**
     * Must implement ArticleNavigator, because the click handler casts it to that type.
     */
    private Fragment fragment;

    SharedPreferences preferences;

    /**
     * The fragment must be attached when this is constructed, since getContext() is used to open
     * the preferences.
     */
    public ArticlesWalkthroughPopup(Fragment fragment) {
        this.fragment = fragment;
        preferences = fragment.getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /**
     * Converts 24dp to whole pixels by truncating. Example: a density of 2.75 gives (int) 66.0 =
     * 66.
     */
    private static int dp24ToPixels(Resources r) {
        final float scale = r.getDisplayMetrics().density;
        return  (int) (24.0f * scale);
    }

    public void reset() {
        shown = false;
        popupWindow = null;
    }

    /**
     * Dismisses the window if one exists, then clears the flag and the reference through reset.
     */
    public void dismiss() {
        shown = false;
        if (popupWindow != null)
            popupWindow.dismiss();
        reset();
    }

    public void show() {
        try {

            // getActivity() is dereferenced here, so show must only be called while the fragment
            // is attached; if detached, the resulting exception is swallowed by the catch below.
            if (fragment.getActivity().isFinishing())
                return;

            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupView = inflater.inflate(R.layout.articles_walkthrough_view, null);

            Rect rectangle = new Rect();
            Window window = fragment.getActivity().getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // This is the top of the visible frame, taken as the status bar height for the margin
            // shifts below.
            final int statusBarHeight = rectangle.top;
            popupWindow = new PopupWindow(
                    popupView,
                    fragment.getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                    fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight(),
                    true
            );

            popupWindow.setTouchable(true);
            // The constructor's focusable=true is overridden, so the activity keeps key events.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);

            final ImageView topRightArrow = popupView.findViewById(R.id.arrow_top_right);
            final ImageView topLeftArrow = popupView.findViewById(R.id.sources_arrow_top_left);
            final TextView openMenuTxt = popupView.findViewById(R.id.open_menu_txt);
            final TextView editSourcesTxt = popupView.findViewById(R.id.edit_sources_txt);
            final TextView allArticles = popupView.findViewById(R.id.all_articles_txt);
            final TextView pressToDismiss = popupView.findViewById(R.id.press_to_dismiss_txt);

            openMenuTxt.setTypeface(AppConfig.typefaceBold);
            editSourcesTxt.setTypeface(AppConfig.typefaceBold);
            allArticles.setTypeface(AppConfig.typefaceBold);
            pressToDismiss.setTypeface(AppConfig.typefaceBold);
            openMenuTxt.setPaintFlags(openMenuTxt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            editSourcesTxt.setPaintFlags(editSourcesTxt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            allArticles.setPaintFlags(allArticles.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            pressToDismiss.setPaintFlags(pressToDismiss.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            openMenuTxt.setShadowLayer(1, 0, 2, Color.BLACK);
            editSourcesTxt.setShadowLayer(1, 0, 2, Color.BLACK);
            allArticles.setShadowLayer(1, 0, 2, Color.BLACK);
            pressToDismiss.setShadowLayer(1, 0, 2, Color.BLACK);

            // Extra top offset of 24dp on API 31 and above
            int marginDp;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                marginDp = dp24ToPixels(fragment.getActivity().getResources());
            } else {
                marginDp = 0;
            }

            // The LayoutParams are changed in place before the popup is shown, so the first layout
            // already uses them. Example on API 31 with topMargin 100, status bar 63 and density
            // 2.75: 100 - 63 + 66 = 103.
            if (statusBarHeight >= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) topRightArrow.getLayoutParams();
                rightParams.topMargin = rightParams.topMargin - statusBarHeight + marginDp;

                RelativeLayout.LayoutParams openMenuParams = (RelativeLayout.LayoutParams) openMenuTxt.getLayoutParams();
                openMenuParams.topMargin = openMenuParams.topMargin - statusBarHeight + marginDp;

                RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) topLeftArrow.getLayoutParams();
                leftParams.topMargin = leftParams.topMargin - statusBarHeight + marginDp;

                RelativeLayout.LayoutParams editSourcesParams = (RelativeLayout.LayoutParams) editSourcesTxt.getLayoutParams();
                editSourcesParams.topMargin = editSourcesParams.topMargin - statusBarHeight + marginDp;
            } else {
                // Below API 22 the top items keep their margins, and only the dismiss hint moves,
                // 25dp lower by reducing its bottom margin.
                RelativeLayout.LayoutParams dismissParams = (RelativeLayout.LayoutParams) pressToDismiss.getLayoutParams();
                dismissParams.bottomMargin = (int) (dismissParams.bottomMargin - FrontingUtils.dpToPx(25.0f, fragment.getActivity()));
            }
            // Only one of the two top arrows is shown, depending on the package check.
            if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                topRightArrow.setVisibility(View.VISIBLE);
                topLeftArrow.setVisibility(View.GONE);
            } else {
                topRightArrow.setVisibility(View.GONE);
                topLeftArrow.setVisibility(View.VISIBLE);
            }
            // The menu hint is hidden in every case, even though its margin was adjusted above.
            openMenuTxt.setVisibility(View.GONE);
            popupView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // The overlay does not close itself here; closing is left to the fragment.
                    if (fragment != null) {

                        ((ArticleNavigator) fragment).dismissWalkthrough();

                    }
                }
            });

            popupWindow.showAtLocation(window.getDecorView(), Gravity.TOP, 0, 0);

            popupWindow.update();


            shown = true;

            // The flag is written only after the overlay is shown, so a failure earlier means the
            // walkthrough can appear again. apply() saves asynchronously.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isWalkthroughShowenBefore", true);
            editor.apply();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
