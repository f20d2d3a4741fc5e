/*
 * Hosts a sports article list as a child ArticleNavigator in sports_fragment_frame, under a
 * toolbar. The toolbar title opens the sliding menu and its side icon leads to team selection. A
 * one-time tutorial dialog is shown for the "sp" type. onCreateView captures the host activity and
 * onActivityCreated reads the "Settings" preferences and builds the toolbar; onResume relies on
 * both, so it must follow them. The "isSportsTutorialsShown" flag in those preferences is shared
 * by showTutorial, dismissTutorial and onResume, and onResume also reloads the child once after
 * AppConfig.isLoggedIn is set.
 */
package app.prinetia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.log.AppLogger;
import app.util.FrontingUtils;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.OptimizedFragmentActivity;
import com.fendevik.nabd.client.activities.TeamsSelectionActivity;
import com.fendevik.quarafen.R;

/**
 * Shows a sports article list in a child ArticleNavigator inside sports_fragment_frame, with a
 * toolbar and a tutorial popup that appears until it is confirmed once.
 */
public class SportsFragment extends Fragment {

    private static final String TAG = "y";

    /**
     * Decides whether the tutorial may appear: onResume shows it only when this equals "sp"
     * ignoring case, and it is dereferenced there, so it must be non-null before the first
     * onResume.
     */
    public String type;

    /**
     * Assigned in onCreateView from getActivity(); every later callback and click listener uses
     * it, so they assume the view was created first.
     */
    private SlidingMenuManagerActivity activity;
    /**
     * The private "Settings" preferences, assigned in onActivityCreated; onResume reads the
     * tutorial-shown flag from here.
     */
    private SharedPreferences preferences;
    private Dialog tutorialDialog;
    private TextView titleView;
    /**
     * True from the moment showTutorial displays the dialog until it is dismissed, so repeated
     * resumes never stack a second dialog.
     */
    private boolean tutorialShowing = false;

    /**
     * The child list; once non-null, further loadSportsFragment calls return immediately. It holds
     * the instance returned by FragmentNavigator.replaceFragment.
     */
    public ArticleNavigator sportsFragment;

    /**
     * Copied into the toolbar title in onActivityCreated, so it must be set before that callback.
     */
    public String title;
    public ImageView backButton;

