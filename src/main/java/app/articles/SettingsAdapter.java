/*
 * Renders a settings screen in a RecyclerView as a header, section titles, separators and cell
 * rows, and reacts to taps and switch changes on those rows. The header shows login buttons or the
 * stored profile, read from the private "Settings" preferences. Four push-notification switches
 * keep their state in those preferences as -1 (unknown), 0 or 1. When a stored state is unknown,
 * PushStatusFetchTask loads all four at once. A switch change goes through PushSwitchListener to
 * PushStatusUpdateTask, which stores the server's answer and rebinds the linked rows through
 * notifyRelatedItems. The night-mode switch saves the mode, tells the server and restarts the main
 * activity, and shared flags carry push state between rows.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.FirstDayNotifier;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.LoginActivity;
import com.fendevik.nabd.model.SettingsItem;
import com.fendevik.nabd.model.StatusWithParam;
import com.fendevik.nabd.server.ApiUrlBuilder;
import com.fendevik.nabd.server.ConnectivityChecker;
import com.fendevik.nabd.utils.TroubleshootUtils;
import com.fendevik.quarafen.R;

import app.log.AppLogger;
import app.log.NightModeHelper;

import app.feed.holders.SettingsItemViewHolder;
import app.feed.holders.UserHeaderViewHolder;
import app.feed.holders.SectionViewHolder;
import app.feed.holders.SeparatorViewHolder;

import app.config.AppConfig;
import app.util.FrontingUtils;
import app.locale.ContextExtensionsKtKt;
import app.net.UrlFetchTask;
import app.xmlparse.StatusParser;
import app.xmlparse.StatusWithParamParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows are bound by view type and then by item id; the ids handled specially are 2, 37, 33 and 38
 * (push switches), 27, 3, 7, 30, 36, 40 and the section id 109, and every other id renders as a
 * plain cell.
 */
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag used by AppLogger calls here, including the static sendNightModeRequest.
     */
    private static final String TAG = "c0";

    /**
     * The caller's list, held by reference; positions index it directly, and notifyRelatedItems
     * assumes the order of rows around the push switches.
     */
    public List<SettingsItem> items;

    /**
     * Host callback for taps on a cell's container; it receives the bound position and item.
     */
    private ItemClickListener itemClickListener;
    private LayoutInflater inflater;

    /**
     * Set true only when the general push row binds with a stored 0 or a disable succeeds; item 27
     * greys itself from it, and PushStatusUpdateTask checks all four Off flags before resetting
     * the sound preference.
     */
    private boolean pushStatusOff = false;
    /**
     * Set while the general row shows a spinner for an unknown status; the next
     * trackPushStatusChange for type 1000 logs nothing and clears it. The three pairs below work
     * the same way for topics, sports and matches.
     */
    private boolean suppressPushTracking = false;
    private boolean topicsStatusOff = false;
    private boolean suppressTopicsTracking = false;
    private boolean sportsStatusOff = false;
    private boolean suppressSportsTracking = false;
    private boolean matchesStatusOff = false;
    private boolean suppressMatchesTracking = false;

    /**
     * Host activity; restartMainActivity casts it to SlidingMenuManagerActivity, so the adapter
     * must be hosted by that class when night mode changes.
     */
    private Activity activity;
    /**
     * The private "Settings" file holds login data, the four push states, the sound setting and
     * the night-mode flags; the default preferences are read only to build server URLs.
     */
    private SharedPreferences preferences;
    /**
     * Last sound setting read from preferences; it is read again on every bind and every switch
     * change.
     */
    private String notificationSoundStatus;
    /**
     * Guards the status fetch so at most one PushStatusFetchTask runs, even when several push rows
     * bind with unknown status in the same layout pass.
     */
    private boolean statusFetchRunning = false;
    /**
     * Set when the status fetch gets no usable reply; unknown rows then show the offline default.
     */
    private boolean statusFetchFailed = false;

    /**
     * The most recently created or bound holder of each kind; each create and bind overwrites it,
     * so it points at one recycled holder, not at a fixed row.
     */
    public UserHeaderViewHolder headerHolder;
    private SectionViewHolder sectionHolder;
    private SettingsItemViewHolder cellHolder;

    /**
     * Last stored state read when the matching row was bound: -1 unknown, 0 off, 1 on; any other
     * value hides the row's push frame.
     */
    private int pushStatus = -1;
    private int topicsStatus = -1;
    private int sportsStatus = -1;
    private int matchesStatus = -1;

    /**
     * Keeps the given list and listener and opens the private "Settings" preferences used by every
     * bind.
     */
    public SettingsAdapter(Activity activity, ArrayList<SettingsItem> items,
                           ItemClickListener itemClickListener) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.itemClickListener = itemClickListener;

        preferences = this.activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        AppLogger.logInfo("", "Settings List Items Size " + this.items.size());
        // Called in the constructor, before any observer is registered, which RecyclerView
        // requires for setHasStableIds.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 100) {
            view = inflater.inflate(R.layout.settings_header_view, parent, false);
            headerHolder = new UserHeaderViewHolder(view);
            viewHolder = headerHolder;
        } else if (viewType == 200) {
            view = inflater.inflate(R.layout.settings_section_view, parent, false);
            sectionHolder = new SectionViewHolder(view);
            viewHolder = sectionHolder;
        } else if (viewType == 500) {
            view = inflater.inflate(R.layout.settings_separator_view, parent, false);
            viewHolder = new SeparatorViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.settings_cell_view, parent, false);
            cellHolder = new SettingsItemViewHolder(view);
            viewHolder = cellHolder;
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getViewType() == 100) {
            return 100;
        } else if (items.get(position).getViewType() == 200) {
            return 200;
        } else if (items.get(position).getViewType() == 500) {
            return 500;
        } else {
            return 300;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SettingsItem item = items.get(position);
        if (holder instanceof UserHeaderViewHolder) {
            headerHolder = (UserHeaderViewHolder) holder;

            // Start from the logged-out look so a recycled header never keeps a previous user's
            // details.
            headerHolder.userEmail.setVisibility(View.GONE);
            headerHolder.buttonsLayout.setVisibility(View.VISIBLE);
            headerHolder.userInfoLayout.setVisibility(View.GONE);
            headerHolder.userName.setVisibility(View.GONE);
            headerHolder.loginHint.setVisibility(View.VISIBLE);

            headerHolder.loginHint.setText(item.getTitle());
            headerHolder.userImage.setImageResource(item.getImageResId());

            // A missing LoggedIn flag means logged out; the default source "0" matches no case, so
            // it sets no name or image but still shows the info layout.
            boolean loggedIn = preferences.getBoolean("LoggedIn", false);
            String srcImage;
            String loggedInMode = preferences.getString("LoginSource", "0");
            if (loggedIn) {
                headerHolder.buttonsLayout.setVisibility(View.GONE);

                // DATA caches the downloaded image bytes on disk, so the profile picture can
                // reload without the network.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);

                switch (loggedInMode) {
                    case "email":
                        headerHolder.userName.setText(
                                preferences.getString("userFullName", "0"));
                        headerHolder.userEmail.setText(
                                preferences.getString("userEmail", "0"));
                        headerHolder.userEmail.setVisibility(View.VISIBLE);
                        srcImage = preferences.getString("userImageURL", "0");
                        Glide.with(activity).load(srcImage).apply(options).into(headerHolder.userImage);
                        break;
                    case "google":
                        headerHolder.userName.setText(
                                preferences.getString("googleName", "0"));
                        srcImage = preferences.getString("googleImg", "0");
                        Glide.with(activity).load(srcImage).apply(options).into(headerHolder.userImage);
                        break;
                    case "facebook":
                        headerHolder.userName.setText(
                                preferences.getString("fbName", "0"));
                        srcImage = preferences.getString("fbImg", "0");
                        // The Facebook picture URL passes through
                        // FrontingUtils.appendFacebookToken before Glide loads it.
                        srcImage = FrontingUtils.appendFacebookToken(activity, srcImage, true);
                        Glide.with(activity).load(srcImage).apply(options).into(headerHolder.userImage);
                        break;
                    case "twitter":
                        headerHolder.userName.setText(
                                preferences.getString("twitterName", "0"));
                        srcImage = preferences.getString("twitterImg", "0");
                        Glide.with(activity).load(srcImage).apply(options).into(headerHolder.userImage);
                        break;
                    default:
                        break;
                }
                headerHolder.userInfoLayout.setVisibility(View.VISIBLE);
                headerHolder.userName.setVisibility(View.VISIBLE);
                headerHolder.loginHint.setVisibility(View.GONE);
            }

            // Opens LoginActivity in "login" mode, then logs the same event to Flurry, Firebase
            // and Facebook with the user map, user bundle and version bundle.
            headerHolder.loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    intent.putExtra("Mode", "login");
                    view.getContext().startActivity(intent);

                    Map<String, String> params = AppConfig.getUserMap(activity);
                    AnalyticsManager.getInstance().logFlurryEvent("SettingsLoginBtnClick", params);

                    Bundle bundleParams = AppConfig.getUserBundle(activity);
                    AnalyticsManager.getInstance().logFirebaseEvent(
                            "SettingsLoginBtnClick", bundleParams);
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    AnalyticsManager.getInstance().logFacebookEvent(
                            "SettingsLoginBtnClick", versionBundle);
                }
            });

            // Same as the login button but with "register" mode and a sign-up event name.
            headerHolder.signupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    intent.putExtra("Mode", "register");
                    view.getContext().startActivity(intent);

                    Map<String, String> params = AppConfig.getUserMap(activity);
                    AnalyticsManager.getInstance().logFlurryEvent("SettingsSignUpBtnClick", params);

                    Bundle bundleParams = AppConfig.getUserBundle(activity);
                    AnalyticsManager.getInstance().logFirebaseEvent(
                            "SettingsSignUpBtnClick", bundleParams);
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    AnalyticsManager.getInstance().logFacebookEvent(
                            "SettingsSignUpBtnClick", versionBundle);
                }
            });
        } else if (holder instanceof SectionViewHolder) {
            sectionHolder = (SectionViewHolder) holder;

            ViewGroup.LayoutParams params = sectionHolder.sectionText.getLayoutParams();
            // Section 109 collapses to 1 pixel; every other section is set back to WRAP_CONTENT,
            // because a recycled holder can still carry the 1 pixel height.
            if (item.getItemId() == 109) {
                params.height = 1;
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            sectionHolder.sectionText.setLayoutParams(params);
            sectionHolder.sectionText.setText(item.getTitle());

        } else if (holder instanceof SettingsItemViewHolder) {
            cellHolder = (SettingsItemViewHolder) holder;

            // Undo per-row changes from the holder's previous row: spinner hidden and full
            // opacity, since item 27 may have set 0.5.
            cellHolder.progressBar.setVisibility(View.GONE);
            cellHolder.itemText.setText(item.getTitle());
            cellHolder.itemIcon.setImageResource(item.getImageResId());
            cellHolder.itemContainer.setAlpha(1.0f);

            // Detach before any setChecked below; otherwise restoring a recycled switch would fire
            // the previous row's listener and send a request or rewrite a preference.
            cellHolder.itemSwitch.setOnCheckedChangeListener(null);
            cellHolder.switchClickLayer.setVisibility(View.GONE);

            // item.isChecked() decides whether the row shows a switch frame or an arrow; the
            // switch's on or off state is set later per item id.
            if (item.isChecked()) {
                cellHolder.pushFrame.setVisibility(View.VISIBLE);
                cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                cellHolder.arrowIcon.setVisibility(View.GONE);
            } else {
                cellHolder.pushFrame.setVisibility(View.GONE);
                cellHolder.itemSwitch.setVisibility(View.INVISIBLE);

                // Only "0" hides arrows; a missing value or anything else shows them.
                String showArrow = preferences.getString("ShowArrowIndicator", "1");
                if (showArrow.equals("0")) {
                    cellHolder.arrowIcon.setVisibility(View.GONE);
                } else {
                    cellHolder.arrowIcon.setVisibility(View.VISIBLE);
                }
                // Item 36 swaps its arrow for a hint icon when TroubleshootUtils reports that
                // troubleshooting is needed.
                if (item.getItemId() == 36
                        && TroubleshootUtils.needsTroubleshooting(activity)) {
                    cellHolder.hintIcon.setVisibility(View.VISIBLE);
                    cellHolder.arrowIcon.setVisibility(View.GONE);
                } else {
                    cellHolder.hintIcon.setVisibility(View.GONE);
                }
            }
            // A non-empty stored interaction count overwrites the value of the item inside the
            // list; an empty string leaves its current value.
            if (item.getItemId() == 30) {

                String counter = preferences.getString("userInteractionsCount", "");
                if (!counter.isEmpty()) {
                    item.setValue(counter);
                }
            }
            if (item.getItemId() == 40) {
                cellHolder.itemIcon.setVisibility(View.GONE);
            } else {
                cellHolder.itemIcon.setVisibility(View.VISIBLE);
            }

            // "" and "0" hide the counter; a value such as "12" shows it.
            if (item.getValue().equals("") || item.getValue().equals("0")) {
                cellHolder.counterText.setVisibility(View.GONE);
            } else {
                cellHolder.counterText.setVisibility(View.VISIBLE);
                cellHolder.counterText.setText(item.getValue());
            }

            // The position captured here is the one at bind time and is passed unchanged to the
            // host.
            cellHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position, item);
                }
            });

            // General push (item 2). A stored -1 means unknown: offline or after a failed fetch the
            // switch is shown on,
            // online a spinner is shown and the shared fetch is started. 0 and 1 set the switch,
            // and any other value hides the push frame.
            if (item.getItemId() == 2) {
                cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                pushStatus = preferences.getInt("userPushStatus", -1);
                if (pushStatus == -1 && (!ConnectivityChecker.isConnected(activity) || statusFetchFailed)) {
                    cellHolder.itemSwitch.setChecked(true);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    pushStatusOff = false;
                } else if (pushStatus == -1) {
                    cellHolder.itemSwitch.setVisibility(View.INVISIBLE);
                    cellHolder.progressBar.setVisibility(View.VISIBLE);
                    suppressPushTracking = true;

                    if (!statusFetchRunning) {
                        statusFetchRunning = true;
                        SharedPreferences defaultPrefs =
                                PreferenceManager.getDefaultSharedPreferences(
                                        activity.getApplicationContext());
                        new PushStatusFetchTask(cellHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                FrontingUtils.getBaseUrl(defaultPrefs) + "/app/check_push_status.php?");
                    }
                } else if (pushStatus == 0) {
                    cellHolder.itemSwitch.setChecked(false);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    pushStatusOff = true;
                } else if (pushStatus == 1) {
                    cellHolder.itemSwitch.setChecked(true);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    pushStatusOff = false;
                } else {
                    cellHolder.pushFrame.setVisibility(View.GONE);
                }

                // Only the general push row gets this layer; taps go to handleSwitchClick so
                // turning push off needs confirmation, while the other push switches toggle at
                // once.
                cellHolder.switchClickLayer.setVisibility(View.VISIBLE);
                final CompoundButton switchView = cellHolder.itemSwitch;
                cellHolder.switchClickLayer.setOnClickListener(
                        view -> handleSwitchClick(switchView, view));
                // Attached after the state is set, so binding never starts a request; only later
                // changes reach PushSwitchListener.
                cellHolder.itemSwitch.setOnCheckedChangeListener(new PushSwitchListener(
                        cellHolder, 1000));
            } else if (item.getItemId() == 37) {
                // Topics row: the same -1/0/1 handling as item 2, with key userTopicsPushStatus
                // and type 2000, but without the click layer.
                cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                this.topicsStatus = preferences.getInt("userTopicsPushStatus", -1);
                if (topicsStatus == -1 && (!ConnectivityChecker.isConnected(activity) || statusFetchFailed)) {
                    cellHolder.itemSwitch.setChecked(true);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    topicsStatusOff = false;
                } else if (topicsStatus == -1) {
                    cellHolder.itemSwitch.setVisibility(View.INVISIBLE);
                    cellHolder.progressBar.setVisibility(View.VISIBLE);
                    suppressTopicsTracking = true;

                    // The shared fetch is started by whichever unknown row binds first and gets
                    // that row's holder; other unknown rows just keep their spinner until the
                    // fetch rebinds everything.
                    if (!statusFetchRunning) {
                        statusFetchRunning = true;
                        SharedPreferences defaultPrefs =
                                PreferenceManager.getDefaultSharedPreferences(
                                        activity.getApplicationContext());
                        new PushStatusFetchTask(cellHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                FrontingUtils.getBaseUrl(defaultPrefs) + "/app/check_push_status.php?");
                    }
                } else if (topicsStatus == 0) {
                    cellHolder.itemSwitch.setChecked(false);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    topicsStatusOff = true;
                } else if (topicsStatus == 1) {
                    cellHolder.itemSwitch.setChecked(true);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    topicsStatusOff = false;
                } else {
                    cellHolder.pushFrame.setVisibility(View.GONE);
                }

                cellHolder.itemSwitch.setOnCheckedChangeListener(new PushSwitchListener(
                        cellHolder, 2000));
            } else if (item.getItemId() == 33) {
                // Sports row: the same handling with key userSportsPushStatus and type 3000.
                cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                this.sportsStatus = preferences.getInt("userSportsPushStatus", -1);
                if (sportsStatus == -1 && (!ConnectivityChecker.isConnected(activity) || statusFetchFailed)) {
                    cellHolder.itemSwitch.setChecked(true);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    sportsStatusOff = false;
                } else if (sportsStatus == -1) {
                    cellHolder.itemSwitch.setVisibility(View.INVISIBLE);
                    cellHolder.progressBar.setVisibility(View.VISIBLE);
                    suppressSportsTracking = true;

                    if (!statusFetchRunning) {
                        statusFetchRunning = true;
                        SharedPreferences defaultPrefs =
                                PreferenceManager.getDefaultSharedPreferences(
                                        activity.getApplicationContext());
                        new PushStatusFetchTask(cellHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                FrontingUtils.getBaseUrl(defaultPrefs) + "/app/check_push_status.php?");
                    }
                } else if (sportsStatus == 0) {
                    cellHolder.itemSwitch.setChecked(false);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    sportsStatusOff = true;
                } else if (sportsStatus == 1) {
                    cellHolder.itemSwitch.setChecked(true);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    sportsStatusOff = false;
                } else {
                    cellHolder.pushFrame.setVisibility(View.GONE);
                }

                cellHolder.itemSwitch.setOnCheckedChangeListener(new PushSwitchListener(
                        cellHolder, 3000));
            } else if (item.getItemId() == 38) {
                // Matches row: the same handling with key userMatchesPushStatus and type 4000.
                cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                this.matchesStatus = preferences.getInt("userMatchesPushStatus", -1);
                if (matchesStatus == -1 && (!ConnectivityChecker.isConnected(activity) || statusFetchFailed)) {
                    cellHolder.itemSwitch.setChecked(true);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    matchesStatusOff = false;
                } else if (matchesStatus == -1) {
                    cellHolder.itemSwitch.setVisibility(View.INVISIBLE);
                    cellHolder.progressBar.setVisibility(View.VISIBLE);
                    suppressMatchesTracking = true;

                    SharedPreferences defaultPrefs =
                            PreferenceManager.getDefaultSharedPreferences(
                                    activity.getApplicationContext());
                    if (!statusFetchRunning) {
                        statusFetchRunning = true;
                        new PushStatusFetchTask(cellHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                FrontingUtils.getBaseUrl(defaultPrefs) + "/app/check_push_status.php?");
                    }
                } else if (matchesStatus == 0) {
                    cellHolder.itemSwitch.setChecked(false);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    matchesStatusOff = true;
                } else if (matchesStatus == 1) {
                    cellHolder.itemSwitch.setChecked(true);
                    cellHolder.itemSwitch.setVisibility(View.VISIBLE);
                    cellHolder.progressBar.setVisibility(View.GONE);
                    matchesStatusOff = false;
                } else {
                    cellHolder.pushFrame.setVisibility(View.GONE);
                }

                cellHolder.itemSwitch.setOnCheckedChangeListener(new PushSwitchListener(
                        cellHolder, 4000));
            } else if (item.getItemId() == 27) {
                // Item 27 follows pushStatusOff as left by the latest general-row bind or update.
                // setClickable(false) must come after setOnClickListener above, because setting a
                // click listener makes the view clickable again.
                if (pushStatusOff) {
                    cellHolder.itemContainer.setClickable(false);
                    cellHolder.itemContainer.setAlpha(0.5f);
                } else {
                    cellHolder.itemContainer.setClickable(true);
                    cellHolder.itemContainer.setAlpha(1.0f);
                }
            } else if (item.getItemId() == 3) {
                // Sound row: a missing preference counts as "on"; only the exact string "off"
                // unchecks it.
                cellHolder.itemSwitch.setVisibility(View.VISIBLE);

                notificationSoundStatus = preferences.getString(
                        "NOTIFICATION_SOUND_STATUS", "on");
                if (notificationSoundStatus.equals("off")) {
                    cellHolder.itemSwitch.setChecked(false);
                } else {
                    cellHolder.itemSwitch.setChecked(true);
                }

                cellHolder.itemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        notificationSoundStatus = preferences.getString(
                                "NOTIFICATION_SOUND_STATUS", "on");
                        // Stores "on" or "off" at once; PushStatusUpdateTask can also set it back
                        // to "on" when push is switched back on.
                        if (checked) {
                            AppLogger.logInfo(TAG, "Turning push notification sound on");
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("NOTIFICATION_SOUND_STATUS", "on");
                            editor.apply();
                        } else {
                            AppLogger.logInfo(TAG, "Turning push notification sound off");
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("NOTIFICATION_SOUND_STATUS", "off");
                            editor.apply();
                        }
                    }
                });

                // Analytics go in a click listener, which runs on user taps and not on the
                // setChecked calls made while binding.
                cellHolder.itemSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> params = AppConfig.getUserMap(activity);
                        AnalyticsManager.getInstance().logFlurryEvent(
                                "SettingsChangePushSoundStatusClick", params);

                        Bundle bundleParams = AppConfig.getUserBundle(activity);
                        AnalyticsManager.getInstance().logFirebaseEvent(
                                "SettingsChangePushSoundStatus", bundleParams);
                        Bundle versionBundle = AppConfig.getVersionBundle(activity);
                        AnalyticsManager.getInstance().logFacebookEvent(
                                "SettingsChangePushSoundStatusClick", versionBundle);
                    }
                });
            } else if (item.getItemId() == 7) {
                // Below Android 10 the switch mirrors the current dark mode and drives
                // changeNightMode; from 10 on no listener is attached, since the one cleared above
                // stays cleared.
                if (!NightModeHelper.isAndroidQOrLater()) {
                    if (NightModeHelper.isDarkMode(activity)) {
                        cellHolder.itemSwitch.setChecked(true);
                    } else {
                        cellHolder.itemSwitch.setChecked(false);
                    }
                    cellHolder.itemSwitch.setOnCheckedChangeListener((button, checked) -> changeNightMode(checked));
                }
            } else {
                // Any other id clears selection and both switch listeners, so a switch recycled
                // from the sound or a push row does nothing here.
                cellHolder.itemSwitch.setSelected(false);
                cellHolder.itemSwitch.setOnClickListener(null);
                cellHolder.itemSwitch.setOnCheckedChangeListener(null);
            }
        }
    }

    // Push types: 1000 general, 2000 topics, 3000 sports, 4000 matches
    private void notifyRelatedItems(int position, int pushType) {
        // Rebinds the changed row plus two rows at fixed offsets. For type 2000 at position 6,
        // rows 6, 5 and 9 rebind; for type 1000 at position 4, rows 4, 5 and 9 rebind. Reordering
        // items means changing these offsets.
        notifyItemChanged(position);
        switch (pushType) {
            case 1000: {
                notifyItemChanged(position + 1);
                notifyItemChanged(position + 5);
                break;
            }
            case 2000: {
                notifyItemChanged(position - 1);
                notifyItemChanged(position + 3);
                break;
            }
            case 3000: {
                notifyItemChanged(position - 2);
                notifyItemChanged(position + 2);
                break;
            }
            case 4000: {
                notifyItemChanged(position - 3);
                notifyItemChanged(position + 1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Dialog callback that only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog and then runs the action; a null action just closes it.
     */
    private static void dismissAndRun(
            Runnable action, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }

    /**
     * Night mode on or off: the night switch below Android 10, from 10 on the host's tap on the
     * row.
     */
    public void changeNightMode(boolean checked) {
        // Both branches do the same steps in the same order, differing only in mode and event
        // names: apply the mode, notify the server, save it, log to three analytics services,
        // restart.
        if (checked) {
            AppLogger.logInfo(TAG, "Turning Night Mode ON");
            NightModeHelper.applyNightMode(activity,
                    AppCompatDelegate.MODE_NIGHT_YES);
            sendNightModeRequest(activity, "ON", "settings");
            saveNightMode(AppCompatDelegate.MODE_NIGHT_YES);

            Map<String, String> params = AppConfig.getUserMap(activity);
            AnalyticsManager.getInstance().logFlurryEvent(
                    "SettingsNightModeSwitchON", params);
            Bundle bundleParams = AppConfig.getUserBundle(activity);
            AnalyticsManager.getInstance().logFirebaseEvent(
                    "SettingsNightModeSwitchON", bundleParams);
            Bundle versionBundle = AppConfig.getVersionBundle(activity);
            AnalyticsManager.getInstance().logFacebookEvent(
                    "SettingsNightModeSwitchON", versionBundle);

            restartMainActivity();
        } else {
            AppLogger.logInfo(TAG, "Turning Night Mode OFF");
            NightModeHelper.applyNightMode(activity,
                    AppCompatDelegate.MODE_NIGHT_NO);
            sendNightModeRequest(activity, "OFF", "settings");
            saveNightMode(AppCompatDelegate.MODE_NIGHT_NO);

            Map<String, String> params = AppConfig.getUserMap(activity);
            AnalyticsManager.getInstance().logFlurryEvent(
                    "SettingsNightModeSwitchOFF", params);
            Bundle bundleParams = AppConfig.getUserBundle(activity);
            AnalyticsManager.getInstance().logFirebaseEvent(
                    "SettingsNightModeSwitchOFF", bundleParams);
            Bundle versionBundle = AppConfig.getVersionBundle(activity);
            AnalyticsManager.getInstance().logFacebookEvent(
                    "SettingsNightModeSwitchOFF", versionBundle);

            restartMainActivity();
        }
    }

    private void restartMainActivity() {
        // Throws ClassCastException unless the host activity is a SlidingMenuManagerActivity.
        SlidingMenuManagerActivity mInstance = (SlidingMenuManagerActivity) activity;
        mInstance.menuManager.setMenuState(true);

        // After 400 ms on the calling thread's looper, it broadcasts the finish-all action and
        // starts a fresh SlidingMenuManagerActivity with CLEAR_TOP and NEW_TASK, with show_splash
        // and is_first_time set to false, then fades between activities.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                activity.sendBroadcast(new Intent("com.nabd.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION"));
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_splash", false);
                bundle.putBoolean("is_first_time", false);
                Intent intent = new Intent(activity.getApplicationContext(),
                        SlidingMenuManagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_fade_in,
                        R.anim.activity_fade_out);
            }
        }, 400);
    }

    private void saveNightMode(int mode) {
        // Besides the mode, it raises three flags in the "Settings" preferences for other screens
        // to read; apply writes them asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("NightMode", mode);
        editor.putBoolean("reloadCategories", true);
        editor.putBoolean("isNightModeChanged", true);
        editor.putBoolean("initiateHomeNews", true);
        editor.apply();
    }

    public static void sendNightModeRequest(
            Context context, String mode, String source) {
        String url;
        try {
            AppLogger.logInfo(TAG, "Sending Change Night Mode Server Request");
            SharedPreferences defaultPrefs =
                    PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            String linkBuilder = FrontingUtils.getBaseUrl(defaultPrefs) +
                    "/app/v1.3/change_night_mode_status.php?"
                    + "location=" + source + "&" +
                    "status=" + mode;
            url = ApiUrlBuilder.addCommonParams(linkBuilder, context);
            new UrlFetchTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the change to Flurry, Firebase and Facebook with a key per type, such as
     * "TopicsPushStatus" = "Disable", unless that type's suppress flag is set; either way the flag
     * is cleared, so at most one change per spinner episode is skipped.
     */
    private void trackPushStatusChange(int pushType, String action) {
        switch (pushType) {
            case 1000: {
                if (!suppressPushTracking) {
                    Map<String, String> params = AppConfig.getUserMap(activity);
                    params.put("PushStatus", action);
                    AnalyticsManager.getInstance().logFlurryEvent(
                            "SettingsChangePushStatusClick", params);

                    Bundle bundleParams = AppConfig.getUserBundle(activity);
                    bundleParams.putString("PushStatus", action);
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("PushStatus", action);

                    AnalyticsManager.getInstance().logFirebaseEvent(
                            "SettingsChangePushStatusClick", bundleParams);
                    AnalyticsManager.getInstance().logFacebookEvent(
                            "SettingsChangePushStatusClick", versionBundle);
                }
                suppressPushTracking = false;
                break;
            }
            case 2000: {
                if (!suppressTopicsTracking) {
                    Map<String, String> params = AppConfig.getUserMap(activity);
                    params.put("TopicsPushStatus", action);
                    AnalyticsManager.getInstance().logFlurryEvent(
                            "SettingsChangeTopicsPushStatus", params);

                    Bundle bundleParams = AppConfig.getUserBundle(activity);
                    bundleParams.putString("TopicsPushStatus", action);
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("TopicsPushStatus", action);

                    AnalyticsManager.getInstance().logFirebaseEvent(
                            "SettingsChangeTopicsPushStatus", bundleParams);
                    AnalyticsManager.getInstance().logFacebookEvent(
                            "SettingsChangeTopicsPushStatus", versionBundle);
                }
                suppressTopicsTracking = false;
                break;
            }
            case 3000: {
                if (!suppressSportsTracking) {
                    Map<String, String> params = AppConfig.getUserMap(activity);
                    params.put("SportsPushStatus", action);
                    AnalyticsManager.getInstance().logFlurryEvent(
                            "SettingsChangeSportsPushStatus", params);

                    Bundle bundleParams = AppConfig.getUserBundle(activity);
                    bundleParams.putString("SportsPushStatus", action);
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("SportsPushStatus", action);

                    AnalyticsManager.getInstance().logFirebaseEvent(
                            "SettingsChangeSportsPushStatus", bundleParams);
                    AnalyticsManager.getInstance().logFacebookEvent(
                            "SettingsChangeSportsPushStatus", versionBundle);
                }
                suppressSportsTracking = false;
                break;
            }
            case 4000: {
                if (!suppressMatchesTracking) {
                    Map<String, String> params = AppConfig.getUserMap(activity);
                    params.put("MatchesPushStatus", action);
                    AnalyticsManager.getInstance().logFlurryEvent(
                            "SettingsChangeMatchesPushStatus", params);

                    Bundle bundleParams = AppConfig.getUserBundle(activity);
                    bundleParams.putString("MatchesPushStatus", action);
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("MatchesPushStatus", action);

                    AnalyticsManager.getInstance().logFirebaseEvent(
                            "SettingsChangeMatchesPushStatus", bundleParams);
                    AnalyticsManager.getInstance().logFacebookEvent(
                            "SettingsChangeMatchesPushStatus", versionBundle);
                }
                suppressMatchesTracking = false;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Implemented by the host to handle taps on a cell's container.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, SettingsItem clickedItem);
    }

    /**
     * Loads all four push states in one request and stores them, so one fetch serves every push
     * row that bound with an unknown state.
     */
    private class PushStatusFetchTask extends AsyncTask<String, Void, StatusWithParam> {

        private SettingsItemViewHolder cellHolder;

        PushStatusFetchTask(SettingsItemViewHolder cellHolder) {
            this.cellHolder = cellHolder;
        }

        /**
         * Runs off the main thread; a null result counts as failure in onPostExecute.
         */
        protected StatusWithParam doInBackground(String... urls) {
            StatusWithParamParser parser = new StatusWithParamParser(urls[0], activity);
            return parser.parseStatusWithParam();
        }

        @Override
        protected void onPostExecute(StatusWithParam data) {
            super.onPostExecute(data);
            // Restores the holder of the row that started the fetch; notifyDataSetChanged below
            // then rebinds every row from the stored values.
            cellHolder.itemSwitch.setVisibility(View.VISIBLE);
            cellHolder.pushFrame.setVisibility(View.VISIBLE);
            cellHolder.progressBar.setVisibility(View.GONE);
            SharedPreferences.Editor editor = preferences.edit();
            // A null reply stores -1 for all four types, and the rows show the offline default
            // instead of fetching again while this adapter lives.
            if (data == null) {
                statusFetchFailed = true;
                editor.putInt("userPushStatus", -1);
                editor.putInt("userTopicsPushStatus", -1);
                editor.putInt("userSportsPushStatus", -1);
                editor.putInt("userMatchesPushStatus", -1);
            } else {
                // The same answer says whether the first day's local notification is due.
                FirstDayNotifier.scheduleFirstDayNotification(activity, data);
                // Only the string "1" counts as on; any other string, such as "0" or "", stores 0.
                if (data.getStatus().equals("1")) {
                    editor.putInt("userPushStatus", 1);
                } else {
                    editor.putInt("userPushStatus", 0);
                }
                if (data.getTopics().equals("1")) {
                    editor.putInt("userTopicsPushStatus", 1);
                } else {
                    editor.putInt("userTopicsPushStatus", 0);
                }
                if (data.getSports().equals("1")) {
                    editor.putInt("userSportsPushStatus", 1);
                } else {
                    editor.putInt("userSportsPushStatus", 0);
                }
                if (data.getMatches().equals("1")) {
                    editor.putInt("userMatchesPushStatus", 1);
                } else {
                    editor.putInt("userMatchesPushStatus", 0);
                }
            }
            editor.apply();

            notifyDataSetChanged();
            // Cleared after notifyDataSetChanged, which only schedules the rebind; by then every
            // state is 0, 1 or -1 with the failed flag set, so the rebind starts no new fetch.
            statusFetchRunning = false;
        }
    }

    /**
     * Sends one switch change and stores the outcome. statusValue is the requested state, "1" or
     * "0", and pushType picks the preference key and the off flag.
     */
    private class PushStatusUpdateTask extends AsyncTask<String, Void, String> {

        private int pushType;
        private String statusValue;
        private SettingsItemViewHolder cellHolder;

        public PushStatusUpdateTask(
                SettingsItemViewHolder cellHolder, String status, int pushType) {
            this.statusValue = status;
            this.cellHolder = cellHolder;
            this.pushType = pushType;
        }

        /**
         * Runs off the main thread; only a returned "1" counts as success.
         */
        protected String doInBackground(String... urls) {
            StatusParser parser = new StatusParser(urls[0], activity);
            return parser.fetchState();
        }

        @Override
        protected void onPostExecute(String statusCode) {
            super.onPostExecute(statusCode);
            // Restores the switch and hides the spinner that PushSwitchListener showed before
            // starting the request.
            cellHolder.itemSwitch.setEnabled(true);
            cellHolder.itemSwitch.setVisibility(View.VISIBLE);
            cellHolder.pushFrame.setVisibility(View.VISIBLE);
            cellHolder.progressBar.setVisibility(View.GONE);
            SharedPreferences.Editor editor = preferences.edit();

            // On failure the listener is detached first, so flipping the switch back sends no
            // second request. For example, a failed "1" for type 3000 stores userSportsPushStatus
            // 0 and unchecks the switch; the rebind later attaches a listener again.
            if (statusCode == null || !statusCode.equals("1")) {
                cellHolder.itemSwitch.setOnCheckedChangeListener(null);
                AppLogger.logInfo(TAG, "Network problem or something, return to previous state");
                if (statusValue.equals("1")) {
                    switch (pushType) {
                        case 1000:
                            editor.putInt("userPushStatus", 0);
                            break;
                        case 2000:
                            editor.putInt("userTopicsPushStatus", 0);
                            break;
                        case 3000:
                            editor.putInt("userSportsPushStatus", 0);
                            break;
                        case 4000:
                            editor.putInt("userMatchesPushStatus", 0);
                            break;
                        default:
                            break;
                    }
                    editor.apply();
                    cellHolder.itemSwitch.setChecked(false);
                } else {
                    switch (pushType) {
                        case 1000:
                            editor.putInt("userPushStatus", 1);
                            break;
                        case 2000:
                            editor.putInt("userTopicsPushStatus", 1);
                            break;
                        case 3000:
                            editor.putInt("userSportsPushStatus", 1);
                            break;
                        case 4000:
                            editor.putInt("userMatchesPushStatus", 1);
                            break;
                        default:
                            break;
                    }
                    // When a failed disable restores push to on, the sound setting is also forced
                    // to "on".
                    editor.putString("NOTIFICATION_SOUND_STATUS", "on");
                    editor.apply();
                    cellHolder.itemSwitch.setChecked(true);
                }
            } else {
                if (statusValue.equals("1")) {
                    // The off flags still hold their state from before this change, so the sound
                    // resets to "on" only when all four types were off and one is now enabled.
                    if (pushStatusOff && topicsStatusOff && sportsStatusOff && matchesStatusOff) {
                        editor.putString("NOTIFICATION_SOUND_STATUS", "on");
                    }
                    switch (pushType) {
                        case 1000:
                            AppLogger.logInfo(TAG, "Push is ON");
                            editor.putInt("userPushStatus", 1);
                            pushStatusOff = false;
                            break;
                        case 2000:
                            AppLogger.logInfo(TAG, "Topics Push is ON");
                            editor.putInt("userTopicsPushStatus", 1);
                            topicsStatusOff = false;
                            break;
                        case 3000:
                            AppLogger.logInfo(TAG, "Sports Push is ON");
                            editor.putInt("userSportsPushStatus", 1);
                            sportsStatusOff = false;
                            break;
                        case 4000:
                            AppLogger.logInfo(TAG, "Matches Push is ON");
                            editor.putInt("userMatchesPushStatus", 1);
                            matchesStatusOff = false;
                            break;
                        default:
                            break;
                    }
                    editor.apply();
                    cellHolder.itemSwitch.setChecked(true);
                } else {
                    switch (pushType) {
                        case 1000:
                            AppLogger.logInfo(TAG, "Push is OFF");
                            editor.putInt("userPushStatus", 0);
                            pushStatusOff = true;
                            break;
                        case 2000:
                            AppLogger.logInfo(TAG, "Topics Push is OFF");
                            editor.putInt("userTopicsPushStatus", 0);
                            topicsStatusOff = true;
                            break;
                        case 3000:
                            AppLogger.logInfo(TAG, "Sports Push is OFF");
                            editor.putInt("userSportsPushStatus", 0);
                            sportsStatusOff = true;
                            break;
                        case 4000:
                            AppLogger.logInfo(TAG, "Matches Push is OFF");
                            editor.putInt("userMatchesPushStatus", 0);
                            matchesStatusOff = true;
                            break;
                        default:
                            break;
                    }
                    editor.apply();
                    cellHolder.itemSwitch.setChecked(false);
                }
            }
            // Rebinds this row and its linked rows so item 27 and the other switches read the new
            // flags and stored values.
            notifyRelatedItems(cellHolder.getAdapterPosition(), pushType);
        }
    }

    /**
     * Used only by the general push row's click layer. Turning on flips the switch at once;
     * turning off waits for a yes in the dialog. Either flip then reaches PushSwitchListener.
     */
    private void handleSwitchClick(
            final CompoundButton switchButton, View clickView) {
        if (switchButton.isChecked()) {
            showUncheckConfirmation(() -> toggleChecked(switchButton));
        } else {
            switchButton.setChecked(!switchButton.isChecked());
        }
    }

    /**
     * Flips the switch, which fires its checked-change listener.
     */
    private static void toggleChecked(CompoundButton switchButton) {
        switchButton.setChecked(!switchButton.isChecked());
    }

    /**
     * The dialog is cancelable; only the positive button runs onConfirm, and "no" or cancelling
     * leaves the switch unchanged.
     */
    void showUncheckConfirmation(Runnable onConfirm) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(R.string.uncheck_push_notification);
        builder.setCancelable(true);
        builder.setPositiveButton(activity.getResources().getString(R.string.alert_yes),
                (dialog, which) -> dismissAndRun(onConfirm, dialog, which));
        builder.setNegativeButton(R.string.alert_no, SettingsAdapter::dismissDialog);

        AlertDialog alert = builder.create();
        // The window is passed to ContextExtensionsKtKt.forceLTR before the dialog is shown.
        ContextExtensionsKtKt.forceLTR(alert.getWindow());
        alert.show();

        // Styling comes after show(), because the message view and buttons are looked up from the
        // shown dialog; only the message view gets a null check.
        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
        TextView buttonPositive = (TextView) alert.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView buttonNegative = (TextView) alert.getButton(DialogInterface.BUTTON_NEGATIVE);

        if (messageText != null) {
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            messageText.setTypeface(AppConfig.typefaceRegular);
            messageText.setPaintFlags(messageText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        buttonPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        buttonNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        buttonPositive.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        buttonNegative.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        buttonPositive.setPaintFlags(buttonPositive.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        buttonNegative.setPaintFlags(buttonNegative.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * One instance per push row, holding that row's holder and type (1000, 2000, 3000 or 4000); it
     * turns each checked change into a server update.
     */
    private class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
        private SettingsItemViewHolder cellHolder;
        private int pushType;

        PushSwitchListener(SettingsItemViewHolder cellHolder, int pushType) {
            this.cellHolder = cellHolder;
            this.pushType = pushType;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            // Offline, it shows a toast and returns: no spinner, no request, no analytics, and
            // nothing is stored.
            if (!FrontingUtils.isNetworkConnected(activity)) {
                FrontingUtils.showCustomToast(
                        activity.getResources().getString(R.string.error_no_connection_txt),
                        activity);
                return;
            }

            AppLogger.logInfo(TAG, "Switch onCheckedChanged");
            String statusValue;
            String action;
            // The switch state becomes the request value and the analytics action: checked gives
            // "1" and "Enable", unchecked gives "0" and "Disable".
            if (checked) {
                statusValue = "1";
                action = "Enable";
            } else {
                statusValue = "0";
                action = "Disable";
            }
            cellHolder.itemSwitch.setVisibility(View.INVISIBLE);
            cellHolder.progressBar.setVisibility(View.VISIBLE);
            SharedPreferences defaultPrefs =
                    PreferenceManager.getDefaultSharedPreferences(
                            activity.getApplicationContext());

            // An unknown type keeps the general push path.
            String baseUrl = "/app/update_push_status.php?";
            switch (pushType) {
                case 1000:
                    baseUrl = "/app/update_push_status.php?";
                    break;
                case 2000:
                    baseUrl = "/app/update_topics_push_status.php?";
                    break;
                case 3000:
                    baseUrl = "/app/update_sports_push_status.php?";
                    break;
                case 4000:
                    baseUrl = "/app/update_matches_push_status.php?";
                    break;
                default:
                    break;
            }
            // For example, unchecking topics gives the base URL plus
            // "/app/update_topics_push_status.php?status=0".
            String url = FrontingUtils.getBaseUrl(defaultPrefs) + baseUrl + "status=" + statusValue;
            new PushStatusUpdateTask(cellHolder, statusValue, pushType).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, url);
            // Analytics are logged as soon as the request starts, before its result is known, so a
            // request that later fails is still counted.
            trackPushStatusChange(pushType, action);
        }
    }
}
