/*
 * Shows a grid of magazines loaded from a server, with a progress bar while loading and a
 * no-connection error layout when the network is down. onActivityCreated sets up the toolbar,
 * error view and grid columns, then may call loadMagazines, which checks connectivity and starts a
 * MagazinesLoadTask on the thread pool. The task parses the feed in the background, keeps the list
 * in the magazines field, saves badge values to preferences, and binds an adapter on the UI
 * thread. onResume shows a one-time tutorial dialog and runs the deferred load when
 * AppConfig.isSplashShown is set, and onDestroy cancels the latest task.
 */
package app.prinetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.model.Magazine;
import com.fendevik.nabd.model.MagazinesXml;
import com.fendevik.nabd.server.ConnectivityChecker;
import com.fendevik.quarafen.R;

import app.log.AppLogger;
import app.articles.MagazineAdapter;
import app.config.AppConfig;
import app.util.FrontingUtils;
import app.xmlparse.MagazinesParser;

import java.util.ArrayList;

public class MagazinesFragment extends Fragment {
    private static final String TAG = "v";
    public RecyclerView recyclerView;
    /**
     * Written by the worker thread in doInBackground and read in onPostExecute; it stays null
     * until a parse succeeds, and a failed reload leaves the previous list in place, so that list
     * is shown again instead of the error toast.
     */
    ArrayList<Magazine> magazines;
    boolean isTablet;
    boolean isLandscape;
    /**
     * Holds only the most recent task; each loadMagazines call replaces the reference without
     * cancelling the earlier task, so onDestroy cancels just the last one.
     */
    MagazinesLoadTask loadTask;
    private SlidingMenuManagerActivity activity;
    private ViewStub errorStub;
    private ProgressBar progressBar;
    private ImageView errorImage;
    private StaggeredGridLayoutManager layoutManager;
    private MagazineAdapter adapter;
    private Dialog tutorialDialog;
    /**
     * Guards against stacking a second tutorial dialog; cleared by the continue button and by
     * onPause.
     */
    private boolean tutorialShowing = false;
    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a SlidingMenuManagerActivity or this cast throws; every later method
        // relies on this field, so none of them may run before onCreateView.
        activity = (SlidingMenuManagerActivity) getActivity();
        return inflater.inflate(R.layout.magazines_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.logInfo(TAG, "onActivityCreated");

        // The "Settings" file holds the tutorial flag and the badge values, while the load task
        // reads the base URL from the default preferences, a separate file.
        preferences = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) getView().findViewById(R.id.base_toolbar);