    /**
     * Both tutorial buttons end here. The flag is persisted first so onResume won't show the
     * tutorial again; then the dialog closes and the guard is cleared.
     */
    private void dismissTutorial() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isSportsTutorialsShown", true);
        editor.apply();
        tutorialDialog.dismiss();
        tutorialShowing = false;
    }

    /**
     * Sends one event name to the three analytics backends through AnalyticsManager, each with the
     * payload AppConfig builds for it from the activity.
     */
    private void logPopupSelectTeamsClick() {

        AnalyticsManager.getInstance().logFirebaseEvent("PopupSelectTeamsBtnClicked", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFlurryEvent("PopupSelectTeamsBtnClicked", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFacebookEvent("PopupSelectTeamsBtnClicked", AppConfig.getVersionBundle(activity));
    }

    /**
     * Same three-backend logging as logPopupSelectTeamsClick, under the event name used by the
     * toolbar icon rather than the popup.
     */
    private void logSelectTeamsClick() {

        AnalyticsManager.getInstance().logFirebaseEvent("SelectTeamsBtnClick", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFlurryEvent("SelectTeamsBtnClick", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFacebookEvent("SelectTeamsBtnClick", AppConfig.getVersionBundle(activity));
    }

    /**
     * Builds the child's arguments from the type parameter: "wc" selects the world_cup.php
     * endpoint and its title, and anything else selects sports.php. Both URLs are prefixed with
     * the base URL FrontingUtils derives from the default preferences. The parameters shadow the
     * fields of the same names, so this does not depend on onCreateView having run.
     */
    public void loadSportsFragment(String type, OptimizedFragmentActivity activity) {

        // Loading happens only once per fragment instance: a non-null child means the list is
        // already in place.
        if (sportsFragment != null)
            return;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        sportsFragment = new ArticleNavigator();
        Bundle bundle = new Bundle();
        if (type.equals("wc")) {
            bundle.putString("title", "Dünya Kupası");
            bundle.putString("url", FrontingUtils.getBaseUrl(preferences) + "/app/v1.3/world_cup.php?");
        } else {
            bundle.putString("title", "spor");
            bundle.putString("url", FrontingUtils.getBaseUrl(preferences) + "/app/v1.3/sports.php?");
        }
        bundle.putBoolean("initiate_for_viewpager", true);
        bundle.putBoolean("is_sports", true);
        sportsFragment.setArguments(bundle);


        // The child placed in sports_fragment_frame is the ArticleNavigator created on this line,
        // which receives bundle; the field is then overwritten with what replaceFragment returns.
        sportsFragment = (ArticleNavigator) FragmentNavigator.replaceFragment(activity, R.id.sports_fragment_frame, new ArticleNavigator(), bundle, false);

    }

    public void showTutorial() {

        // Does nothing while a dialog is already up or before the host activity is known.
        if (tutorialShowing || activity == null)
            return;
        tutorialDialog = new Dialog(activity);
        tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater= (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.sports_tutorial_popup_window, null, false);
        tutorialDialog.setContentView(view);

        // Neither back nor outside taps close it, so it ends only through one of the two buttons,
        // both of which record that it was shown.
        tutorialDialog.setCancelable(false);
        tutorialDialog.setCanceledOnTouchOutside(false);
        tutorialDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tutorialText = (TextView) tutorialDialog.findViewById(R.id.sports_tutorial_txt);
        tutorialText.setTypeface(AppConfig.typefaceRegular);

        tutorialText.setPaintFlags(tutorialText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        Button continueBtn = (Button) tutorialDialog.findViewById(R.id.continue_btn);
        continueBtn.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        continueBtn.setPaintFlags(continueBtn.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        Button refuseBtn = (Button) tutorialDialog.findViewById(R.id.refuse_btn);
        refuseBtn.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        refuseBtn.setPaintFlags(refuseBtn.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTutorial();
            }
        });

        // Besides closing the tutorial and recording it as shown, this button logs the popup event
        // and opens TeamsSelectionActivity.
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTutorial();

                logPopupSelectTeamsClick();

                Intent goToSelectTeams = new Intent(activity, TeamsSelectionActivity.class);
                SportsFragment.this.startActivity(goToSelectTeams);
            }
        });

        tutorialDialog.show();
        tutorialShowing = true;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppLogger.logInfo(TAG, "onActivityCreated");

        // A different preferences file from the default one used in loadSportsFragment; the
        // tutorial flag lives here.
        preferences = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);

        Toolbar popularToolbar = (Toolbar) getView().findViewById(R.id.base_toolbar);
        // Makes this fragment's toolbar the activity's action bar; zeroing the content insets lets
        // the custom title and icon reach the edges.
        activity.setSupportActionBar(popularToolbar);

        popularToolbar.setContentInsetsAbsolute(0, 0);

        titleView = (TextView) popularToolbar.findViewById(R.id.base_toolbar_title);

        titleView.setPaintFlags(titleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        titleView.setTypeface(AppConfig.typefaceRegular);
        // Tapping the title opens the host's sliding menu.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openSlidingMenu();
            }
        });

        titleView.setText(title);

        backButton = (ImageView) popularToolbar.findViewById(R.id.base_toolbar_back_btn);
        // Fixes the icon width at 50dp, converted to pixels for this device's density.
        backButton.getLayoutParams().width = (int) FrontingUtils.dpToPx(50.0F, activity);


        // The icon starts disabled and non-clickable, so the listener below fires only while it is
        // enabled again.
        backButton.setClickable(false);
        backButton.setEnabled(false);

        backButton.setImageResource(R.drawable.team_notifications_selection_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                logSelectTeamsClick();

                Intent goToSelectTeams = new Intent(activity, TeamsSelectionActivity.class);
                SportsFragment.this.startActivity(goToSelectTeams);
            }
        });

        // View elevation exists from Lollipop (API 21); older devices show a separate shadow view
        // instead.
        View toolbarShadowView = getView().findViewById(R.id.sports_toolbar_shadow_view);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            toolbarShadowView.setVisibility(View.VISIBLE);
        } else {
            popularToolbar.setElevation(activity.getResources().getDimension(R.dimen.toolbar_elevation));
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the child adapter's popup is refreshed and its rows are
        // rebound. This is skipped while the child or its adapter is still null.
        if (sportsFragment != null) {
            if (sportsFragment.articlesAdapter != null) {
                sportsFragment.articlesAdapter.popupWindow.refresh();
                sportsFragment.articlesAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (SlidingMenuManagerActivity) getActivity();
        return inflater.inflate(R.layout.sports_container_fragment, container, false);
    }

    @Override
    public void onPause() {
        AppLogger.logInfo(TAG, "onPause: ");
        // Closing the dialog here does not set the shown flag, so the tutorial returns on the next
        // resume until a button is pressed.
        if (tutorialShowing) {
            tutorialDialog.dismiss();
            tutorialShowing = false;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        AppLogger.logInfo(TAG, "onResume: ");

        super.onResume();
        // Shown only for the "sp" type, when the flag is unset and the activity isn't finishing.
        if (!preferences.getBoolean("isSportsTutorialsShown", false) && !activity.isFinishing() && type.equalsIgnoreCase("sp"))
            showTutorial();

        if (sportsFragment != null)
            if (sportsFragment.isAdded() && sportsFragment.isVisible()) {
                // AppConfig.isLoggedIn works as a one-shot signal: an added, visible child
                // reloads, then the flag is cleared so later resumes don't reload again.
                if (AppConfig.isLoggedIn) {
                    AppLogger.logInfo(TAG, "Reloading Sports Tab to update content");

                    sportsFragment.reloadContent();

                    AppConfig.isLoggedIn = false;
                }
            }

    }
}
