package com.fendevik.nabd.client.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.fcm.FcmRegistrar;
import com.fendevik.nabd.model.Comment;
import com.fendevik.nabd.model.SourcePushNotification;
import com.fendevik.nabd.model.TroubleshootingItem;
import com.fendevik.nabd.utils.TroubleshootUtils;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.articles.InteractionsAdapter;
import app.articles.SourcePushNotificationAdapter;
import app.articles.TroubleshootingAdapter;
import app.notifications.NotificationStore;
import app.util.FrontingUtils;
import app.xmlparse.InteractionParser;
import app.xmlparse.PushNotificationParser;

import static com.fendevik.nabd.utils.TroubleshootUtils.NOTIFICATION_TROUBLESHOOTING;
import static com.fendevik.nabd.utils.TroubleshootUtils.TROUBLESHOOTING_STATE;

/**
 * The lists the settings open ("list"): the per-source notifications (LIST_SOURCES_PUSH), the
 * user's interactions (LIST_INTERACTIONS) and the notifications troubleshooting
 * (LIST_TROUBLESHOOTING).
 */
public class SettingsListActivity extends OptimizedFragmentActivity {

    public static final int LIST_SOURCES_PUSH = 27, LIST_INTERACTIONS = 30, LIST_TROUBLESHOOTING = 36;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ArrayList<TroubleshootingItem> steps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_list);
        findViewById(R.id.base_toolbar_back_btn).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.base_toolbar_title);
        progressBar = findViewById(R.id.section_progress_bar);
        recyclerView = findViewById(R.id.section_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String baseUrl = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
        int list = getIntent().getIntExtra("list", LIST_TROUBLESHOOTING);
        if (list == LIST_SOURCES_PUSH) {
            title.setText(R.string.settings_item_source_push_notifications);
            new ListLoadTask(list).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrl + "/app/v1.3/sources_push_notifications.php?");
        } else if (list == LIST_INTERACTIONS) {
            title.setText(R.string.settings_item_interactions);
            new ListLoadTask(list).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrl + "/app/v1.3/user_interactions.php?");
        } else {
            title.setText(R.string.settings_item_troubleshooting);
            recyclerView.setAdapter(new TroubleshootingAdapter(steps = checkSteps(), this::onTroubleshootingClick));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the system's settings: the steps are checked again.
        if (steps != null) {
            recyclerView.setAdapter(new TroubleshootingAdapter(steps = checkSteps(), this::onTroubleshootingClick));
        }
    }

    /**
     * Each step of the troubleshooting as it stands now.
     */
    private ArrayList<TroubleshootingItem> checkSteps() {
        ArrayList<TroubleshootingItem> items = new ArrayList<>();
        items.add(step(NOTIFICATION_TROUBLESHOOTING.APP_SETTINGS, TroubleshootUtils.isNotificationsEnabled(this)));
        items.add(step(NOTIFICATION_TROUBLESHOOTING.PLAY_SERVICES, TroubleshootUtils.checkPlayServices(this, false)));
        items.add(step(NOTIFICATION_TROUBLESHOOTING.DEVICE_SETTINGS, TroubleshootUtils.isChannelEnabled(this, "com.fendevik.nabd.BREAKING_NEWS")));
        items.add(step(NOTIFICATION_TROUBLESHOOTING.TOKEN_REGISTRATION, !FcmRegistrar.getRegistrationId(this).isEmpty()));
        items.add(new TroubleshootingItem(NOTIFICATION_TROUBLESHOOTING.TEST_NOTIFICATION, TROUBLESHOOTING_STATE.IDlE));
        items.add(step(NOTIFICATION_TROUBLESHOOTING.NOTIFICATION_POLICY, !TroubleshootUtils.isDoNotDisturbAccessMissing(this)));
        items.add(step(NOTIFICATION_TROUBLESHOOTING.BATTERY_SETTINGS, !TroubleshootUtils.needsBatteryOptimizationFix(this)));
        return items;
    }

    private static TroubleshootingItem step(NOTIFICATION_TROUBLESHOOTING step, boolean ok) {
        return new TroubleshootingItem(step, ok ? TROUBLESHOOTING_STATE.SUCCESS : TROUBLESHOOTING_STATE.FAILURE);
    }

    private void onTroubleshootingClick(int position) {
        switch (steps.get(position).getTroubleshooting()) {
            case APP_SETTINGS:
                TroubleshootUtils.openNotificationSettings(this, null);
                break;
            case PLAY_SERVICES:
                TroubleshootUtils.checkPlayServices(this, true);
                break;
            case DEVICE_SETTINGS:
                TroubleshootUtils.openNotificationSettings(this, "com.fendevik.nabd.BREAKING_NEWS");
                break;
            case TOKEN_REGISTRATION:
                FcmRegistrar.register(this, true);
                break;
            case TEST_NOTIFICATION:
                sendTestNotification(position);
                break;
            case NOTIFICATION_POLICY:
                TroubleshootUtils.openNotificationPolicySettings(this);
                break;
            case BATTERY_SETTINGS:
                TroubleshootUtils.openBatteryOptimizationSettings(this);
                break;
            default:
                break;
        }
    }

    /**
     * Posts a notification on the breaking news channel, counted by the notification store like
     * the others; the step shows whether it got through.
     */
    private void sendTestNotification(int position) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        boolean posted = TroubleshootUtils.isChannelEnabled(this, "com.fendevik.nabd.BREAKING_NEWS");
        if (posted) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.fendevik.nabd.BREAKING_NEWS")
                    .setSmallIcon(R.drawable.settings_push)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.test_notification));
            Pair<NotificationCompat.Builder, Integer> notification = NotificationStore.getInstance()
                    .prepareNotification(this, builder, 1, 0, -1, false);
            manager.notify(notification.second, notification.first.build());
        }
        steps.set(position, step(NOTIFICATION_TROUBLESHOOTING.TEST_NOTIFICATION, posted));
        recyclerView.getAdapter().notifyItemChanged(position);
    }

    @SuppressLint("StaticFieldLeak")
    private class ListLoadTask extends AsyncTask<String, Void, ArrayList<?>> {
        private final int list;

        ListLoadTask(int list) {
            this.list = list;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<?> doInBackground(String... urls) {
            return list == LIST_SOURCES_PUSH ? new PushNotificationParser(urls[0], SettingsListActivity.this).parseNotifications()
                    : new InteractionParser(urls[0], SettingsListActivity.this).parseInteractions();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(ArrayList<?> result) {
            progressBar.setVisibility(View.GONE);
            if (result == null) {
                FrontingUtils.showCustomToast(getString(R.string.error_no_connection_txt), SettingsListActivity.this);
            } else if (list == LIST_SOURCES_PUSH) {
                ArrayList<SourcePushNotification> notifications = (ArrayList<SourcePushNotification>) result;
                SourcePushNotification header = new SourcePushNotification();
                header.setSourceType(50);
                notifications.add(0, header);
                recyclerView.setAdapter(new SourcePushNotificationAdapter(SettingsListActivity.this, recyclerView, notifications,
                        new SourcePushNotificationAdapter.PushNotificationListener() {
                        }));
            } else {
                // An interaction opens the replies of the comment it is about, under its article, poll or match
                recyclerView.setAdapter(new InteractionsAdapter(SettingsListActivity.this, (ArrayList) result,
                        (view, position, interaction) -> {
                            Comment comment = new Comment();
                            comment.setCommentId(interaction.getCommentId());
                            startActivity(new Intent(SettingsListActivity.this, CommentsActivity.class).putExtra("comment", comment)
                                    .putExtra("isReplies", true).putExtra("isComingFromInteractions", true));
                        }));
            }
        }
    }
}