        activity.setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);

        TextView navTitle = (TextView) toolbar
                .findViewById(R.id.base_toolbar_title);
        navTitle.setText(activity.getResources().getString(R.string.magazines_toolbar_title));
        navTitle.setPaintFlags(navTitle.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        navTitle.setTypeface(AppConfig.typefaceRegular);
        navTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.onToolbarTitleClick();
            }
        });

        ImageView backBtn = (ImageView) toolbar.findViewById(R.id.base_toolbar_back_btn);
        backBtn.setVisibility(View.GONE);

        LinearLayout shadow = (LinearLayout) getView().findViewById(R.id.magazines_toolbar_shadow_view);

        // Toolbar elevation needs Lollipop, so older devices show a separate shadow view instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            toolbar.setElevation(activity.getResources().getDimension(R.dimen.toolbar_elevation));
        }

        ProgressBar progressbar = (ProgressBar) getView().findViewById(R.id.magazines_progress_bar);
        progressBar = progressbar;
        // A failure here is only printed, and the bar keeps its default tint.
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(activity, R.color.progress_bar_color),
                    PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();

        }


        ViewStub stub = (ViewStub) getView().findViewById(R.id.magazines_error_layout);
        errorStub = stub;
        // Inflating at once makes the error layout visible until loadMagazines hides it; after
        // inflation, setVisibility on the stub is passed on to the inflated view, which is how
        // errorStub keeps toggling it.
        View errorView = stub.inflate();
        errorImage = (ImageView) errorView.findViewById(R.id.error_img);
        TextView errorTxt = (TextView) errorView.findViewById(R.id.error_txt);
        Button errorBtn = (Button) errorView.findViewById(R.id.error_btn);

        errorTxt.setTypeface(AppConfig.typefaceRegular);
        errorBtn.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);

        errorTxt.setPaintFlags(errorTxt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        errorBtn.setPaintFlags(errorBtn.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        errorTxt.setText(activity.getResources().getString(R.string.error_no_connection_txt));

        recyclerView = (RecyclerView) getView().findViewById(R.id.magazines_recycler_view);

        isTablet = activity.getResources().getBoolean(R.bool.isTablet);
        isLandscape = activity.getResources().getBoolean(R.bool.isLandscape);

        // Tablets may rotate freely and get 3 columns in landscape and 2 in portrait; phones
        // always get 2 here.
        if (isTablet) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            if (isLandscape) {// tablet landscape
                layoutManager = new StaggeredGridLayoutManager(3,
                        StaggeredGridLayoutManager.VERTICAL);// 3
            } else {// tablet portrait
                layoutManager = new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);// 2
            }
        } else {// mobile
            layoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);// 2
        }

        // With gap handling off, the grid does not shift items between columns to fill gaps after
        // scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(layoutManager);


        // Retry runs the full connectivity check again, so with no network it just shows the error
        // layout once more.
        errorBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                loadMagazines();

            }
        });

        // When the splash flag is set, the first load is deferred to onResume, which loads and
        // then clears the flag.
        if (!AppConfig.isSplashShown) {
            loadMagazines();
        }
    }

    /**
     * Either starts a background load or shows the error layout, chosen by a connectivity check;
     * for example, offline it sets the no_internet image and hides both the grid and the progress
     * bar.
     */
    private void loadMagazines() {
        try {
            if (ConnectivityChecker.isNetworkAvailable(activity)) {

                errorImage.setImageDrawable(null);
                errorStub.setVisibility(View.GONE);
                // INVISIBLE keeps the grid's space for a moment; onPreExecute then sets it GONE
                // once the task starts.
                recyclerView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loadTask = new MagazinesLoadTask();
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {

                errorImage.setImageResource(R.drawable.no_internet);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorStub.setVisibility(View.VISIBLE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only reached if the host handles configuration changes itself; it picks 3 columns for
     * landscape and 2 for portrait without checking isTablet, so a phone rotated to landscape gets
     * 3 columns here. Any other orientation value reuses the current manager.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                layoutManager = new StaggeredGridLayoutManager(3,
                        StaggeredGridLayoutManager.VERTICAL);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                layoutManager = new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);// 2
                break;

        }
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(layoutManager);


    }

    /**
     * Builds a non-cancelable dialog that only the continue button closes; a null activity means
     * the fragment has no host view yet, so nothing is shown.
     */
    public void showTutorial() {

        if (tutorialShowing == false && activity != null) {
            tutorialDialog = new Dialog(activity);
            tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater inflater = (LayoutInflater)
                    activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            View popupView = inflater.inflate(R.layout.magazines_tutorial_popup_window, null,
                    false);
            tutorialDialog.setContentView(popupView);
            tutorialDialog.setCancelable(false);
            tutorialDialog.setCanceledOnTouchOutside(false);

            // Sizing is set after setContentView so the window wraps the inflated popup rather
            // than using the dialog default.
            tutorialDialog.getWindow()
                    .setLayout(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView txt = (TextView) tutorialDialog.findViewById(R.id.magazines_tutorial_txt);
            txt.setTypeface(AppConfig.typefaceRegular);
            txt.setPaintFlags(txt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            Button button = (Button) tutorialDialog.findViewById(R.id.magazines_tutorial_continue_btn);
            button.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
            button.setPaintFlags(button.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // apply updates the in-memory value at once, so a later onResume reads true
                    // even before the disk write finishes.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isMagazinesTutorialsShown", true);
                    editor.apply();
                    tutorialDialog.dismiss();
                    tutorialShowing = false;

                }
            });


            tutorialDialog.show();

            tutorialShowing = true;
        }
    }

    @Override
    public void onResume() {
        AppLogger.logInfo(TAG, "onResume: ");
        super.onResume();

        // The tutorial appears only while its flag is unset, the activity is not finishing and the
        // fragment is visible, so onPause dismissing it lets it reappear on the next resume.
        if (!preferences.getBoolean("isMagazinesTutorialsShown", false)
                && !activity.isFinishing() && isVisible()) {
            showTutorial();
        }

        // Runs the deferred load skipped in onActivityCreated, unless a refresh is in progress,
        // then clears the flag so later resumes do not reload.
        if (AppConfig.isSplashShown && isVisible() && !AppConfig.isRefreshing) {
            AppLogger.logInfo(TAG, "Reload Magazines after coming from background");
            loadMagazines();
            AppConfig.isSplashShown = false;
        }
    }

    @Override
    public void onPause() {
        AppLogger.logInfo(TAG, "onPause: ");
        // Dismissing here keeps the dialog from outliving the paused screen; resetting the flag
        // allows showTutorial to build it again.
        if (tutorialShowing) {
            tutorialDialog.dismiss();
            tutorialShowing = false;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        AppLogger.logInfo(TAG, "onStop: ");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        AppLogger.logInfo(TAG, "onDestroy: ");
        // cancel(true) may interrupt the worker, and a cancelled task never delivers
        // onPostExecute, so no views are touched after destruction.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    /**
     * Runs as inner class so it can write the fragment's magazines, adapter and layoutManager
     * fields and reach its views directly.
     */
    public class MagazinesLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            // Cancellation is checked only at the start; once parsing begins it runs to the end,
            // and cancelling then only stops onPostExecute.
            if (isCancelled()) {
                return null;
            }
            SharedPreferences sharedpreferences = PreferenceManager
                    .getDefaultSharedPreferences(activity
                            .getApplicationContext());
            String fronting = FrontingUtils.getBaseUrl(sharedpreferences);

            // The request URL is the stored base followed by a fixed path that ends in "?" with no
            // parameters appended.
            String magazinesurl = fronting
                    + "/app/v1.3/nabd_magazines.php?";
            MagazinesParser parser = new MagazinesParser(activity, magazinesurl);
            MagazinesXml magazinesResult = parser.parseMagazines();
            // A null result leaves both the magazines list and the saved badge values unchanged.
            if (magazinesResult != null) {
                magazines = magazinesResult.getmMagazines();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("magazines_badge_tag", magazinesResult.getTag());
                editor.putString("magazines_show_badge_days_after", magazinesResult.getdisplayAfterDays());
                editor.apply();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The progress bar is hidden and the grid shown on both paths, so a failed first load
            // leaves an empty grid next to the toast.
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (magazines != null) {
                adapter = new MagazineAdapter(activity, magazines);
                // Orientation is read again because the screen may have rotated while the task
                // ran; the column choice then matches onActivityCreated.
                isLandscape = activity.getResources().getBoolean(R.bool.isLandscape);

                if (isTablet) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    if (isLandscape) {// tablet landscape
                        layoutManager = new StaggeredGridLayoutManager(3,
                                StaggeredGridLayoutManager.VERTICAL);// 3
                    } else {// tablet portrait
                        layoutManager = new StaggeredGridLayoutManager(2,
                                StaggeredGridLayoutManager.VERTICAL);// 2
                    }
                } else {// mobile
                    layoutManager = new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.VERTICAL);// 2
                }

                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(adapter);
                // The host is told content is ready only on success, never on the toast path.
                activity.onContentLoaded(1500);
            } else {
                Toast.makeText(activity, activity
                        .getResources().getString(R.string.network_loading_error_msg), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onCancelled() {
            cancel(true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
